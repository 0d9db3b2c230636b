/*
 * Lists the user's vouchers for one organization in three tabs chosen by radio buttons, with tab
 * types 1, 2 and 3. Each tab keeps its own page counter, and its loaded list is cached in
 * `hashMap` under the type number as a string. `onRefresh` fetches page 1 and replaces that tab's
 * cache, while `onMore` raises the tab's counter and appends the next page to the cache. The tabs
 * are disabled while a request is pending and re-enabled in `getData`, `getDataError` and
 * `updataList`, because a response is filed under whichever tab is current when it arrives. A tab
 * whose list is cached is redrawn without a request, and an OK result from a detail screen reloads
 * the current tab.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.MyCouponTimeOutAdapter;
import com.gardavio.k7coupons.adapter.MyCouponUsedAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.model.MyVouchers;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.view.PullDownView;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.mycoupon_layout)
public class VipShopCouponsActivity extends ModelActivity implements
		BaseFinal.GetDataListener, PullDownView.OnPullDownListener,
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

	@ViewById
	PullDownView listView;
	@Bean
	MyCouponTimeOutAdapter adapter;
	@Bean
	MyCouponUsedAdapter usedAdapter;
	@ViewById
	RadioGroup radioGroup;
	@Extra
	String OrganizationID;
	private List<MyVouchers> list;
	/**
	 * Keys are "1", "2" and "3", matching `typeCoupon`; a missing key means that tab has never
	 * been refreshed.
	 */
	private HashMap<String, List<MyVouchers>> hashMap;
	/**
	 * The selected tab; it must stay fixed while a request is pending, since the response is
	 * stored and shown under its value.
	 */
	private int typeCoupon = 1;
	/**
	 * Next-page counters, one per tab, all reset to 1 by a refresh of their own tab.
	 */
	private int nouese = 1;
	private int uesed = 1;
	private int timeout = 1;
	private final int Nouse = 1;
	private final int USED = 2;
	private final int TIMEOUT = 3;

	@AfterViews
	void init() {
		setTitle(getResources().getString(R.string.tab_my_juan_txt));
		hashMap = new HashMap<String, List<MyVouchers>>();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnPullDownListener(this);
		listView.enableAutoFetchMore(true, 1);
		// The footer stays hidden until a response fills a whole page.
		listView.setHideFooter();
		radioGroup.setOnCheckedChangeListener(this);
		typeCoupon = Nouse;
		onRefresh();
	}

	@Override
	public void onRefresh() {
		findViewById(R.id.rbUsed).setEnabled(false);
		findViewById(R.id.rbTimeOut).setEnabled(false);
		findViewById(R.id.rbNoUse).setEnabled(false);
		// Only the current tab's counter is reset; the request below always asks for page "1".
		if (typeCoupon == Nouse)
			nouese = 1;
		else if (typeCoupon == USED)
			uesed = 1;
		else
			timeout = 1;
		new ServerFactory()
				.getServer()
				.GetMyStroeVouchers(this, typeCoupon + "", "1", OrganizationID,
						this, "refresh");
	}

	@Override
	public void onMore() {
		findViewById(R.id.rbUsed).setEnabled(false);
		findViewById(R.id.rbTimeOut).setEnabled(false);
		findViewById(R.id.rbNoUse).setEnabled(false);
		// For example, after the first page of unused vouchers, `nouese` goes from 1 to 2 and page
		// "2" is requested.
		if (typeCoupon == Nouse) {
			nouese++;
			new ServerFactory().getServer().GetMyStroeVouchers(this,
					typeCoupon + "", nouese + "", OrganizationID, this,
					"loadMore");
		} else if (typeCoupon == USED) {
			uesed++;
			new ServerFactory().getServer().GetMyStroeVouchers(this,
					typeCoupon + "", uesed + "", OrganizationID, this,
					"loadMore");
		} else {
			timeout++;
			new ServerFactory().getServer().GetMyStroeVouchers(this,
					typeCoupon + "", timeout + "", OrganizationID, this,
					"loadMore");
		}
	}

	@Override
	public void getData(Object data, String type) {
		listView.setVisibility(View.VISIBLE);
		findViewById(R.id.rbUsed).setEnabled(true);
		findViewById(R.id.rbTimeOut).setEnabled(true);
		findViewById(R.id.rbNoUse).setEnabled(true);
		// The list's loading indicators are cleared for every response, whichever tag it carries.
		listView.RefreshComplete();
		listView.notifyDidMore();
		if (data != null && data instanceof List) {
			List<MyVouchers> temp = (List<MyVouchers>) data;
			if (type == "refresh") {
				list = temp;
				// A refresh replaces the tab's cached list outright.
				hashMap.remove(typeCoupon + "");
				hashMap.put(typeCoupon + "", list);
				updataList(list, true);
			} else if (type != null && type.equals("loadMore")) {
				// The next page is appended in place to the cached list object, which needs a
				// prior refresh of this tab; with no cached entry, `list` is null here.
				list = hashMap.get(typeCoupon + "");
				list.addAll(temp);
				updataList(list, false);
			}

		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

		findViewById(R.id.rbUsed).setEnabled(true);
		findViewById(R.id.rbTimeOut).setEnabled(true);
		findViewById(R.id.rbNoUse).setEnabled(true);
		listView.RefreshComplete();
		listView.notifyDidMore();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (list != null) {
			// position is offset by one for the list header
			MyVouchers myVouchers = list.get(position - 1);
			// Only vouchersType 1 opens a detail screen, after the voucher is placed in the
			// application context's map under "0". The inner type picks the screen: 1 gives the
			// special screen, 2 or 3 the cash detail screen, 4 the sale-off screen, and other
			// values do nothing.
			if (myVouchers.getVouchersType() == 1) {
				getAppContext().hashMap.put("0", myVouchers);
				if (myVouchers.getVouchers().getType() == 1) {
					MyConpounsSpecialActivity_.intent(this).startForResult(100);
				} else if (myVouchers.getVouchers().getType() == 2
						|| myVouchers.getVouchers().getType() == 3) {
					MyCoupousCashDetailActivity_.intent(this).startForResult(
							100);
				} else if (myVouchers.getVouchers().getType() == 4) {
					MyConpounSalOffActivity_.intent(this).startForResult(100);
				}
			} else if (myVouchers.getVouchersType() == 2) {
			} else if (myVouchers.getVouchersType() == 3) {
			}

		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An unmatched id leaves the current tab unchanged.
		switch (checkedId) {
		case R.id.rbNoUse:
			typeCoupon = Nouse;
			break;
		case R.id.rbUsed:
			typeCoupon = USED;
			break;
		case R.id.rbTimeOut:
			typeCoupon = TIMEOUT;
			break;
		}
		// A cached tab is shown with no network call; only a tab never loaded triggers a fetch.
		if (hashMap.get(typeCoupon + "") == null) {
			onRefresh();
		} else
			updataList(hashMap.get(typeCoupon + ""), true);
	}

	private void updataList(List<MyVouchers> myVouchers, boolean Isrefash) {
		findViewById(R.id.rbUsed).setEnabled(true);
		findViewById(R.id.rbTimeOut).setEnabled(true);
		findViewById(R.id.rbNoUse).setEnabled(true);
		listView.RefreshComplete();
		listView.notifyDidMore();
		// a full page of 20 means more may follow
		if (myVouchers != null && myVouchers.size() % 20 == 0 && myVouchers.size() != 0) {
			// With 40 items the footer shows; with 35 or 0 it is hidden.
			listView.setShowFooter();
		} else
			listView.setHideFooter();
		list = myVouchers;
		// The used tab has its own adapter, while the unused and expired tabs share one. On
		// refresh the adapter is re-attached, because a tab switch may need the other adapter; on
		// load-more only the data is updated.
		if (Isrefash) {
			if (typeCoupon == Nouse) {
				adapter.updata(myVouchers);
				listView.setAdapter(adapter);
			} else if (typeCoupon == USED) {
				usedAdapter.updata(myVouchers);
				listView.setAdapter(usedAdapter);
			} else {
				adapter.updata(myVouchers);
				listView.setAdapter(adapter);
			}
		} else {
			if (typeCoupon == Nouse) {
				adapter.updata(myVouchers);
			} else if (typeCoupon == USED) {
				usedAdapter.updata(myVouchers);
			} else {
				adapter.updata(myVouchers);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.page_vipCoupon));
        MobclickAgent.onPause(this);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.page_vipCoupon));
        MobclickAgent.onResume(this);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 matches the detail screens started from `onItemClick`, so a successful
		// return reloads the current tab from page 1.
		if (100 == requestCode && resultCode == RESULT_OK) {
			onRefresh();
		}
	}

}
