/*
 * Wires layout and resources into VipSetMeatItemView. The constructor runs init_, which loads the
 * RMB and chen strings and registers this view on its own notifier. build then calls
 * onFinishInflate, which inflates vipsetmetitem and fires that notifier, and onViewChanged stores
 * the four child views in the inherited fields. Rows should be made with build, since the fields
 * are non-null only after that.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VipSetMeatItemView_ extends VipSetMeatItemView implements HasViews,
		OnViewChangedListener {

	private boolean alreadyInflated_ = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public VipSetMeatItemView_(Context context) {
		super(context);
		init_();
	}

	public static VipSetMeatItemView build(Context context) {
		VipSetMeatItemView_ instance = new VipSetMeatItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// The flag keeps a second onFinishInflate call from inflating the layout twice and
		// duplicating the children.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.vipsetmetitem, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// The own notifier is swapped in before registering so the registration lands on it. The
		// previous notifier is then restored.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		Resources resources_ = getContext().getResources();
        this.money = resources_.getString(R.string.RMB);
        this.chen = resources_.getString(R.string.chen);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		imgPic = (ImageView) hasViews.internalFindViewById(R.id.imgPic);
		tvPrice = (TextView) hasViews.internalFindViewById(R.id.tvPrice);
		tvNum = (TextView) hasViews.internalFindViewById(R.id.tvNum);
		tvName = (TextView) hasViews.internalFindViewById(R.id.tvName);
	}

}
