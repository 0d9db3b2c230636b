/*
 * Shows a paged list of activities for the user's current city. onCreate builds the list and calls
 * onRefresh, which resets page to 1 and requests with the tag "refresh"; onMore asks for the next
 * page with the tag "loadMore". getData replaces or extends the list by that tag and shows the
 * footer only when a full page may follow. Tapping a row opens ActivityDetail with its fields in a
 * Bundle. A failed load shows the no-network image, and tapping it refreshes again.
 */
package com.gardavio.k7coupons.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.MyactityAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.ActivityList;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.FinalUtil;
import com.gardavio.k7coupons.utils.startIntent;
import com.gardavio.k7coupons.view.PullDownView;

import java.util.List;

public class TabActivityView extends ModelActivity implements
		FinalUtil.GetDataListener, View.OnClickListener, AdapterView.OnItemClickListener, PullDownView.OnPullDownListener {
	private PullDownView listView;
	private MyactityAdapter Adapter;
	private ImageView imgNonet;
	private ImageView imgNoData;
	private List<ActivityList> list;
	/**
	 * Page number sent to the server, starting at 1. onRefresh resets it and a successful load-more reply advances it.
	 */
	private int page=1;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privilege);
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onError(this);
		}
		setTitle(getResources().getString(R.string.page_Activity));
		hideBack();
		findview();
		onRefresh();
	}

	/**
	 * 查找ID
	 */
	private void findview() {
		listView = (PullDownView) findViewById(R.id.listView);
		listView.setBackgroundColor(getResources().getColor(
				android.R.color.transparent));
		// list is still null here; the adapter gets rows through update in getData.
		Adapter = new MyactityAdapter(list,this);
		listView.setAdapter(Adapter);
		listView.getListView().setDivider(null);
		listView.getListView().setDividerHeight(15);
		
		listView.setVerticalScrollBarEnabled(true);
		listView.getListView().setVerticalScrollBarEnabled(true);
		listView.setOnItemClickListener(this);
		listView.setOnPullDownListener(this);
		// The footer starts hidden and is shown only once a reply suggests more pages.
		listView.setHideFooter();
		
		imgNonet = (ImageView) findViewById(R.id.imgNonet);
		imgNonet.setOnClickListener(this);
		
		imgNoData = (ImageView) findViewById(R.id.imgNoData);
	}

	@Override
	public void onRefresh() {
		page=1;
		new ServerFactory().getServer().GetActivity(this, AppContext.getInstance().getLocationCity()
				.getCityID(), String.valueOf(page), this, "refresh");
	}

	@Override
	public void onMore() {
		// The next page is requested and page is advanced only when its reply arrives, so the first load-more asks for page 2.
		new ServerFactory().getServer().GetActivity(this, AppContext.getInstance().getLocationCity()
				.getCityID(), String.valueOf(page + 1), this, "loadMore");
	}

	/**
	 * ListView 点击监听
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (list != null && list.size() != 0) {
			// The row position is shifted down by one to index list, so position 1 opens element
			// 0.
			int position = arg2 - 1;
			ActivityList activity = list.get(position);
			Bundle bundle = new Bundle();
			bundle.putString("title", activity.getActivityName());
			// The id is made a String by joining it with an empty string.
			bundle.putString("id", activity.getActivityID() + "");
			bundle.putInt("state", activity.getActivityState());
			bundle.putString("type", activity.getActivityType());
			bundle.putString("url", activity.getWebUrl());
			bundle.putString("acturl", activity.getActivityUrl());
			new startIntent(this,ActivityDetail.class,bundle);
		}
	}
	@Override
	public void getData(String data, String type) {
		// Both the refresh and load-more indicators are stopped on every reply, and the two
		// placeholder images are hidden before the new data is judged.
		listView.RefreshComplete();
		listView.notifyDidMore();
		listView.setVisibility(View.VISIBLE);
		imgNonet.setVisibility(View.GONE);
		imgNoData.setVisibility(View.GONE);
		try {
			if (data != null && !data.equals("")) {
				List<ActivityList> temp = new Gson().fromJson(data,
						new TypeToken<List<ActivityList>>() {
						}.getType());
				// The tag chooses the action: "refresh" replaces list, "loadMore" appends and
				// moves page forward by one.
				if (type.equals("refresh")) {
					list = temp;
				} else if (type.equals("loadMore")) {
					list.addAll(temp);
					page++;
				}
				// The footer shows only when the reply size is a nonzero multiple of 8: 8 or 16
				// rows show it, 5 or 0 rows hide it.
				if((temp==null || temp.size() % 8 != 0) || temp.size()==0){
					listView.setHideFooter();
				}else {
					listView.setShowFooter();
				}
				
				// The no-data image appears when the merged list is empty.
				if (list == null || list.size() == 0) {
					imgNoData.setVisibility(View.VISIBLE);
				}
			}
			// The adapter is updated even when data was empty, in which case list is unchanged.
			Adapter.update(list);
		} catch (Exception e) {
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		// This image is the retry target; onClick calls onRefresh when it is tapped.
		imgNonet.setVisibility(View.VISIBLE);
		listView.RefreshComplete();
		listView.notifyDidMore();
		listView.setVisibility(View.VISIBLE);
		Toast.makeText(TabActivityView.this, "网络异常", Toast.LENGTH_SHORT)
				.show();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgNonet:
			onRefresh();
			break;
		}
	}
	@Override
	protected void onResume() {
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent
					.onPageStart(getResources().getString(R.string.page_Activity));
			MobclickAgent.onResume(this);
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent
					.onPageEnd(getResources().getString(R.string.page_Activity));
			MobclickAgent.onPause(this);
		}
	}

}
