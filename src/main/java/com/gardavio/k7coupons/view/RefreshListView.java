/*
 * A ListView with a pull-down refresh header. The header's inner container starts at zero height
 * and is added as the list's first header view. While the list is at its top, touch moves grow or
 * shrink the header by 0.3 of the finger's travel. A four-state field (normal, pulling, ready,
 * loading) swaps the arrow animation and hint text as the height crosses mHeaderHeight. Releasing
 * in the ready state switches to loading and calls the listener's onRefresh. resetHeaderView then
 * starts mScroller, and computeScroll copies its current Y into the header height each frame until
 * it settles at mHeaderHeight or zero; stopDataRefreshLoad collapses it again.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

/**
 * 
 * @Title: 支持下拉刷新的listview
 */
public class RefreshListView extends ListView {

	// 箭头翻转动画
	private RotateAnimation mFlipAnimation;
	/**
	 * Turns the arrow from 180 back to 0 degrees. Both rotations pivot at the arrow's centre and
	 * have fill-after set, so the arrow keeps its end angle until the other animation runs or
	 * clearAnimation is called.
	 */
	private RotateAnimation mReverseFlipAnimation;

	// 获取Listview头部空间 Header View
	private View mHeaderView;
	// ListView HEader垂直的箭头
	private ImageView mHeaderArrow;
	// 加载中等待progress
	private ProgressBar mHeaderProgressbar;
	// 头部提示文字
	private TextView mHeaderHint;
	// 控制ListView滚动Scroller对象
	private Scroller mScroller;

	// ListView Header的容器
	private View mHeaderContainer;
	// 触发刷新的头部高度
	private int mHeaderHeight = 0;

	// 常量， 正常
	private static final int HEADER_PULL_NORMAL = 0;
	// 常量， 下拉刷新
	private static final int HEADER_PULL_DOWN = 1;
	// 常量， 准备刷新
	private static final int HEADER_PULL_PRE_REFRESH = 2;
	// 常量， 等待刷新
	private static final int HEADER_PULL_LOADING = 3;
	// 滚动时间
	private static final int SCROLL_DURATION = 500;
	// 动画周期
	private static final int DURATION = 300;
	// 当前下拉刷新状态变量
	private int mPullRefreshState;
	// 标记手指向下按下标志
	private boolean mDownState = false;

	// 加载中字符串
	private String HEADER_LOAD_STRING = "正在加载中...";
	// 更新刷新字符串
	private String HEADER_UPDATE_STRING = "松开刷新数据";
	// 下拉刷新字符串
	private String HEADER_NORMAL_STRING = "下拉刷新";

	private int mHeaderStatus = HEADER_PULL_DOWN;
	// 上一个Y轴位置变量
	private int mLastY;

	// 监听外部监听器对象
	private OnListViewListener onListViewListener;

	// item事件监听器
	private AdapterView.OnItemClickListener mOnItemClickListener;

	// 最后的高度变量
	private int mFinalHeight;
	// 是否正在刷新
	private boolean mHeaderLoading = false;
	// 底部是否加载
	private boolean mFooterLoading = false;
	// 一般移动
	private boolean mNormalMove = false;

	/**
	 * Both constructors run initView, so the header exists whether the view is created in code or
	 * inflated from XML.
	 */
	public RefreshListView(Context context) {
		super(context);
		initView(context);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * Every other method reads mScroller and the header views, so this must run before any touch
	 * or refresh call. mHeaderHeight is still 0 when the last check runs, so the trigger height
	 * always ends up as 100 pixels.
	 */
	public void initView(Context context) {

		// Scroller实例化。
		mScroller = new Scroller(context);

		// 翻转动画对象
		mFlipAnimation = new RotateAnimation(0, 180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		// 设置插值
		mFlipAnimation.setInterpolator(new LinearInterpolator());
		// 设置持续时长
		mFlipAnimation.setDuration(DURATION);
		// 设置填充
		mFlipAnimation.setFillAfter(true);

		// 翻转动画对象
		mReverseFlipAnimation = new RotateAnimation(180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		// 设置插值
		mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
		// 设置持续时长
		mReverseFlipAnimation.setDuration(DURATION);
		// 设置填充
		mReverseFlipAnimation.setFillAfter(true);

		// 初始化view部分
		LayoutInflater lfI = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 填充布局
		mHeaderView = lfI.inflate(R.layout.nlistview_header, null);
		// 箭头图片
		mHeaderArrow = (ImageView) mHeaderView
				.findViewById(R.id.listview_header_arrow);
		// 头部内容容器
		mHeaderContainer = mHeaderView
				.findViewById(R.id.listview_header_content);
		// 提示
		mHeaderHint = (TextView) mHeaderView
				.findViewById(R.id.listview_header_hint_textview);
		// 进度
		mHeaderProgressbar = (ProgressBar) mHeaderView
				.findViewById(R.id.listview_header_progressbar);
		// 设置ListView Visible高度
		setVisiableHeight(0);
		// ListView中的头部
		addHeaderView(mHeaderView);
		// 未设置时使用默认头部高度
		if (mHeaderHeight == 0)
			mHeaderHeight = 100;
	}

	// 刷新完成，收起头部
	public void stopDataRefreshLoad() {
		// 设置一次滚动对象。
		mScroller.startScroll(0, mHeaderHeight, 0, -mHeaderHeight,
				SCROLL_DURATION);
		// invalidate schedules a draw, and computeScroll during that draw turns the scroller's Y
		// into the header height. The collapse always starts from mHeaderHeight, e.g. 100 down to
		// 0 over 500 ms.
		invalidate();
		// 显示正常加载文字，提示，并修改标志变量
		mHeaderLoading = false;
		// Returning to normal lets the next move begin a fresh pull cycle.
		mPullRefreshState = HEADER_PULL_NORMAL;
		mHeaderArrow.clearAnimation();
		mHeaderProgressbar.setVisibility(View.GONE);
		mHeaderArrow.setVisibility(View.VISIBLE);
		mHeaderHint.setText(HEADER_NORMAL_STRING);

	}

	/**
	 * Initialize data loading
	 * */
	public void initDataLoading() {
		// Opens the header from 0 to mHeaderHeight over 500 ms. mPullRefreshState becomes
		// LOADING.
		mScroller.startScroll(0, 0, 0, mHeaderHeight, SCROLL_DURATION);
		invalidate();
		mHeaderLoading = true;
		// Marking loading makes a later release hold the header open at mHeaderHeight instead of
		// collapsing it.
		mPullRefreshState = HEADER_PULL_LOADING;
		mHeaderProgressbar.setVisibility(View.VISIBLE);
		mHeaderArrow.setVisibility(View.GONE);
		mHeaderHint.setText(HEADER_LOAD_STRING);
	}

	/**
	 * OnTouchEvent Touch事件 处理下拉刷新
	 * */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Only plain DOWN and MOVE values have their own cases, so every other action, including
		// UP and CANCEL, falls to the default branch.
		final int action = ev.getAction();
		// 得到Y轴变量
		final int rawY = (int) ev.getRawY();

		switch (action) {

		case MotionEvent.ACTION_DOWN:
			// 最后一个Y轴变量等于当前Y轴变量
			mLastY = rawY;
			// While this flag is set, computeScroll ignores the scroller, so a running collapse
			// does not fight the finger.
			mDownState = true;
			break;
		case MotionEvent.ACTION_MOVE:
			Log.d("system.out", "onTouchEvent:ACTION_MOVE mPullRefreshState:"
					+ mPullRefreshState);
			// 需要移动的长度=当前Y轴位置-上一个Y轴位置
			final int moveLength = rawY - mLastY;
			// 移动可视高度，滚动条滚出来
			if (getFirstVisiblePosition() == 0) {
				// The header only follows the finger while the header row is on screen. A 50 px
				// downward move adds 15 px.
				moveVisiableHeight(moveLength);
			}
			// 当前刷新状态为 普通下拉模式
			if (mPullRefreshState == HEADER_PULL_NORMAL) {
				// 改成可以下拉刷新的标志
				mPullRefreshState = HEADER_PULL_DOWN;
			} else {
				// 获取头部可见的高度
				int vHeight = getVisibleHeight();
				// 如果当前是下拉状态
				if (mPullRefreshState == HEADER_PULL_DOWN) {
					// vHeight is the laid-out height, which can trail the layout parameter just
					// set. From a closed header, exceeding the default 100 px needs more than 336
					// px of downward travel.
					if (vHeight > mHeaderHeight) {
						// 可以刷新
						mPullRefreshState = HEADER_PULL_PRE_REFRESH;
						// 箭头清除动画。
						mHeaderArrow.clearAnimation();
						// 设置翻转动画
						mHeaderArrow.startAnimation(mFlipAnimation);
						// 更改提示为更新刷新数据。
						mHeaderHint.setText(HEADER_UPDATE_STRING);

					}
				} else if (mPullRefreshState == HEADER_PULL_PRE_REFRESH) {
					// 高度回落到刷新高度以下
					if (vHeight <= mHeaderHeight) {
						// 向下回到头部原始状态
						mPullRefreshState = HEADER_PULL_DOWN;
						// 箭头回距。
						mHeaderArrow.clearAnimation();
						// 反翻转动画。
						mHeaderArrow.startAnimation(mReverseFlipAnimation);
						// 更改提示为刷新原始状态字符串
						mHeaderHint.setText(HEADER_NORMAL_STRING);

					}
				}
			}
			// 记录本次Y轴位置
			mLastY = rawY;
			break;
		default:
			// Any action other than DOWN or MOVE ends the gesture here.
			mLastY = 0;
			mDownState = false;
			// 在释放的时候
			if (mPullRefreshState == HEADER_PULL_PRE_REFRESH) {

				// 当前为正在等待刷新。
				mPullRefreshState = HEADER_PULL_LOADING;
				// 动画清除。
				mHeaderArrow.clearAnimation();
				// 提示等待进度可见
				mHeaderProgressbar.setVisibility(View.VISIBLE);
				// 箭头不可见
				mHeaderArrow.setVisibility(View.GONE);
				mHeaderHint.setText(HEADER_LOAD_STRING);
				// 正在刷新。
				mHeaderLoading = true;
				// The listener is optional; without one, the header stays loading until
				// stopDataRefreshLoad is called.
				if (onListViewListener != null) {
					onListViewListener.onRefresh();
				}
			} else if (mPullRefreshState == HEADER_PULL_LOADING) {
			} else {
				// 如果不是数据不是刷新准备状态数据。动画清除。
				mHeaderArrow.clearAnimation();
				// 进度不可见
				mHeaderProgressbar.setVisibility(View.GONE);
				// A release below the trigger height restores the arrow, and resetHeaderView below
				// then collapses the header.
				mHeaderArrow.setVisibility(View.VISIBLE);
			}
			// 头复位
			resetHeaderView();
			break;
		}
		// Passing the event on keeps normal list scrolling and item clicks working alongside the
		// pull.
		return super.onTouchEvent(ev);
	}

	/**
	 * The framework calls this during drawing. Each pass advances mScroller and writes its Y as
	 * the header height, and postInvalidate asks for another pass until the scroller finishes or a
	 * finger goes down.
	 */
	@Override
	public void computeScroll() {
		// 滚动未结束且手指未按下时
		if (mScroller.computeScrollOffset() && !mDownState) {
			// 按滚动位置设置头部高度
			setVisiableHeight(mScroller.getCurrY());
			// 请求重绘
			postInvalidate();
		} else {
			mNormalMove = false;
		}
		super.computeScroll();
	}

	/**
	 * 设置头部视图的高度
	 * */
	public void setVisiableHeight(int height) {
		// 获取头部容器的布局参数
		LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) mHeaderContainer
				.getLayoutParams();
		// 设置高度
		headerParams.height = height;
		// 重新设置布局参数
		mHeaderContainer.setLayoutParams(headerParams);
		// 头部重新绘制
		mHeaderView.invalidate();
	}

	/**
	 * 移动可视的高度
	 * */
	public void moveVisiableHeight(int height) {
		Log.d("system.out", "moveVisiableHeight height:" + height);
		// 获取头部容器的布局参数
		LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) mHeaderContainer
				.getLayoutParams();
		// 头部高度只增加移动距离的0.3倍
		itemParams.height = (int) (itemParams.height + height * 0.3f);
		// A header at 10 px pushed up by 50 px gives 10 - 15 = -5, stored as 0. The cast truncates
		// toward zero, so 10 + (-1.5) becomes 8.
		if (itemParams.height <= 0) {
			itemParams.height = 0;
		}
		// 应用新的高度
		mHeaderContainer.setLayoutParams(itemParams);
		Log.d("system.out", "params.height :" + itemParams.height);
		// 重新绘制Ui的页眉
		mHeaderView.invalidate();
	}

	/**
	 * 获取头部视图的可见高度
	 * */
	public int getVisibleHeight() {
		// This is the height from the last layout, not the layout parameter, so it can lag a
		// change just applied.
		return mHeaderContainer.getHeight();
	}

	/**
	 * 头重置。
	 * */

	private void resetHeaderView() {

		// 加载中滚动到刷新高度，否则完全收起
		mScroller.abortAnimation();
		mNormalMove = true;
		// Aborting first lets this scroll replace any running one. While loading, the header
		// animates from its current height to mHeaderHeight (e.g. 160 to 100, a delta of -60);
		// otherwise it animates to 0.
		if (mPullRefreshState == HEADER_PULL_LOADING) {
			mScroller.startScroll(0, getVisibleHeight(), 0, mHeaderHeight
					- getVisibleHeight(), SCROLL_DURATION);
			invalidate();
		} else {
			mScroller.startScroll(0, getVisibleHeight(), 0,
					-getVisibleHeight(), SCROLL_DURATION);
			invalidate();
		}
	}

	////////////////////////////////////监听器//////////////////////////////////
	/**
	 * 设置ListView的监听器。
	 * */
	public void setOnListViewListener(OnListViewListener onChangeListviewL) {
		// Holds a single callback: a later call replaces it, and null turns off onRefresh.
		this.onListViewListener = onChangeListviewL;
	}

	/**
	 * ListView的监听接口
	 * */
	public interface OnListViewListener {
		// 刷新回调
		public void onRefresh();
	}
}
