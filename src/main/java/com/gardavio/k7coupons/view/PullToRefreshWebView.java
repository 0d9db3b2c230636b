package com.gardavio.k7coupons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 下拉刷新的WebView：下拉时重新加载当前页面，加载完成后收起头部。
 */
public class PullToRefreshWebView extends PullToRefreshView implements
		PullToRefreshView.OnHeaderRefreshListener {

	private WebView mWebView;

	public PullToRefreshWebView(Context context) {
		super(context);
		initWebView(context);
	}

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWebView(context);
	}

	private void initWebView(Context context) {
		mWebView = new WebView(context);
		// Progress 100 means the reload asked for by a pull has finished.
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					onHeaderRefreshComplete(null);
				}
			}
		});
		addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setOnHeaderRefreshListener(this);
	}

	public WebView getRefreshableView() {
		return mWebView;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		mWebView.reload();
	}
}
