// Stand-in for the pull-to-refresh library's PullToRefreshListSwiperView
// (com.handmark.pulltorefresh.library): a pull-to-refresh container around a SwipeListView. The
// list's header row (position 0) holds the refreshing indicator, so data rows start at position 1.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class PullToRefreshListSwiperView extends PullToRefreshBase implements AbsListView.OnScrollListener {
	private SwipeListView listView;
	private ProgressBar indicator;
	private AbsListView.OnScrollListener onScrollListener;
	private OnLastItemVisibleListener onLastItemVisibleListener;
	private boolean lastItemVisible;

	public PullToRefreshListSwiperView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListSwiperView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		listView = new SwipeListView(context);
		FrameLayout header = new FrameLayout(context);
		indicator = new ProgressBar(context);
		indicator.setVisibility(View.GONE);
		header.addView(indicator, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER));
		listView.addHeaderView(header, null, false);
		listView.setOnScrollListener(this);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public SwipeListView getRefreshableView() {
		return listView;
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		onScrollListener = listener;
	}

	public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		onLastItemVisibleListener = listener;
	}

	@Override
	protected boolean isReadyForPull() {
		return listView.getFirstVisiblePosition() == 0
				&& (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= listView.getPaddingTop());
	}

	@Override
	protected void showRefreshing(boolean refreshing) {
		indicator.setVisibility(refreshing ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The last row counts as visible once the one before it shows.
		lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
		if (onScrollListener != null)
			onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && lastItemVisible && onLastItemVisibleListener != null)
			onLastItemVisibleListener.onLastItemVisible();
		if (onScrollListener != null)
			onScrollListener.onScrollStateChanged(view, scrollState);
	}
}
