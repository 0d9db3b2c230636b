/*
 * Launches AppStart_ and follows started intents for at most five hops, rebuilding each target
 * activity from its intent because Robolectric only records them. When nothing was started and the
 * screen has the vpMain ViewPager, it moves to page 3 and taps the enter button that find()
 * locates; any other screen ends the walk. After pending work settles, it prints the final
 * activity's class with its visible texts and adapter items.
 */
package com.gardavio.k7coupons;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.gardavio.k7coupons.activity.AppStart_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The README's start: launches the launcher with the stand-in backend, follows the app's own
 * redirects (tapping the guide's enter button as a new user would), and prints the screen it
 * reaches with the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

	@Test
	public void start() throws Exception {
		Backend.start();
		Activity screen = Robolectric.buildActivity(AppStart_.class).setup().get();
		for (int hops = 0; hops < 5; hops++) {
			// Idling the main looper over 3 seconds of clock time runs messages posted with delays
			// up to then, before the next started intent is read.
			ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next == null) {
				View pager = screen.findViewById(R.id.vpMain);
				if (!(pager instanceof ViewPager)) {
					break;
				}
				((ViewPager) pager).setCurrentItem(3);
				ShadowLooper.idleMainLooper();
				find(pager).performClick();
				continue;
			}
			// The target class comes from the intent's component name and must be an Activity
			// subclass, or asSubclass throws ClassCastException.
			screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		}
		// Await, sleep, then await again lets requests started by the final screen finish and post
		// their UI updates before anything is printed.
		Backend.await(() -> true);
		Thread.sleep(500);
		Backend.await(() -> true);
		System.out.println("Screen: " + screen.getClass().getName());
		print(screen.getWindow().getDecorView());
		assertNotNull(screen);
	}

	/** The guide's enter button: the one tvEnter that is shown and listens for clicks. */
	private static View find(View view) {
		// Depth-first search that returns the first match in child order, or null when no view
		// qualifies.
		if (view.getId() == R.id.tvEnter && view.getVisibility() == View.VISIBLE && view.hasOnClickListeners()) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void print(View view) {
		// A hidden view is skipped together with its subtree; an adapter view prints its items'
		// toString values instead of walking its child views.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				System.out.println("  - " + list.getAdapter().getItem(i));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
