/*
 * Inflates setmeatdetail_item into a SetMeatItemView, binds tvName and tvNum by id and reads the
 * chen string. The constructor registers the instance as a view-changed listener and loads chen.
 * build then calls onFinishInflate, which inflates once and notifies the listener, so both fields
 * are bound before init.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetMeatItemView_ extends SetMeatItemView implements
		HasViews, OnViewChangedListener {
	/**
	 * Set on the first onFinishInflate, so repeat calls skip inflation and rebinding and only
	 * reach the superclass.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public SetMeatItemView_(Context context) {
		super(context);
		init_();
	}

	public static SetMeatItemView build(Context context) {
		SetMeatItemView_ instance = new SetMeatItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.setmeatdetail_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * Swapping in this instance's notifier makes the listener registration attach to it; the prior
	 * notifier is restored afterwards.
	 */
	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		chen = getContext().getResources().getString(R.string.chen);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each text view is looked up by its id in the layout that was just inflated.
		tvName = (TextView) hasViews.internalFindViewById(R.id.tvName);
		tvNum = (TextView) hasViews.internalFindViewById(R.id.tvNum);
	}

}
