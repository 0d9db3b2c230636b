/*
 * Binds a phone number to the logged-in member in two steps. btnCode checks the number, remembers
 * it as firstPhone and asks the server for a code, tagging the request with sent. btnSure then
 * checks the code, insists the number still equals firstPhone, and sends the bind request with the
 * member ID. Both replies come back through getData: a DataResult tagged sent shows the server
 * message, and a HashMap reply with a matching decrypted phone updates the local member record and
 * closes with result 203. onResume and onPause report the page to analytics under the screen
 * title.
 */
package com.gardavio.k7coupons.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppException;
import com.gardavio.k7coupons.dal.DbMember;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.AESUtils;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.HtmlStyle;
import com.gardavio.k7coupons.utils.SoftKey;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.phone_bind)
public class PhoneBindActivity extends ModelActivity implements BaseFinal.GetDataListener {

	@ViewById
	Button btnCode;
	@ViewById
	Button btnSure;
	@ViewById
	EditText edtPhone;
	@ViewById
	EditText edtCode;
	/**
	 * The tag lets getData tell the code-request reply from the bind reply, which uses an empty
	 * tag.
	 */
	private String sent = "send";
	private String firstPhone;

	@AfterViews
	void init() {
		setTitle(getResources().getString(R.string.phone_bind_title_txt));
	}

	@Click
	void btnCode() {
		String phone = edtPhone.getText().toString();
		// Only the length is checked, so any 11 characters pass.
		if (phone == null || "".equals(phone) || phone.length() != 11) {
			HtmlStyle.getHtml(getString(R.string.input_phone), edtPhone, this);
			return;
		}
		// Saved so btnSure can refuse a number edited after the code was sent.
		firstPhone = phone;
		SoftKey.closeSoft(edtPhone, this);
		new ServerFactory().getServer().SendPhoneCode(this, phone, this, sent);
	}

	@Click
	void btnSure() {
		String validCode = edtCode.getText().toString();
		if (validCode == null || "".equals(validCode)) {
			HtmlStyle
					.getHtml(getString(R.string.input_validatecode), edtCode,
							this);
			return;
		}
		String phone = edtPhone.getText().toString();
		if (phone == null || "".equals(phone) || phone.length() != 11) {
			HtmlStyle.getHtml(getString(R.string.input_phone), edtPhone, this);
			return;
		}
		// A null firstPhone means no code was ever requested.
		if (firstPhone == null || !firstPhone.equals(phone)) {
			BinGoToast.showToast(getApplicationContext(),
					"两次输入的号码不一致或未获取验证码", Toast.LENGTH_SHORT);
			return;
		}
		SoftKey.closeSoft(edtCode, this);
		new ServerFactory().getServer().MembersPhoneBind(this,
				getAppContext().getMemberUser().getMID(), firstPhone,
				validCode, this, "");
	}

	@Override
	public void getDataError(Throwable error, String strMsg) {

	}

	@Override
	public void getData(Object obj, String ExtraData) {
		if (obj != null && obj instanceof DataResult
				&& ExtraData.equals(sent)) {
			DataResult result = (DataResult) obj;
			// The message is shown only when the flag is 1; other replies pass silently.
			if (result.getFlag() == 1) {
				BinGoToast.showToast(getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT);
			}
		}
		if (obj != null && obj instanceof HashMap) {
			try {
				HashMap<String, String> map = (HashMap<String, String>) obj;
				// The server returns the bound phone encrypted; AESUtils.Decrypt may throw
				// AppException, which is only logged.
				String phone = AESUtils.Decrypt(map.get("Phone"));
				// On a mismatch the screen simply stays open.
				if (phone.equals(firstPhone)) {
					DbMember dbMember = new DbMember(PhoneBindActivity.this);
					dbMember.updatePhone(firstPhone);
					// 203 is the result code the calling screen receives on success.
					setResult(203);
					finish();
				}
			} catch (AppException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent
				.onPageStart(getResources().getString(R.string.phone_bind_title_txt)); // 保持和页面标题一致
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.phone_bind_title_txt));
		MobclickAgent.onPause(this);
	}
}
