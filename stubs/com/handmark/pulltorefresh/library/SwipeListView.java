// Stand-in for the swipe list library's SwipeListView (kept in com.handmark.pulltorefresh.library):
// a ListView whose rows can be chosen for a batch action. The choice is the list's own checked
// set: a swipe to the right toggles a row when the right swipe action is "choice", and in
// CHOICE_MODE_MULTIPLE_MODAL a long press or a tap while choosing does too. Rows are never slid
// open here.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class SwipeListView extends ListView {
	private static final int SWIPE_MODE_BOTH = 1;
	private static final int SWIPE_MODE_RIGHT = 2;
	private static final int SWIPE_ACTION_CHOICE = 2;

	private int swipeMode = SWIPE_MODE_BOTH;
	private int swipeActionRight;
	private float downX;
	private float downY;

	public SwipeListView(Context context) {
		super(context);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSwipeMode(int swipeMode) {
		this.swipeMode = swipeMode;
	}

	/** The left swipe slides a row open in the library; rows never open here. */
	public void setSwipeActionLeft(int swipeActionLeft) {
	}

	public void setSwipeActionRight(int swipeActionRight) {
		this.swipeActionRight = swipeActionRight;
	}

	/** Rows never open here; a long press is left to the list's choice mode. */
	public void setSwipeOpenOnLongPress(boolean swipeOpenOnLongPress) {
	}

	/** How far an opened row slides in the library; rows never open here. */
	public void setOffsetLeft(float offsetLeft) {
	}

	/** Toggles the choice of the row at position, as a swipe to the right does. */
	public void swapChoiceState(int position) {
		setItemChecked(position, !isItemChecked(position));
	}

	public int getCountSelected() {
		return getCheckedItemCount();
	}

	public List<Integer> getPositionsSelected() {
		List<Integer> list = new ArrayList<Integer>();
		SparseBooleanArray checked = getCheckedItemPositions();
		for (int i = 0; checked != null && i < checked.size(); i++) {
			if (checked.valueAt(i))
				list.add(checked.keyAt(i));
		}
		return list;
	}

	/** The chosen rows leave the choice; their data is removed by the caller. */
	public void dismissSelected() {
		clearChoices();
		requestLayout();
	}

	public void unselectedChoiceStates() {
		clearChoices();
		requestLayout();
	}

	/** No row is ever slid open here, so there is nothing to close. */
	public void closeOpenedItems() {
	}

	/** Shows a reused row view with the choice state of the position it now stands for. */
	public void recycle(View convertView, int position) {
		convertView.setActivated(isItemChecked(position));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		}
		float dx = ev.getX() - downX;
		if (ev.getActionMasked() == MotionEvent.ACTION_UP
				&& Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
				&& Math.abs(dx) > 2 * Math.abs(ev.getY() - downY)) {
			// A sideways swipe is not a tap on the row.
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
			int position = pointToPosition((int) downX, (int) downY);
			if (dx > 0 && swipeActionRight == SWIPE_ACTION_CHOICE
					&& (swipeMode == SWIPE_MODE_BOTH || swipeMode == SWIPE_MODE_RIGHT)
					&& position >= getHeaderViewsCount())
				swapChoiceState(position);
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
