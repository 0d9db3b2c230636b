/*
 * Shows the user's collected restaurants and collected takeaway shops in one pull-down list, with
 * two radio buttons choosing which kind is on show. Each kind keeps its own page counter and
 * cached list in hashMap, so going back to a loaded tab redraws it without a request. onRefresh
 * asks for page one and onMore asks for the next page tagged "loadMore". Replies reach getData or
 * getDataError, which replace or extend the cache and call updataList. Both buttons stay disabled
 * while a request is out.
 */
package com.gardavio.k7coupons.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.CollectStoreAdapter;
import com.gardavio.k7coupons.adapter.MyCollectMyTakeAwayAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.model.StoreCollectModel;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.startIntent;
import com.gardavio.k7coupons.view.PullDownView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.my_collect_layout)
public class MyCollectActivity extends ModelActivity implements View.OnClickListener,
		BaseFinal.GetDataListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener,PullDownView.OnPullDownListener {

	@ViewById
	RadioGroup radioGroup;
	@ViewById
	PullDownView listview;

	@Bean
	MyCollectMyTakeAwayAdapter awayAdapter;
	@Bean
	CollectStoreAdapter storeAdapter;

	/**
	 * Cache per tab, keyed by STORE or TAKEAWAY. A missing entry means the tab has never been
	 * loaded, and onCheckedChanged uses that to decide whether to fetch.
	 */
	private HashMap<String, List<StoreCollectModel>> hashMap;
	/**
	 * Last list stored in the cache. On load-more it is the cached object itself, so addAll grows
	 * the cache in place.
	 */
	List<StoreCollectModel> list;
	private final String STORE = "store";
	private final String TAKEAWAY = "takeaway";
	
	/**
	 * Page number of the last page asked for, one per tab, starting at 1. onRefresh resets it,
	 * onMore raises it before asking, and getDataError lowers it again.
	 */
	private int store=1;
	private int takeawya=1;
	/**
	 * Key of the tab on show. It picks the request, the cache entry, the adapter and the click
	 * target in every callback.
	 */
	private String typeStore;
	/**
	 * Read from the "isStore" intent extra: true, the default, opens on restaurants and false
	 * opens on takeaway.
	 */
	private boolean isStore=true;

	@AfterViews
	void init() {
		setTitle(getResources().getString(R.string.tab_my_collection_txt));
		hashMap = new HashMap<String, List<StoreCollectModel>>();
		listview.setAdapter(storeAdapter);
		listview.setOnItemClickListener(this);
		listview.enableAutoFetchMore(true,1);
		listview.setHideFooter();
		radioGroup.setOnCheckedChangeListener(this);
		isStore  = getIntent().getBooleanExtra("isStore",true);
		if(isStore){
			// Picks the starting tab by hand. With the cache still empty, this sets typeStore and
			// sends the first page-one request.
			onCheckedChanged(radioGroup, R.id.rbLeft);
		}else{
			onCheckedChanged(radioGroup, R.id.rbRight);
		}
		listview.setOnPullDownListener(this);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void getData(Object data, String type) {
		// One callback answers both pull-to-refresh and load-more, so both busy states of the list
		// view end here.
		listview.notifyDidMore();
		listview.RefreshComplete();
		findViewById(R.id.rbLeft).setEnabled(true);
		findViewById(R.id.rbRight).setEnabled(true);
		if (data != null && data instanceof List) {
			List<StoreCollectModel> temp = (List<StoreCollectModel>) data;
			// A null type marks a page-one reply from onRefresh, which replaces the list.
			// "loadMore" marks a reply from onMore.
			if(type == null){
			list = temp;
			}else if(type != null && type.equals("loadMore")){
				// Example: 20 cached items plus a 20-item page give 40 items in the same list
				// object.
				list = hashMap.get(typeStore);
				list.addAll(temp);
			}
			hashMap.remove(typeStore);
			hashMap.put(typeStore, list);
			updataList(list);
			// An empty page ends paging. updataList may have just shown the footer for a multiple
			// of 20, such as 40, so it is hidden again here.
			if(temp.size() == 0){
				listview.setHideFooter();
			}
		} else {
			// An empty page 1 caches an empty list so the tab counts as loaded. An empty load-more
			// page hides the footer.
			if(type == null){
			list = new ArrayList<StoreCollectModel>();
			hashMap.remove(typeStore);
			hashMap.put(typeStore, list);
			updataList(list);
			}else{
				listview.setHideFooter();
			}
			
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		// A failed load-more gives its page number back so the same page is asked for again.
		if (typeStore.equals(STORE)) {
			if (store > 1) store--;
		} else if (takeawya > 1) {
			takeawya--;
		}
		findViewById(R.id.rbLeft).setEnabled(true);
		findViewById(R.id.rbRight).setEnabled(true);
		listview.RefreshComplete();
		listview.notifyDidMore();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Disabling both buttons keeps typeStore fixed until the reply arrives, because getData
		// files the reply under the current typeStore. getData, getDataError and updataList enable
		// them again.
		findViewById(R.id.rbLeft).setEnabled(false);
		findViewById(R.id.rbRight).setEnabled(false);
		switch (checkedId) {
		case R.id.rbLeft:
			typeStore = STORE;
			((RadioButton) findViewById(R.id.rbLeft)).setChecked(true);
			((RadioButton) findViewById(R.id.rbRight)).setChecked(false);
			break;
		case R.id.rbRight:
			typeStore = TAKEAWAY;
			((RadioButton) findViewById(R.id.rbLeft)).setChecked(false);
			((RadioButton) findViewById(R.id.rbRight)).setChecked(true);
			break;
		// Any other id falls back to the tab chosen by isStore.
		default:
			if(isStore){
				typeStore = STORE;
			}else{
				typeStore = TAKEAWAY;
			}
			break;
		}
		// A null entry means the tab is not loaded yet, so page one is fetched. A cached list is
		// shown without a request, and that also re-enables the buttons.
		if (hashMap.get(typeStore) == null) {
			onRefresh();
		} else {
			updataList(hashMap.get(typeStore));
		}
	}

	private void updataList(List<StoreCollectModel> stores) {
		findViewById(R.id.rbLeft).setEnabled(true);
		findViewById(R.id.rbRight).setEnabled(true);
		listview.RefreshComplete();
		listview.notifyDidMore();
		// The footer shows only for a whole, non-zero number of 20-item pages: 40 shows it, while
		// 35 or 0 hides it.
		if(stores != null && stores.size()%20 == 0 && stores.size() != 0 ){
			listview.setShowFooter();
		}else{
			listview.setHideFooter();
		}
		if (typeStore.equals(STORE)) {
			storeAdapter.updata(stores);
			// Both tabs share one list view, so the adapter is swapped on each redraw.
			listview.setAdapter(storeAdapter);
		} else {
			awayAdapter.updata(stores);
			listview.setAdapter(awayAdapter);

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (typeStore.equals(STORE)) {
			if (hashMap.get(STORE) != null) {
				// Row position maps to cache index position - 1, so position 1 opens the first
				// collected item.
				StoreCollectModel collectMode = hashMap.get(STORE).get(
						position - 1);
				// An isVip value of 0 opens StoreActivity_ and any other value opens VipStore_.
				// Both get the same "bid" and "title" extras.
				if (collectMode.getIsVip()==0) {
					Bundle bundle = new Bundle();
					bundle.putString("bid", collectMode.getBID());
					bundle.putString("title", collectMode.getBName());
					new startIntent(this, StoreActivity_.class,bundle);
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("bid", collectMode.getBID());
					bundle.putString("title", collectMode.getBName());
					new startIntent(this, VipStore_.class,bundle);
				}
			}

		} else {
			if (hashMap.get(TAKEAWAY) != null) {
				StoreCollectModel collectMode = hashMap.get(TAKEAWAY).get(
						position - 1);
				String bid = collectMode.getBID();
				Bundle bundle = new Bundle();
				bundle.putString("bid", bid);
				bundle.putString("title", collectMode.getBName());
				new startIntent(this, TakeAwayOrderDishes_.class,bundle);
			}

		}

	}

	@Override
	public void onRefresh() {
		findViewById(R.id.rbLeft).setEnabled(false);
		findViewById(R.id.rbRight).setEnabled(false);
		if (typeStore.equals(STORE)) {
			// A refresh starts again from page one, and the null type tells getData to replace the
			// cached list.
			store=1;
			new ServerFactory().getServer().GetCollectionRestaurant(this,
					store+"", this,null);
		} else {
			takeawya =1;
			new ServerFactory().getServer().GetCollectionTakeAway(this,
					takeawya+"", this,null);

		}
		
	}

	@Override
	public void onMore() {
		findViewById(R.id.rbLeft).setEnabled(false);
		findViewById(R.id.rbRight).setEnabled(false);
		if (typeStore.equals(STORE)) {
			// Raised before the request: after page 1 this asks for "2", and a failure brings the
			// counter back to 1.
			store++;
			new ServerFactory().getServer().GetCollectionRestaurant(this,
					store+"", this,"loadMore");
		} else {
			takeawya ++;
			new ServerFactory().getServer().GetCollectionTakeAway(this,
					takeawya+"", this,"loadMore");

		}
	
	}
	@Override
	protected void onPause() {
		super.onPause();
		// The page name comes from the same string resource that MyCollect_TakeAway uses.
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.page_MyCollect_TakeAway));
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(
				R.string.page_MyCollect_TakeAway));
		MobclickAgent.onResume(this);
	}
}
