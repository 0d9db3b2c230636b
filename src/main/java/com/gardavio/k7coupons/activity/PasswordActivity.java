/*
 * Changes the member's password. btnOk checks the three fields in order and stops at the first
 * problem, then sends the member id with MD5 hashes of the old and confirmed passwords to the
 * server. On a successful reply, getData stores the new password's hash locally and closes with
 * result code 202. init hides the old-password field when the logged-in member has no phone or
 * stored password.
 */
package com.gardavio.k7coupons.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbMember;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.AppHelper;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.HtmlStyle;
import com.gardavio.k7coupons.utils.SoftKey;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.password)
public class PasswordActivity extends ModelActivity implements BaseFinal.GetDataListener {
	@ViewById
	Button btnOk;
	@ViewById
	EditText edtNewPassword, edtOldPassword, edtSure;
	@ViewById
	ImageView line;

	@Click
	void btnOk() {
		String oldpassword = edtOldPassword.getText().toString().trim();
		String newpassword = edtNewPassword.getText().toString().trim();
		String confirmpassword = edtSure.getText().toString().trim();
		// The old password is required only while its field is shown; when init has hidden it, the
		// field's text is sent without this check.
		if (edtOldPassword.getVisibility() != View.GONE) {
			if (oldpassword == null || "".equals(oldpassword)) {
				edtOldPassword.requestFocus();
				HtmlStyle.getHtml(
						getString(R.string.personal_password_inputoldPassword_txt), edtOldPassword, this);
				return;
			}
		}
		if (newpassword == null || "".equals(newpassword)) {
			edtNewPassword.requestFocus();
			HtmlStyle.getHtml(getString(R.string.personal_password_inputNewPassword_txt),edtNewPassword, this);
			return;
		}
		// Lengths are checked after trimming, so "12345 " counts as 5 characters and is rejected.
		if (newpassword.length() < 6) {
			edtNewPassword.requestFocus();
			HtmlStyle.getHtml(getString(R.string.password_error), edtNewPassword, this);
			return;
		}
		if (confirmpassword == null || "".equals(confirmpassword)) {
			edtSure.requestFocus();
			HtmlStyle.getHtml(getString(R.string.personal_password_inputNewPassword_txt),edtSure, this);
			return;
		}
		if (confirmpassword.length() < 6) {
			edtSure.requestFocus();
			HtmlStyle.getHtml(getString(R.string.password_error), edtSure, this);
			return;
		}
		
		// Both new fields must match exactly; a toast is the only feedback and no field gets
		// focus.
		if (!newpassword.equals(confirmpassword)) {
			BinGoToast.showToast(getApplicationContext(),getResources().getString(R.string.input_confrim_passwrod), Toast.LENGTH_SHORT);
			return;
		}
		SoftKey.closeSoft(edtOldPassword, this);
		SoftKey.closeSoft(edtNewPassword, this);
		SoftKey.closeSoft(edtSure, this);
		// The confirmed value is hashed as the new password, and it equals the new password at
		// this point because of the match check above.
		new ServerFactory().getServer().ModifyMemberPassword(this, AppContext.getInstance().getMemberUser().getMID(), AppHelper.MD5(oldpassword),AppHelper.MD5(confirmpassword), this, null);
	}

	@AfterViews
	void init() {
		setTitle(getIntent().getStringExtra("title"));
		// With no member, phone or stored password there is no old password to check, so the field
		// and its divider line are hidden and btnOk skips validating it.
		if ((getAppContext().getMemberUser() == null)
				|| getAppContext().getMemberUser().getPhone() == null
				|| getAppContext().getMemberUser().getPSW() == null
				|| getAppContext().getMemberUser().equals("")) {
			edtOldPassword.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}
	}

	@Override
	public void getData(Object data, String type) {
		if (data != null && data instanceof DataResult) {
			DataResult dataResult = (DataResult) data;
			// Only flag 1 counts as success: the locally stored password is updated with the hash
			// of the new field's text, and result 202 tells the caller the change went through.
			// Other flags and errors leave the screen open.
			if (dataResult.getFlag() == 1) {
				BinGoToast.showToast(getApplicationContext(), dataResult.getMsg(), Toast.LENGTH_SHORT);
				// 修改密码
				new DbMember(this).updatePassWord(AppHelper.MD5(edtNewPassword.getText().toString()));
				setResult(202);
				finish();
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
	}
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.personal_info_password_txt));
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.personal_info_password_txt));
		MobclickAgent.onPause(this);
	}
}
