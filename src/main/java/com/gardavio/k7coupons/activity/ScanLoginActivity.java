/*
 * Logs a user in by phone at a table: the user requests an SMS code for a number, then submits it
 * together with DeskID and bid, and the returned User is saved locally. btnCode remembers the
 * number as firstPhone, and btnSure only proceeds when the field still holds that same number. A
 * successful send disables btnCode while a Time thread counts mTimeCount down from 120. MyHandler
 * updates the button text each second until the button is enabled again.
 */
package com.gardavio.k7coupons.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.dal.DbMember;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.User;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.HtmlStyle;
import com.gardavio.k7coupons.utils.SoftKey;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

//手机登录
@EActivity(R.layout.scanlogin_layout)
public class ScanLoginActivity extends ModelActivity implements BaseFinal.GetDataListener{
	
	
	@ViewById
	Button btnCode,btnSure;
	@ViewById 
	EditText edtPhone,edtCode;

	/**
	 * Both extras are passed on to the server calls; DeskID is sent with both the code request and
	 * the login.
	 */
	@Extra
	String bid,DeskID;
	
	private String sent="send";
	
	/**
	 * Number a code was last requested for; null until btnCode passes validation.
	 */
	private String firstPhone;

	private Thread thread;
	private int mTimeCount = 120;
	private MyHandler myHandler;
	@AfterViews
	void init (){

		myHandler = new MyHandler();
		setTitle(getResources().getString(R.string.phone_bind_title_txt));
		
	}

	@Click
	void btnCode()
	{
		String phone = edtPhone.getText().toString();
		// Requires exactly 11 characters. A 10-digit number, for example, is reported through
		// HtmlStyle.getHtml on edtPhone, and no request is sent.
		if(phone == null||"".equals(phone)||phone.length()!=11)
		{
			 HtmlStyle.getHtml(getString(R.string.input_phone), edtPhone,this);
		}else
		{
			firstPhone = phone;
			SoftKey.closeSoft(edtPhone,this);
			
			new ServerFactory().getServer().SendPhoneCodeForUnder(this, DeskID, phone, this, sent);
		}
	}
	
	
	
	
	@Click
	void btnSure()
	{
		
		String code = edtCode.getText().toString();
		if(code == null||"".equals(code))
		{
			HtmlStyle.getHtml(getString(R.string.input_validatecode), edtCode,this);
		}else
		{
			
			String phone = edtPhone.getText().toString();
			if(phone == null||"".equals(phone)||phone.length()!=11)
			{
				 HtmlStyle.getHtml(getString(R.string.input_phone), edtPhone,this);
			}else
			{
				// Refuses the login when no code was requested or the number was edited after
				// requesting, since the code was sent for firstPhone.
				if(firstPhone!= null&&firstPhone.equals(phone))
				{
					
					SoftKey.closeSoft(edtCode,this);
					
					// Passes an empty tag; getData recognises the login reply by its being a User,
					// not by its tag.
					new ServerFactory().getServer().RegisterLogin(this, DeskID,firstPhone, code,bid,this,"");
					
					
				}else
				{
					BinGoToast.showToast(getApplicationContext(), "两次输入的号码不一致或未获取验证码",Toast.LENGTH_SHORT);
				}
			}
			
			
		}
	}
	
	

	@Override
	public void getDataError(Throwable t, String strMsg) {
		
	}


	@Override
	public void getData(Object data, String type) {
		
		if(data != null&& data instanceof DataResult  && type.equals(sent))
		{
			DataResult _Result = (DataResult) data;
			// Only flag 1 counts as a successful send here; any other reply leaves the button
			// enabled.
			if (_Result.getFlag() == 1) {
				
				Toast.makeText(this,_Result.getMsg(), Toast.LENGTH_SHORT).show();
				btnCode.setAlpha(0.5f);
				mTimeCount = 120;
				if (thread == null || !thread.isAlive()) {
					thread = new Thread(new Time());
					thread.start();
				}
				// Stays disabled until MyHandler sees the count reach zero.
				btnCode.setEnabled(false);
			
			}
			
		}
		
		if(data != null&& data instanceof User)
		{
			
			User _user=(User)data;
			
			new DbMember(this).update(_user);
			
			// Returns result code 201 to the caller after saving the user.
			setResult(201);
			
			finish();
			
		}
		
		
	}
	
	
	class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			// Each tick shows the remaining seconds. At 0, and again on the final -1 tick, the
			// button text is restored and the button is re-enabled and made fully opaque.
			if (mTimeCount > 0) {
				btnCode.setText("请稍后,("+mTimeCount+") 秒后方可再发送");
				btnCode.setAlpha((float) 0.5);
			} else {
				btnCode.setText("获取手机验证码");
				btnCode.setEnabled(true);
				btnCode.setAlpha(1f);
			}
		}
	}
	
	

	public class Time implements Runnable {

		@Override
		public void run() {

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
		MobclickAgent.onPageStart(getResources().getString(R.string.phone_bind_title_txt));
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.phone_bind_title_txt));
		MobclickAgent.onPause(this);
	}
}
