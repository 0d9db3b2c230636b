/*
 * Subclass of OrderCarItemThree that inflates ordercaritemthree into itself and binds its fields.
 * The constructor loads order_tag and registers the instance with a private OnViewChangedNotifier.
 * onFinishInflate inflates the layout once and notifies, which calls onViewChanged to look up
 * tvUnit, tvTags and tvName by id. Obtain instances through build so the fields are set before
 * init runs.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderCarItemThree_
    extends OrderCarItemThree
    implements HasViews, OnViewChangedListener
{

    /**
     * Once true, later onFinishInflate calls skip inflation, so the children are never added
     * twice.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OrderCarItemThree_(Context context) {
        super(context);
        init_();
    }

    public static OrderCarItemThree build(Context context) {
        final OrderCarItemThree_ instance = new OrderCarItemThree_(context);
        // A view constructed in code gets no onFinishInflate from the framework, so build triggers
        // inflation and binding here.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ordercaritemthree, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is replaced only while registering this listener and is then
        // put back, so the listener stays on this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        order_tag = getContext().getResources().getString(R.string.order_tag);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
    	return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById, which delegates to findViewById on this
        // view, and so works only after the layout is inflated.
        tvUnit = ((TextView) hasViews.internalFindViewById(R.id.tvUnit));
        tvTags = ((TextView) hasViews.internalFindViewById(R.id.tvTags));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
    }

}
