/*
 * Builds the failure row. build constructs it and then forces a single inflation of
 * orderfail_item, after which the notifier calls onViewChanged to look up the five text views and
 * the container by id. No click handlers or resources are wired here, so the constructor only
 * registers this instance with its own notifier.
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

public final class OrderFailItemView_
    extends OrderFailItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * This keeps the layout from being inflated a second time if the framework also calls
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OrderFailItemView_(Context context) {
        super(context);
        init_();
    }

    public static OrderFailItemView build(Context context) {
        OrderFailItemView_ instance = new OrderFailItemView_(context);
        // Calling this immediately means the returned row has bound fields.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The children are added to this view itself.
            inflate(getContext(), R.layout.orderfail_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping the global notifier makes the registration land on this instance's notifier,
        // and restoring it leaves other views untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
    	return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvFailResult = ((TextView) hasViews.internalFindViewById(R.id.tvFailResult));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        tvRmb = ((TextView) hasViews.internalFindViewById(R.id.tvRmb));
        tvCooking = ((TextView) hasViews.internalFindViewById(R.id.tvCooking));
        // A missing id leaves the field null rather than failing.
        layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout));
    }

}
