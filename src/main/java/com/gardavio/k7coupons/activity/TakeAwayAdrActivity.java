/*
 * Collects the delivery name, address and note for a takeaway order and submits it. The dish list
 * is read from the application's shared hashMap under key "0" once the views are ready, and the
 * map is then cleared, so the list must be placed there before this activity opens. The list is
 * kept across recreation as JSON in the saved instance state. On a successful reply, the entered
 * name and address are saved to DbConfig to prefill the next order, and a one-button dialog leads
 * back to MainActivity.
 */
package com.gardavio.k7coupons.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.dal.DbConfig;
import com.gardavio.k7coupons.dal.DbMyPoint;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.TDish;
import com.gardavio.k7coupons.model.TDishOrder;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.HtmlStyle;
import com.gardavio.k7coupons.utils.OneButtonDialog;
import com.gardavio.k7coupons.utils.SoftKey;
import com.gardavio.k7coupons.utils.startIntent;
import com.gardavio.k7coupons.view.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.takeawayadr_layout)
public class TakeAwayAdrActivity extends ModelActivity implements
		BaseFinal.GetDataListener {
	@ViewById
	EditText edtMark;
	@ViewById
	EditText edtAdr;
	@ViewById
	EditText edtName;
	@ViewById
	TextView tvPhone;
	@ViewById
	Button btnSuit;
	@Extra
	String Total;
	@Extra
	String bizID;
	private OneButtonDialog buttonDialog;
	private ArrayList<TDish> list;
	private DbConfig config;

	/**
	 * The phone comes from the logged-in member, so a member must exist. The address and name come
	 * from the values saved after the last successful order.
	 */
	@AfterViews
	void init() {
		config = new DbConfig();
		setTitle(getResources().getString(R.string.page_ording));
		list = (ArrayList<TDish>) getAppContext().hashMap.get("0");
		getAppContext().hashMap.clear();
		tvPhone.setText(getAppContext().getMemberUser().getPhone());
		edtAdr.setText(config.getVaule(this, "adr"));
		edtName.setText(config.getVaule(this, "name"));

	}

	@Click
	void btnSuit() {
		PostData();
	}

	/**
	 * Hides the keyboard for all three fields, then stops at the first empty field, checking name
	 * before address, and marks it with HtmlStyle. Each dish becomes a TDishOrder holding its
	 * count as a string, its ID and its set-meal flag. The orders go to the server as one JSON
	 * string, together with the total, the form fields and the member's phone.
	 */
	private void PostData() {

		SoftKey.closeSoft(edtName, this);
		SoftKey.closeSoft(edtAdr, this);
		SoftKey.closeSoft(edtMark, this);

		// 检查名字和地址是否为空
		if (edtName.getText().toString() == null
				|| edtName.getText().toString().equals("")) {
			HtmlStyle.getHtml("名字不能为空", edtName, this);
		} else if (edtAdr.getText().toString() == null
				|| edtAdr.getText().toString().equals("")) {
			HtmlStyle.getHtml("地址不能为空", edtAdr, this);
		} else {// 参数配置

			List<TDishOrder> tDishOrders = new ArrayList<TDishOrder>();
			for (int i = 0; i < list.size(); i++) {
				TDishOrder tDishOrder = new TDishOrder();
				tDishOrder.setDishesCount(list.get(i).getDishcount() + "");
				tDishOrder.setDishesID(list.get(i).getDishesID());
				tDishOrder.setIsSetMeal(list.get(i).getIsSetMeal());
				tDishOrders.add(tDishOrder);
			}

			new ServerFactory().getServer().TakeAwayOrder(this, bizID, Total,
					new Gson().toJson(tDishOrders), edtName.getText()
							.toString(), edtAdr.getText().toString(),
					edtMark.getText().toString(), getAppContext()
							.getMemberUser().getPhone(), this, "");

		}

	}

	@Override
	public void getData(Object data, String type) {
		if (data != null && data instanceof DataResult) {
			DataResult dataResult = (DataResult) data;
			// Only a flag of 1 counts as success; any other reply leaves the form unchanged and
			// the button enabled.
			if (dataResult.getFlag() == 1) {
				config.setVaule(this, "adr", edtAdr.getText().toString());
				config.setVaule(this, "name", edtName.getText().toString());
				if (buttonDialog == null) {
					buttonDialog = new OneButtonDialog(TakeAwayAdrActivity.this,
							new BaseDialog.BaseListener() {

								@Override
								public void onOkClick(int actionTag) {

								}

								// The dialog's single button ends here: it opens MainActivity at
								// position 2, records the "mytakeaway" task point and closes this
								// page.
								@Override
								public void onCancelClick() {

									Bundle bundle = new Bundle();
									bundle.putInt("position", 2);
									new startIntent(TakeAwayAdrActivity.this, MainActivity.class,bundle);
									new DbMyPoint(TakeAwayAdrActivity.this).setPoint("mytakeaway", 1);
									finish();
								}
							}, "下单成功,请耐心等待!", "确定");

				}
				buttonDialog.show();
				// Disabled after success so the order is not sent twice; getDataError enables it
				// again.
				btnSuit.setEnabled(false);
			}

		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		btnSuit.setEnabled(true);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (list != null) {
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
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.page_ording)); // 统计页面
		MobclickAgent.onPause(this); // 统计时长
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.page_ording)); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

}
