/*
 * Lets the user type and send a suggestion. onCreate puts a submit button on the title bar and
 * registers this activity as its click listener. onClick checks the text, adds the member id when
 * someone is logged in, and posts it with a null tag. getData shows success only when the reply's
 * errormsg is "1"; a network failure shows a toast.
 */
package com.gardavio.k7coupons.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.SuggestionResult;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.FinalUtil;
import com.gardavio.k7coupons.utils.UIHelper;

public class SystemSuggestionActivity extends ModelActivity implements View.OnClickListener, FinalUtil.GetDataListener {
	/**
	 * Holds this activity as the Context passed to the server call and to the error toast.
	 */
	private Context context = SystemSuggestionActivity.this;
	private EditText et_suggestion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.layout_system_suggestion);
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onError(this);
		}
		setTitle(getResources().getString(R.string.system_suggestion_txt));
		setRightNext(this, getResources().getString(R.string.system_suggestion_submit_txt));
		findView();
	}

	public void findView() {
		et_suggestion = (EditText) findViewById(R.id.et_suggestion);
	}

	protected void onPause() {
		super.onPause();
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onPageEnd(getResources().getString(R.string.system_suggestion_txt));
			MobclickAgent.onPause(this);
		}
	};

	protected void onResume() {
		super.onResume();
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onPageStart(getResources().getString(R.string.system_suggestion_txt));
			MobclickAgent.onResume(this);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the btnNext id is handled; any other view falls through and does nothing.
		switch (v.getId()) {
		case R.id.btnNext:
			String content = et_suggestion.getText().toString();
			// Empty text stops here with a prompt and sends nothing.
			if (content == null || "".equals(content)) {
				UIHelper.showToastMessage(this, R.string.system_input_suggestion);
				return;
			}
			// The limit is 120 characters: 120 is sent, 121 is rejected with a length message.
			if (content.length() > 120) {
				UIHelper.showToastMessage(this, R.string.system_input_suggestion_len);
				return;
			}

			// A guest with no member user sends an empty user id.
			String userid = "";
			if (getAppContext().getMemberUser() != null) {
				userid = getAppContext().getMemberUser().getMID();
			}

			new ServerFactory().getServer().PostSuggestion(context, userid, content, this, null);
			break;
		}
	}

	@Override
	public void getData(String data, String type) {
		if (data != null && !data.equals("")) {
			Gson gson = new Gson();
			SuggestionResult suggestionResult = gson.fromJson(data, SuggestionResult.class);

			// Success needs errormsg to be exactly "1"; null or any other value shows the error
			// toast.
			if (suggestionResult.getErrormsg() != null && suggestionResult.getErrormsg().equals("1")) {
				UIHelper.showToastMessage(this, R.string.system_suggestion_submit_success);
			} else {
				UIHelper.showToastMessage(this, R.string.system_suggestion_error);
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		Toast.makeText(context, "数据加载失败，请检查网络情况！", Toast.LENGTH_SHORT).show();
	}

}
