/*
 * Builds the ready-to-use OrderSuccessFailedWithCookItem view. The constructor registers this
 * object on a private notifier. onFinishInflate inflates item_ordersuccessfailedwithcook once and
 * fires the notifier, and onViewChanged then fills the layout, state, unit, quantity, cooking,
 * price and name fields. build runs that sequence, so init can be called on what it returns.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderSuccessFailedWithCookItem_
    extends OrderSuccessFailedWithCookItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so a later call skips inflating and does not duplicate the
     * children.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OrderSuccessFailedWithCookItem_(Context context) {
        super(context);
        init_();
    }

    public static OrderSuccessFailedWithCookItem build(Context context) {
        OrderSuccessFailedWithCookItem_ instance = new OrderSuccessFailedWithCookItem_(context);
        // A view built in code never gets onFinishInflate from the framework, so build calls it;
        // otherwise every @ViewById field would remain null.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_ordersuccessfailedwithcook, this);
            // Must follow inflate, because onViewChanged resolves ids among the children added by
            // it.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, including repeats where inflation is skipped.
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current just long enough to register the listener, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
    	return (T) findViewById(id);
    }

    /**
     * Called once by the notifier; each lookup casts to the declared field type.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout));
        tvState = ((TextView) hasViews.internalFindViewById(R.id.tvState));
        tvUntil = ((TextView) hasViews.internalFindViewById(R.id.tvUntil));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        tvCooking = ((TextView) hasViews.internalFindViewById(R.id.tvCooking));
        tvRmb = ((TextView) hasViews.internalFindViewById(R.id.tvRmb));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
    }

}
