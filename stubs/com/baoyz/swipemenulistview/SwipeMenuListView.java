// Stand-in for the swipe-menu library's SwipeMenuListView (com.baoyz.swipemenulistview): a
// ListView whose rows with a swipe menu can be swiped to the left. A swipe is reported to the
// OnSwipeListener at once (start, then end); the menu itself is not drawn. swipe(position) does
// what a user's swipe on that row does.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {
	private SwipeMenuCreator menuCreator;
	private OnSwipeListener onSwipeListener;
	private float downX;
	private float downY;

	public SwipeMenuListView(Context context) {
		super(context);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
		this.onSwipeListener = onSwipeListener;
	}

	/** Swipes the row at position open; only a row whose menu has items can be swiped. */
	public void swipe(int position) {
		SwipeMenu menu = new SwipeMenu(getContext());
		menu.setViewType(getAdapter().getItemViewType(position));
		if (menuCreator != null)
			menuCreator.create(menu);
		if (menu.getMenuItems().isEmpty() || onSwipeListener == null)
			return;
		onSwipeListener.onSwipeStart(position);
		onSwipeListener.onSwipeEnd(position);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		}
		float dx = ev.getX() - downX;
		if (ev.getActionMasked() == MotionEvent.ACTION_UP && -dx > ViewConfiguration.get(getContext()).getScaledTouchSlop()
				&& -dx > 2 * Math.abs(ev.getY() - downY)) {
			// A swipe to the left is not a tap on the row.
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
			int position = pointToPosition((int) downX, (int) downY);
			if (position != INVALID_POSITION)
				swipe(position);
			return true;
		}
		return super.onTouchEvent(ev);
	}

	public interface OnSwipeListener {
		void onSwipeStart(int position);

		void onSwipeEnd(int position);
	}
}
