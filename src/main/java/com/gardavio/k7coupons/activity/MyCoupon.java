/*
 * Shows the user's vouchers in a pull-to-refresh list with three tabs (types 1, 2 and 3). It
 * fetches pages from the server and caches each tab's accumulated list in hashMap, keyed by the
 * type as a string. onRefresh and onMore send requests tagged "refresh" or "loadMore", and getData
 * routes each reply by that tag into the cache and then into updataList, which picks the adapter
 * and footer. Switching tabs reuses a cached list or triggers a refresh. Tapping a voucher hands
 * it to a detail screen through the application's shared map under key "0", and an OK result from
 * that screen reloads the current tab.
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
import org.androidannotations.annotations.ViewById;

/**
 * 我的现金卷
 */
@EActivity(R.layout.mycoupon_layout)
public class MyCoupon extends ModelActivity implements BaseFinal.GetDataListener,
		PullDownView.OnPullDownListener, AdapterView.OnItemClickListener,
		android.widget.RadioGroup.OnCheckedChangeListener {
	@ViewById
	PullDownView listView;
	@Bean
	MyCouponTimeOutAdapter adapter;
	@Bean
	MyCouponUsedAdapter usedAdapter;
	@ViewById
	RadioGroup radioGroup;

	/**
	 * Type sent to the server and cache key for the visible tab; it is 1, 2 or 3, matching Nouse,
	 * USED and TIMEOUT.
	 */
	private int typeCoupon = 1;
	/**
	 * Last loaded page for each tab. Each tab keeps its own counter, so paging one tab leaves
	 * the others' pages as they were.
	 */
	private int nouese = 1;
	private int uesed = 1;
	private int timeout = 1;

	private final int Nouse = 1;
	private final int USED = 2;
	private final int TIMEOUT = 3;

	/**
	 * The list currently shown, which onItemClick indexes; after a load or tab switch it is the
	 * same object as the tab's cached entry.
	 */
	private List<MyVouchers> list;
	private HashMap<String, List<MyVouchers>> hashMap;

	@AfterViews
	void init() {
		setTitle(getResources().getString(R.string.tab_my_juan_txt));
		hashMap = new HashMap<String, List<MyVouchers>>();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnPullDownListener(this);
		listView.enableAutoFetchMore(true, 1);
		listView.setHideFooter();
		radioGroup.setOnCheckedChangeListener(this);
		// nouese is still 1 here, so the first load is the type-1 tab.
		typeCoupon = nouese;
		onRefresh();
	}

	@Override
	public void onRefresh() {

		// The tab buttons stay disabled until a reply or error arrives, so typeCoupon cannot
		// change while a request is pending; getData relies on it to pick the cache key and page
		// counter.
		findViewById(R.id.rbUsed).setEnabled(false);
		findViewById(R.id.rbTimeOut).setEnabled(false);
		findViewById(R.id.rbNoUse).setEnabled(false);

		// Only the active tab's page counter is reset, and the refresh asks for page 1.
		if (typeCoupon == Nouse) {
			nouese = 1;
		} else if (typeCoupon == USED) {
			uesed = 1;
		} else {
			timeout = 1;
		}

		new ServerFactory().getServer().GetMyVouchers(this, typeCoupon + "",
				"1", this, "refresh");
	}

	@Override
	public void onMore() {

		findViewById(R.id.rbUsed).setEnabled(false);
		findViewById(R.id.rbTimeOut).setEnabled(false);
		findViewById(R.id.rbNoUse).setEnabled(false);

		// The next page is requested and the counter is incremented only when its reply is
		// appended. For example, after a refresh the first onMore asks for page 2.
		if (typeCoupon == Nouse) {
			new ServerFactory().getServer().GetMyVouchers(this,
					typeCoupon + "", (nouese + 1) + "", this, "loadMore");
		} else if (typeCoupon == USED) {
			new ServerFactory().getServer().GetMyVouchers(this,
					typeCoupon + "", (uesed + 1) + "", this, "loadMore");
		} else {
			new ServerFactory().getServer().GetMyVouchers(this,
					typeCoupon + "", (timeout + 1) + "", this, "loadMore");
		}
	}

	@Override
	public void getData(Object data, String type) {
		listView.setVisibility(View.VISIBLE);
		listView.RefreshComplete();
		listView.notifyDidMore();

		findViewById(R.id.rbUsed).setEnabled(true);
		findViewById(R.id.rbTimeOut).setEnabled(true);
		findViewById(R.id.rbNoUse).setEnabled(true);
		if (data != null && data instanceof List<?>) {
			List<MyVouchers> temp = (List<MyVouchers>) data;
			if ("refresh".equals(type)) {
				list = temp;
				// A refresh replaces the tab's cached list entirely, dropping pages appended
				// earlier.
				hashMap.remove(typeCoupon + "");
				hashMap.put(typeCoupon + "", list);
				updataList(list, true);
			} else if (type != null && type.equals("loadMore")) {

				list = hashMap.get(typeCoupon + "");
				if (typeCoupon == Nouse) {
					nouese += 1;
				} else if (typeCoupon == USED) {
					uesed += 1;
				} else {
					timeout += 1;
				}
				// addAll appends to the cached list object itself, so the cache keeps every loaded
				// page for later tab switches.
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
			// The list position is taken as one more than the index into list.
			MyVouchers myVouchers = list.get(position - 1);
			if (myVouchers.getVouchersType() == 1) {

				// The detail activity reads the voucher from this shared map under "0" and then
				// clears the map.
				getAppContext().hashMap.put("0", myVouchers);
				if (myVouchers.getVouchers().getType() == 1) {

					MyConpounsSpecialActivity_.intent(MyCoupon.this)
							.startForResult(100);

				} else if (myVouchers.getVouchers().getType() == 2
						|| myVouchers.getVouchers().getType() == 3) {
					MyCoupousCashDetailActivity_.intent(MyCoupon.this)
							.startForResult(100);

				} else if (myVouchers.getVouchers().getType() == 4) {

					MyConpounSalOffActivity_.intent(MyCoupon.this)
							.startForResult(100);
				}

			} else if (myVouchers.getVouchersType() == 2) {

			} else if (myVouchers.getVouchersType() == 3) {

			}
		}
	}

	/**
	 * 观察卷的使用状态改变
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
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

		default:
			break;
		}

		// A tab seen before is redrawn from the cache with no request, and its page counter keeps
		// its last value.
		if (hashMap.get(typeCoupon + "") == null) {
			onRefresh();
		} else {
			updataList(hashMap.get(typeCoupon + ""), true);
		}
	}

	private void updataList(List<MyVouchers> myVouchers, boolean isFrash) {
		findViewById(R.id.rbUsed).setEnabled(true);
		findViewById(R.id.rbTimeOut).setEnabled(true);
		findViewById(R.id.rbNoUse).setEnabled(true);

		listView.RefreshComplete();
		listView.notifyDidMore();

		// A non-empty list whose size is a multiple of 20 may have more pages, so the load-more
		// footer shows: 40 items show it, while 35 or 0 hide it.
		if (myVouchers != null && myVouchers.size() % 20 == 0 && myVouchers.size() != 0) {
			listView.setShowFooter();
		} else {
			listView.setHideFooter();
		}
		list = myVouchers;
		// A refresh also sets the adapter on the view again, since the tab may need a different
		// one; types 1 and 3 share adapter and type 2 uses usedAdapter.
		if (isFrash) {
			if (typeCoupon == 1) {
				adapter.updata(myVouchers);
				listView.setAdapter(adapter);
			} else if (typeCoupon == 2) {
				usedAdapter.updata(myVouchers);
				listView.setAdapter(usedAdapter);
			} else {
				adapter.updata(myVouchers);
				listView.setAdapter(adapter);
			}

		} else {
			if (typeCoupon == 1) {
				adapter.updata(myVouchers);
			} else if (typeCoupon == 2) {
				usedAdapter.updata(myVouchers);
			} else {
				adapter.updata(myVouchers);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng page tracking uses the screen title as the page name.
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.tab_my_juan_txt));
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(
				R.string.tab_my_juan_txt));
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 is used for all three detail screens, and RESULT_OK from any of them
		// reloads the current tab from page 1.
		if (100 == requestCode) {
			if (resultCode == RESULT_OK) {
				onRefresh();
			}
		}

	}
}
