/*
 * Shows a takeaway order built on an earlier screen and lets the user save it, order it online, or
 * go back and keep editing it. findview reads the dish list from the shared AppContext.hashMap
 * under key "0", then clears the map; the count, total, shop ID, phone and online flag come from
 * intent extras. The adapter reports quantity changes through Add and Min, which keep Count and
 * Total in step with the list. Saving posts the dishes as JSON and receives the reply in getData
 * or getDataError. Online ordering and saving both send the user to login first if no member is
 * signed in, and onActivityResult resumes the flow by request code.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.TakeAwayDishes;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.core.Config;
import com.gardavio.k7coupons.dal.DbMyPoint;
import com.gardavio.k7coupons.groupview.TakeAwayOrderFoodItem;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.TDish;
import com.gardavio.k7coupons.model.TDishOrder;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.CallPhoneUntil;
import com.gardavio.k7coupons.utils.DoubleAdd;
import com.gardavio.k7coupons.utils.startActivityForResult;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.takeaway_order)
public class TakeAway_addOrderActivity extends ModelActivity implements TakeAwayOrderFoodItem.TakeAwayDishAdd, BaseFinal.GetDataListener {

	@Bean
	TakeAwayDishes adapter;
	@ViewById
	TextView btnNext;
	@ViewById
	TextView tvOnline;
	@ViewById
	TextView tvCallPhone;
	@ViewById
	TextView tvTrance;
	// 是否可以在线下单 是为1否则为0
	private int ishasOnline = 1;

	// 是否已经保存过订单
	private boolean isSave = false;
	@AfterViews
	void init(){
		setTitle(getResources().getString(R.string.takeAway_order));
		btnNext.setVisibility(View.VISIBLE);
		btnNext.setText(getResources().getString(
				R.string.personal_info_nickname_save_txt));
		btnNext.setTextSize(16);
		// Must run before any click, because it fills list, bizID, phone and the totals that every
		// other method reads.
		findview();
	}
	@Click
	void btnNext(){
		if(isSave){
			BinGoToast.showToast(AppContext.getInstance(), "订单已经保存，无需再保存!",	Toast.LENGTH_SHORT);
		}else{
		saveOrder();}
	}

	/**
	 * 保存外卖订单
	 * */
	private void saveOrder() {
		// Request code 100 marks a login started by saving, so onActivityResult can call saveOrder
		// again rather than PostData.
		if (AppContext.getInstance().getMemberUser() == null) {
			new startActivityForResult(this, LoginActivity_.class, 100);
		} else {
			if (!isSave) {
				// Stays disabled until getData or getDataError re-enables it, so a double tap
				// cannot send the order twice.
				btnNext.setEnabled(false);
				List<TDishOrder> dishOrders = new ArrayList<TDishOrder>();
				// Each dish keeps only its count (as a string, e.g. 2 becomes "2"), its ID and its
				// set-meal flag.
				for (int i = 0; i < list.size(); i++) {
					TDishOrder dish = new TDishOrder();
					dish.setDishesCount(list.get(i).getDishcount() + "");
					dish.setDishesID(list.get(i).getDishesID());
					dish.setIsSetMeal(list.get(i).getIsSetMeal());
					dishOrders.add(dish);
				}
				// The reply comes back to getData tagged "save".
				new ServerFactory().getServer().TakeAwaySaveOrder(this,
						new Gson().toJson(dishOrders), bizID,
						 TakeAway_addOrderActivity.this, "save");
			} else {
				BinGoToast.showToast(AppContext.getInstance(),
						"亲，订单已经在我的订单页面了哦！", Toast.LENGTH_SHORT);
			}
		}
	}

	@Click
	void tvOnline(){
		if (list == null || list.size() == 0) {
			BinGoToast.showToast(AppContext.getInstance(),
					"菜单为空，请点餐！",
					Toast.LENGTH_SHORT);
		} else {
			if (ishasOnline == 1) {
				if (AppContext.getInstance().getMemberUser() == null) {
					new startActivityForResult(this,
							LoginActivity_.class, Config.LOGIN_requestCode);
				} else {
					PostData();
				}
			} else {
				BinGoToast.showToast(AppContext.getInstance(),
						"本店尚未开通在线下单服务", Toast.LENGTH_SHORT);
			}
		}
	}
	@Click
	void tvCallPhone(){CallPhoneUntil call = new CallPhoneUntil();
	call.usePhone(this, phone);}
	private TextView txtTotal, txtNum;
	private ListView listView;
	private double Total;
	private String Count = "0";
	private String bizID;
	private String phone;
	private ArrayList<TDish> list;

	private void findview() {
		Count = getIntent().getStringExtra("count");
		Total = getIntent().getExtras().getDouble("total", 0);
		bizID = getIntent().getStringExtra("bizId");
		phone = getIntent().getStringExtra("phone");
		// The map is only a handoff between screens: the list is taken out and the map cleared at
		// once, so PostData has to put the list back before the next screen can read it.
		list = (ArrayList<TDish>) getAppContext().hashMap.get("0");
		getAppContext().hashMap.clear();
		ishasOnline = getIntent().getIntExtra("IsOnLine", 0);
		listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(adapter);
		txtTotal = (TextView) findViewById(R.id.txtTotal);
		txtNum = (TextView) findViewById(R.id.txtNum);
		txtTotal.setText(Total + "");
		txtNum.setText(Count + "");
		// Both branches show tvOnline; without online ordering it gets another background, and the
		// call button and tvTrance appear.
		if (ishasOnline == 1) {
			tvOnline.setVisibility(View.VISIBLE);
			tvCallPhone.setVisibility(View.GONE);
			tvTrance.setVisibility(View.GONE);
		} else {
			tvOnline.setVisibility(View.VISIBLE);
			tvOnline
					.setBackgroundResource(R.drawable.btnlogin_bg);
			tvCallPhone.setVisibility(View.VISIBLE);
			tvTrance.setVisibility(View.VISIBLE);
		}
		// Passing this makes the adapter's items call Add and Min on this activity.
		adapter.updata(list, this);
	}

	/**
	 * 跳转订单地址
	 * */
	private void PostData() {
		// Puts the list back under key "0", because findview emptied the map, and the address
		// screen reads it from there.
		getAppContext().hashMap.put("0", list);
		TakeAwayAdrActivity_.intent(this).bizID(bizID)
				.Total(Total + "").start();
	}

	@Click
	void btnModelBack() {
		Bundle mBundle = new Bundle();
		// The result hands the possibly edited list, count and total back to the dish screen so
		// the changes made here are kept.
		mBundle.putString("listdata", new Gson().toJson(list));
		mBundle.putString("totalCount", Count);
		mBundle.putDouble("totalCost", Total);
		Intent mposIntent = new Intent(TakeAway_addOrderActivity.this,
				TakeAwayOrderDishes_.class);
		mposIntent.putExtras(mBundle);
		setResult(Activity.RESULT_OK, mposIntent);
		finish();
	}

	private void setCount() {
		txtTotal.setText(Total + "");
		txtNum.setText(Count + "");
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		btnNext.setEnabled(true);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (list != null) {
			// The list is saved as JSON because the shared map no longer holds it after findview;
			// onRestoreInstanceState rebuilds it and the adapter.
			outState.putString("dishList", new Gson().toJson(list));
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		String json = savedInstanceState.getString("dishList");
		if (json != null) {
			list = new Gson().fromJson(json, new TypeToken<ArrayList<TDish>>() {
			}.getType());
			adapter.updata(list, this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Login for online ordering continues to the address screen; login started by saving (code
		// 100) saves once a member is present.
		if (requestCode == Config.LOGIN_requestCode && resultCode == Config.LOGIN_Success) {
			PostData();
		} else if (requestCode == 100 && resultCode == Config.LOGIN_Success) {
			if (AppContext.getInstance().getMemberUser() != null) {
				saveOrder();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back always goes through btnModelBack so the edited order is returned as the result.
			btnModelBack();
		}
		return false;
	}

	@Override
	public void Add(int i) {
		// Count is held as a string and parsed on every change; e.g. Count "3", Total 25.0 and a
		// price of "12.5" give "4" and 37.5.
		Count = (Integer.parseInt(Count) + 1 + "");
		Total = DoubleAdd.add(Total, Double.parseDouble(list.get(i).getPrice()));
		setCount();
	}

	@Override
	public void Min(int i) {
		Count = (Integer.parseInt(Count) - 1 + "");
		// Once the dish's own count reads zero, it is removed from the list and the adapter
		// refreshed, so the index i no longer refers to it.
		Total = DoubleAdd.sub(Total, Double.parseDouble(list.get(i).getPrice()));
		if (list.get(i).getDishcount() == 0) {
			list.remove(i);
			adapter.updata(list, this);
		}
		setCount();
	}

	@Override
	public void getData(Object data, String type) {
		btnNext.setEnabled(true);
		// Only replies tagged "save" are handled; the button is re-enabled for any reply.
		if (data != null && data instanceof DataResult && type != null
				&& type.equals("save")) {
			DataResult dr = (DataResult) data;
			if (dr.getFlag() == 1) {
				BinGoToast.showToast(AppContext.getInstance(),
						dr.getMsg(), Toast.LENGTH_SHORT);
				isSave = true;
				DbMyPoint mPoint = new DbMyPoint(TakeAway_addOrderActivity.this);
				// Records a point under "mytakeaway" in DbMyPoint after a successful save.
				mPoint.setPoint("mytakeaway", 1);
			} else {
				isSave = false;
				BinGoToast.showToast(AppContext.getInstance(),
						dr.getMsg(), Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page statistics start here and end in onPause under the same page name.
		MobclickAgent.onPageStart(getResources().getString(
				R.string.takeAway_order)); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.takeAway_order));
		MobclickAgent.onPause(this);
	}

}
