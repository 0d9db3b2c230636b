/*
 * MarqueeText subclass that joins the AndroidAnnotations view-change notification. It owns an
 * OnViewChangedNotifier, fires it on the first onFinishInflate, and lets listeners look up views
 * through internalFindViewById. The static build methods construct an instance and call
 * onFinishInflate directly, so a view created in code goes through the same step as an inflated
 * one.
 */
package com.gardavio.k7coupons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MarqueeText_ extends MarqueeText
    implements HasViews
{

    /**
     * Makes repeated onFinishInflate calls notify only once, while super.onFinishInflate still
     * runs every time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MarqueeText_(Context context) {
        super(context);
        init_();
    }

    public MarqueeText_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MarqueeText_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static MarqueeText build(Context context) {
        MarqueeText_ instance = new MarqueeText_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_() {
        // Installs this view's notifier as the current one and then restores the previous one
        // right away.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static MarqueeText build(Context context, AttributeSet attrs) {
        MarqueeText_ instance = new MarqueeText_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static MarqueeText build(Context context, AttributeSet attrs, int defStyle) {
        MarqueeText_ instance = new MarqueeText_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

}
