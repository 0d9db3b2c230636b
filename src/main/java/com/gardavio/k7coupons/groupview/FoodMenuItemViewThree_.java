/*
 * Subclass that inflates the foodmenuthree layout into itself and binds the parent's annotated
 * fields to the inflated children. Create it through build, which calls onFinishInflate at once so
 * the fields are set before the parent's init is used. The constructor only registers this view as
 * a listener on its own notifier; the lookups happen when that notifier fires after inflation.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FoodMenuItemViewThree_
    extends FoodMenuItemViewThree
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes sure the layout is added only once, even if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FoodMenuItemViewThree_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns the view with its children already inflated and bound. Using the constructor alone
     * leaves the fields null until onFinishInflate runs.
     */
    public static FoodMenuItemViewThree build(Context context) {
        FoodMenuItemViewThree_ instance = new FoodMenuItemViewThree_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the layout's children directly to this view.
            inflate(getContext(), R.layout.foodmenuthree, this);
            // Triggers onViewChanged, which fills the fields from the children just added.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only while the listener registers, then puts the previous
        // one back so it is not disturbed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
    	// Unchecked cast: the caller must request an id whose view matches the type it assigns.
    	return (T) findViewById(id);
    }

    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id the layout lacks, leaving that field null.
        imgPic = ((ImageView) hasViews.internalFindViewById(R.id.imgPic));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        layoutMinue = ((RelativeLayout) hasViews.internalFindViewById(R.id.layoutMinue));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        imgSoldOut = ((ImageView) hasViews.internalFindViewById(R.id.imgSoldOut));
        tvCurrent = ((TextView) hasViews.internalFindViewById(R.id.tvCurrent));
    }

}
