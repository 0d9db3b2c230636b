/*
 * Runs a three-step phone registration on one ViewFlipper: the user enters a phone number and
 * accepts the agreement, then a verification code, then a password. Each step sends a server
 * request with this activity as listener and a type tag (SEND, ChECKCODE, REGIST). getData
 * dispatches on that tag and only moves forward or finishes when the response checks out. After a
 * code is sent, a background Time thread counts mTimeCount down once per second, and MyHandler
 * redraws tvNum on the UI thread. The back button steps the flipper backwards and leaves the
 * activity only from step one.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppException;
import com.gardavio.k7coupons.core.Config;
import com.gardavio.k7coupons.dal.DbMember;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.User;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.AESUtils;
import com.gardavio.k7coupons.utils.AppHelper;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.SoftKey;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_regist)
public class RegistActivity extends ModelActivity implements View.OnClickListener,BaseFinal.GetDataListener {

	// 协议地址
	private String url = "http://wap.vendor.example/agreement";

	@ViewById
	Button btnModelBack, btnSure,btnNextTwo,btnRegistOne;

	@ViewById
	TextView tvNum,tvMessage;
	
	@ViewById
	TextView tvAgreement;

	@ViewById
	EditText edtPhone,edtCode,edtPassWordOne,edtPasswordTwo;

	@ViewById
	ViewFlipper vf;

	@ViewById
	ImageView ivAgreement;

	/**
	 * Slide animations loaded once in findViews; the Next pair is set before showNext and the Prev
	 * pair before showPrevious, so the slide direction matches the move.
	 */
	private Animation mInNext;
	private Animation mOutNext;
	private Animation mInPrev;
	private Animation mOutPrev;
	/**
	 * Countdown thread, kept so that another code request does not start a second one while this
	 * one is still alive.
	 */
	private Thread thread;

	private MyHandler myHandler;
	/**
	 * Seconds left on the code countdown, written by the Time thread and read by MyHandler; reset
	 * to 180 on each successful send.
	 */
	private int mTimeCount = 180;
	/**
	 * Agreement-accepted flag; it starts true, so the checkmark is shown and step one can proceed
	 * without tapping it.
	 */
	private boolean mCheckGreement = true;

	private final String SEND = "send";// 获取验证码
	private final String REGIST = "regist";// 注册操作
	private final String ChECKCODE= "check";// 检测code

	@AfterViews
	void init() {

		setTitle(getResources().getString(R.string.regist_title_txt));

		// MyHandler is created here, on the UI thread running init, so its messages are handled
		// where views may be touched.
		findViews();
		setBackButtonListener(this);
	}

	private void findViews() {

		myHandler = new MyHandler();
		mInNext = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
		mOutNext = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
		mInPrev = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
		mOutPrev = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
	}

	@Click
	void relative() {
		// Toggles the checkmark visibility and the flag together, so the icon always matches what
		// btnRegistOne checks.
		if (mCheckGreement) {
			ivAgreement.setVisibility(View.GONE);
			mCheckGreement = false;
		} else {
			ivAgreement.setVisibility(View.VISIBLE);
			mCheckGreement = true;
		}
	}

	@Click
	void tvAgreement() {
		Intent i = new Intent(RegistActivity.this, WebDetailActivity.class);
		i.putExtra("title", getResources().getString(R.string.registTitle_agreement_txt));
		i.putExtra("url", url);
		startActivity(i);
	}

	@Click
	void btnModelBack() {

		// On the first step there is nothing to go back to, so the activity is left; otherwise the
		// previous step slides in from the left.
		if (vf.getCurrentView().getId() == R.id.regist_step_one_view) {
			backPreActivity();
		} else {

			vf.setInAnimation(mInPrev);
			vf.setOutAnimation(mOutPrev);
			vf.showPrevious();
		}
	}
	
	@Click
	void btnRegistOne()
	{

		String phone =edtPhone.getText().toString().trim();
		// Only the trimmed phone is checked for emptiness; no length or format check is done here.
		if(phone == null||"".equals(phone))
		{
			BinGoToast.showToast(getApplicationContext(), getResources().getString(R.string.input_phone),Toast.LENGTH_SHORT);
		}else if(!mCheckGreement)
		{
			BinGoToast.showToast(getApplicationContext(), getResources().getString(R.string.regist_read_greement), Toast.LENGTH_SHORT);
		}else
		{
			
			SoftKey.closeSoft(edtPhone,this);
			
			// The flipper does not move here; getData advances to the code step only when the SEND
			// response has a nonzero flag.
			new ServerFactory().getServer().SendPhoneCode(this, phone, this, SEND);
			
		}
	}
	
	@Click
	void btnNextTwo()
	{
		
		String validCode =edtCode.getText().toString();
		if(validCode == null||"".equals(validCode))
		{
			BinGoToast.showToast(getApplicationContext(), "验证码不能用为空", Toast.LENGTH_SHORT);
		}else
		{
			// Sends the trimmed phone with the code as typed (not trimmed); the result arrives in
			// getData under ChECKCODE.
			new ServerFactory().getServer().CheckPhoneCode(this, edtPhone.getText().toString().trim(),validCode, this, ChECKCODE);
		}
	}
	
	
	
	@Click
	void btnSure() {

		String password =edtPassWordOne.getText().toString();
		String passwordConfirm = edtPasswordTwo.getText().toString();
		// Checks run in this order, and the first failure shows its toast: empty password, empty
		// confirmation, either shorter than 6, then mismatch. For example, "abc12" with the same
		// confirmation fails on length.
		if(password == null || "".equals(password))
		{
			BinGoToast.showToast(getApplicationContext(), getResources().getString(R.string.input_password), Toast.LENGTH_SHORT);
		}else if( passwordConfirm == null || "".equals(passwordConfirm))
		{
			BinGoToast.showToast(getApplicationContext(), getResources().getString(R.string.input_repassword), Toast.LENGTH_SHORT);
		}else if(password.length() < 6 || passwordConfirm.length() <6 )
		{
			BinGoToast.showToast(getApplicationContext(), getResources().getString(R.string.input_password_len), Toast.LENGTH_SHORT);
		}else if(!password.equals(passwordConfirm))
		{
			BinGoToast.showToast(getApplicationContext(), getResources().getString(R.string.input_confrim_passwrod),Toast.LENGTH_SHORT);
		}else
		{
			
			// Only the AppHelper MD5 of the password is sent, with the phone from step one; the
			// User comes back in getData under REGIST.
			new ServerFactory().getServer().MemberRegist(this, edtPhone.getText().toString().trim(),AppHelper.MD5(password),this, REGIST);
			
		}
	}

	public void backPreActivity() {
		onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnModelBack:
			if (vf.getCurrentView().getId() == R.id.regist_step_one_view) {
				backPreActivity();
			} else {

				vf.setInAnimation(mInPrev);
				vf.setOutAnimation(mOutPrev);
				vf.showPrevious();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		
	}

	@Override
	public void getData(Object data, String type) {
		
		// The type tag passed with each request tells which step this response belongs to.
		if(type.equals(SEND))
		{
			DataResult _Result = (DataResult) data;
			if (_Result.getFlag() != 0) {
				BinGoToast.showToast(getApplicationContext(),_Result.getMsg(),Toast.LENGTH_SHORT);
				vf.setInAnimation(mInNext);
				vf.setOutAnimation(mOutNext);
				vf.showNext();
				
				// Resetting the count before the alive check means a still-running thread simply
				// continues from 180, instead of a second thread being started.
				mTimeCount = 180;
				if (thread == null || !thread.isAlive()) {
					thread = new Thread(new Time());
					thread.start();
				}
				
			}
			
		}else if(type.equals(ChECKCODE))
		{

			if (data != null && data instanceof java.util.HashMap<?, ?>) {
				
				try {
					@SuppressWarnings("unchecked")
					HashMap<String,String> _hashMap = (HashMap<String,String>)data;
					// The server returns the phone encrypted. The code step passes only when it
					// decrypts to the number still in edtPhone; a decrypt failure leaves the user
					// on this step.
					String phone =AESUtils.Decrypt(_hashMap.get("phone"));
					if(phone!= null && phone.equals(edtPhone.getText().toString().trim()))
					{
						vf.setInAnimation(mInNext);
						vf.setOutAnimation(mOutNext);
						vf.showNext();
					}
					
				} catch (AppException s) {
					s.printStackTrace();
				}
			}
		}else if(type.equals(REGIST))
		{

			if (data != null && data instanceof User) {
				
				User _user=(User)data;
				
				// Stores the new member locally before returning Config.LOGIN_Success to the
				// caller.
				new DbMember(this).update(_user);
				
				setResult(Config.LOGIN_Success);
				finish();
			}
			
		}
	}
	
	class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			// Tracing from 180: the first tick shows "(179)", and the 180th tick reaches 0 and
			// shows the timeout text. That text stays after the final tick to -1.
			if (mTimeCount > 0) {
				tvNum.setText("(" + mTimeCount + ")");
			} else {
				tvNum.setText("短信已超时，请返回");
			}
		}
	}

	public class Time implements Runnable {

		@Override
		public void run() {

			// Runs while the count is not negative, so it decrements one step past zero to -1 and
			// then ends; each second it posts an empty message to redraw tvNum.
			while (mTimeCount >= 0) {

				try {
					Thread.sleep(1000);
					mTimeCount--;
					myHandler.sendEmptyMessage(0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.regist_title_txt));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.regist_title_txt));
		MobclickAgent.onPause(this);
	}
}
