/*
 * Concrete subclass that connects the summary row's layout to the parent's view fields. The
 * constructor registers this object as the view-change listener. build then calls onFinishInflate,
 * which inflates the layout one time and triggers onViewChanged, and that method looks up all six
 * child views by id. Instances should come from build so that every field is bound before init
 * touches them.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FoodMenuItemViewFive_
    extends FoodMenuItemViewFive
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a repeat onFinishInflate, from build and then the framework, from inflating the layout
     * into this view twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FoodMenuItemViewFive_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns an already inflated and bound view, so init can be called straight away.
     */
    public static FoodMenuItemViewFive build(Context context) {
        FoodMenuItemViewFive_ instance = new FoodMenuItemViewFive_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.foodmenufive, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only while the listener is registered and restores the
        // earlier one afterwards, so the registration goes to this instance alone.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
    	return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvUnit = ((TextView) hasViews.internalFindViewById(R.id.tvUnit));
        imgSoldOut = ((ImageView) hasViews.internalFindViewById(R.id.imgSoldOut));
        tvCurrent = ((TextView) hasViews.internalFindViewById(R.id.tvCurrent));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
    }

}
