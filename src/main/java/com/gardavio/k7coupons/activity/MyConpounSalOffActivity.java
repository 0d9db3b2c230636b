/*
 * Shows one discount voucher passed in through the application's shared hashMap under key "0", and
 * lets the user go on to use it. btnUese puts the voucher's pay-store list back into the same slot
 * and starts VipUseCouponsActivity_ with request code 100. An OK result from it is passed up, and
 * this screen closes.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.MyVouchers;
import com.gardavio.k7coupons.modelActity.ModelActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.myconpounssaloff_layout)
public class MyConpounSalOffActivity extends ModelActivity {

	private MyVouchers myVouchers;
	@ViewById
	RelativeLayout relation;
	@ViewById
	TextView tvShopName, tvExRul, tvContent, tvTime, tvUntil, tvCounpous,
			tvName;

	@AfterViews
	void init() {
		setTitle(getResources().getString(R.string.CounponsDetail));
		setData();
	}

	private void setData() {
		myVouchers = (MyVouchers) getAppContext().hashMap.get("0");
		// The whole shared map is cleared, not only key "0", so a later read finds nothing.
		getAppContext().hashMap.clear();
		// Without a voucher there is nothing to show. Closing here keeps the setText calls below
		// from running on null.
		if (myVouchers == null) {
			finish();
			return;
		}
		tvShopName.setText(myVouchers.getName());
		tvContent.setText(myVouchers.getVouchers().getAValue());
		tvTime.setText(myVouchers.getVouchersTime());
		tvCounpous.setText("NO." + myVouchers.getVouchers().getCode());
		// The Java literal "\\r\\n" is the four characters backslash, r, backslash, n, so escaped
		// line breaks in the rules text become real ones.
		tvExRul.setText(myVouchers.getVouchers().getExplanation().toString()
				.replace("\\r\\n", "\n"));
	}

	@Click
	void btnUese() {
		if (myVouchers != null) {
			getAppContext().hashMap.put("0",myVouchers.getVouchers().getPayStoreList());
			
			VipUseCouponsActivity_.intent(this)
					.MyVouchersID(myVouchers.getMyVouchersID())
					.startForResult(100);

		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("折扣卷兑换");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("折扣卷兑换");
		MobclickAgent.onResume(this);
	}
	
	@Override  
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK reply to request 100 closes this screen. A cancel leaves it open.
		if(requestCode == 100 && resultCode == RESULT_OK){
			setResult(RESULT_OK);
			finish();
		}
	}
}
