/*
 * Shows a shop's chain branches in a dialog-styled list and returns the chosen one to the caller.
 * The branches arrive as a JSON array in the "mChainStoreJson" extra, and Gson parses them into
 * OtherStore objects. Picking a row finishes with result code 700 and the branch id under "bid".
 * Tapping any of the four surrounding views finishes with the same code but no data, so the caller
 * can only tell the two apart by whether an intent came back.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.ChainStoreAdapter;
import com.gardavio.k7coupons.model.OtherStore;

import java.util.List;

public class SubShopDialogActivity extends Activity implements View.OnClickListener {
	
	private ListView mSubShopListView;
	private ChainStoreAdapter mChainStoreAdapter;
	
	private View mLeftLayout, mRightLayout, mTopLayout, mBottomLayout;
	
	private List<OtherStore> mChainStoreList;
	
	private String mChainStoreJson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_subshop_dialog);
		findView();
		initListener();
		initExcuteData();
	}
	
	private void findView(){
		mSubShopListView = (ListView) findViewById(R.id.subshop_dialog_listview);
		mLeftLayout = findViewById(R.id.subshop_dialog_left_layout);
		mRightLayout = findViewById(R.id.subshop_dialog_right_layout);
		mTopLayout = findViewById(R.id.subshop_dialog_top_layout);
		mBottomLayout = findViewById(R.id.subshop_dialog_bottom_layout);
	}
	
	private void initListener(){
		mSubShopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// position indexes mChainStoreList directly, with no offset.
				OtherStore model = mChainStoreList.get(position);
				Bundle bundle = new Bundle();
				Intent data = new Intent();
				bundle.putString("bid", model.getRID());
				data.putExtras(bundle);
				// The branch id travels in the extras bundle under "bid", beside result code 700.
				setResult(700, data);
				finish();
			}
		});
		// All four border views share onClick, which closes the dialog without a choice.
		mLeftLayout.setOnClickListener(this);
		mRightLayout.setOnClickListener(this);
		mTopLayout.setOnClickListener(this);
		mBottomLayout.setOnClickListener(this);
		
	}
	
	private void initExcuteData(){
		mChainStoreJson = getIntent().getStringExtra("mChainStoreJson");
		try {
			// Bad JSON is printed and leaves mChainStoreList null, and Gson also returns null when
			// the extra is absent. In both cases the adapter is built with null.
			mChainStoreList = new Gson().fromJson(mChainStoreJson, new TypeToken<List<OtherStore>>(){}.getType());
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		initSuStoreData();
	}
	
	private void initSuStoreData() {
		mChainStoreAdapter = new ChainStoreAdapter(this, mChainStoreList);
		mSubShopListView.setAdapter(mChainStoreAdapter);
	}

	@Override
	public void onClick(View v)
	{
		// No intent is set, so the caller gets code 700 with null data.
		setResult(700);
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.shop_subshop_title_txt));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.shop_subshop_title_txt));
		MobclickAgent.onPause(this);
	}
}
