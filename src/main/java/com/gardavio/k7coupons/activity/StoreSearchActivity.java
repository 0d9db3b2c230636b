/*
 * Searches shops by keyword using one ListView that switches among three adapters: saved search
 * history, hot keywords from the server, and store results. Saved queries are kept in DbSearch
 * under the DATA key. Opening the screen loads history and requests hot keywords. Tapping the text
 * box shows history, while searching or tapping a keyword sends a query whose answer reaches
 * getData with type "result". Because all three adapters share the list, item clicks are told
 * apart by their class. The back key steps from history or results back to hot keywords before it
 * closes the screen.
 */
package com.gardavio.k7coupons.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.SearchHistoryAdatpter;
import com.gardavio.k7coupons.adapter.SearchHotItemAdapter;
import com.gardavio.k7coupons.adapter.StoreItemAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.dal.DbSearch;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.Diction;
import com.gardavio.k7coupons.model.StoreItem;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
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

@EActivity(R.layout.search_view_layout)
public class StoreSearchActivity extends ModelActivity implements BaseFinal.GetDataListener {
	@Bean
	SearchHistoryAdatpter adatpter;
	@Bean
	StoreItemAdapter storeAdapter;
	@Bean
	SearchHotItemAdapter hotItemAdapter;
	@ViewById
	ListView listview;
	@ViewById
	EditText edt;
	@ViewById
	LinearLayout layoutDelect;
	String[] historyStrings;
	List<Diction> hotList;
	List<StoreItem> storeList;
	/**
	 * Key that keeps this screen's history separate in DbSearch; saving, reading and deleting all
	 * use it.
	 */
	private final String DATA = "StoreSearchActivity";
	private DbSearch dbSearch;

	@Click
	void layoutDelect() {
		edt.setText("");
		dbSearch.delcetAll(DATA);
		adatpter.updata(null);
	}
	@Click
	void imgDelect(){
		edt.setText("");
	}
	@Click
	void btnSearch() {
		// Only non-blank trimmed text is saved, but the search runs even when the text is empty.
		if (edt.getText() != null && !edt.getText().toString().trim().equals("")) {
			dbSearch.insertString(DATA, edt.getText().toString().trim());
		}
		SoftKey.closeSoft(edt, this);
		GetStores(edt.getText().toString().trim());
	}

	@ItemClick
	void listview(Object object) {
		SoftKey.closeSoft(edt, this);
		if (object instanceof Diction) {
			Diction diction = (Diction) object;
			// Both keyword cases search first and then copy the word into the box.
			GetStores(diction.getTValue());
			edt.setText(diction.getTValue());
		} else if (object instanceof String) {
			String string = (String) object;
			GetStores(string);
			edt.setText(string);
		} else if (object instanceof StoreItem) {
			StoreItem item = (StoreItem) object;
			// isVip 0 opens the ordinary store screen; any other value opens the VIP store screen.
			// Both get the shop id and name.
			if (item.getIsVip() == 0) {
				Bundle bundle = new Bundle();
				bundle.putString("bid", item.getRID());
				bundle.putString("title", item.getRName());
				new startIntent(this, StoreActivity_.class, bundle);
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("bid", item.getRID());
				bundle.putString("title", item.getRName());
				new startIntent(this, VipStore_.class, bundle);
			}
		}
	}

	private void GetStores(String key) {
		new ServerFactory().getServer().SearchRestaurant(this, key, this, "result");
	}

	@AfterViews
	void init() {
		dbSearch = new DbSearch(this);
		// History is loaded into its adapter here, but the list shows nothing until hot keywords
		// or a tap on the box attaches an adapter.
		historyStrings = dbSearch.getAll(DATA);
		hideTitle(false);
		adatpter.updata(historyStrings);
		new ServerFactory().getServer().GetResSearchKeywords(this, this, "HOT");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getData(Object data, String type) {
		// Any answer hides the delete-all row; only a tap on the box shows it again, together with
		// history.
		layoutDelect.setVisibility(View.GONE);
		if (data != null && data instanceof List && type.equals("HOT")) {
			hotList = (List<Diction>) data;
			listview.setAdapter(hotItemAdapter);
			hotItemAdapter.updata(hotList);
		} else if (data != null && data instanceof List && type.equals("result")) {
			storeList = (List<StoreItem>) data;
			storeAdapter.updata(storeList);
			listview.setAdapter(storeAdapter);
		}
		// A DataResult for a search shows its message and then an empty result list, so old
		// results do not stay on screen.
		if (data instanceof DataResult && type.equals("result")) {
			DataResult dataResult = (DataResult) data;
			BinGoToast.showToast(getApplicationContext(), dataResult.getMsg(), Toast.LENGTH_SHORT);
			storeList = new ArrayList<StoreItem>();
			storeAdapter.updata(storeList);
			listview.setAdapter(storeAdapter);
		}

	}

	/**
	 * Errors are ignored, and the list keeps whatever it was showing.
	 */
	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	@Click
	void edt() {
		// History is read again from the database on each tap, so queries saved since init appear.
		historyStrings = dbSearch.getAll(DATA);
		hideTitle(false);
		adatpter.updata(historyStrings);
		layoutDelect.setVisibility(View.VISIBLE);
		listview.setAdapter(adatpter);

	}

	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back from history or results returns to hot keywords. Back from hot keywords, or
			// with any other adapter, closes the screen.
			if (listview.getAdapter() == adatpter) {
				listview.setAdapter(hotItemAdapter);
			} else if (listview.getAdapter() == hotItemAdapter) {
				finish();
			} else if (listview.getAdapter() == storeAdapter) {
				listview.setAdapter(hotItemAdapter);
			} else {
				finish();
			}
			return true;
		}
		// Only the back key is consumed; other keys reach the default handling.
		return super.onKeyDown(keyCode, event);
	};
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.page_StoreSearchActivity));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.page_StoreSearchActivity));
		MobclickAgent.onPause(this);
	}

}
