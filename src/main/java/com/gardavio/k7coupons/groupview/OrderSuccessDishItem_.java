/*
 * Builds the ready-to-use OrderSuccessDishItem view. The constructor registers this object as a
 * listener on its own notifier. onFinishInflate inflates item_ordersuccessdish into this layout
 * once and then fires that notifier, and onViewChanged then looks up the six TextView fields.
 * Callers should create items through build, which runs onFinishInflate itself.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderSuccessDishItem_
    extends OrderSuccessDishItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards the inflate step so a second onFinishInflate call, from build and then again from the
     * framework, does not add a duplicate copy of the layout's children.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OrderSuccessDishItem_(Context context) {
        super(context);
        init_();
    }

    public static OrderSuccessDishItem build(Context context) {
        OrderSuccessDishItem_ instance = new OrderSuccessDishItem_(context);
        // Android only calls onFinishInflate for views inflated from XML, so a view made in code
        // must call it here; without it the TextView fields stay null.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_ordersuccessdish, this);
            // Fired only after inflate so that onViewChanged's lookups find the newly added
            // children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener attaches to whichever notifier is current, so this one is
        // swapped in, used, and the previous one is put back so other objects are not affected.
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
        // A view id whose type does not match fails here with ClassCastException, through the
        // unchecked cast in internalFindViewById.
        tvCook = ((TextView) hasViews.internalFindViewById(R.id.tvCook));
        tvRmb = ((TextView) hasViews.internalFindViewById(R.id.tvRmb));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvUntil = ((TextView) hasViews.internalFindViewById(R.id.tvUntil));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        tvMoney = ((TextView) hasViews.internalFindViewById(R.id.tvMoney));
    }

}
