/*
 * Shows the signed-in member's profile and lets the user edit it, link QQ or Sina accounts, and
 * log out. init fills the fields from the member in AppContext. Sex, password and phone are
 * changed through child screens whose results come back by request code, and the birthday through
 * a date dialog. tvSave sends all fields, plus any QQ or Sina tokens gained on this screen, to
 * savePersonalData tagged "save". Linking QQ or Sina runs that platform's OAuth and submits the
 * token at once tagged "qq" or "sina". getData dispatches on the tag: it updates the local
 * DbMember copy, or after "zhuxiao" (logout) wipes local member data.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbMember;
import com.gardavio.k7coupons.dal.DbMyPoint;
import com.gardavio.k7coupons.dal.DbOrder;
import com.gardavio.k7coupons.dal.DbTakeAway;
import com.gardavio.k7coupons.dal.SharedPreferencesHelper;
import com.gardavio.k7coupons.model.AccessToken;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.User;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.CustomDatePicker;
import com.gardavio.k7coupons.utils.EditNumChange;
import com.gardavio.k7coupons.utils.SinaLogin;
import com.gardavio.k7coupons.utils.startActivityForResult;

import java.util.Calendar;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.user_info)
public class UserInfoActivity extends ModelActivity implements
		BaseFinal.GetDataListener, DatePicker.OnDateChangedListener, EditNumChange.EditChatNumCallBack, SinaLogin.OauthCompleteCallBack {	private CustomDatePicker mDatePicker;	private Calendar cal;	private Dialog dialog;
	@ViewById
	EditText etNickName;	@ViewById
	TextView tvChangeNickName, tvChangePhone, tvQQ, tvSina, tvChangeQQ,
			tvChangeSina, tvPhone, tvChangePassword, tvPassword, tvChangSex,
			tvSex, tvBrithDay, tvSave;
	@ViewById
	Button btnNext;	@AfterViews
	void init() {
		setTitle(getResources().getString(R.string.personal_info_title_txt));
		User model = AppContext.getInstance().getMemberUser();
		// With no signed-in member nothing is filled in and the logout button stays hidden.
		if (model != null) {
			etNickName.setText(model.getNickName());
			// EditNumChange watches the nickname with a limit of 12 and reports back through
			// chatNum, which shows a tip when num is 0.
			etNickName.addTextChangedListener(new EditNumChange(etNickName,
					this, 12));
			// A bound phone loses the arrow icon; tvChangePhone only opens the bind screen while
			// the text is "未绑定", so a bound phone cannot be changed here.
			if (model.getPhone() != null && !"".equals(model.getPhone())) {
				tvPhone.setText(model.getPhone());
				tvChangePhone.setCompoundDrawables(null, null, null, null);			} else {
				tvPhone.setText("未绑定");
			}
			// The label depends on whether a password exists; a 202 result from the password
			// screen switches it to the "has password" text.
			if (model.getPSW() != null && !model.getPSW().equals("")) {
				tvChangePassword.setText(getResources().getString(
						R.string.personal_info_password_txt));
			} else {
				tvChangePassword.setText(getResources().getString(
						R.string.tab_my_password_txt));
			}			if (model.getGender() != null && !model.getGender().equals("")) {
				tvSex.setText(model.getGender());
			} else {
				// A missing gender is shown as "女", which tvChangSex then sends as 0.
				tvSex.setText("女");
			}
			// An account counts as linked only if it has both a name and an ID; otherwise its
			// change button keeps its icon and starts a new login.
			if (model.getSina_Name() != null && !model.getSina_Name().equals("")
					&& model.getSina_ID() != null) {
				tvSina.setText(model.getSina_Name());
				tvChangeSina.setCompoundDrawables(null, null, null, null);
			}

			if (model.getQQ_Name() != null && !model.getQQ_Name().equals("")
					&& model.getQQ_ID() != null) {
				tvQQ.setText(model.getQQ_Name());
				tvChangeQQ.setCompoundDrawables(null, null, null, null);
			}
			if (model.getBirthday() != null && !model.getBirthday().equals("")) {
				tvBrithDay.setText(model.getBirthday());
			}
			tvBrithDay.setText(model.getBirthday());			btnNext.setText("注销");
			btnNext.setTextSize(16);			btnNext.setVisibility(View.VISIBLE);
		}
	}	@Click
	void tvChangePassword() {
		Bundle bundle = new Bundle();
		bundle.putString("title", tvChangePassword.getText().toString());
		// Request code 102; onActivityResult expects result code 202 when the password was set.
		new startActivityForResult(this, PasswordActivity_.class, 102, bundle);	}
	@Click
	void tvChangePhone() {
		if ("未绑定".equals(tvPhone.getText().toString())) {
			Intent intent = new Intent(this, PhoneBindActivity_.class);
			startActivityForResult(intent, 103);
		}	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		AppContext appContext = getAppContext();
		// Request and result codes come in pairs (101/201, 102/202, 103/203), and each reloads its
		// field from the member in AppContext.
		if (requestCode == 101 && resultCode == 201) {
			etNickName
					.setText(appContext.getMemberUser().getNickName() == null ? ""
							: appContext.getMemberUser().getNickName());		} else if (requestCode == 102 && resultCode == 202) {
			tvChangePassword.setText(getResources().getString(
					R.string.personal_info_password_txt));		} else if (requestCode == 103 && resultCode == 203) {
			tvPhone.setText(appContext.getMemberUser().getPhone() == null ? ""
					: appContext.getMemberUser().getPhone());
		}
		// The QQ and Sina SDKs receive their login results through this method, so both forwards
		// are needed for AuthIUiListener and sinaOauthCallBACK to be called.
		if (mTencent != null)
			mTencent.onActivityResult(requestCode, resultCode, data);
		if (sinaLogin != null && sinaLogin.getmSsoHandler() != null)
			sinaLogin.getmSsoHandler().authorizeCallBack(requestCode,
					resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);	}	@Override
	public void getData(Object data, String type) {		if (data != null && !data.equals("") && data instanceof User
				&& type != null && type.equals("qq")) {
			BinGoToast.showToast(AppContext.getInstance(), "保存成功",
					Toast.LENGTH_SHORT);
			User user = (User) data;
			tvQQ.setText(user.getQQ_Name());
			tvChangeQQ.setCompoundDrawables(null, null, null, null);
			// 更新会员
			new DbMember(this).update(user);
		} else if (type != null && type.equals("sina") && data instanceof User) {
			BinGoToast.showToast(AppContext.getInstance(), "保存成功",
					Toast.LENGTH_SHORT);
			User user = (User) data;
			tvSina.setText(user.getSina_Name());
			tvChangeSina.setCompoundDrawables(null, null, null, null);
			// 更新会员
			new DbMember(this).update(user);
		} else if (type != null && type.equals("save") && data instanceof User) {
			User user = (User) data;
			new DbMember(this).update(user);
			BinGoToast.showToast(AppContext.getInstance(), "保存成功",
					Toast.LENGTH_SHORT);
			// Closes the screen after a full profile save; a QQ or Sina link only updates the
			// fields in place.
			finish();
		} else if (type.equals("zhuxiao") && data instanceof DataResult) {
			DataResult dr = (DataResult) data;
			if (dr.getFlag() == 1) {
				// Logout with flag 1 hides the static view on MainActivity and clears points,
				// orders, takeaway records, the member row and shared preferences.
				MainActivity.txtmy.setVisibility(View.GONE);
				new DbMyPoint(this).delectAll();
				// 清空会员相关资料
				if (getAppContext().getMemberUser() != null) {
					// 删除订单信息
					new DbOrder(this).del(getAppContext().getMemberUser()
							.getMID());
					new DbTakeAway(this).del(getAppContext().getMemberUser()
							.getMID());
				}
				new DbMember(this).delete();
				new SharedPreferencesHelper();
				SharedPreferencesHelper.clear(this);
				finish();
			} else {
				BinGoToast.showToast(AppContext.getInstance(), dr.getMsg(),
						Toast.LENGTH_SHORT);
			}
		}
	}	@Click
	void btnNext() {
		// The reply is tagged "zhuxiao" and handled in getData.
		new ServerFactory().getServer().LoginOut(this,
				AppContext.getInstance().getMemberUser().getMID(), this,
				"zhuxiao");	}	@Override
	public void getDataError(Throwable t, String strMsg) {	}
	@Click
	void tvChangSex() {
		Bundle bundle = new Bundle();
		// Sends 1 for "男" and 0 for "女"; any other text sends no "sex" value.
		if (tvSex.getText().toString().equals("男")) {
			bundle.putInt("sex", 1);
		} else if (tvSex.getText().toString().equals("女")) {
			bundle.putInt("sex", 0);
		}
		new startActivityForResult(this, SetSex.class, 1, bundle);	}
	/**
	 * The sex screen's reply: RESULT_OK (-1) means male, 1 means female, and any other code leaves
	 * the text unchanged.
	 */
	@OnActivityResult(1)
	void resulet(int resuletCode) {
		switch (resuletCode) {
		case Activity.RESULT_OK:
			tvSex.setText(R.string.personal_info_male);
			break;
		case 1:
			tvSex.setText(R.string.personal_info_female);
			break;
		}	}	@Click
	void tvChangBrithDay() {
		initDate();	}
	private void initDate() {
		View contentview = LayoutInflater.from(this).inflate(
				R.layout.plan_new_date_dialog, null);
		LinearLayout llDate = (LinearLayout) contentview
				.findViewById(R.id.llDate);
		mDatePicker = (CustomDatePicker) contentview
				.findViewById(R.id.planDate);
		mDatePicker.setVisibility(View.VISIBLE);
		cal = Calendar.getInstance();
		// The picker opens at the current month and day ten years back.
		mDatePicker.init(cal.get(Calendar.YEAR) - 10, cal.get(Calendar.MONTH),
				cal.get(Calendar.DATE), this);
		Button btnPlanNewDateSure = (Button) contentview
				.findViewById(R.id.btnPlanNewDateSure);
		btnPlanNewDateSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();
				cal = Calendar.getInstance();
				int seleYear = mDatePicker.getYear();
				int seleMonth = mDatePicker.getMonth();
				int seleDay = mDatePicker.getDayOfMonth();
				Calendar seleCal = Calendar.getInstance();
				// The chosen date keeps the current time of day, so today itself is accepted and
				// only later dates are rejected.
				seleCal.set(seleYear, seleMonth, seleDay);
				Date dt = seleCal.getTime();
				if (dt.after(cal.getTime())) {
					BinGoToast.showToast(AppContext.getInstance(), "日期不能大于今天",
							Toast.LENGTH_SHORT);
				} else {
					// Calendar months start at 0, hence the +1; e.g. year 1990, month 0, day 5
					// shows as "1990-1-5".
					tvBrithDay.setText(seleYear + "-" + (seleMonth + 1) + "-"
							+ seleDay);
				}

			}
		});
		// The dialog field is assigned here before showing, and the confirm button's listener
		// dismisses it through that field.
		dialog = new Dialog(this, R.style.planDialog);
		dialog.setCancelable(true);
		dialog.setContentView(contentview);
		dialog.show();	}	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {	}
	@Override
	public void chatNum(int num, int n) {
		if (num == 0) {
			BinGoToast.showToast(AppContext.getInstance(),
					getResources().getString(R.string.personal_info_nicktips),
					Toast.LENGTH_SHORT);
		}	}	@Click
	void tvSave() {
		// Reads every value from the screen, so only what is shown is saved; the phone placeholder
		// "未绑定" is sent as an empty string.
		String MID = AppContext.getInstance().getMemberUser().getMID();
		String nickname = etNickName.getText().toString();
		String sex = tvSex.getText().toString();
		String birthday = tvBrithDay.getText().toString();
		String phone = tvPhone.getText().toString();
		if (phone.equals("未绑定")) {
			phone = "";
		}
		new ServerFactory().getServer().savePersonalData(this, MID, nickname,
				sex, birthday, phone, sinaToken, sinaId, qqToken, qqId, this,
				"save");	}	private Tencent mTencent;
	@Click
	void tvChangeQQ() {
		// Starts a QQ login only when the member has no QQ ID yet.
		if (getAppContext().getMemberUser().getQQ_ID() == null
				|| getAppContext().getMemberUser().getQQ_ID().equals("")) {
			mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
			mTencent.login(this, "all", new AuthIUiListener());
		}	}
	private class AuthIUiListener implements IUiListener {
		@Override
		public void onComplete(JSONObject arg0) {
			try {
				String token = arg0.getString("access_token");
				String openid = arg0.getString("openid");
				String expires_in = arg0.getString("expires_in");
				AccessToken access = new AccessToken();
				access.setToken(token);
				access.setOpenid(openid);
				access.setClientType("Qzone");
				access.setExpiresTime(expires_in);
				SharedPreferencesHelper SPHelper = new SharedPreferencesHelper();
				// The token is stored in shared preferences with client type "Qzone".
				SPHelper.KeepQzoneOauth(UserInfoActivity.this, access);
				BinGoToast.showToast(AppContext.getInstance(),
						getResources().getString(R.string.login_third_auth_success),
						Toast.LENGTH_SHORT);
				qqToken = token;
				qqId = openid;
				// 提交
				new ServerFactory().getServer().savePersonalData(
						UserInfoActivity.this,
						AppContext.getInstance().getMemberUser().getMID(), "",
						"", "", "", "", "", qqToken, qqId, UserInfoActivity.this,
						"qq");
			} catch (JSONException e) {
				e.printStackTrace();
			}		}
		@Override
		public void onCancel() {
			BinGoToast.showToast(AppContext.getInstance(),
					getResources().getString(R.string.login_third_auth_cancel),
					Toast.LENGTH_SHORT);		}
		@Override
		public void onError(UiError arg0) {		}
	}
	private SinaLogin sinaLogin;
	@Click
	void tvChangeSina() {
		// A Sina login starts if either the Sina ID or the Sina name is missing; SinaLogin reports
		// the token to sinaOauthCallBACK.
		if (getAppContext().getMemberUser().getSina_ID() == null
				|| getAppContext().getMemberUser().getSina_ID().equals("")
				|| getAppContext().getMemberUser().getSina_Name() == null
				|| getAppContext().getMemberUser().getSina_Name().equals("")) {
			sinaLogin = new SinaLogin(UserInfoActivity.this,
					UserInfoActivity.this);
		}	}
	/**
	 * Filled by the QQ and Sina logins so that a later tvSave sends them again with the full
	 * profile.
	 */
	String sinaToken = "";
	String sinaId = "";
	String qqToken = "";
	String qqId = "";
	@Override
	public void sinaOauthCallBACK(Oauth2AccessToken token) {
		// Submits only the Sina UID and token; the reply is tagged "sina".
		sinaId = token.getUid();
		sinaToken = token.getToken();
		new ServerFactory().getServer().savePersonalData(
				UserInfoActivity.this,
				AppContext.getInstance().getMemberUser().getMID(), "",
				"", "", "", sinaToken, sinaId, "", "", this, "sina");	}
	@Override
	public void onResume() {
		super.onResume();
		// Page statistics start here and end in onPause under the same title.
		MobclickAgent.onPageStart(getResources().getString(
				R.string.personal_info_title_txt)); // 统计页面
		MobclickAgent.onResume(this);	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.personal_info_title_txt));
		MobclickAgent.onPause(this);
	}}
