/*
 * Signs a member in with phone and password or through QQ or Weibo, and finishes with
 * Config.LOGIN_Success once the server returns a User. All three paths end in MemberLogin with
 * this activity as the listener. The password path sends the result of AppHelper.MD5. The other
 * two send the QQ openid or the Weibo uid as the account and leave the password empty.
 * onActivityResult passes results to the QQ and Weibo SDKs so their sign-in can complete. It also
 * finishes this screen when registration or password recovery report success.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.core.Config;
import com.gardavio.k7coupons.dal.DbMember;
import com.gardavio.k7coupons.dal.SharedPreferencesHelper;
import com.gardavio.k7coupons.model.AccessToken;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.User;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.AppHelper;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.HtmlStyle;
import com.gardavio.k7coupons.utils.SinaLogin;
import com.gardavio.k7coupons.utils.SoftKey;
import com.gardavio.k7coupons.utils.startActivityForResult;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录: phone and password (MemberLogin), or QQ / Weibo sign-in; the way on to registration and
 * password recovery. A logged-in member is stored and Config.LOGIN_Success goes back.
 */
@EActivity(R.layout.login)
public class LoginActivity extends ModelActivity implements BaseFinal.GetDataListener, SinaLogin.OauthCompleteCallBack {

	@ViewById
	EditText edtAccount, edtPassword;

	/**
	 * Created on the first QQ tap and kept so that onActivityResult can pass results back to it.
	 */
	private Tencent mTencent;
	/**
	 * Set on a Weibo tap; its SSO handler receives activity results.
	 */
	private SinaLogin sinaLogin;

	@AfterViews
	void init() {
		setTitle(getResources().getString(R.string.login_title_txt));
	}

	@Click
	void btnLogin() {
		String account = edtAccount.getText().toString().trim();
		String password = edtPassword.getText().toString().trim();
		// An empty field gets a hint on the field itself and no request is sent. Because of trim,
		// a field of spaces alone counts as empty.
		if ("".equals(account)) {
			HtmlStyle.getHtml(getString(R.string.input_phone), edtAccount, this);
		} else if ("".equals(password)) {
			HtmlStyle.getHtml(getString(R.string.input_password), edtPassword, this);
		} else {
			SoftKey.closeSoft(edtPassword, this);
			// The trimmed password goes through AppHelper.MD5, so spaces typed at either end are
			// never part of it; the reply reaches getData tagged "login".
			new ServerFactory().getServer().MemberLogin(this, account, AppHelper.MD5(password), "", "", "", this, "login");
		}
	}

	@Click
	void tvRegist() {
		new startActivityForResult(this, RegistActivity_.class, Config.LOGIN_requestCode);
	}

	@Click
	void tvFindPassword() {
		new startActivityForResult(this, FindPasswordActivity_.class, Config.LOGIN_requestCode);
	}

	@Click
	void btnQQ() {
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		// The result reaches AuthIUiListener once the SDK has received the activity result
		// forwarded in onActivityResult.
		mTencent.login(this, "all", new AuthIUiListener());
	}

	@Click
	void btnSina() {
		// This activity is passed as the callback, so a completed authorization arrives in
		// sinaOauthCallBACK.
		sinaLogin = new SinaLogin(this, this);
	}

	private class AuthIUiListener implements IUiListener {
		@Override
		public void onComplete(JSONObject arg0) {
			try {
				// The QQ token is saved with client type "Qzone" before the login request, so it
				// is kept even if MemberLogin fails.
				AccessToken access = new AccessToken();
				access.setToken(arg0.getString("access_token"));
				access.setOpenid(arg0.getString("openid"));
				access.setClientType("Qzone");
				access.setExpiresTime(arg0.getString("expires_in"));
				new SharedPreferencesHelper().KeepQzoneOauth(LoginActivity.this, access);
				new ServerFactory().getServer().MemberLogin(LoginActivity.this, access.getOpenid(), "", "", "", "",
						LoginActivity.this, "login");
			} catch (JSONException e) {
				// If any of the three keys is missing, the error is logged and no login request is
				// made.
				e.printStackTrace();
			}
		}

		@Override
		public void onCancel() {
			BinGoToast.showToast(AppContext.getInstance(), getResources().getString(R.string.login_third_auth_cancel), Toast.LENGTH_SHORT);
		}

		@Override
		public void onError(UiError arg0) {
		}
	}

	@Override
	public void sinaOauthCallBACK(Oauth2AccessToken token) {
		// The Weibo uid is sent as the account, with the password and other fields left empty.
		new ServerFactory().getServer().MemberLogin(this, token.getUid(), "", "", "", "", this, "login");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded first, so a QQ or Weibo sign-in started here can finish.
		if (mTencent != null)
			mTencent.onActivityResult(requestCode, resultCode, data);
		if (sinaLogin != null && sinaLogin.getmSsoHandler() != null)
			sinaLogin.getmSsoHandler().authorizeCallBack(requestCode, resultCode, data);
		// Registration and password recovery store the member themselves.
		if (requestCode == Config.LOGIN_requestCode && resultCode == Config.LOGIN_Success) {
			setResult(Config.LOGIN_Success);
			finish();
		}
	}

	@Override
	public void getData(Object data, String type) {
		if (data instanceof User) {
			// The user is written to the local member table before success is reported, so the
			// caller can read the logged-in member at once.
			new DbMember(this).update((User) data);
			setResult(Config.LOGIN_Success);
			finish();
		} else if (data instanceof DataResult) {
			// A DataResult carries the server's failure message; the screen stays open for another
			// try.
			BinGoToast.showToast(getApplicationContext(), ((DataResult) data).getMsg(), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// The analytics page is named by the title string; onPageEnd in onPause uses the same
		// name, so the two calls match.
		MobclickAgent.onPageStart(getResources().getString(R.string.login_title_txt));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.login_title_txt));
		MobclickAgent.onPause(this);
	}
}
