/*
 * Lets the user pick a sex with two radio buttons and returns as soon as the choice changes:
 * result 1 means female and RESULT_OK means male. The "sex" extra preselects female when it is 0
 * and male for any other value.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;

public class SetSex extends Activity implements RadioGroup.OnCheckedChangeListener {

	private RadioGroup rgSex;
	private RadioButton rbFemale, rbMale;

	int selected = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_setsex);
		initComponent();
	}

	private void initComponent() {
		selected = getIntent().getIntExtra("sex", 0);
		rgSex = (RadioGroup) findViewById(R.id.rgSex);
		rbFemale = (RadioButton) findViewById(R.id.rbFemale);
		rbMale = (RadioButton) findViewById(R.id.rbMale);
		if (selected == 0) {
			rbFemale.setChecked(true);
		} else {
			rbMale.setChecked(true);
		}
		// The listener is attached after the preselection so that the initial setChecked does not
		// trigger a result and finish.
		rgSex.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (rbFemale.isChecked()) {
			setResult(1);
			finish();
		} else {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("性别选择"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("性别选择");
		MobclickAgent.onPause(this);
	}
}
