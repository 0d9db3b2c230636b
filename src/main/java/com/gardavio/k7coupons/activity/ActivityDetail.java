package com.gardavio.k7coupons.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.core.Config;
import com.gardavio.k7coupons.model.ResultMsg;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.FinalUtil;
import com.gardavio.k7coupons.utils.ShowProgress;
import com.gardavio.k7coupons.utils.WebSetParameter;
import com.gardavio.k7coupons.utils.startActivityForResult;
import com.gardavio.k7coupons.utils.startIntent;
import com.gardavio.k7coupons.view.PullToRefreshWebView;

/** 
 * 活动详情
 */
@SuppressLint("SetJavaScriptEnabled")
public class ActivityDetail extends ModelActivity implements View.OnClickListener,FinalUtil.GetDataListener{

	private TextView txtOver;
	private String ActivityID,ActivityType;
	private ShowProgress showProgress;
	private PullToRefreshWebView mPullRefreshWebView;
	private WebView webView;
	private String title;
	private String acturl;
	private int activityState;
	private String url;//H5地址
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitydetail_layout);
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onError(this);
		}
		findView();			
	}
	@Override
	protected void onPause() {
		super.onPause();
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onPageEnd(getResources().getString(R.string.page_ActivityDetail));
			MobclickAgent.onPause(this);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onPageStart(getResources().getString(R.string.page_ActivityDetail));
			MobclickAgent.onResume(this);
		}
	}
	private void findView() {
		showProgress=new ShowProgress(this);
		mPullRefreshWebView=(PullToRefreshWebView)findViewById(R.id.pull_refresh_webview);
		// JavaScript is enabled on the WebView inside the pull-to-refresh wrapper, not on the
		// wrapper.
		webView =mPullRefreshWebView.getRefreshableView();
		webView.getSettings().setJavaScriptEnabled(true);
		// This client is replaced in loadWebView. Only the last client set receives callbacks.
		webView.setWebViewClient(new SampleWebViewClient());
		title=getIntent().getStringExtra("title");		
		setTitle(title);
		acturl=getIntent().getStringExtra("acturl");
		url=getIntent().getStringExtra("url");
		ActivityID=getIntent().getStringExtra("id");
		activityState=getIntent().getIntExtra("state", 0);
		ActivityType=getIntent().getStringExtra("type");
		txtOver=(TextView) findViewById(R.id.txtOver);
		txtOver.setOnClickListener(this);
		initBottom();
		// Load the H5 page from the "url" extra.
		loadWebView(url);
	}
	private void loadWebView(String url) {

		// 设置滚动条的样式
		// 滚动条风格，为0指滚动条不占用空间，直接覆盖在网页上
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		// A progress dialog shows on each page start and closes on finish. Links open inside this
		// WebView.
		webView.setWebViewClient(new WebViewClient() {
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				// 如果希望点击链接继续在当前browser中响应, 而不是新开Android的系统browser中响应该链接, 必须覆盖WebViewClient对象
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showProgress.showLoadingProgressDialog();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				showProgress.dismissProgressDialog();
			}
		});

		webView.loadUrl(url);
	}

	private static class SampleWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txtOver://参与活动
			// Joining needs a logged-in user with a user ID. Otherwise login opens with request
			// code 303, and onActivityResult retries the join.
			if (AppContext.getInstance().getMemberUser() != null && AppContext.getInstance().getMemberUser().getMID() != null) {//登录
				new ServerFactory().getServer().JoinActivity(this, AppContext.getInstance().getMemberUser().getMID(), ActivityID, this, null);
			} else {//未登录
				new startActivityForResult(this, LoginActivity_.class, Config.LOGIN_requestCode);
			}
			break;

		default:
			break;
		}
	}
	
	//初始化底部信息：0 可参与，10 已结束，20 即将开始
	private void initBottom() {
		if (activityState == 0) {
			txtOver.setEnabled(true);
			txtOver.setText(getResources().getString(R.string.activity_Participate));
			txtOver.setBackgroundColor(getResources().getColor(R.color.pink));
		} else if (activityState == 10) {
			txtOver.setEnabled(false);
			txtOver.setText(getResources().getString(R.string.activity_Over));
			txtOver.setBackgroundColor(getResources().getColor(R.color.gray));
		} else if (activityState == 20) {
			txtOver.setEnabled(false);
			txtOver.setText(getResources().getString(R.string.activity_BeginSoon));
			txtOver.setBackgroundColor(getResources().getColor(R.color.gray));
		}
	}
	@Override
	public void getData(String data, String type) {
		if (data!=null && !data.equals("")) {
			try {
				ResultMsg resultData = new Gson().fromJson(data, ResultMsg.class);
				if (resultData.getResultType() == 1) {//活动参与成功
					// Type "10" opens the shake draw and closes this screen. Type "20" opens the
					// group-buy page and keeps this screen. Any other type does nothing after a
					// successful join.
					if (ActivityType != null && ActivityType.equals("10")) {//抽奖
						Bundle bundle = new Bundle();
						bundle.putString("id", ActivityID);
						bundle.putString("title", title);
						new startIntent(this, ActivityResult.class, bundle);	
						finish();
					} else if (ActivityType != null && ActivityType.equals("20")) {//团购
						Bundle bundle = new Bundle();
						bundle.putString("title", title);
						// The ActivityID query parameter is appended after the app key parameters.
						bundle.putString("url", WebSetParameter.setAPPkeyParameter(acturl) + "&ActivityID=" + ActivityID);
						new startIntent(this, GroupWeb.class, bundle);
					}					
					
				} else {
					// Any resultType other than 1 shows the server's error message.
					Toast.makeText(this, resultData.getErrormsg(), Toast.LENGTH_SHORT).show();
				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		Toast.makeText(this, getResources().getString(R.string.takeAway_unnet), Toast.LENGTH_SHORT).show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 303 with result 201 counts as a completed login. Any other result, a
		// cancelled login included, closes this screen.
		if (Config.LOGIN_requestCode == requestCode&&resultCode==Config.LOGIN_Success) {//登录					
			new ServerFactory().getServer().JoinActivity(this, AppContext.getInstance().getMemberUser().getMID(), ActivityID, this, null);
		} else {
			finish();
		}
	}
	
}
