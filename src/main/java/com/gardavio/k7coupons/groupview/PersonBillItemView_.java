/*
 * A subclass generated by AndroidAnnotations that inflates the row and injects its views and
 * resources. build is the entry point. The constructor's init_ loads the string and colours and
 * registers this view with its own notifier. onFinishInflate then inflates the layout once and
 * notifies, which calls onViewChanged to look up the four text views. Until build has returned,
 * the view fields are null, so init must not be called earlier.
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

public final class PersonBillItemView_ extends PersonBillItemView implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PersonBillItemView_(Context context) {
        super(context);
        init_();
    }

    public static PersonBillItemView build(Context context) {
        PersonBillItemView_ instance = new PersonBillItemView_(context);
        // Called directly because a view created in code is not inflated from XML, so the
        // framework would never call this itself.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second inflation if the framework calls onFinishInflate again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.presonbill_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier current while it registers, then restores the previous one,
        // so views built inside one another do not mix their listeners.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        // Resolved at construction time, so init can use the text and colours before any view
        // lookup has happened.
        this.RMB = resources_.getString(R.string.RMB);
        this.norGray = resources_.getColor(R.color.norGray);
        this.login_green = resources_.getColor(R.color.login_green);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
    	return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once, right after inflation; each id must exist in the row layout or the field
        // stays null.
        tvState = ((TextView) hasViews.internalFindViewById(R.id.tvState));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvTime = ((TextView) hasViews.internalFindViewById(R.id.tvTime));
        tvMoney = ((TextView) hasViews.internalFindViewById(R.id.tvMoney));
    }

}
