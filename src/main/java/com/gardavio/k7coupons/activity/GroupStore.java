/*
 * Lists the group deals of one business, whose id and page title arrive as the "bid" and "title"
 * intent extras. onCreate builds the list view around groupList, wires the click listener, then
 * asks the server for the deals with this activity as the listener, so the reply comes back
 * through getData or getDataError. getData parses the JSON array into Group objects and refills
 * groupList in place before notifying the adapter. Tapping a row opens WebDetailActivity with that
 * row's name and wap URL.
 */
package com.gardavio.k7coupons.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.GroupHotTeam;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.Group;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.FinalUtil;
import com.gardavio.k7coupons.utils.UIHelper;
import com.gardavio.k7coupons.utils.getSystemResouce;

import java.util.ArrayList;
import java.util.List;

public class GroupStore extends ModelActivity implements AdapterView.OnItemClickListener,
		FinalUtil.GetDataListener {

	private ListView gropStoreListView;

	private Context context = this;
	/**
	 * Created once in findView and handed to the adapter; getData refills this same instance
	 * rather than assigning a new list.
	 */
	private ArrayList<Group> groupList;
	private GroupHotTeam hotTeamPurchaseAdapter;

	private String mTitle;
	private String mBid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.groupstore);
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onError(this);
		}
		// Order matters: findView creates the list view and groupList that initListener and the
		// data callbacks use.
		findView();
		initListener();
		initExecuteData();
	}

	private void findView() {
		gropStoreListView = (ListView) findViewById(R.id.group_store_lv);
		groupList = new ArrayList<Group>();
		hotTeamPurchaseAdapter = new GroupHotTeam(context, groupList);
		gropStoreListView.setAdapter(hotTeamPurchaseAdapter);
	}

	private void initListener() {
		gropStoreListView.setOnItemClickListener(this);
	}

	private void initExecuteData() {
		Intent intent = getIntent();
		mTitle = intent.getStringExtra("title");
		mBid = intent.getStringExtra("bid");
		setTitle(mTitle);
		// mBid is sent as read, null if the extra was absent; the reply is delivered to getData or
		// getDataError.
		new ServerFactory().getServer().GetBizGroup(context, mBid, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (groupList != null) {
			Intent it = new Intent(context, WebDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", groupList.get(position).getRestName());
			bundle.putString("url", groupList.get(position).getWapURL());
			it.putExtras(bundle);
			startActivity(it);
		}
	}

	@Override
	public void getData(String data, String type) {
		// A null or empty reply leaves the current rows untouched.
		if (data != null && !data.equals("")) {
			// Exceptions from parsing or refilling are caught and dropped with no message, so a
			// malformed reply shows nothing new.
			try {
				List<Group> gList = new Gson().fromJson(data,
						new TypeToken<List<Group>>() {
						}.getType());
				groupList.clear();
				groupList.addAll(gList);
				hotTeamPurchaseAdapter.notifyDataSetChanged();
			} catch (Exception e) {

			}

		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		// Every failure shows the same not-connected toast; t and strMsg are not used.
		UIHelper.showToastMessage(context, R.string.network_not_connected);
	}

	/**
	 * 作用:跳转到指定界面，并传递tagId
	 * 
	 * @param c
	 *            目标界面
	 * @param id
	 *            tagId
	 */
	public void goForward(Class<?> c, String id) {
		Bundle bundle = new Bundle();
		Intent intent = new Intent(context, c);
		// tagId is added only for a non-empty id and is trimmed after the check, so "  7 " is
		// stored as "7" and an id of spaces alone is stored as an empty string.
		if (id != null && !"".equals(id)) {
			bundle.putString("tagId", id.trim());
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onPageEnd(getSystemResouce.getString(this,
					R.string.page_GroupStore));
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onPageStart(getSystemResouce.getString(this,
					R.string.page_GroupStore));
			MobclickAgent.onResume(this);
		}
	}
}
