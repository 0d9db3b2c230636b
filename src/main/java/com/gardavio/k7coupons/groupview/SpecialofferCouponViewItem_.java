/*
 * Builds a SpecialofferCouponViewItem by inflating specialoffercoupon_item into itself and
 * assigning the seven inherited text fields from it. Construction registers the instance as a
 * listener on its own notifier. The first onFinishInflate inflates the layout and fires the
 * notifier, and onViewChanged then finds each TextView by id. build() chains construction and
 * onFinishInflate, so init on the base class can be called on its result immediately. A flag keeps
 * later onFinishInflate calls from inflating again.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SpecialofferCouponViewItem_ extends
		SpecialofferCouponViewItem implements HasViews, OnViewChangedListener {

	/**
	 * Becomes true on the first onFinishInflate; later calls skip the inflation and notification.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public SpecialofferCouponViewItem_(Context context) {
		super(context);
		init_();
	}

	/**
	 * Use this factory so that the text fields are bound before init is called; the constructor
	 * alone leaves them null.
	 */
	public static SpecialofferCouponViewItem build(Context context) {
		SpecialofferCouponViewItem_ instance = new SpecialofferCouponViewItem_(
				context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			// With this as the root, the layout's children are added directly to this view.
			inflate(getContext(), R.layout.specialoffercoupon_item, this);
			// Leads to onViewChanged, because init_ registered this instance with this notifier.
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// The static current notifier is swapped for this one during registration and restored
		// afterwards, so the listener goes only to this instance's notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each TextView is found by its id; one missing from the layout leaves its field null, and
		// init would then fail when it sets that field's text.
		txtChange = (TextView) hasViews.internalFindViewById(R.id.txtChange);
		tvUntil = (TextView) hasViews.internalFindViewById(R.id.tvUntil);
		tvOldPrice = (TextView) hasViews.internalFindViewById(R.id.tvOldPrice);
		tvContent = (TextView) hasViews.internalFindViewById(R.id.tvContent);
		tvSurplus = (TextView) hasViews.internalFindViewById(R.id.tvSurplus);
		tvName = (TextView) hasViews.internalFindViewById(R.id.tvName);
		tvTime = (TextView) hasViews.internalFindViewById(R.id.tvTime);
	}

}
