/*
 * Builds a SetMetChangeItemView by inflating setmetchange_item into itself and binding its eight
 * child views by id into the parent's fields; it also loads order_tag from resources. build runs
 * the constructor, which registers the listener and loads the string. It then calls
 * onFinishInflate, which inflates the layout and triggers onViewChanged, so init finds its views
 * set.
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
 * 选择可替换菜界面的item的布局文件
 * 
 */
public final class SetMetChangeItemView_ extends SetMetChangeItemView
		implements HasViews, OnViewChangedListener {
	/**
	 * True after the first inflation; later onFinishInflate calls only reach the superclass.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public SetMetChangeItemView_(Context context) {
		super(context);
		init_();
	}

	public static SetMetChangeItemView build(Context context) {
		SetMetChangeItemView_ instance = new SetMetChangeItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.setmetchange_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * The listener is registered on this instance's notifier while it is swapped in, and the
	 * previous notifier is restored afterwards.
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
		// Called once per inflation; each field receives the child whose id matches.
		tvPrice = (TextView) hasViews.internalFindViewById(R.id.tvPrice);
		tvText = (TextView) hasViews.internalFindViewById(R.id.tvText);
		tvPractice = (TextView) hasViews.internalFindViewById(R.id.tvPractice);
		tvName = (TextView) hasViews.internalFindViewById(R.id.tvName);
		imageView = (ImageView) hasViews.internalFindViewById(R.id.imageView);
		imgPic = (ImageView) hasViews.internalFindViewById(R.id.imgPic);
		tvUntil = (TextView) hasViews.internalFindViewById(R.id.tvUntil);
		imgSoldOut = (ImageView) hasViews.internalFindViewById(R.id.imgSoldOut);
	}

}
