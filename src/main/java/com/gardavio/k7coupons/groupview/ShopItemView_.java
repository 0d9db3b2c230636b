/*
 * Builds a ShopItemView by inflating item_shop_list into itself and wiring the six inherited view
 * fields from that layout. The constructor registers the instance with its own notifier. The first
 * onFinishInflate inflates the layout and fires that notifier, which leads to onViewChanged
 * assigning each field by id. build() creates an instance and runs onFinishInflate right away, so
 * BuidData can be called on the result. The flag prevents a second inflation if onFinishInflate is
 * called again.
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

/**
 * 店面搜索结果显示单元项
 */
public final class ShopItemView_ extends ShopItemView implements HasViews,
		OnViewChangedListener {

	/**
	 * Guards against inflating item_shop_list twice when onFinishInflate runs more than once.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public ShopItemView_(Context context) {
		super(context);
		init_();
	}

	/**
	 * Returns an instance whose view fields are already assigned; an instance made with new alone
	 * has them null.
	 */
	public static ShopItemView build(Context context) {
		ShopItemView_ instance = new ShopItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.item_shop_list, this);
			// Fires onViewChanged on this instance, which was registered with this notifier in
			// init_.
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		// The superclass callback runs on every call, including repeated ones.
		super.onFinishInflate();
	}

	private void init_() {
		// The current notifier is swapped for this instance's own, the listener is registered, and
		// the previous notifier is put back, so other views' registrations are left unchanged.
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
		// A lookup that finds no view with the id leaves that field null.
		tvPrice = (TextView) hasViews.internalFindViewById(R.id.tvPrice);
		tvCount = (TextView) hasViews.internalFindViewById(R.id.tvCount);
		tvName = (TextView) hasViews.internalFindViewById(R.id.tvName);
		imgLogo = (ImageView) hasViews.internalFindViewById(R.id.imgLogo);
		tvPrefer = (TextView) hasViews.internalFindViewById(R.id.tvPrefer);
		imgVip = (ImageView) hasViews.internalFindViewById(R.id.imgVip);
	}
}
