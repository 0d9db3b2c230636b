package com.gardavio.k7coupons.view;

/**
 * Your indication must implement this interface.
 * 
 * 
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

    /**
     * Bind the indicator to a viewflow.
     * 
     * @param view
     */
    public void setViewFlow(ViewFlow view);

    /**
     * Your ViewFlow will notify you about scrolling with this method. Note that
     * l = h = 0 at the beginning. So you possibly have to initialize your view
     * first.
     * 
     * @param h
     *            Absolute horizontal scroll position
     * @param v
     *            Absolute vertical scroll position
     * @param oldh
     * @param oldv
     */
    public void onScrolled(int h, int v, int oldh, int oldv);

}
