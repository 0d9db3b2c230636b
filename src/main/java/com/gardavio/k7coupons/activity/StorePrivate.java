/*
 * Lists a shop's articles in a paged pull-to-refresh list and opens the chosen article's link in
 * WebDetailActivity. init reads the shop id and title, and findview wires up the list and starts
 * page 1 through onRefresh. Answers come back to getData. There, the "refresh" type replaces the
 * list, while any other type appends to it and advances page.
 */
package com.gardavio.k7coupons.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.PrivilegtListAapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.model.Article;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.startIntent;
import com.gardavio.k7coupons.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.pulldownlistview)
public class StorePrivate extends ModelActivity implements AdapterView.OnItemClickListener, PullDownView.OnPullDownListener,
		BaseFinal.GetDataListener {
	@ViewById
	PullDownView listView;
	@Bean
	PrivilegtListAapter adapter;
	private int page = 1;
	private List<Article> list;
	private String bid, title;

	@AfterViews
	void init() {
		bid = getIntent().getStringExtra("bid");
		title = getIntent().getStringExtra("title");
		setTitle(title);
		findview();
	}

	private void findview() {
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
		// A refresh always restarts paging at 1, whatever was loaded before.
		page = 1;
		new ServerFactory().getServer().GetInformation(this, bid, page + "", this, "refresh");

	}

	@Override
	public void onMore() {
		// page is not changed here; getData advances it only once the appended rows arrive, so a
		// failed request is retried with the same page number.
		new ServerFactory().getServer().GetInformation(this, bid, (page + 1) + "", this, "loadMore");

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The detail page is titled with this screen's title, not the article's. The row is the
		// click position minus one.
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", list.get(arg2 - 1).getURL());
		new startIntent(this, WebDetailActivity.class, bundle);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getData(Object data, String type) {
		listView.RefreshComplete();
		listView.notifyDidMore();
		if (data != null && data instanceof List<?>) {
			List<Article> temp = (List<Article>) data;
			if (type.equals("refresh")) {
				list = temp;
			} else {
				// Example: after page 1, onMore asks for 2, and this line moves page to 2 only
				// when those rows arrive.
				page++;
				list.addAll(temp);
			}
			adapter.update(list);
			// The footer stays only for a non-empty list whose size is a multiple of 20. Example:
			// 20 or 40 rows shows it, while 25 hides it.
			if (list == null || (list.size() % 20 != 0) || list.size() == 0) {
				listView.setHideFooter();
			} else {
				listView.setShowFooter();
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		// An error ends the loading indicators and keeps the current list.
		listView.RefreshComplete();
		listView.notifyDidMore();

	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.page_StorePrivate));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.page_StorePrivate));
		MobclickAgent.onPause(this);
	}

}
