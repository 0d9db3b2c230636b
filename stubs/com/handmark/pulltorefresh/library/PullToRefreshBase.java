// Stand-in for the pull-to-refresh library's PullToRefreshBase (com.handmark.pulltorefresh.library):
// a container that asks its listener to refresh when the user pulls its content down from the top
// (or on setRefreshing), until onRefreshComplete.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase extends LinearLayout {
	private OnRefreshListener onRefreshListener;
	private boolean refreshing;
	private float downX;
	private float downY;

	public PullToRefreshBase(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** True when the content is scrolled to its top, so a pull down means refresh. */
	protected abstract boolean isReadyForPull();

	/** Shows or hides the refreshing indicator. */
	protected abstract void showRefreshing(boolean refreshing);

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public void setRefreshing() {
		if (refreshing)
			return;
		refreshing = true;
		showRefreshing(true);
		if (onRefreshListener != null)
			onRefreshListener.onRefresh(this);
	}

	public void onRefreshComplete() {
		refreshing = false;
		showRefreshing(false);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			float dy = ev.getY() - downY;
			return !refreshing && isReadyForPull() && dy > ViewConfiguration.get(getContext()).getScaledTouchSlop()
					&& dy > Math.abs(ev.getX() - downX);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only a pull taken over in onInterceptTouchEvent gets here; it refreshes when it ends
		// 48dp or more below where it started.
		if (ev.getActionMasked() == MotionEvent.ACTION_UP
				&& ev.getY() - downY >= 48 * getResources().getDisplayMetrics().density)
			setRefreshing();
		return true;
	}

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshBase refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}
}
