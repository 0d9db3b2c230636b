/*
 * A ListView with the same pull-down refresh header plus a footer for loading more rows. Touch
 * moves resize the header by 0.3 of finger travel; releasing past mHeaderHeight calls onRefresh;
 * and computeScroll plays mScroller's Y into the header height. The footer starts hidden.
 * stopDataRefreshLoad shows it only when the adapter holds at least pageSize data rows. A tap on
 * the footer, or reaching the last row while dragging or at rest, sets mFooterLoading and calls
 * onLoadMore. stopDataMoreLoad clears that flag and hides the footer once a page comes back short.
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
 * @Title: 支持下拉刷新和加载更多的listview
 */
public class RefreshMoreLineView extends ListView implements
		AbsListView.OnScrollListener {

	// 箭头翻转动画
	private RotateAnimation mFlipAnimation;
	/**
	 * Turns the arrow from 180 back to 0 degrees. With fill-after set on both rotations, the arrow
	 * holds whichever end angle was last played.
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

	// 获取ListView尾部View
	private View mFooterView;
	/**
	 * Shown when a load-more request starts, and hidden again by stopDataMoreLoad.
	 */
	private ProgressBar mFooterProgressbar;
	// 尾部提示文字
	private TextView mFooterHint;
	// ListView的尾部容器
	private View mFooterContainer;

	// ListView Header的容器
	private View mHeaderContainer;
	// 触发刷新的头部高度
	private int mHeaderHeight = 0;

	// 常量， 正常
	private final int HEADER_PULL_NORMAL = 0;
	// 常量， 下拉刷新
	private final int HEADER_PULL_DOWN = 1;
	// 常量， 准备刷新
	private final int HEADER_PULL_PRE_REFRESH = 2;
	// 常量， 等待刷新
	private final int HEADER_PULL_LOADING = 3;
	// 滚动时间
	private final int SCROLL_DURATION = 500;
	// 动画周期
	private final int DURATION = 300;
	// 当前下拉刷新状态变量
	private int mPullRefreshState;
	// 标记手指向下按下标志
	private boolean mDownState = false;

	// 加载中字符串
	private String HEADER_LOAD_STRING = "正在加载中...";
	/**
	 * Footer hint while onLoadMore is running.
	 */
	private String FOOTER_LOAD_STRING = "正在加载中...";
	// 更新刷新字符串
	private String HEADER_UPDATE_STRING = "松开刷新数据";

	// 下拉刷新字符串
	private String HEADER_NORMAL_STRING = "下拉刷新";
	/**
	 * Footer hint when another page can be requested, set after a refresh or a full page.
	 */
	private String FOOTER_NORMAL_STRING = "查看更多";
	private String FOOTER_NODATA_STRING = "没有数据";
	private String FOOTER_MORE_NODATA_STRING = "已加载全部";

	// 上一个Y轴位置变量
	private int mLastY;

	// 监听外部监听器对象
	private OnListViewListener onListViewListener;

	// item事件监听器
	private AdapterView.OnItemClickListener mOnItemClickListener;

	// 是否正在刷新
	private boolean mHeaderLoading = false;
	// 底部是否加载
	private boolean mFooterLoading = false;
	// 一般移动
	private boolean mNormalMove = false;

	// 是否底部滚动状态
	private boolean mRowLast = false;

	// 点击加载更多时的条目总数
	private int mTotalItemCount;

	// 每一页请求的数量
	private int pageSize = 20;

	/**
	 * Both constructors run initView, so the header and footer exist however the view is created.
	 */
	public RefreshMoreLineView(Context context) {
		super(context);
		initView(context);
	}

	public RefreshMoreLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * Sets up the header as in the single-refresh list, then registers the view as its own scroll
	 * listener, which drives automatic load-more. It also adds a footer whose container starts
	 * GONE, so no load-more is offered before the first refresh reports a full page.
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

		// 监听底部自动事件
		setOnScrollListener(this);

		// 底部内容
		mFooterView = lfI.inflate(R.layout.nlistview_footer, null);
		mFooterContainer = mFooterView
				.findViewById(R.id.listview_footer_content);
		mFooterHint = (TextView) mFooterView
				.findViewById(R.id.listview_footer_hint_textview);
		mFooterProgressbar = (ProgressBar) mFooterView
				.findViewById(R.id.listview_footer_progressbar);
		// Only the footer container takes clicks. onScrollStateChanged reaches this same handler
		// through performClick.
		mFooterContainer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Records the adapter count at the moment of the request; that count includes the
				// header and footer rows.
				mTotalItemCount = RefreshMoreLineView.this.getAdapter()
						.getCount();
				if (RefreshMoreLineView.this.onListViewListener != null
						&& !mFooterLoading) {
					// The flag is set before the callback, so repeated taps or scroll triggers do
					// nothing until stopDataMoreLoad clears it.
					mFooterLoading = true;
					mFooterProgressbar.setVisibility(View.VISIBLE);
					mFooterHint.setText(FOOTER_LOAD_STRING);
					RefreshMoreLineView.this.onListViewListener.onLoadMore();
				}
			}

		});
		addFooterView(mFooterView);
		// The container is hidden after the footer is added and stays hidden until a refresh or
		// load reports a full page.
		mFooterContainer.setVisibility(View.GONE);

		// 未设置时使用默认头部高度
		if (mHeaderHeight == 0)
			mHeaderHeight = 100;
	}

	/**
	 * pageSize is the row count that counts as a full page in both stop methods; it defaults to
	 * 20.
	 */
	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Gives callers the footer view that initView added.
	 */
	public View getFooterView() {
		return mFooterView;
	}

	// 刷新完成，收起头部并更新尾部
	public void stopDataRefreshLoad() {
		// 清除按下标志
		mDownState = false;

		// 设置一次滚动对象。
		mScroller.startScroll(0, mHeaderHeight, 0, -mHeaderHeight,
				SCROLL_DURATION);
		// mDownState is cleared above so computeScroll plays this collapse even if no release was
		// seen. The collapse runs from mHeaderHeight to 0.
		invalidate();

		// 显示正常加载文字，提示，并修改标志变量
		mHeaderLoading = false;
		// Jumps to the first position so the refreshed list shows from the top.
		setSelection(0);
		mPullRefreshState = HEADER_PULL_NORMAL;
		mHeaderArrow.clearAnimation();
		mHeaderProgressbar.setVisibility(View.GONE);
		mHeaderArrow.setVisibility(View.VISIBLE);
		mHeaderHint.setText(HEADER_NORMAL_STRING);

		// 只有头部的总数量为头部视图和loading视图，当总数量小于pageSize+2时，表示数据不够刷新后直接隐藏掉尾部
		if (getAdapter().getCount() <= 2) {
			// getAdapter returns the wrapping adapter, whose count includes the header and footer
			// views, hence the +2. With pageSize 20: no rows gives 2 and hides the footer; 15 rows
			// gives 17, below 22, and hides it; 20 rows gives 22 and shows the "view more" hint.
			mFooterHint.setText("");
			mFooterContainer.setVisibility(View.GONE);
		} else if (getAdapter().getCount() < pageSize + 2) {
			mFooterHint.setText("");
			mFooterContainer.setVisibility(View.GONE);
		} else {// 显示查看更多
			mFooterContainer.setVisibility(View.VISIBLE);
			mFooterHint.setText(FOOTER_NORMAL_STRING);
			// Replaces the click listener from initView with one that behaves the same way.
			mFooterContainer.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mTotalItemCount = RefreshMoreLineView.this.getAdapter()
							.getCount();
					if (RefreshMoreLineView.this.onListViewListener != null
							&& !mFooterLoading) {
						mFooterLoading = true;
						mFooterProgressbar.setVisibility(View.VISIBLE);
						mFooterHint.setText(FOOTER_LOAD_STRING);
						RefreshMoreLineView.this.onListViewListener
								.onLoadMore();
					}
				}

			});
		}
	}

	// 加载更多完成
	public void stopDataMoreLoad(int loadCount) {
		// 重置底部加载标志
		mFooterLoading = false;
		// 重置底部提示语
		if (loadCount == -1) {
			// A loadCount of -1 keeps the footer visible and restores the normal hint.
			mFooterProgressbar.setVisibility(View.GONE);
			mFooterHint.setText(FOOTER_NORMAL_STRING);
		} else if (loadCount < pageSize) {
			// 数据不足一页，隐藏尾部
			mFooterProgressbar.setVisibility(View.GONE);
			// Any count below pageSize hides the footer, including 0 and negatives other than -1.
			// With pageSize 20, a load of 7 hides it and a load of 20 keeps it.
			mFooterHint.setText("");
			mFooterContainer.setVisibility(View.GONE);
		} else {
			mFooterProgressbar.setVisibility(View.GONE);
			mFooterHint.setText(FOOTER_NORMAL_STRING);
		}
	}

	/**
	 * Initialize data loading
	 * */
	public void initDataLoading() {
		// Opens the header from 0 to mHeaderHeight over 500 ms. mPullRefreshState is set to
		// loading.
		mScroller.startScroll(0, 0, 0, mHeaderHeight, SCROLL_DURATION);
		// The loading state makes a later release hold the header open at mHeaderHeight.
		mPullRefreshState = HEADER_PULL_LOADING;
		invalidate();
		mHeaderLoading = true;
		mHeaderProgressbar.setVisibility(View.VISIBLE);
		mHeaderArrow.setVisibility(View.GONE);
		mHeaderHint.setText(HEADER_LOAD_STRING);
	}

	/**
	 * OnTouchEvent Touch事件 处理下拉刷新
	 * */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Only plain DOWN and MOVE have their own cases, so UP, CANCEL and any other action reach
		// the default branch.
		final int action = ev.getAction();
		// 得到Y轴变量
		final int rawY = (int) ev.getRawY();

		switch (action) {

		case MotionEvent.ACTION_DOWN:
			// 最后一个Y轴变量等于当前Y轴变量
			mLastY = rawY;
			// Blocks computeScroll from driving the header while the finger is down.
			mDownState = true;
			break;
		case MotionEvent.ACTION_MOVE:
			Log.d("system.out", "onTouchEvent:ACTION_MOVE mPullRefreshState:"
					+ mPullRefreshState);
			// 需要移动的长度=当前Y轴位置-上一个Y轴位置
			final int moveLength = rawY - mLastY;
			// 移动可视高度，滚动条滚出来
			if (getFirstVisiblePosition() == 0) {
				// The header follows the finger only while the header row is visible. A 50 px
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
					// Compares the laid-out height, which can trail the parameter just set. The
					// default 100 px trigger needs more than 336 px of travel from a closed
					// header.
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
			// Ends the gesture for every action other than DOWN and MOVE.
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
				// With no listener, the header stays loading until stopDataRefreshLoad is called.
				if (onListViewListener != null) {
					onListViewListener.onRefresh();
				}
			} else if (mPullRefreshState == HEADER_PULL_LOADING) {
			} else {
				// 如果不是数据不是刷新准备状态数据。动画清除。
				mHeaderArrow.clearAnimation();
				// 进度不可见
				mHeaderProgressbar.setVisibility(View.GONE);
				// A release below the trigger restores the arrow, and resetHeaderView then
				// collapses the header.
				mHeaderArrow.setVisibility(View.VISIBLE);
			}
			// 头复位
			resetHeaderView();
			break;
		}
		// Forwarding the event keeps list scrolling and clicks working.
		return super.onTouchEvent(ev);
	}

	/**
	 * Runs during drawing. While the scroller is active and no finger is down, it writes the
	 * scroller's Y as the header height and posts another pass.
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
		// A 10 px header pushed up 50 px would reach -5 and is clamped to 0. The cast truncates
		// toward zero, so 10 + (-1.5) gives 8.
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
		// Returns the height from the last layout, which may lag a layout parameter just applied.
		return mHeaderContainer.getHeight();
	}

	/**
	 * 头重置。
	 * */

	private void resetHeaderView() {

		// 加载中滚动到刷新高度，否则完全收起
		mScroller.abortAnimation();
		mNormalMove = true;
		// The running scroll is aborted so this one replaces it. While loading, the header moves
		// from its current height to mHeaderHeight; otherwise it moves to 0.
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
		// Holds a single callback for both refresh and load-more; a later call replaces it.
		this.onListViewListener = onChangeListviewL;
	}

	/**
	 * If onScroll has marked the last row visible and the list is being dragged or is at rest,
	 * clicking the footer makes the same guarded request as a tap. A hidden footer prevents it.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Log.d("system.out", "mScrollState :" + scrollState);
		// 滚动到底部时自动触发加载更多
		if (mRowLast
				&& (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == OnScrollListener.SCROLL_STATE_IDLE)
				&& mFooterContainer != null
				&& mFooterContainer.getVisibility() == View.VISIBLE) {
			mFooterContainer.performClick();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The last row is visible when first + visible equals total, e.g. 15 + 7 = 22 of 22.
		// Requiring firstVisibleItem != 0 keeps a list that fits on one screen from loading more
		// automatically.
		if ((firstVisibleItem + visibleItemCount == totalItemCount)
				&& firstVisibleItem != 0) {
			mRowLast = true;
		} else {
			mRowLast = false;
		}
	}

	/**
	 * ListView的监听接口
	 * */
	public interface OnListViewListener {
		// 刷新回调
		public void onRefresh();

		// 数据加载回调
		public void onLoadMore();
	}
}
