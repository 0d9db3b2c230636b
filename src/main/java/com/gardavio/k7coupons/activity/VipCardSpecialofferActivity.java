/*
 * Shows one voucher offer and lets the user start exchanging points for it. init takes the voucher
 * from the application context's shared map under key "0", empties the map, and closes the screen
 * at once if nothing was there. Exchanging puts the voucher back under that key and opens the
 * points-exchange screen with request code 100. A RESULT_OK from that screen closes this one with
 * RESULT_OK as well, and pause and resume report page end and start to Umeng analytics.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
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

@EActivity(R.layout.specialoffercoupon_layout)
public class VipCardSpecialofferActivity extends ModelActivity {

	private SetVouchers vouchers;

	@ViewById
	TextView tvName, tvContent, tvOldPrice, tvIntegrContent,tvUntil,tvSurplus,txtChange,tvTime;

	@Extra
	String OrganizationID;

	@AfterViews
	void init() {
		setTitle(getResources().getString(R.string.page_vipExDeatial));

		vouchers = (SetVouchers) getAppContext().hashMap.get("0");
		getAppContext().hashMap.clear();
		if (vouchers == null) {
			finish();
			return;
		}
		
		tvName.setText(vouchers.getVouchers().getAValue()+""+vouchers.getVouchers().getBValue());
		tvContent.setText("￥"+vouchers.getVouchers().getCValue() + "元");
		tvTime.setText(vouchers.getVouchers().getTime());
		txtChange.setText(getResources().getString(R.string.SoreChange)+vouchers.getNumber()+"分");
		tvSurplus.setText("剩余"+vouchers.getSurplus()+"张");
		tvOldPrice.setText("原价" + vouchers.getVouchers().getDValue() + "元");
		// Turns each literal four-character sequence backslash, r, backslash, n in the explanation
		// into a real line break, so stored text "a\r\nb" with those escapes shows as two lines.
		tvIntegrContent.setText(vouchers.getVouchers().getExplanation()
				.toString().replace("\\r\\n", "\n"));
	}

	@Click
	void tvExchange() {
		// parseInt throws if the surplus is not a whole number. A surplus of "0" shows the
		// sold-out toast, while "3" goes on to the exchange.
		if(Integer.parseInt(vouchers.getSurplus())<1){
			BinGoToast.showToast(AppContext.getInstance(), "券已被抢光了", Toast.LENGTH_SHORT);
		}else{
		// init emptied the shared map, so the voucher is put back under key "0" before the next
		// screen opens.
		getAppContext().hashMap.put("0", vouchers);
		VipScoreChangingActivity_.intent(this).OrganizationID(OrganizationID)
				.startForResult(100);
		}
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful answer to request 100 closes this screen. A cancel leaves it open for
		// another try.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
	
	 protected void onPause() {  
	        super.onPause();  
	        MobclickAgent.onPageEnd(getResources().getString(R.string.page_vipExDeatial));  
	        MobclickAgent.onPause(this);  
	    }  
	protected void onResume() {  
        super.onResume();  
        MobclickAgent.onPageStart(getResources().getString(R.string.page_vipExDeatial));  
        MobclickAgent.onResume(this);  
    }
}
