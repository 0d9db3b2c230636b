/*
 * Searches takeaway shops with one ListView that switches among three adapters: saved search
 * history, hot keywords from the server, and store results. The back key steps between these
 * views. Queries are saved in DbSearch under the key DATA, and each search sends the stored
 * latitude and longitude when they exist. Server replies arrive in getData tagged "HOT" or
 * "result".
 */
package com.gardavio.k7coupons.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.SearchHistoryAdatpter;
import com.gardavio.k7coupons.adapter.SearchHotItemAdapter;
import com.gardavio.k7coupons.adapter.TakeAwayMainAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.dal.DbLocation;
import com.gardavio.k7coupons.dal.DbSearch;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.Diction;
import com.gardavio.k7coupons.model.LocationEntity;
import com.gardavio.k7coupons.model.TakeAway;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.SoftKey;
import com.gardavio.k7coupons.utils.startIntent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/*-----------外卖搜索页面----------------*/
@EActivity(R.layout.search_view_layout)
public class TakeAwaySearch extends ModelActivity implements BaseFinal.GetDataListener {
	@ViewById
	ListView listview;
	@Bean
	SearchHistoryAdatpter adatpter;
	@Bean
	SearchHotItemAdapter hotItemAdapter;
	private DbSearch dbSearch;
	@ViewById
	EditText edt;
	@ViewById
	LinearLayout layoutDelect;
	@Bean
	TakeAwayMainAdapter storeAdapter;
	String[] historyStrings;
	List<Diction> hotList;
	List<TakeAway> storeList;
	/**
	 * Key that keeps this screen's history entries apart from other entries in DbSearch.
	 */
	private final String DATA="TakeAwaySearch";
	/**
	 * These stay empty unless the stored location has a latitude.
	 */
	private String Lat="",lnt="";

	@Click
	void layoutDelect() {
		edt.setText("");
		dbSearch.delcetAll(DATA);
		adatpter.updata(null);
	}

	@Click
	void imgDelect() {
		edt.setText("");
	}

	@Click
	void btnSearch() {
		if(edt.getText()!=null&&!edt.getText().toString().trim().equals(""))
			dbSearch.insertString(DATA,
				edt.getText().toString().trim());
		SoftKey.closeSoft(edt, this);
		GetStores(edt.getText().toString().trim());
	}

	@ItemClick
	void listview(Object object) {
		SoftKey.closeSoft(edt, this);
		if (object instanceof Diction){// 热词页面，进行搜索
			Diction diction=(Diction)object;
			GetStores(diction.getTValue());
			edt.setText(diction.getTValue());
		}
		else if (object instanceof String){
			String string= (String) object;
			GetStores(string);
			edt.setText(string);
		}
		else if (object instanceof TakeAway){
			TakeAway takeAway=(TakeAway) object;
			Bundle bundle=new Bundle();
			bundle.putString("bid", takeAway.getTakeID());
			bundle.putString("title", takeAway.getTakeName());
			new startIntent(this, TakeAwayOrderDishes_.class, bundle);
		}
	}
	
	
	/**
	 * The "result" tag routes the reply to the store branch of getData.
	 */
	private void GetStores(String key) {
		new ServerFactory().getServer().SearchTakeAway(this, key, Lat, lnt, this, "result");
	}

	@AfterViews
	void init() {
		dbSearch = new DbSearch(this);
		historyStrings = dbSearch.getAll(DATA);
		hideTitle(false);
		adatpter.updata(historyStrings);
		LocationEntity locationEntity=new DbLocation().getCity(this);
		if(locationEntity.getLat()!=null){
			Lat=locationEntity.getLat()+"";
			lnt=locationEntity.getLnt()+"";
		}
		new ServerFactory().getServer().GetTakeSearchKeywords(this, this, "HOT");

	}

	@Override
	public void getData(Object data, String type) {
			// Every reply hides the clear-history control.
			layoutDelect.setVisibility(View.GONE);
		if (data != null && data instanceof List&&type.equals("HOT")) {
			hotList = (List<Diction>) data;
			listview.setAdapter(hotItemAdapter);
			hotItemAdapter.updata(hotList);
		}
		else if (data != null && data instanceof List&&type.equals("result")) {
			storeList = (List<TakeAway>) data;
			storeAdapter.update(storeList);
			listview.setAdapter(storeAdapter);
		}
		// A DataResult tagged "result" leaves an empty store list on screen.
		if(data instanceof DataResult&&type.equals("result")){
			DataResult result=(DataResult) data;
			storeList=new ArrayList<TakeAway>();
			storeAdapter.update(storeList);
			listview.setAdapter(storeAdapter);
		}
	}

	@Override
	public void getDataError(Throwable t, String errorStr) {
		
	}
	
	@Click
	void edt(){
		historyStrings = dbSearch.getAll(DATA);
		hideTitle(false);
		adatpter.updata(historyStrings);
		layoutDelect.setVisibility(View.VISIBLE);
		listview.setAdapter(adatpter);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 屏蔽物理返回健
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 历史界面，返回热词界面
			if (listview.getAdapter()==adatpter)
				listview.setAdapter(hotItemAdapter);
			// 热词界面，返回
			else if (listview.getAdapter()==hotItemAdapter) 
				finish();
			// 结果界面，返回热词界面
			else if (listview.getAdapter()==storeAdapter){
				listview.setAdapter(hotItemAdapter);
			}
			else{
				finish();
			}
			return true;
		}
		// Only the back key is consumed; other keys reach the default handling.
		return super.onKeyDown(keyCode, event);

	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent
				.onPageStart(getResources().getString(R.string.page_TakeAwaySearch));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent
				.onPageEnd(getResources().getString(R.string.page_TakeAwaySearch));
		MobclickAgent.onPause(this);
	}

}
