/*
 * Lists the user's queue entries in a PullDownView without paging: the whole list is fetched once
 * at startup and again on each pull-down. Tapping an entry places its QueueDetail in the shared
 * app context and opens the queue number screen. The list stays hidden until a response arrives
 * and is hidden again when that response holds no entries.
 */
package com.gardavio.k7coupons.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.PersonalQueueAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.model.QueueDetail;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.startIntent;
import com.gardavio.k7coupons.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_shop_collection)
public class MyQueueActivity extends ModelActivity implements
		PullDownView.OnPullDownListener, BaseFinal.GetDataListener ,AdapterView.OnItemClickListener{

	@ViewById PullDownView listview;
	@Bean PersonalQueueAdapter mAdapter;
	
	@AfterViews void init(){
		setTitle(getResources().getString(R.string.tab_my_queue_txt));
		
		listview.setHideHeader();
		listview.setVisibility(View.GONE);
		listview.setOnItemClickListener(this);
		listview.setAdapter(mAdapter);
		listview.setOnPullDownListener(this);
		listview.enableAutoFetchMore(true, 1);
		listview.setHideFooter();
		
		// Loads the queue once the views are ready.
		onRefresh();
	}
	
	@Override
	public void onRefresh() {
		// The type tag is null because getData handles only one kind of response.
		new ServerFactory().getServer().GetQueueInfo(this,this,null);
	}

	/**
	 * Left empty: the queue arrives as a single list, so a load-more request does nothing.
	 */
	@Override
	public void onMore() {
		
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		listview.RefreshComplete();
		listview.notifyDidMore();
	}

	/**
	 * Last queue list received; onItemClick indexes into it.
	 */
	private List<QueueDetail> list;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position is shifted by one, so position 1 maps to list.get(0).
		QueueDetail model=list.get(position-1);
		Bundle bundle=new Bundle();
		bundle.putBoolean("isMyOrder", true);
		//把要传递的排队信息对象放入HashMap
		getAppContext().hashMap.put("0",model);
		// The bundle carries only the isMyOrder flag; the entry itself is passed through the
		// shared hashMap under key "0".
		new startIntent(this,OrderNumberActivity_.class, bundle);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getData(Object data, String type) {
		listview.RefreshComplete();
		listview.notifyDidMore();
		listview.setVisibility(View.VISIBLE);
		if (data != null && data instanceof List) {
			list = (List<QueueDetail>) data;
			mAdapter.updata(list);
		}
		// If the response is not a list, the previous list is kept; in either case the view is
		// hidden when there is nothing to show.
		if(list == null || list.size() == 0){
			listview.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.page_MyQueueActivity));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.page_MyQueueActivity));
		MobclickAgent.onPause(this);
	}
}
