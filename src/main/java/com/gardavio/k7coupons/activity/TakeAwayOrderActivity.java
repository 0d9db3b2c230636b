/*
 * Shows one takeaway order read from the local database by the "billID" extra. findview loads the
 * order and, if it exists, fills the dish list, total and count and shows the container; otherwise
 * the container is hidden. The title-bar button opens the store's dish page with its name, id and
 * phone, and the phone row calls the store. Both clicks are ignored when no order was found.
 */
package com.gardavio.k7coupons.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.TakeawayOrderAdapter;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbTakeAwayOrder;
import com.gardavio.k7coupons.model.TakeAwayOrderListView;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.CallPhoneUntil;
import com.gardavio.k7coupons.utils.startIntent;

public class TakeAwayOrderActivity extends ModelActivity implements
		View.OnClickListener {
	private ListView listView;
	private TakeawayOrderAdapter adapter;
	private View container;
	private TextView txtNum;
	private TextView txtTotal;
	private TakeAwayOrderListView data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onError(this);
		}
		setContentView(R.layout.takeaway_order);
		setTitle(getResources().getString(R.string.takeAway_order));
		setRightNext(this,
				getResources().getString(R.string.takeAway_lookStore));
		// This activity handles clicks from both the phone row and the title-bar button.
		findViewById(R.id.layoutPhone).setOnClickListener(this);
		findview();
	}

	private void findview() {
		container = findViewById(R.id.takeaway_container_lay);
		listView = (ListView) findViewById(R.id.listview);
		txtNum = (TextView) findViewById(R.id.txtNum);
		txtTotal = (TextView) findViewById(R.id.txtTotal);

		String billID = getIntent().getStringExtra("billID");
		DbTakeAwayOrder dbTakeAwayOrder = new DbTakeAwayOrder(this);
		// The order comes only from local storage; nothing here asks the server.
		data = dbTakeAwayOrder.getOrderByID(billID);
		if (data != null) {
			adapter = new TakeawayOrderAdapter(this, data.getDishList());
			listView.setAdapter(adapter);
			// The total is parsed as a double and printed, so a stored "25" shows as "25.0".
			txtTotal.setText(Double.parseDouble(data.getTotalPrice()) + "");
			txtNum.setText(data.getDishCount());
			container.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE hides the content but keeps its space in the layout.
			container.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Both buttons need the loaded order, so they do nothing when it is null.
		if (data == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.btnNext:
			Bundle bundle = new Bundle();
			bundle.putString("storeName", data.getStoreName());
			bundle.putString("bizId", data.getBizID());
			bundle.putString("phone", data.getPhone());
			new startIntent(this, TakeAwayOrderDishes_.class, bundle);
			break;
		case R.id.layoutPhone:
			new CallPhoneUntil().usePhone(this, data.getPhone());
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onPageEnd(getResources().getString(
					R.string.page_TakeAwayOrderActivity));
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onPageStart(getResources().getString(
					R.string.page_TakeAwayOrderActivity));
			MobclickAgent.onResume(this);
		}
	}
}
