/*
 * A subclass generated by AndroidAnnotations for the dish row. build constructs it; the
 * constructor's init_ loads the currency string and registers this view with its own notifier, and
 * the explicit onFinishInflate call inflates the layout once and notifies. The notification calls
 * onViewChanged, which assigns the six views. init must wait until build has returned, or it will
 * find null views.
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

public final class ScanOrderItemView_ extends ScanOrderItemView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ScanOrderItemView_(Context context) {
        super(context);
        init_();
    }

    public static ScanOrderItemView build(Context context) {
        ScanOrderItemView_ instance = new ScanOrderItemView_(context);
        // Called directly because a view created in code never goes through XML inflation.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice if onFinishInflate runs again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.scan_orderitem, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier current only while it registers, then puts the previous one
        // back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Loaded at construction, before the views exist.
        money = getContext().getResources().getString(R.string.RMB);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
    	return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id must be present in the row layout, or the matching field stays null.
        imgPic = ((ImageView) hasViews.internalFindViewById(R.id.imgPic));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        tvPractice = ((TextView) hasViews.internalFindViewById(R.id.tvPractice));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        imgSoldOut = ((ImageView) hasViews.internalFindViewById(R.id.imgSoldOut));
    }

}
