/*
 * Shows the text of a push notification and, when the left button is tapped, opens the screen that
 * the "Type" extra points to. findview fills the text and the button label from the launching
 * intent. SkiPActivity maps the type code to a target activity, forwards the original extras to it
 * and closes this screen. Umeng page tracking runs on resume and pause.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.utils.TextViewUtils;

public class NotificationChooseActivity extends Activity implements
		View.OnClickListener {

	private TextView btnConfirm;
	private TextView txtContent;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_choose);
		findview();
	}

	private void findview() {
		btnConfirm=(TextView)findViewById(R.id.tvLeft);
		txtContent = (TextView) findViewById(R.id.tvContent);
		findViewById(R.id.tvLeft).setOnClickListener(this);
		// The content goes through TextViewUtils.stringFilter before display; a missing extra
		// leaves the layout's text in place.
		if (getIntent().getStringExtra("Content") != null) {
			txtContent.setText(TextViewUtils.stringFilter(getIntent()
					.getStringExtra("Content")));
		}
		type = getIntent().getStringExtra("Type");
		//0是优惠券
		if (type == null || type.equals("") || type.equals("0")) {
			btnConfirm.setText("确定");
		}
		
		
	}

	

	private void SkiPActivity() {
		String type = getIntent().getStringExtra("Type");

		if (type == null || type.equals("")) {
			finish();
			return;
		}

		Intent i = null;
		// "20" opens WebDetailActivity with the app id as APPKEY. "10" and "50" open MainActivity,
		// "40" opens it at position 3 and "0" at position 2. "30" opens the store screen and "60"
		// opens GpsAddressActivity; any other code just closes.
		if (type.equals("20")) {
			i = new Intent(this, WebDetailActivity.class);
			i.putExtra("APPKEY", AppContext.getInstance().getAppId());
		} else if (type.equals("10")) {
			i = new Intent(this, MainActivity.class);
		} else if (type.equals("30")) {
			i = new Intent(this, StoreActivity_.class);
		} else if (type.equals("40")) {
			i = new Intent(this, MainActivity.class);
			i.putExtra("position", 3);
		} else if (type.equals("50")) {
			i = new Intent(this, MainActivity.class);
		}else if(type.equals("60")){
			i = new Intent(this, GpsAddressActivity.class);
		}else if(type.equals("0")){
			i = new Intent(this, MainActivity.class);
			i.putExtra("position", 2);
		} else {
			finish();
			return;
		}
		// finish only schedules the close, so the calls below still run; i is non-null here
		// because every unmatched type has already returned.
		finish();
		// All incoming extras, including Content and Type, are copied onto the target intent.
		i.putExtras(this.getIntent().getExtras());
		startActivity(i);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvLeft:
			SkiPActivity();
			break;

		default:
			break;
		}
	}

	/* Umeng统计的时候 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("推送展示页面");
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("推送展示页面");
		MobclickAgent.onPause(this);
	}

}
