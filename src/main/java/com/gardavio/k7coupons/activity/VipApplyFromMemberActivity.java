/*
 * Lets a member apply for a membership card, either directly when logged in or by phone plus SMS
 * code when not. On start it asks the server for the organization's privilege list and shows it
 * through the adapter. Every server reply comes back through getData, which tells the replies
 * apart by the class of the returned object. A List fills the privilege list, a DataResult answers
 * a code request and starts the countdown, and a VipCard ends the screen with RESULT_OK. The phone
 * field keeps the number the code was requested for, and btnApply only sends an application with
 * that same number.
 */
package com.gardavio.k7coupons.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.VipPrivilegeAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbMember;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.Diction;
import com.gardavio.k7coupons.model.VipCard;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.HtmlStyle;
import com.gardavio.k7coupons.utils.ReciprocalTime;
import com.gardavio.k7coupons.utils.SoftKey;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 会员申请会员卡
 * */
@EActivity(R.layout.vipapplyformember)
public class VipApplyFromMemberActivity extends ModelActivity implements
		BaseFinal.GetDataListener, ReciprocalTime.ReciprocalTimeCallBack {
	@ViewById
	ListView listView;
	@ViewById
	EditText edtPhone, edtCode; // 登录框
	@ViewById
	Button btnCode;
	@ViewById
	RelativeLayout layout;
	@Extra
	String bid, OrganizationID;
	@Bean
	VipPrivilegeAdapter adapter;
	private String phone;
	private List<Diction> dictions;
	/**
	 * Cleared on every countdown tick and set back when the countdown reports "0"; btnCode only
	 * calls the server while it is true.
	 */
	private Boolean isSendAgain = true; // 是否可以再次发送验证码
	private ReciprocalTime reciprocalTime;
	@Extra
	Boolean isLogin; // 是否为登录状态
	/**
	 * 60 * 3 = 180, the count handed to ReciprocalTime.init together with the 1000 step.
	 */
	private int time = 60 * 3; // 倒计时计时

	@AfterViews
	void init() {
		setTitle(getResources().getString(R.string.page_vipCard));
		new ServerFactory().getServer().GetVipPrivilege(this, OrganizationID,
				this, "vip");
		// A logged-in member applies by bid alone, so the phone input and the layout are hidden.
		if (isLogin) {
			edtPhone.setVisibility(View.GONE);
			layout.setVisibility(View.GONE);
		}
		listView.setAdapter(adapter);
	}

	@Override
	public void getData(Object data, String type) {
		if (data != null && data instanceof List<?>) { // 办卡权益
			dictions = (List<Diction>) data;
			adapter.updata(dictions);
		} else if (data != null && data instanceof VipCard) {
			VipCard vipCard = (VipCard) data;
			// Leaves the card under key "0" of the shared map, the same key VipCardInfoActivity
			// reads a VipCard from.
			AppContext.getInstance().hashMap.put("0", vipCard);
			// Only the phone path sends the "noLogin" tag, so only that path writes the returned
			// user information into the local member table.
			if (type != null && type.equals("noLogin")) { // 非登录状态申请添加数据到数据库
				DbMember dbMember = new DbMember(this);
				dbMember.update(vipCard.getUserInformation());
			}
			setResult(RESULT_OK);
			finish();
		} else if (data != null && data instanceof DataResult) { // 获取验证码
			DataResult result = (DataResult) data;
			// Only flag 1 starts the countdown and disables the button; any other flag leaves the
			// button usable and shows nothing.
			if (result.getFlag() == 1) {
				BinGoToast.showToast(AppContext.getInstance(), result.getMsg(),
						Toast.LENGTH_SHORT);
				// The timer is created once and reused; init restarts it with a fresh count of
				// 180.
				if (reciprocalTime == null) {
					reciprocalTime = new ReciprocalTime(this);
				}
				reciprocalTime.init(time, 1000);
				btnCode.setEnabled(false);
			}
		}

	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	@Click
	void btnApply() { // 申请会员卡
		SoftKey.closeSoft(edtCode, VipApplyFromMemberActivity.this);
		SoftKey.closeSoft(edtPhone, VipApplyFromMemberActivity.this);
		if (isLogin) { // 已登录状态下申请符合条件直接办理
			new ServerFactory().getServer().ApplyVipByMID(this, bid, this,
					"hasLogin");
		} else {
			// Checks run in order: code entered, phone entered, a code requested on this screen
			// (phone not null), and the phone unchanged since then.
			if (edtCode.getText().toString().trim().equals("")) {
				HtmlStyle.getHtml("请输入验证码", edtCode, this);
			} else if (edtPhone.getText().toString().trim().equals("")) {
				HtmlStyle.getHtml("请输入验证码", edtPhone, this);
			} else if (phone == null) {
				BinGoToast.showToast(AppContext.getInstance(), "请重新获取验证码", Toast.LENGTH_SHORT);
			} else if (!phone.equals(edtPhone.getText().toString().trim())) {
				BinGoToast.showToast(AppContext.getInstance(), "你更改了手机号码", Toast.LENGTH_SHORT);
			} else {
				new ServerFactory().getServer()
						.ApplyVipByPhone(this, edtCode.getText().toString(),
								phone, bid, this, "noLogin");
			}
		}
	}

	@Click
	void btnCode() { // 发送验证码
		// The trimmed number must be exactly 11 characters; a 10-character entry shows the hint
		// instead and sends nothing.
		if (!edtPhone.getText().toString().equals("")
				&& edtPhone.getText().toString().trim().length() == 11) {
			phone = edtPhone.getText().toString().trim();
			if (isSendAgain) {
				new ServerFactory().getServer().SendPhoneCodeForRestMember(this,
						phone, this, "sendcode");

			}
			SoftKey.closeSoft(edtCode, this);
			SoftKey.closeSoft(edtPhone, this);
		} else {
			HtmlStyle.getHtml("请输入正确的手机号", edtPhone, this);
		}
	}

	@Override
	public void reciprocalTimeCallBack(String time) {
		// The callback gets the remaining count as text, and "0" marks the end of the countdown.
		if (!time.equals("0")) {
			btnCode.setText("(" + time + ")");
			isSendAgain = false;
			btnCode.setEnabled(false);
			btnCode.setTextColor(getResources().getColor(R.color.norGray));
		} else {
			btnCode.setText("获取验证码");
			btnCode.setEnabled(true);
			isSendAgain = true;
			btnCode.setTextColor(getResources().getColor(R.color.norGray));
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		SoftKey.closeSoft(edtCode, VipApplyFromMemberActivity.this);
		SoftKey.closeSoft(edtPhone, VipApplyFromMemberActivity.this);
	}

}
