package com.gardavio.k7coupons;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.gardavio.k7coupons.activity.AppStart_;
import com.gardavio.k7coupons.activity.GpsAddressActivity;
import com.gardavio.k7coupons.activity.GuidePageActivity;
import com.gardavio.k7coupons.activity.GuidePageActivity_;
import com.gardavio.k7coupons.activity.MainActivity;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbLocation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The first start shows the guide and the open cities; a chosen city leads to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void backend() throws Exception {
		Backend.start();
	}

	/** See MainTabsTest.replies. */
	@After
	public void replies() throws Exception {
		MainTabsTest.settle();
	}

	private static Intent next(Activity screen) {
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		return shadowOf(screen).getNextStartedActivity();
	}

	private static GpsAddressActivity cities() throws Exception {
		GpsAddressActivity screen = Robolectric.buildActivity(GpsAddressActivity.class).setup().get();
		ListView list = screen.findViewById(R.id.lv_main);
		Backend.await(() -> list.getAdapter().getCount() == 6);
		return screen;
	}

	@Test
	public void firstStartShowsGuideThenCitiesAndTheChosenCityOpensMain() throws Exception {
		Intent guide = next(Robolectric.buildActivity(AppStart_.class).setup().get());
		assertEquals(GuidePageActivity_.class.getName(), guide.getComponent().getClassName());

		GuidePageActivity screen = Robolectric.buildActivity(GuidePageActivity_.class, guide).setup().get();
		((ViewPager) screen.findViewById(R.id.vpMain)).setCurrentItem(3);
		ShadowLooper.idleMainLooper();
		screen.onClick(null);
		assertEquals(GpsAddressActivity.class.getName(), next(screen).getComponent().getClassName());

		GpsAddressActivity choice = cities();
		ListView list = choice.findViewById(R.id.lv_main);
		assertEquals("B,北京", list.getAdapter().getItem(0));
		list.getAdapter().getView(0, null, list).findViewById(R.id.tv_item).performClick();
		assertEquals(MainActivity.class.getName(), next(choice).getComponent().getClassName());
		assertEquals("1", AppContext.getInstance().getLocationCity().getCityID());
		assertEquals("北京", new DbLocation().getCurrentCity(choice));

		Intent again = next(Robolectric.buildActivity(AppStart_.class).setup().get());
		assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
	}

	@Test
	public void aLocatedCityThatIsNotOpenIsRefused() throws Exception {
		GpsAddressActivity choice = cities();
		new DbLocation().setCity(choice, "拉萨", "0891", "西藏", 29.65, 91.1);
		choice.findViewById(R.id.tv_location).performClick();
		assertEquals("小7正在赶往此城市，敬请期待哦！", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(choice).getNextStartedActivity());
	}
}
