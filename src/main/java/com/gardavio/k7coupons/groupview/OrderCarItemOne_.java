/*
 * Subclass of OrderCarItemOne that performs the inflation, view binding and string loading its
 * annotations ask for. The constructor registers the instance with its own OnViewChangedNotifier
 * and loads order_tag. onFinishInflate inflates ordercar_setmeatone once and fires the notifier,
 * whose onViewChanged callback looks up the three text views by id. Create it with build, so the
 * views exist before init is called.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderCarItemOne_
    extends OrderCarItemOne
    implements HasViews, OnViewChangedListener
{

    /**
     * This flag lets the layout be inflated only once, whether build or the framework calls
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OrderCarItemOne_(Context context) {
        super(context);
        init_();
    }

    public static OrderCarItemOne build(Context context) {
        final OrderCarItemOne_ instance = new OrderCarItemOne_(context);
        // A view made in code is never inflated from XML, so build calls onFinishInflate itself to
        // inflate and bind.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ordercar_setmeatone, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is swapped in only during registration and the previous one is
        // then restored, so the listener is attached to this instance's notifier alone.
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
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvUnit = ((TextView) hasViews.internalFindViewById(R.id.tvUnit));
        tvTags = ((TextView) hasViews.internalFindViewById(R.id.tvTags));
    }

}
