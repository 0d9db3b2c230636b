/*
 * Shows the signed-in member's activities in a pull-down list and opens one in GroupWeb when
 * tapped. onCreate sets the title, builds the list in findview, then calls onRefresh, which sends
 * the member id to the server with this activity as the listener. getData stops the list's loading
 * indicators, replaces the list field with the parsed reply, passes it to the adapter through
 * update and shows the empty-content image when there is nothing to show. Paging is off: the
 * footer is hidden and onMore does nothing.
 */
package com.gardavio.k7coupons.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.gardavio.k7coupons.utils.WebSetParameter;
import com.gardavio.k7coupons.utils.getSystemResouce;
import com.gardavio.k7coupons.utils.startIntent;
import com.gardavio.k7coupons.view.PullDownView;

import java.util.List;

public class MyActityActity extends ModelActivity implements View.OnClickListener,FinalUtil.GetDataListener,AdapterView.OnItemClickListener,PullDownView.OnPullDownListener {
	/**
	 * Null until getData parses a reply; the adapter receives each new list through update rather
	 * than sharing one instance.
	 */
	private List<ActivityList> list;
	private MyactityAdapter Adapter;
	private PullDownView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_shop_collection);
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onError(this);
		}
		setTitle(getResources().getString(R.string.tab_my_Action_txt));
		findview();
		onRefresh();
	}

	/**
	 * 作用:获取所有控件
	 */
	private void findview() {
		listView=(PullDownView) findViewById(R.id.listview);
		listView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		Adapter = new MyactityAdapter(list, this);
		listView.setAdapter(Adapter);
		listView.getListView().setDivider(null);
		// Set after setDivider(null), which resets a ListView's divider height to zero.
		listView.getListView().setDividerHeight(15);
		listView.setVerticalScrollBarEnabled(true);
		listView.getListView().setVerticalScrollBarEnabled(true);
		listView.setOnItemClickListener(this);
		listView.setOnPullDownListener(this);
		listView.setHideFooter();
	}

	@Override
	public void onRefresh() {
		// With no member signed in no request is sent, so neither callback runs and the list stays
		// empty.
		if(AppContext.getInstance().getMemberUser()!=null)
		new ServerFactory().getServer().GetUserActivity(this, AppContext.getInstance().getMemberUser().getMID(), this, null);
	}

	@Override
	public void onMore() {
		
	}
	
	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle=new Bundle();
		// The tapped position is shifted down by one, so the row at position 1 reads list index 0.
		bundle.putString("title", list.get(position-1).getActivityName());
		bundle.putString("url", WebSetParameter.setAPPkeyParameter(list.get(position-1).getWebUrl()));
		new startIntent(this,GroupWeb.class,bundle);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onPageEnd(getSystemResouce.getString(this,
					R.string.tab_my_Action_txt));
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onPageStart(getSystemResouce.getString(this,
					R.string.tab_my_Action_txt));
			MobclickAgent.onResume(this);
		}
	}

	
	@Override
	public void getData(String data, String type) {
		 // The indicators are stopped before parsing so they end even if the reply cannot be
		 // parsed.
		 listView.RefreshComplete();
         listView.notifyDidMore();
         listView.setVisibility(View.VISIBLE);
        try {
		// An empty reply keeps the previous list, which is still passed to update.
		if(data != null && !data.equals("")){
			list=new Gson().fromJson(data, new TypeToken<List<ActivityList>>() {}.getType());
   }
			Adapter.update(list);
		} catch (Exception e) {
		}
		if(list==null||list.size()==0){
			findViewById(R.id.imgNoContent).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		listView.RefreshComplete();
        listView.notifyDidMore();
        listView.setVisibility(View.VISIBLE);
		Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
	}

}
