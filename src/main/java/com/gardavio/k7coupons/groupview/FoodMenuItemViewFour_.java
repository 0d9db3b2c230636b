/*
 * Concrete subclass that binds the parent's fields for this row. Its constructor registers the
 * instance as a listener on its own notifier. build triggers onFinishInflate, which inflates the
 * layout once and then calls onViewChanged to fill the six child-view fields. Create instances
 * through build so that imgPic and the text fields exist before init uses them.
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

public final class FoodMenuItemViewFour_
    extends FoodMenuItemViewFour
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes onFinishInflate inflate only on its first call, even though build calls it and the
     * framework may call it again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FoodMenuItemViewFour_(Context context) {
        super(context);
        init_();
    }

    /**
     * Builds and inflates in one step, so the returned view has every child bound.
     */
    public static FoodMenuItemViewFour build(Context context) {
        FoodMenuItemViewFour_ instance = new FoodMenuItemViewFour_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.foodmenuitemviewfour, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration must target this instance's notifier, so that notifier is made current only
        // for the registration and the previous one is put back right after.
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
        imgSoldOut = ((ImageView) hasViews.internalFindViewById(R.id.imgSoldOut));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        imgPic = ((ImageView) hasViews.internalFindViewById(R.id.imgPic));
        tvCurrent = ((TextView) hasViews.internalFindViewById(R.id.tvCurrent));
    }

}
