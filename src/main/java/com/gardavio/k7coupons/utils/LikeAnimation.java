package com.gardavio.k7coupons.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 点赞动画
 */
public class LikeAnimation {

	/**
	 * The first view shows, floats up and fades out over one second, then gets back the
	 * visibility it had (a hidden "+1" picture hides again, a like button stays); the second view
	 * gives a short pulse at the same time.
	 */
	public void sezation(final View plusView, View likeView, Context context) {
		final int visibility = plusView.getVisibility();
		plusView.setVisibility(View.VISIBLE);
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.5f));
		set.addAnimation(new AlphaAnimation(1.0f, 0.0f));
		set.setDuration(1000);
		set.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				plusView.setVisibility(visibility);
			}
		});
		plusView.startAnimation(set);

		ScaleAnimation pulse = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		pulse.setDuration(150);
		pulse.setRepeatCount(1);
		pulse.setRepeatMode(Animation.REVERSE);
		likeView.startAnimation(pulse);
	}
}
