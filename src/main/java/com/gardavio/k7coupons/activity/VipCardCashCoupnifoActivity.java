/*
 * Shows one cash-type voucher that the voucher list left under key "0" of the shared app map, and
 * lets the user exchange points for it. Voucher type 3 gets a pink card showing a face value in
 * yuan; other types get an orange card with BValue as the unit. Exchange hands the voucher on
 * under "0" to VipScoreChangingActivity with request code 100, and an OK reply is passed back to
 * this screen's own caller. Resume and pause report page start and end to the analytics agent.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.SetVouchers;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BinGoToast;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.cashcouponinfo_layout)
public class VipCardCashCoupnifoActivity extends ModelActivity {
	@ViewById
	RelativeLayout relation;
	@ViewById
	TextView tvUntil, tvContent, tvSurplus, tvTime, txtChange,
			tvIntegrContent;
	@ViewById
	TextView tvName;
	SetVouchers vouchers;
	@Extra
	String OrganizationID;

	@AfterViews
	void init() {
		setTitle(getResources().getString(R.string.page_vipExDeatial));
		// Expects the SetVouchers the list screen put under "0". Clearing the map consumes it, so
		// a recreated screen finds null and closes.
		vouchers = (SetVouchers) getAppContext().hashMap.get("0");
		getAppContext().hashMap.clear();
		if (vouchers == null) {
			finish();
			return;
		}
		// The list sends types 2 and 3 here; only 3 is treated as a fixed face value.
		if (vouchers.getVouchers().getType() == 3) {
			relation.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.pink));
			tvName.setText("面值");
			tvUntil.setText("元");
		} else {
			tvName.setText("赠送");
			relation.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.orange));
			tvUntil.setText(vouchers.getVouchers().getBValue());
		}
		tvContent.setText(vouchers.getVouchers().getAValue());
		tvTime.setText(vouchers.getVouchers().getTime());
		txtChange.setText(getString(R.string.SoreChange)
				+ vouchers.getNumber() + "分");
		tvSurplus.setText("剩余" + vouchers.getSurplus() + "张");
		// Replaces the literal four-character text backslash-r-backslash-n with a real line break.
		tvIntegrContent.setText(vouchers.getVouchers().getExplanation()
				.toString().replace("\\r\\n", "\n"));
	}

	@Click
	void tvExchange() {
		// Surplus arrives as text; below 1 the user sees a toast and no exchange screen opens.
		if (Integer.parseInt(vouchers.getSurplus()) < 1) {
			BinGoToast.showToast(AppContext.getInstance(), "券已被抢光了", Toast.LENGTH_SHORT);
		} else {
			// Put back because init cleared the map, and the exchange screen reads the voucher
			// from "0".
			getAppContext().hashMap.put("0", vouchers);
			VipScoreChangingActivity_.intent(VipCardCashCoupnifoActivity.this)
					.OrganizationID(OrganizationID).startForResult(100);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK reply to the exchange request closes this screen and passes RESULT_OK upward.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Uses the same page name as onPageStart in onResume, so each visit is reported as a start
		// and end pair.
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.page_vipExDeatial));
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(
				R.string.page_vipExDeatial));
		MobclickAgent.onResume(this);
	}
}
