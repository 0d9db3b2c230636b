/*
 * Builds a ShakeItem row by inflating the tabsnake_item layout into itself and then filling the
 * inherited view fields from that layout. The constructor registers this instance with its own
 * change notifier. build() then calls onFinishInflate, which inflates once and fires that
 * notifier. The notifier calls back onViewChanged, where each field is looked up by id. Until
 * onFinishInflate has run, every view field stays null.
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

public final class ShakeItem_ extends ShakeItem implements HasViews,
		OnViewChangedListener {

	/**
	 * Set on the first onFinishInflate so that a repeated call does not inflate the layout again
	 * and add duplicate children.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public ShakeItem_(Context context) {
		super(context);
		init_();
	}

	/**
	 * Use this factory rather than the bare constructor, because only after onFinishInflate are
	 * the view fields bound.
	 */
	public static ShakeItem build(Context context) {
		ShakeItem_ instance = new ShakeItem_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			// Passing this as the root attaches the layout's children directly under this view.
			inflate(getContext(), R.layout.tabsnake_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// registerOnViewChangedListener works on whichever notifier is current, so this instance's
		// notifier is swapped in for the call and the previous one is restored after it.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// The cast is unchecked; a view of another type fails with ClassCastException where the
		// result is assigned.
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// findViewById returns null for an id that is not in the inflated layout, so such a field
		// stays null.
		tvOrderNum = (TextView) hasViews.internalFindViewById(R.id.tvOrderNum);
		tvName = (TextView) hasViews.internalFindViewById(R.id.tvName);
		tvTeam = (TextView) hasViews.internalFindViewById(R.id.tvTeam);
		tvSend = (TextView) hasViews.internalFindViewById(R.id.tvSend);
		tvGroup = (TextView) hasViews.internalFindViewById(R.id.tvGroup);
		tvDetail = (TextView) hasViews.internalFindViewById(R.id.tvDetail);
		tvEat = (TextView) hasViews.internalFindViewById(R.id.tvEat);
		tvAdr = (TextView) hasViews.internalFindViewById(R.id.tvAdr);
		imgPic = (ImageView) hasViews.internalFindViewById(R.id.imgPic);
		tvPrival = (TextView) hasViews.internalFindViewById(R.id.tvPrival);
	}

}
