/*
 * Shows an update prompt whose message, APK address and update mode come from the launching
 * intent, then either starts an in-app download or takes the cancel path. onCreate binds the views
 * and then reads the extras. The "updata" extra (0 optional, 1 mandatory, per the back-key note)
 * sets the cancel button label, what a cancel click does and what the back key does. The confirm
 * button hides the buttons and message, shows the progress area and hands the URL and progress
 * widgets to UpdateManager, but only when external storage is mounted; otherwise a notice dialog
 * appears. Umeng tracking runs only when AppContext.PRODUCTION_MODEL is false.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.utils.UIHelper;
import com.gardavio.k7coupons.utils.UpdateManager;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 系统版本更新提示窗口
* 
* 
*/
public class AppUpdateActivity extends Activity implements
		android.view.View.OnClickListener {

	private String mUrlApk;
	private String updateInfo;
	private ProgressBar mProgress;
	private Button mPositiveButton, mCancelButton;
	private TextView mContextMessage ,txtProcess;
	private RelativeLayout layout;
    /**
     * Update mode from the "updata" extra, 0 when the extra is absent; any value other than 0 or 1
     * leaves the default cancel label, and cancel clicks and the back key then do nothing.
     */
    private int isMustupdata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_update_dialog);
		
		if(!AppContext.PRODUCTION_MODEL){
			MobclickAgent.onError(this);
		}
		findView();
		initExcuteData();
	}

	private void findView() {
		layout = (RelativeLayout)this.findViewById(R.id.prolayout);
		mProgress = (ProgressBar) findViewById(R.id.progress);
		txtProcess = (TextView)this.findViewById(R.id.txtProgress);

		mPositiveButton = (Button) findViewById(R.id.app_update_dialog_positive);
		mPositiveButton.setOnClickListener(this);

		mCancelButton = (Button) findViewById(R.id.btnCancell);
		mCancelButton.setOnClickListener(this);

		mContextMessage = (TextView) findViewById(R.id.app_update_dialog_message);
	}

	private void initExcuteData() {
		Intent intent = getIntent();

		mUrlApk = intent.getStringExtra("urlApk");
		updateInfo = intent.getStringExtra("updateInfo");
		// A missing or empty update text leaves the layout's default message in place.
		if(updateInfo!=null && !"".equals(updateInfo))
		{
			mContextMessage.setText(Html.fromHtml(updateInfo));
		}
		isMustupdata = intent.getIntExtra("updata",0);

		if(isMustupdata == 0 )
		{
			mCancelButton.setText("忽略");
		}
		else if(isMustupdata == 1)
		{
			mCancelButton.setText("网页版");
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//按返回键：可选更新时关闭窗口，强制更新时退出程序
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			if(isMustupdata == 0)
			{
				finish();
			}
			else if(isMustupdata == 1)
			{
				// Mandatory mode closes this screen and then calls UIHelper.Exit with this
				// activity.
				finish();
				UIHelper.Exit(this);
			}
		}
		
		return false;
	}

	@Override
	protected void onPause() {
		
		super.onPause();
		if(!AppContext.PRODUCTION_MODEL){
			MobclickAgent.onPageEnd(getResources().getString(R.string.page_AppUpdateActivity));
			MobclickAgent.onPause(this);
		} 
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(!AppContext.PRODUCTION_MODEL){
			MobclickAgent.onPageStart(getResources().getString(R.string.page_AppUpdateActivity));
			MobclickAgent.onResume(this);
		}
	}
	
	/*
	 *　页面跳转到网页版
	 */
	private void gotoGardavio(String url) {
		// An implicit VIEW intent lets the system choose an app for the URI.
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		startActivity(intent);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.app_update_dialog_positive:
			// Downloading needs mounted external storage; without it both buttons stay visible and
			// only the notice dialog is shown.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				
				mCancelButton.setVisibility(View.GONE);
				mPositiveButton.setVisibility(View.GONE);
				try {
					layout.setVisibility(View.VISIBLE);
					mContextMessage.setVisibility(View.GONE);
					// The URL is parsed before UpdateManager is built, so a malformed mUrlApk goes
					// to the catch and no update check starts.
					UpdateManager updateManager = new UpdateManager(this,new URL(mUrlApk), mProgress,txtProcess);
					updateManager.checkUpdateInfo();
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} 
			} else {
				dialog();
			}
			break;
		case R.id.btnCancell:
			if(isMustupdata == 0)
			{
				// Optional mode reports result code 422 to the caller before closing.
				setResult(422);
				finish();
			}
			else if(isMustupdata == 1)
			{
				// Mandatory mode keeps this screen open and sends the user to the web version
				// through gotoGardavio.
				gotoGardavio("http://www.coupon-site.example/");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A single-button notice; dismissing it leaves this screen as it was.
	 */
	protected void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("无SD卡，无法在线更新，请到市场下载！");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();
	}
}
