/*
 * Subclass that inflates the foodmenutwo layout into itself and binds the parent's annotated
 * fields to its children. build creates the view and calls onFinishInflate at once, so the fields
 * are ready before the parent's init runs. The constructor only registers this view as a listener
 * on its own notifier; the lookups happen when that notifier fires after inflation.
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

public final class FoodMenuItemViewTwo_
    extends FoodMenuItemViewTwo
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes sure a second call to onFinishInflate does not add the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FoodMenuItemViewTwo_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns the view already inflated and bound. The constructor alone leaves the fields null
     * until onFinishInflate runs.
     */
    public static FoodMenuItemViewTwo build(Context context) {
        FoodMenuItemViewTwo_ instance = new FoodMenuItemViewTwo_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // With this as the root, the layout's children become this view's own children.
            inflate(getContext(), R.layout.foodmenutwo, this);
            // Calls back onViewChanged so the fields can be looked up from the new children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this view's notifier only for the registration, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
    	// Unchecked cast: the requested id must belong to a view of the type the caller assigns.
    	return (T) findViewById(id);
    }

    public void onViewChanged(HasViews hasViews) {
        tvCurrent = ((TextView) hasViews.internalFindViewById(R.id.tvCurrent));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvUnit = ((TextView) hasViews.internalFindViewById(R.id.tvUnit));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        imgSoldOut = ((ImageView) hasViews.internalFindViewById(R.id.imgSoldOut));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
    }

}
