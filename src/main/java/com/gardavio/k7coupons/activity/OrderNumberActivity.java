/*
 * Shows one queue ticket read from the app-wide hashMap under "0", which init clears right after
 * reading. The ticket fills the store name, number, waiting count, time and title. The "isMyOrder"
 * extra decides whether back opens MainActivity before closing, and onResume and onPause report
 * the page to MobclickAgent.
 */
package com.gardavio.k7coupons.activity;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.QueueDetail;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.startIntent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.my_store_queue)
public class OrderNumberActivity extends ModelActivity {

	@ViewById
	Button btnModelBack;
	@ViewById
	TextView tvName, tvOrderNum, tvPeopleNum, tvTime;

	private boolean IsMyOrder = false;
	private QueueDetail queueDetail;

	@AfterViews
	void init() {
		queueDetail = (QueueDetail) getAppContext().hashMap.get("0");
		getAppContext().hashMap.clear();
		IsMyOrder = getIntent().getBooleanExtra("isMyOrder", false);
		// Reached right after queuing, so the back button gets the icon for returning to the main
		// screen.
		if (!IsMyOrder) {
			btnModelBack.setBackgroundResource(R.drawable.backmain);
		}
		// A missing ticket leaves the fields and title as the layout set them.
		if (queueDetail != null) {
			tvName.setText(queueDetail.getResName());
			tvOrderNum.setText(queueDetail.getOrderNum());
			tvPeopleNum.setText(queueDetail.getWaitingNum());
			tvTime.setText(queueDetail.getCreateTime());
			setTitle("排队单");
		}
	}

	@Click
	void btnModelBack() {
		if (!IsMyOrder) {
			// Building startIntent starts MainActivity, and then this screen closes.
			new startIntent(OrderNumberActivity.this, MainActivity.class);
			finish();
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.btnModelBack();
		}
		// false is returned for every key, back included, and no key reaches super.onKeyDown.
		return false;
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(
				getResources().getString(R.string.page_OrderNumberActivity));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(
				getResources().getString(R.string.page_OrderNumberActivity));
		MobclickAgent.onPause(this);
	}
}
