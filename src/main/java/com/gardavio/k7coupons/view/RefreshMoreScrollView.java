/*
 * Turns a vertical LinearLayout into a pull-to-refresh container: an inflated header sits above a
 * ScrollView child, and the header's height follows the finger when the list is at the top.
 * onInterceptTouchEvent claims move events when the ScrollView is at the top and the header can
 * grow or shrink. onTouchEvent then resizes the header and steps a small state machine, calling
 * onRefresh when the user lets go past the header height. Animated height changes go through a
 * Scroller that computeScroll applies frame by frame. Callers end a refresh with
 * stopDataRefreshLoad, and can show the loading header from code with initDataLoading.
 */
package com.gardavio.k7coupons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

/**
 * 包含ScrollView的容器，实现下拉刷新功能
 */
public class RefreshMoreScrollView extends LinearLayout implements OnScrollListener {
	/**
	 * Header states: NORMAL becomes PULL_DOWN on the first handled move, PULL_DOWN and PRE_REFRESH
	 * swap as the visible height crosses mHeaderHeight, and PRE_REFRESH becomes LOADING on
	 * release; only stopDataRefreshLoad sets NORMAL again.
	 */
	private final static int HEADER_PULL_DOWN = 1;
	private final static int HEADER_PULL_PRE_REFRESH = 2;
	private final static int HEADER_PULL_LOADING = 3;
	private final static int HEADER_PULL_NORMAL = 0;
	private String HEADER_LOAD_STRING = "正在加载中...";
	private String HEADER_UPDATE_STRING = "松开刷新数据";
	private String HEADER_NORMAL_STRING = "下拉刷新";
	/**
	 * Length in milliseconds of each 180° arrow flip.
	 */
	private final static int DURATION = 300;
	private final static int SCROLL_DURATION = 500; // scroll back duration
	private Scroller mScroller;
	private int mPullRefreshState;
	/**
	 * Raw screen Y of the last handled event; set on an intercepted DOWN and after each handled
	 * MOVE, and reset to 0 on any other action.
	 */
	private int mLastY;
	private View mHeaderView;
	private RotateAnimation mFlipAnimation;
	private RotateAnimation mReverseFlipAnimation;
	private ImageView mHeaderArrow;
	private View mHeaderContainer;
	private ProgressBar mHeaderProgressbar;
	private TextView mHeaderHint;
	private ScrollView mScrollView;
	/**
	 * Pull distance needed to trigger a refresh, and the height the header rests at while loading;
	 * initView sets it to 100 pixels.
	 */
	private int mHeaderHeight = 0;
	private OnListViewListener onListViewListener;
	/**
	 * True while a finger is down; computeScroll skips Scroller updates while it is set, unless
	 * the state is LOADING.
	 */
	private boolean mDownState = false;

	/**
	 * 构造器
	 * 
	 * @param context
	 */
	public RefreshMoreScrollView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * 构造器
	 * 
	 * @param context
	 * @param attrs
	 */
	public RefreshMoreScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ScrollView getmScrollView() {
		return mScrollView;
	}

	public void initView(Context context) {
		mScroller = new Scroller(context);
		// Rotates the arrow half a turn about its own centre; setFillAfter keeps it flipped after
		// the animation ends, and the reverse animation brings it back.
		mFlipAnimation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mFlipAnimation.setInterpolator(new LinearInterpolator());
		mFlipAnimation.setDuration(DURATION);
		mFlipAnimation.setFillAfter(true);
		mReverseFlipAnimation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
		mReverseFlipAnimation.setDuration(DURATION);
		mReverseFlipAnimation.setFillAfter(true);
		setOrientation(LinearLayout.VERTICAL);
		setWeightSum(10);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Header
		mHeaderView = inflater.inflate(R.layout.nlistview_header, null);
		mHeaderArrow = (ImageView) mHeaderView.findViewById(R.id.listview_header_arrow);
		mHeaderContainer = mHeaderView.findViewById(R.id.listview_header_content);
		mHeaderHint = (TextView) mHeaderView.findViewById(R.id.listview_header_hint_textview);
		mHeaderProgressbar = (ProgressBar) mHeaderView.findViewById(R.id.listview_header_progressbar);
		// 初始时隐藏Header
		setVisiableHeight(0);
		addView(mHeaderView);
		// Nothing earlier assigns mHeaderHeight, so the threshold is always 100 pixels here.
		if (mHeaderHeight == 0) {
			mHeaderHeight = 100;
		}
	};

	/**
	 * Clearing mDownState first lets computeScroll apply the collapse even if a touch started; the
	 * animation always runs from mHeaderHeight to 0 over 500 ms, whatever the current height.
	 */
	public void stopDataRefreshLoad() {
		mDownState = false;
		mScroller.startScroll(0, mHeaderHeight, 0, -mHeaderHeight, SCROLL_DURATION);
		invalidate();
		mPullRefreshState = HEADER_PULL_NORMAL;
		mHeaderArrow.clearAnimation();
		mHeaderProgressbar.setVisibility(View.GONE);
		mHeaderArrow.setVisibility(View.VISIBLE);
		mHeaderHint.setText(HEADER_NORMAL_STRING);
	}

	/**
	 * Shows the loading header, animated from 0 to mHeaderHeight. mPullRefreshState becomes
	 * loading, so a finger held down does not freeze this animation.
	 */
	public void initDataLoading() {
		mScroller.startScroll(0, 0, 0, mHeaderHeight, SCROLL_DURATION);
		mPullRefreshState = HEADER_PULL_LOADING;
		invalidate();
		mHeaderProgressbar.setVisibility(View.VISIBLE);
		mHeaderArrow.setVisibility(View.GONE);
		mHeaderHint.setText(HEADER_LOAD_STRING);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The ScrollView lookup needs the XML children, so it runs only when the view is inflated
		// from a layout; built in code, mScrollView stays null.
		initContentAdapterView();
	}

	/**
	 * init AdapterView like ListView,ScrollView
	 */
	private void initContentAdapterView() {
		// The header added in initView is also a child, but it is not a ScrollView; if several
		// ScrollViews are present, the last one wins.
		int count = getChildCount();
		for (int i = 0; i < count; ++i) {
			View view = getChildAt(i);
			// ScrollView也可以换成自定义的其他的滑动类的View在这里
			if (view instanceof ScrollView) {
				mScrollView = (ScrollView) view;
			}
		}
		if (mScrollView == null) {
			throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
		}
	}

	/**
	 * 处理触摸事件
	 * 
	 * @param ev
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Raw screen coordinates, matching the mLastY recorded in onInterceptTouchEvent.
		int y = (int) ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownState = true;
			Log.d("system.out", "onTouchEvent mDownState:" + mDownState);
			break;
		case MotionEvent.ACTION_MOVE:
			Log.d("system.out", "onTouchEvent:ACTION_MOVE mPullRefreshState:" + mPullRefreshState);
			// Positive when the finger moves down; the header grows by only 30% of this, so a
			// 50-pixel drag adds 15 pixels.
			int detY = y - mLastY;
			// 更新HeaderView
			moveVisiableHeight(detY);
			// The first move only enters PULL_DOWN, so the threshold check starts on the next
			// move; in LOADING the header still resizes but the state does not change.
			if (mPullRefreshState == HEADER_PULL_NORMAL) {
				mPullRefreshState = HEADER_PULL_DOWN;
			} else {
				// getHeight reflects the last layout pass, so this lags one layout behind the
				// height set just above.
				int vHeight = getVisibleHeight();
				if (mPullRefreshState == HEADER_PULL_DOWN) {
					if (vHeight > mHeaderHeight) {
						// 超过Header高度，松开即可刷新
						mPullRefreshState = HEADER_PULL_PRE_REFRESH;
						mHeaderArrow.clearAnimation();
						mHeaderArrow.startAnimation(mFlipAnimation);
						mHeaderHint.setText(HEADER_UPDATE_STRING);
					}
				} else if (mPullRefreshState == HEADER_PULL_PRE_REFRESH) {
					if (vHeight <= mHeaderHeight) {
						mPullRefreshState = HEADER_PULL_DOWN;
						mHeaderArrow.clearAnimation();
						mHeaderArrow.startAnimation(mReverseFlipAnimation);
						mHeaderHint.setText(HEADER_NORMAL_STRING);
					}
				}
			}
			mLastY = y;
			break;
		// Handles UP, CANCEL and any other action: a release in PRE_REFRESH starts loading and
		// notifies the listener, and every release animates the header to its resting height.
		default:
			mLastY = 0;
			mDownState = false;
			Log.d("system.out", "onTouchEvent default:" + mDownState);
			if (mPullRefreshState == HEADER_PULL_PRE_REFRESH) {
				mPullRefreshState = HEADER_PULL_LOADING;
				mHeaderArrow.clearAnimation();
				mHeaderProgressbar.setVisibility(View.VISIBLE);
				mHeaderArrow.setVisibility(View.GONE);
				mHeaderHint.setText(HEADER_LOAD_STRING);
				if (onListViewListener != null) {
					onListViewListener.onRefresh();
				}
			} else if (mPullRefreshState != HEADER_PULL_LOADING) {
				mHeaderArrow.clearAnimation();
				mHeaderProgressbar.setVisibility(View.GONE);
				mHeaderArrow.setVisibility(View.VISIBLE);
			}
			resetHeaderView();
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 拦截触摸事件
	 * 
	 * @param ev
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int y = (int) ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// mLastY keeps this DOWN position until onTouchEvent updates it, so the first handled
			// move is measured from the touch-down point.
			mLastY = y;
			mDownState = true;
			Log.d("system.out", "onInterceptTouchEvent mDownState:" + mDownState);
			break;
		case MotionEvent.ACTION_MOVE:
			Log.d("system.out", "onInterceptTouchEvent");
			int detY = y - mLastY;
			// Returning true sends the rest of the gesture to onTouchEvent instead of the
			// ScrollView.
			if (isRefresHeaderStatus(detY)) {
				return true;
			}
			break;
		default:
			mLastY = 0;
			mDownState = false;
			Log.d("system.out", "onInterceptTouchEvent default:" + mDownState);
			break;
		}
		return false;
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset is evaluated first, so the Scroller's time-based position moves on
		// even when the height is not applied while a finger is down.
		if (mScroller.computeScrollOffset() && (!mDownState || mPullRefreshState == HEADER_PULL_LOADING)) {
			Log.d("system.out", "onTouchEvent mDownState:" + mDownState);
			setVisiableHeight(mScroller.getCurrY());
			// Requests another frame, so computeScroll keeps running until the Scroller finishes.
			postInvalidate();
		} else {
			Log.d("system.out", "onTouchEvent mDownState:" + mDownState + " mPullRefreshState:" + mPullRefreshState);
		}
		super.computeScroll();
	}

	/**
	 * 设置HeaderView的高度
	 * 
	 * @param header_height
	 */
	public void setVisiableHeight(int header_height) {
		// Sets an absolute height; the cast to LinearLayout.LayoutParams requires the container's
		// parent in the header layout to be a LinearLayout.
		LayoutParams params = (LayoutParams) mHeaderContainer.getLayoutParams();
		params.height = header_height;
		mHeaderContainer.setLayoutParams(params);
		mHeaderView.invalidate();
	}

	/**
	 * 移动HeaderView的高度
	 * 
	 * @param detY
	 */
	public void moveVisiableHeight(int detY) {
		Log.d("system.out", "moveVisiableHeight height:" + detY);
		LayoutParams params = (LayoutParams) mHeaderContainer.getLayoutParams();
		// The int += float assignment truncates toward zero: a height of 10 with detY 7 gives
		// 12.1, which becomes 12, and detY -7 gives 7.9, which becomes 7.
		params.height += (float) detY * 0.3f;
		// Clamps at 0 so pushing up cannot give a negative height; there is no upper limit.
		if( params.height <= 0 ){
			params.height = 0;
		}
		mHeaderContainer.setLayoutParams(params);
		Log.d("system.out", "params.height :" + params.height);
		mHeaderView.invalidate();
	}

	/**
	 * 获取HeaderView的高度
	 * 
	 * @return
	 */
	public int getVisibleHeight() {
		return mHeaderContainer.getHeight();
	}

	/**
	 * 重置HeaderView的状态，如若刷新过程中不隐藏，则显示正在刷新界面
	 */
	private void resetHeaderView() {
		Log.d("system.out", "resetHeaderView mDownState:" + mDownState);
		if (mPullRefreshState == HEADER_PULL_LOADING) {
			// 显示正在刷新的状态
			mScroller.startScroll(0, getVisibleHeight(), 0, mHeaderHeight - getVisibleHeight(), SCROLL_DURATION);
			invalidate();
			Log.d("system.out", "mPullRefreshState");
		} else {
			// 否则隐藏，改变状态为 无刷新
			mScroller.startScroll(0, getVisibleHeight(), 0, -getVisibleHeight(), SCROLL_DURATION);
			invalidate();
			Log.d("system.out", "header_status :" + HEADER_PULL_LOADING);
		}
	}

	/**
	 * Pulling down claims the gesture when the ScrollView is at its top; a zero or upward move
	 * claims it only while the header is still visible, so the header shrinks before the content
	 * scrolls.
	 */
	public boolean isRefresHeaderStatus(float detY) {
		if (mScrollView != null) {
			if (detY > 0) {
				if (mScrollView.getScrollY() == 0) {
					Log.d("system.out", "isRefresHeaderStatus :true");
					return true;
				}
			} else {
				if (mScrollView.getScrollY() == 0 && getVisibleHeight() > 0) {
					Log.d("system.out", "isRefresHeaderStatus :true");
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Holds one listener, replacing any earlier one; null is allowed, because the release branch
	 * checks for it.
	 */
	public void setOnListViewListener(OnListViewListener onListViewListener) {
		this.onListViewListener = onListViewListener;
	}

	/**
	 * 事件监听
	 */
	public interface OnListViewListener {
		public void onRefresh();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Log.d("system.out", "mScrollState :" + scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	};
}
