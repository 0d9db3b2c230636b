/*
 * Shows a placed pre-order that the caller stores in the app-wide hashMap under "0": its store,
 * number, people, time, total, a list of its dishes, and the store's functions. init reads the
 * entry, fills the views and then clears the whole map; a missing order closes the screen at once.
 * The "isorder" extra decides the title, whether the modify and scan section is visible, and
 * whether back returns to MainActivity. The phone field opens LoginActivity_ for request 100
 * unless it holds 11 characters, and sending posts the order number to that phone, with the server
 * reply arriving in getData. Modify turns the dishes back into Food objects under "0" and reopens
 * FoodMenuActivity_ for this order, and onResume and onPause report the page to MobclickAgent.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.OrderDetailItemAdapter;
import com.gardavio.k7coupons.adapter.SingerStoreAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.Config;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.model.OrderShare;
import com.gardavio.k7coupons.model.PreOrderItem;
import com.gardavio.k7coupons.model.StoreFun;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.CallPhoneUntil;
import com.gardavio.k7coupons.utils.ScanOrderDetailChangFood;
import com.gardavio.k7coupons.utils.SinaLogin;
import com.gardavio.k7coupons.utils.startIntent;
import com.gardavio.k7coupons.view.HeightListView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ordersuessful)
public class OrderDetailActivity extends ModelActivity implements
		SinaLogin.OauthCompleteCallBack, BaseFinal.GetDataListener,
		AdapterView.OnItemClickListener {

	@ViewById
	TextView tvPeoNum, tvOrderId, tvName, tvTotal, tvTime, tvNum, edtPhone;
	@ViewById
	ImageView imgline;
	@ViewById
	HeightListView hlOrder;// 菜品展示
	@ViewById
	HeightListView hlFun;// 店铺特约----功能的实现
	@ViewById
	Button btnModelBack;

	@ViewById
	LinearLayout layout;

	@Bean
	SingerStoreAdapter adapter;

	@Bean
	OrderDetailItemAdapter orderAdapter;

	/**
	 * Comes from the "isorder" extra; false sends back navigation to MainActivity instead of just
	 * closing.
	 */
	private boolean isMyorder = false;

	/**
	 * layoutScan opens the scanner only while this is false.
	 */
	Boolean isOrder = false;

	/**
	 * The store id, copied from the order's getRid in init and passed to the scanner.
	 */
	private String bid;

	private OrderShare orderShare;

	@Click
	void btnModelBack() {
		// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity in the
		// task, so back returns to a single main screen.
		if (!isMyorder) {
			Intent intent = new Intent(OrderDetailActivity.this,
					MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else {
			finish();
		}
	}

	@Click
	void edtPhone() {
		// The prompt text "猛击免费将菜品发送到手机" has 12 characters, so tapping it opens login rather than
		// accepting it as a number.
		if (edtPhone.getText().toString().trim().length() != 11) {
			LoginActivity_.intent(this).startForResult(100);
		}
	}

	@Click
	void layoutScan() {
		if (!isOrder) {
			// getManNum must hold a decimal integer, since Integer.parseInt throws
			// NumberFormatException otherwise.
			CaptureActivity_.intent(this).Type(1)
					.preOrderID(orderItem.getOrderBillID()).mBid(bid)
					.peo(Integer.parseInt(orderItem.getManNum()))
					.ExOrderCode("").start();
		}
	}

	private PreOrderItem orderItem;

	@Click
	void btnSendPhone() {
		// This check uses the untrimmed length, while edtPhone trims first.
		if (edtPhone.getText().toString().length() != 11) {
			LoginActivity_.intent(this).startForResult(100);
		} else {
			// This activity is both the context and the listener, so the reply goes to getData or
			// getDataError.
			new ServerFactory().getServer().SendPreOrderNumberToPhone(this,
					orderItem.getOrderBillID(), edtPhone.getText().toString(),
					this, null);
		}
	}

	@AfterViews
	void init() {
		// The entry under "0" is placed here by whoever opened this screen.
		orderItem = (PreOrderItem) getAppContext().hashMap.get("0");
		isMyorder = getIntent().getBooleanExtra("isorder", false);
		if (!isMyorder) {
			btnModelBack.setBackgroundResource(R.drawable.backmain);
			setTitle(getResources().getString(
					R.string.order_detail_title_txt));

			layout.setVisibility(View.GONE);
			imgline.setVisibility(View.GONE);

		} else {
			setTitle(getResources().getString(
					R.string.food_car_title_txt));
			// From my orders, the section stays hidden only when the order state equals "已就餐".
			if (orderItem != null && orderItem.getOrderState() != null
					&& orderItem.getOrderState().equals("已就餐")) {
				layout.setVisibility(View.GONE);
				imgline.setVisibility(View.GONE);
			} else {
				layout.setVisibility(View.VISIBLE);
				imgline.setVisibility(View.VISIBLE);
			}
		}
		// The phone is filled in from the logged-in member when one exists; otherwise the prompt
		// text appears.
		if (getAppContext().getMemberUser() != null
				&& (getAppContext().getMemberUser().getPhone() != null && !getAppContext()
						.getMemberUser().getPhone().equals(""))) {
			edtPhone.setText(getAppContext().getMemberUser().getPhone());
		} else {
			edtPhone.setText("猛击免费将菜品发送到手机");
		}
		// The title and phone are already set, but a null order closes the screen and return skips
		// every step that reads it.
		if (orderItem == null) {
			finish();
			return;
		}
		bid = orderItem.getRid();
		tvTime.setText(orderItem.getOrderTime());
		tvName.setText(orderItem.getStoreName());
		tvOrderId.setText(orderItem.getOrderNum());
		tvPeoNum.setText(orderItem.getManNum());
		tvTotal.setText(getResources().getString(R.string.RMB)
				+ orderItem.getTotalPrice());
		tvNum.setText(orderItem.getTotalCount());
		hlOrder.setAdapter(orderAdapter);
		orderAdapter.upData(orderItem);
		orderShare = orderItem.getOrderShare();
		hlFun.setAdapter(adapter);
		adapter.upData(orderItem.getStoreFuns(), "", "",
				orderItem.getStoreName(), orderItem.getLat(),
				orderItem.getLng(), "");
		// 启用点击事件
		hlFun.setOnItemClickListener(this);
		// Clears every entry in the shared map, not just "0".
		getAppContext().hashMap.clear();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// true is never returned, so super.onKeyDown still gets the back key after btnModelBack
		// runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.btnModelBack();
		}
		return super.onKeyDown(keyCode, event);
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/**
		 * 登陆请求返回
		 */
		if (requestCode == 100 && resultCode == Config.LOGIN_Success) {
			if (getAppContext().getMemberUser() != null
					&& getAppContext().getMemberUser().getPhone() != null
					&& !getAppContext().getMemberUser().getPhone().equals("")) {
				edtPhone.setText(getAppContext().getMemberUser().getPhone()
						+ "");
				Toast.makeText(this, "让菜品飞起来吧", Toast.LENGTH_SHORT).show();
				BinGoToast.showToast(this.getApplicationContext(),
						"让菜品飞起来吧", Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	public void sinaOauthCallBACK(Oauth2AccessToken token) {

	}

	@Override
	public void getData(Object data, String type) {
		// Only a DataResult with flag 1 shows its message; other flags and types pass silently.
		if (data != null && data instanceof DataResult) {
			DataResult dataResult = (DataResult) data;
			if (dataResult.getFlag() == 1) {
				BinGoToast.showToast(this.getApplicationContext(),
						dataResult.getMsg(), Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	public void getDataError(Throwable error, String strMsg) {

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 indexes getStoreFuns, the same list given to the function adapter, so rows and
		// functions line up.
		StoreFun fun = orderItem.getStoreFuns().get(arg2);
		// Type 60 dials the number in param, type 50 opens the map with param as the address, and
		// any other type is ignored.
		switch (fun.getFunType()) {
		case 60:
			CallPhoneUntil callPhoneUntil = new CallPhoneUntil();
			callPhoneUntil.usePhone(this, fun.getParam());
			break;
		case 50:
			redirectShopMap(fun.getParam());
			break;
		default:
			break;
		}
	}

	private void redirectShopMap(String address) {
		// A missing or empty latitude or longitude shows a toast instead of opening the map.
		if (orderItem.getLat() == null || "".equals(orderItem.getLat())
				|| orderItem.getLng() == null
				|| "".equals(orderItem.getLng())) {
			BinGoToast.showToast(this.getApplicationContext(), getResources()
					.getString(R.string.shop_detail_address_latlng),
					Toast.LENGTH_SHORT);
		} else {
			Intent intent = new Intent(this, MapViewActivity.class);
			intent.putExtra("lat", orderItem.getLat());
			intent.putExtra("lng", orderItem.getLng());
			intent.putExtra("title",
					orderItem.getStoreName());
			intent.putExtra("address", address);
			startActivity(intent);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// The same title string names the page in onPageStart and onPageEnd, so both reports
		// match.
		MobclickAgent.onPageStart(
				getResources().getString(R.string.order_detail_title_txt));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(
				getResources().getString(R.string.order_detail_title_txt));
		MobclickAgent.onPause(this);
	}
	@Click
	void layoutModify() {
		// The converted foods go under "0" for the menu screen, and the bundle ties it to this
		// order's store, people count and bill id; getManNum must parse as an integer.
		List<Food> foods = new ScanOrderDetailChangFood()
				.DishesItemChangFood(orderItem.getDishes());

		getAppContext().hashMap.put("0", foods);

		Bundle bundle = new Bundle();
		bundle.putString("bid",
				orderItem.getRid());
		bundle.putInt("peo",
				Integer.parseInt(orderItem.getManNum()));
		bundle.putString("preOrderID",
				orderItem.getOrderBillID());
		new startIntent(this, FoodMenuActivity_.class, bundle);
	}
}
