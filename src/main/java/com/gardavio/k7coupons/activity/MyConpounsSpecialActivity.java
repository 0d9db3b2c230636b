/*
 * Shows one special-price voucher taken from the application's shared hashMap under key "0", with
 * its price, original price and rules. The map is cleared after the read, and a missing voucher
 * closes the screen before setData runs. btnUese hands the pay-store list over in the same slot
 * and starts VipUseCouponsActivity_ for request 100. A RESULT_OK reply is passed to this screen's
 * caller, and the screen closes.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.MyVouchers;
import com.gardavio.k7coupons.modelActity.ModelActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.myconpouns_specl_layout)
public class MyConpounsSpecialActivity extends ModelActivity {

	@ViewById
	TextView tvShopName, tvName, tvContent, tvTime, tvCounpous, txtChange,
			tvOldPrice, tvExRul,tvUntil,tvSurplus;
	private MyVouchers myVouchers;

	@AfterViews
	void init() {
		setTitle(getResources().getString(R.string.CounponsDetail));
		myVouchers = (MyVouchers) getAppContext().hashMap.get("0");
		// Clearing drops every entry in the shared map, so the voucher is read only once.
		getAppContext().hashMap.clear();
		if (myVouchers == null) {
			finish();
			return;
		}
		// setData runs only after the null check, because every line in it reads myVouchers.
		setData();
	}

	private void setData() {
		tvShopName.setText(myVouchers.getName());
		tvName.setText(myVouchers.getVouchers().getAValue()
				+ myVouchers.getVouchers().getBValue());
		tvContent.setText("￥" + myVouchers.getVouchers().getCValue());
		tvTime.setText(myVouchers.getVouchersTime());
		tvCounpous.setText("NO." + myVouchers.getVouchers().getCode());
		tvOldPrice.setText("原价" + myVouchers.getVouchers().getDValue()+"元");
		// "\\r\\n" in Java is the four-character text backslash, r, backslash, n, which is turned
		// into a real line break.
		tvExRul.setText(myVouchers.getVouchers().getExplanation().toString()
				.replace("\\r\\n", "\n"));
	}

	@Click
	void btnUese() {
		if(myVouchers != null){
			// The same key "0" hands the pay-store list to VipUseCouponsActivity_, the way this
			// screen received its voucher.
			getAppContext().hashMap.put("0",myVouchers.getVouchers().getPayStoreList());
			
			VipUseCouponsActivity_.intent(this)
					.MyVouchersID(myVouchers.getMyVouchersID())
					.startForResult(100);
			
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("特价卷兑换");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("特价卷兑换");
		MobclickAgent.onResume(this);
	}
	
	@Override  
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK reply to request 100 is passed up and closes this screen. Any other result
		// leaves it open.
		if(requestCode == 100 && resultCode == RESULT_OK){
			setResult(RESULT_OK);
			finish();
		}
	}
}
