/*
 * Extends ViewFlow so it takes every touch gesture for itself, stops the container three levels up
 * from intercepting drags, and reports a touch that lifts within 1.5 px of where it went down as a
 * single tap with the selected item position.
 */
package com.gardavio.k7coupons.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义ViewFlow，拦截全部触摸事件，禁止外层容器拦截，并提供单击回调
 */
public class MyViewFlow extends ViewFlow {

    /**
     * downP keeps the ACTION_DOWN coordinates, while curP is overwritten on every event, so on
     * ACTION_UP the two give the total displacement.
     */
    PointF downP = new PointF();
    PointF curP = new PointF();
    boolean ismove = false;
    /**
     * Stays null until set, and onSingleTouch checks for null before calling it.
     */
    OnSingleTouchListener onSingleTouchListener ;

    public MyViewFlow(Context context) {
        super(context);
    }

    public MyViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true routes every event, ACTION_DOWN included, to this view's onTouchEvent
        // instead of to any child.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = true;
        curP.x = event.getX();
        curP.y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downP.x = event.getX();
            downP.y = event.getY();
            // This is requested on both DOWN and MOVE, so the third ancestor cannot take over the
            // gesture while the finger is down.
            getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // For example, down at x=100 and up at x=101 gives 1.0, which is not above 1.5, so it
            // counts as a tap; up at x=103 gives 3.0, and the event goes to super as a swipe. In
            // the tap case super never sees ACTION_UP and true is returned.
            if (Math.abs(downP.x - curP.x) > Math.abs(1.5) || Math.abs(downP.y - curP.y) > Math.abs(1.5))
                // 如果手指发生了滑动，则取消点击事件
                flag = super.onTouchEvent(event);
            else {
                onSingleTouch() ;
            }
        } else {
            flag = super.onTouchEvent(event);
        }
        return flag;
    }


    public interface OnSingleTouchListener {
        public void onSingleTouch(int selectedItemPosition);
    }

    public void onSingleTouch() {
        if(onSingleTouchListener != null) {
            onSingleTouchListener.onSingleTouch(getSelectedItemPosition());
        }
    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }
}
