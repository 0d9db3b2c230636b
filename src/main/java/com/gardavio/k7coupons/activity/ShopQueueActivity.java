/*
 * Shows a shop's table types so the user can pick one and join its queue. onCreate wires the views
 * and listeners, reads the "bid" extra and asks the server for the table types with the tag
 * "getTable". getData tells replies apart by that tag: a non-null tag is the table list, and a
 * null tag is the queue-join reply sent by the submit button. mSelectIndex is shared by the
 * item-click listener and the submit button. A successful join opens the ticket screen with
 * request code 320; when it returns 200, this activity also returns 200 and closes.
 */
package com.gardavio.k7coupons.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.ShopQueueAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbMyPoint;
import com.gardavio.k7coupons.model.QueueResult;
import com.gardavio.k7coupons.model.ShopQueue;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.FinalUtil;
import com.gardavio.k7coupons.utils.UIHelper;
import com.gardavio.k7coupons.view.PullDownView;

import java.util.List;

public class ShopQueueActivity extends ModelActivity implements PullDownView.OnPullDownListener, FinalUtil.GetDataListener {
	private PullDownView mQueueListView;
	private Button mQueueSubimtBtn;
	
	private ShopQueueAdapter mAdapter;
	private List<ShopQueue> mShopQueueList;
	
	private String mBid;
	
	/**
	 * -1 means nothing is chosen, and the submit button refuses to send while it is negative.
	 */
	private int mSelectIndex = -1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_shop_queue);
		
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onError(this);
		}
		
		setTitle(getResources().getString(R.string.shop_queue_title_txt));
		
		findView();
		initListener();
		initExcuteData();
	}
	
	private void findView() {
		mQueueListView = (PullDownView)findViewById(R.id.shop_queue_listview);
		mQueueListView.getListView().setDivider(getResources().getDrawable(R.color.app_bg_color));
		mQueueListView.getListView().setDividerHeight(1);
		
		mQueueSubimtBtn = (Button)findViewById(R.id.shop_queue_submit_btn);
	}
	
	private void initListener() {
		mQueueListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked position is shifted down by one before it is used as a list index,
				// so position 1 picks element 0.
				mSelectIndex = position - 1;
				mAdapter.setSelectItemPosition(position - 1);
				// Invalidating the adapter redraws every row, so the new selection shows and the
				// old one clears.
				mAdapter.notifyDataSetInvalidated();
			}
		});
		
		mQueueSubimtBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With nothing chosen, only an alert is shown and no request is sent.
				if (mSelectIndex < 0) {
					new AlertDialog.Builder(ShopQueueActivity.this).setTitle("提示")
							.setMessage("请选择一个排队！")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).create().show();
				} else {
					// The null tag makes getData parse the reply as a QueueResult rather than a
					// table list. The member's id is read straight from AppContext.
					new ServerFactory().getServer().NewAddQueue(ShopQueueActivity.this, mBid, mShopQueueList.get(mSelectIndex).getTableTypeID(), AppContext.getInstance().getMemberUser().getMID(), ShopQueueActivity.this, null);
				}
			}
		});
	}
	
	private void initExcuteData() {
		mBid = getIntent().getStringExtra("bid");
		// mShopQueueList is still null here; the adapter gets real rows only when getData calls
		// updata.
		mAdapter = new ShopQueueAdapter(this, mShopQueueList);
		mQueueListView.setAdapter(mAdapter);
		mQueueListView.setOnPullDownListener(this);
		mQueueListView.enableAutoFetchMore(true, 1);
		// onMore does nothing, so the footer stays hidden.
		mQueueListView.setHideFooter();
		initShopQueueData();
	}
	
	public void initShopQueueData() {
		new ServerFactory().getServer().GetTableTypes(this, mBid, this, "getTable");
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 320 is the request code used when the ticket screen is started; its 200 result is passed
		// back to this screen's caller.
		if (requestCode == 320 && resultCode == 200) {
			setResult(200);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	protected void onPause() {
		super.onPause();
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onPageEnd(getResources().getString(R.string.shop_queue_title_txt));
			MobclickAgent.onPause(this);
		}
	};
	
	protected void onResume() {
		super.onResume();
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onPageStart(getResources().getString(R.string.shop_queue_title_txt));
			MobclickAgent.onResume(this);
		}
	}

	/**
	 * Pull-to-refresh sends the same "getTable" request as the first load, which replaces the
	 * whole list.
	 */
	@Override
	public void onRefresh() {
		new ServerFactory().getServer().GetTableTypes(this, mBid, this, "getTable");
	}

	@Override
	public void onMore() {
		
	}

	@Override
	public void getData(String data, String type) {
		// The refresh indicator is stopped before any parsing, for both kinds of reply, so it also
		// stops when the data is empty.
		mQueueListView.RefreshComplete();
		if (data != null && !data.equals("")) {
			if (type != null) {
				try {
					Gson gson = new Gson();
					// Each table reply replaces the list and is handed to the adapter.
					mShopQueueList = gson.fromJson(data, new TypeToken<List<ShopQueue>>() {}.getType());
					mAdapter.updata(mShopQueueList);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
			} else {
				try {
					Gson gson = new Gson();
					QueueResult resultData = gson.fromJson(data, QueueResult.class);
					// A resultType of 1 is treated as success; any other value shows the server's
					// message instead.
					if (resultData.getResultType() == 1) {
						UIHelper.showToastMessage(this, R.string.shop_queue_submit_success);
						Intent orderNumIntent = new Intent(this, OrderNumberActivity_.class);
						orderNumIntent.putExtra("orderNum", resultData.getUserQueue().getTickNumString());
						orderNumIntent.putExtra("shopName", resultData.getUserQueue().getStoreName());
						// Date and time are joined with one space into the single "time" extra.
						orderNumIntent.putExtra("time", resultData.getUserQueue().getQueueDate() + " " + resultData.getUserQueue().getQueueTime());
						
						DbMyPoint myPoint=new DbMyPoint(this);
						// Stores the value 1 under the key "myqueue" through DbMyPoint before the
						// ticket screen opens.
						myPoint.setPoint("myqueue", 1);
						
						startActivityForResult(orderNumIntent, 320);
					} else {
						UIHelper.showToastMessage(this, resultData.getMsg().toString());
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		// Stops the refresh indicator on failure too, then shows a network toast.
		mQueueListView.RefreshComplete();
		UIHelper.showToastMessage(this, getResources().getString(R.string.takeAway_unnet));
	}

}
