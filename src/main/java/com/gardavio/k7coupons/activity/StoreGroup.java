/*
 * Lists a shop's group deals in a paged pull-to-refresh list and opens the chosen deal's web page.
 * init reads the shop id and title from the intent, wires up the list, then calls onRefresh to get
 * page 1. onMore asks for page+1. getData either replaces the list (type "refresh") or appends to
 * it (any other type), then decides whether the load-more footer stays visible.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.GroupHotTeam;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.model.Group;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.pulldownlistview)
public class StoreGroup extends ModelActivity implements BaseFinal.GetDataListener, AdapterView.OnItemClickListener,
		PullDownView.OnPullDownListener {
	@ViewById
	PullDownView listView;
	private List<Group> list;
	private GroupHotTeam adapter;
	private int page = 1;
	private String bid, title;

	@AfterViews
	void init() {
		bid = getIntent().getStringExtra("bid");
		title = getIntent().getStringExtra("title");
		setTitle(title);
		// list is still null at this point; the adapter gets its rows later through updata.
		adapter = new GroupHotTeam(this, list);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnPullDownListener(this);
		listView.enableAutoFetchMore(true, 1);
		listView.getListView().setDivider(null);
		listView.getListView().setDividerHeight(10);
		listView.setHideFooter();
		onRefresh();
	}

	@Override
	public void onRefresh() {
		page = 1;
		new ServerFactory().getServer().GetGroupShop(this, bid, page + "", this, "refresh");

	}

	@Override
	public void onMore() {
		new ServerFactory().getServer().GetGroupShop(this, bid, (page + 1) + "", this, "loadMore");

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Taps before the first page has arrived are ignored.
		if (list != null) {
			Intent it = new Intent(this, GroupWeb.class);
			Bundle bundle = new Bundle();
			// The tapped position is one higher than the list index, so arg2 - 1 picks the row.
			// The deal's name, web address and shop id are passed to GroupWeb.
			bundle.putString("title", list.get(arg2 - 1).getRestName());
			bundle.putString("url", list.get(arg2 - 1).getWapURL());
			bundle.putString("bid", list.get(arg2 - 1).getBizID());
			it.putExtras(bundle);
			startActivity(it);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getData(Object data, String type) {
		listView.RefreshComplete();
		listView.notifyDidMore();
		if (data != null && data instanceof List<?>) {
			List<Group> temp = (List<Group>) data;
			if (type.equals("refresh")) {
				list = temp;
			} else {
				// page advances only after appended rows arrive, so a failed load-more asks for
				// the same page again.
				page++;
				list.addAll(temp);
			}
			adapter.updata(list);
			// The footer stays only when the whole list is non-empty and a multiple of 20.
			// Example: 40 rows shows it, while 35 or 0 hides it.
			if (list == null || (list.size() % 20 != 0) || list.size() == 0) {
				listView.setHideFooter();
			} else {
				listView.setShowFooter();
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		// An error only ends the loading indicators; the list keeps what it had.
		listView.RefreshComplete();
		listView.notifyDidMore();

	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.page_StoreGroup));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.page_StoreGroup));
		MobclickAgent.onPause(this);
	}

}
