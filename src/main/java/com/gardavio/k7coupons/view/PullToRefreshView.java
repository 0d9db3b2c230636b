package com.gardavio.k7coupons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新容器：包住一个可滚动的子控件（ScrollView、ListView、WebView等）。
 * A header sits above the content, hidden by a negative top margin. Pulling the content down
 * while it is scrolled to its top opens the header; letting go with the header fully open calls
 * onHeaderRefresh, and onHeaderRefreshComplete closes it again.
 */
public class PullToRefreshView extends LinearLayout {

	private static final String HEADER_NORMAL = "下拉刷新";
	private static final String HEADER_RELEASE = "松开刷新数据";
	private static final String HEADER_LOADING = "正在刷新...";

	private LinearLayout mHeaderView;
	private ProgressBar mHeaderProgress;
	private TextView mHeaderText;
	private TextView mHeaderUpdateText;
	private int mHeaderHeight;
	private float mLastY;
	private float mDownY;
	private int mTouchSlop;
	private boolean mRefreshing = false;
	private OnHeaderRefreshListener mOnHeaderRefreshListener;

	public PullToRefreshView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
		mHeaderView = new LinearLayout(context);
		mHeaderView.setGravity(Gravity.CENTER);
		mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mHeaderProgress.setVisibility(View.GONE);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		mHeaderText = new TextView(context);
		mHeaderText.setText(HEADER_NORMAL);
		mHeaderUpdateText = new TextView(context);
		mHeaderUpdateText.setVisibility(View.GONE);
		texts.addView(mHeaderText);
		texts.addView(mHeaderUpdateText);
		mHeaderView.addView(mHeaderProgress);
		mHeaderView.addView(texts);
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight);
		params.topMargin = -mHeaderHeight;
		// Added before the inflater adds the content, so the header is child 0.
		addView(mHeaderView, params);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		mOnHeaderRefreshListener = listener;
	}

	/** Closes the header; a non-null lastUpdated is shown under the hint on later pulls. */
	public void onHeaderRefreshComplete(String lastUpdated) {
		if (lastUpdated != null) {
			mHeaderUpdateText.setText(lastUpdated);
			mHeaderUpdateText.setVisibility(View.VISIBLE);
		}
		mRefreshing = false;
		mHeaderProgress.setVisibility(View.GONE);
		mHeaderText.setText(HEADER_NORMAL);
		setHeaderTopMargin(-mHeaderHeight);
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
		params.topMargin = topMargin;
		mHeaderView.setLayoutParams(params);
	}

	private int getHeaderTopMargin() {
		return ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
	}

	private boolean isContentAtTop() {
		return getChildCount() < 2 || !getChildAt(1).canScrollVertically(-1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mLastY = mDownY;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mRefreshing && ev.getY() - mDownY > mTouchSlop && isContentAtTop()) {
				mLastY = ev.getY();
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mRefreshing) {
			return false;
		}
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getY() - mLastY;
			mLastY = ev.getY();
			int topMargin = (int) Math.max(-mHeaderHeight, getHeaderTopMargin() + deltaY / 2);
			setHeaderTopMargin(topMargin);
			mHeaderText.setText(topMargin >= 0 ? HEADER_RELEASE : HEADER_NORMAL);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (getHeaderTopMargin() >= 0) {
				mRefreshing = true;
				setHeaderTopMargin(0);
				mHeaderProgress.setVisibility(View.VISIBLE);
				mHeaderText.setText(HEADER_LOADING);
				if (mOnHeaderRefreshListener != null) {
					mOnHeaderRefreshListener.onHeaderRefresh(this);
				}
			} else {
				setHeaderTopMargin(-mHeaderHeight);
			}
			return true;
		}
		return false;
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}
}
