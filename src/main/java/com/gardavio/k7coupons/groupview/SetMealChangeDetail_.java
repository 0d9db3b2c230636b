/*
 * Builds the SetMealChangeDetail row by inflating setmealchangedetail_item into itself, resolving
 * each child view by id into the parent's fields and loading order_tag from resources. build runs
 * the constructor, which registers this object as a view-changed listener and reads the string. It
 * then calls onFinishInflate, which inflates the layout and fires onViewChanged, so every field is
 * set before init is called.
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

/**
 * 
 * 套餐详情界面的item的布局文件
 */
public final class SetMealChangeDetail_ extends SetMealChangeDetail
		implements HasViews, OnViewChangedListener {
	/**
	 * Set on the first onFinishInflate, so later calls skip inflation and do not add the layout's
	 * children twice.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public SetMealChangeDetail_(Context context) {
		super(context);
		init_();
	}

	/**
	 * The explicit onFinishInflate call is what inflates and binds a view made in code.
	 */
	public static SetMealChangeDetail build(Context context) {
		SetMealChangeDetail_ instance = new SetMealChangeDetail_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.setmealchangedetail_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * While this instance's notifier is swapped in, registerOnViewChangedListener attaches
	 * onViewChanged to it; the previous notifier is then put back.
	 */
	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		order_tag = getContext().getResources().getString(R.string.order_tag);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Runs once per inflation through notifyViewChanged; each field receives the child with
		// the matching id.
		layoutMinue = (RelativeLayout) hasViews.internalFindViewById(R.id.layoutMinue);
		tvCurrent = (TextView) hasViews.internalFindViewById(R.id.tvCurrent);
		tvPractice = (TextView) hasViews.internalFindViewById(R.id.tvPractice);
		tvName = (TextView) hasViews.internalFindViewById(R.id.tvName);
		tvPrice = (TextView) hasViews.internalFindViewById(R.id.tvPrice);
		tvChange = (TextView) hasViews.internalFindViewById(R.id.tvChange);
		imgSoldOut = (ImageView) hasViews.internalFindViewById(R.id.imgSoldOut);
		imgPic = (ImageView) hasViews.internalFindViewById(R.id.imgPic);
	}

}
