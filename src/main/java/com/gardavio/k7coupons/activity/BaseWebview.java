/*
 * Shows web pages in a WebView wrapped in a pull-to-refresh layout, and exposes a JavaScript
 * bridge named "android" that pages use to open app screens, log in, dial a number or report an
 * order result. onCreate calls findView, which must run before loadWebView because loadWebView
 * uses the webView field it assigns. loadWebView installs a client that keeps same-host links in
 * the view, sends tel: links to the dialer and all other links to outside apps. Page start and
 * finish events drive the refresh spinner, and a swipe reloads the page. Pause and resume report
 * the page to MobclickAgent analytics.
 */
package com.gardavio.k7coupons.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.core.Config;
import com.gardavio.k7coupons.dal.DbMyPoint;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.CallPhoneUntil;
import com.gardavio.k7coupons.utils.startActivityForResult;
import com.gardavio.k7coupons.utils.startIntent;

@SuppressLint("SetJavaScriptEnabled")
public class BaseWebview extends ModelActivity implements SwipeRefreshLayout.OnRefreshListener {
	/**
	 * The pull-to-refresh layout; its spinner is switched on and off by the page callbacks set in
	 * loadWebView.
	 */
	private SwipeRefreshLayout swipeRefreshLayout;
	public WebView webView;
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.web_pullrefresh);
		findView();
	}
	@SuppressLint("JavascriptInterface")
	public void findView() {
		swipeRefreshLayout=(SwipeRefreshLayout) findViewById(R.id.swipe_container);
		webView=(WebView) findViewById(R.id.webview);
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorScheme(R.color.mainthree, R.color.mainfour, R.color.mainthree, R.color.mainfour);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(android.view.View.SCROLLBARS_INSIDE_OVERLAY);
		// Every page loaded in this view, including same-host pages kept by loadWebView, can call
		// JavaScriptInterface's annotated methods as window.android.
		webView.addJavascriptInterface(new JavaScriptInterface(), "android");
		webView.setWebChromeClient(new WebChromeClient(){  
	          public void onProgressChanged(WebView view, int newProgress) {  
	              super.onProgressChanged(view, newProgress);  
	              // The WebView takes focus again on each progress update.
	              view.requestFocus(); 
	          }

	      });  
	}
	public void loadWebView(String url) {
		// Only pages on the loaded page's own host stay in this view, where they reach the bridge.
		final String host = Uri.parse(url).getHost();
		// Each call replaces the previous client, so the kept host always comes from the most
		// recent url passed here.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("tel:")) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri
							.parse(url));
					startActivity(intent);
				} else if (host != null && host.equals(Uri.parse(url).getHost())) {
					view.loadUrl(url);
				} else {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
				// Returning true stops the WebView from loading the url itself, so the three
				// branches above do all the loading.
				return true;
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				swipeRefreshLayout.setRefreshing(true);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				swipeRefreshLayout.setRefreshing(false);
			}
		});
		webView.loadUrl(url);
	}
	@Override 
	protected void onPause() {
		super.onPause();
		// Loading stops when the activity pauses, so a half-loaded page is not finished in the
		// background.
		webView.stopLoading();
		MobclickAgent.onPageEnd(getResources().getString(R.string.page_BaseWebview));
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.page_BaseWebview)); // 统计页面
		MobclickAgent.onResume(this);
	}
	
	public class JavaScriptInterface {
		@JavascriptInterface
		public void JS_Main() {
			Intent intent = new Intent(BaseWebview.this,
					MainActivity.class);
			// MainActivity receives position 2 here and 3 in JS_Member.
			intent.putExtra("position",2);
			startActivity(intent);
			// finish closes this activity, so Back does not return to the web page.
			finish();
		}
		
		@JavascriptInterface
		public void JS_Biz(String BizID) {
			Bundle bundle = new Bundle();
			bundle.putString("bid", BizID);
			new startIntent(BaseWebview.this, StoreActivity_.class,bundle);
			finish();
		}
		
		@JavascriptInterface
		public String JS_Login() {
			// When nobody is logged in, the page gets null at once, and the login screen opens
			// under Config.LOGIN_requestCode; its outcome arrives in onActivityResult.
			if (AppContext.getInstance().getMemberUser() == null) {
				new startActivityForResult(BaseWebview.this, LoginActivity_.class,Config.LOGIN_requestCode);
				return null;
			} else {
				// A logged-in member's MID is returned to the calling page.
				return AppContext.getInstance().getMemberUser().getMID();
			}
		}

		@JavascriptInterface
		public void JS_Member() {
			Intent intent = new Intent(BaseWebview.this,
					MainActivity.class);
			intent.putExtra("position", 3);
			startActivity(intent);
			finish();
		}
		
		@JavascriptInterface
		public void Tel(String Phone) {
			CallPhoneUntil phoneUntil=new CallPhoneUntil();
			phoneUntil.usePhone(BaseWebview.this, Phone);
		}
		
		@JavascriptInterface
		public void TakeOrder_Result(final String ResultType, final String ResultMsg) {
			// Bridge calls arrive on a background thread; the toast and dialog need the UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showTips(ResultType, ResultMsg);
				}
			});
		}
		
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the login request code is handled; other request codes are ignored.
		switch (requestCode) {
		case Config.LOGIN_requestCode:
			if (resultCode == Config.LOGIN_Success) {
				JavaScriptInterface jsi=new JavaScriptInterface();
				jsi.JS_Login();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 类型"0"弹出toast，类型"1"弹出对话框并在确认后跳转到首页
	 * @param type
	 * @param tips
	 */
	private void showTips(String type, String tips) {
		// Any type other than "0" or "1" shows nothing.
		if (type.equals("0")) {
			BinGoToast.showToast(getApplicationContext(), "提示：" + tips,Toast.LENGTH_SHORT);
			
		} else if (type.equals("1")) {
			new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage(tips)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Bundle bundle=new Bundle();
									bundle.putInt("position", 2);
									new startIntent(BaseWebview.this,MainActivity.class,bundle);
									// After the main screen opens, 1 is stored under "mytakeaway"
									// through DbMyPoint.
									new DbMyPoint(BaseWebview.this).setPoint("mytakeaway", 1);
									dialog.dismiss();
								}
							}).create().show();
		}
	}
	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// The reload fires onPageStarted again, which keeps the spinner on until the page
		// finishes.
		webView.reload();
	}

}
