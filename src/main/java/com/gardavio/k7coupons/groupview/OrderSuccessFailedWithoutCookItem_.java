/*
 * Builds the ready-to-use OrderSuccessFailedWithoutCookItem view. The constructor hooks this
 * object onto its own notifier. onFinishInflate inflates item_ordersuccessfailedwithoutcook a
 * single time and fires the notifier, and onViewChanged then binds the six fields by id. build
 * creates the instance and runs onFinishInflate, so the result is ready for init.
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

public final class OrderSuccessFailedWithoutCookItem_
    extends OrderSuccessFailedWithoutCookItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a repeated onFinishInflate from inflating the layout a second time into this same
     * parent.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OrderSuccessFailedWithoutCookItem_(Context context) {
        super(context);
        init_();
    }

    public static OrderSuccessFailedWithoutCookItem build(Context context) {
        OrderSuccessFailedWithoutCookItem_ instance = new OrderSuccessFailedWithoutCookItem_(context);
        // Required for code-built views, which the framework never finishes inflating; without it
        // init would hit null fields.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_ordersuccessfailedwithoutcook, this);
            // Ordered after inflate so the id lookups in onViewChanged can succeed.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static register call binds to the current notifier, so this notifier is installed
        // briefly and the earlier one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override

    public <T extends View> T internalFindViewById(int id) {

    	return (T) findViewById(id);

    }


    /**
     * Lookup order does not matter; each field is filled independently from its own id.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tvUntil = ((TextView) hasViews.internalFindViewById(R.id.tvUntil));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout));
        tvRmb = ((TextView) hasViews.internalFindViewById(R.id.tvRmb));
        tvState = ((TextView) hasViews.internalFindViewById(R.id.tvState));
    }

}
