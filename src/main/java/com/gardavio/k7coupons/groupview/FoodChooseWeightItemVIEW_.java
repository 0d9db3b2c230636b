/*
 * Concrete subclass that fills the parent's resource fields and child view. The constructor loads
 * the RMB string and the two colors at once. build then calls onFinishInflate, which inflates the
 * layout into this view one time and notifies the registered listener, this object, whose
 * onViewChanged finds textView. Get instances through build so that textView is set before init or
 * setChoose is used.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FoodChooseWeightItemVIEW_
    extends FoodChooseWeightItemVIEW
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that a second call, from build and then again from the
     * framework, does not inflate the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FoodChooseWeightItemVIEW_(Context context) {
        super(context);
        init_();
    }

    /**
     * Inflates right away so the returned view already has textView bound and can take init at
     * once.
     */
    public static FoodChooseWeightItemVIEW build(Context context) {
        FoodChooseWeightItemVIEW_ instance = new FoodChooseWeightItemVIEW_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.foodpracticegrid_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier the current one only while the listener is registered, then
        // puts the earlier notifier back at the end so other views keep theirs.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getContext().getResources();
        this.RMB = resources_.getString(R.string.RMB);
        this.darkOrange = resources_.getColor(R.color.darkOrange);
        this.norGray = resources_.getColor(R.color.norGray);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
    	return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after inflation and binds the parent's textView field to the child with id
        // textView.
        textView = ((TextView) hasViews.internalFindViewById(R.id.textView));
    }

}
