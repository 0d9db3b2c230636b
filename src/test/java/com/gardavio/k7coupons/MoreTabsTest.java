package com.gardavio.k7coupons;

import static com.gardavio.k7coupons.MainTabsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.gardavio.k7coupons.activity.GroupWeb;
import com.gardavio.k7coupons.activity.MainActivity;
import com.gardavio.k7coupons.activity.WebDetailActivity;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbConfig;
import com.gardavio.k7coupons.dal.DbLocation;
import com.gardavio.k7coupons.dal.DbMyPoint;
import com.gardavio.k7coupons.model.City;

import backend.StandInServer;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Me, Orders and More tabs, the screens they open, push notifications and the web screens. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabsTest {
	StandInServer server;
	AppContext app;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
		app = AppContext.getInstance();
		app.setCurrentVersion("3.1");
		City city = new City();
		city.setCityID("1");
		city.setCityName("北京");
		app.setLocationCity(city, app);
		new DbLocation().setCurrentCity(app, "北京");
	}

	/** See MainTabsTest.replies. */
	@After
	public void replies() throws Exception {
		MainTabsTest.settle();
	}

	static String url(Intent web) {
		return web.getStringExtra("url");
	}

	@Test
	public void meTabWebEntriesNeedLogin() throws Exception {
		MainActivity main = main();
		// The Me tab's figure runs back and forth for ever: its frames now wait for the clock.
		ShadowChoreographer.setPaused(true);
		Activity me = tab(main, 3);
		click(me, R.id.tvActivity);
		started("LoginActivity_");
		login();
		click(me, R.id.tvActivity);
		assertTrue(url(started("WebDetailActivity")).startsWith("http://wap.coupon-site.example/App/KCWap/UserActivitys?uid="));
		click(me, R.id.tvMessage);
		assertTrue(url(started("WebDetailActivity")).startsWith("http://wap.coupon-site.example/App/KCWap/UserMsgs?uid="));
		click(me, R.id.tvCard);
		assertTrue(url(started("WebDetailActivity")).startsWith("http://wap.coupon-site.example/App/KCWap/UserCards?uid="));
		click(me, R.id.tvJuan);
		started("MyCoupon_");
	}

	@Test
	public void ordersTabOpensTheOrderListsWithLoginWhereNeeded() throws Exception {
		Activity orders = tab(main(), 1);
		click(orders, R.id.layoutRest);
		started("MyOrderActivity_");
		click(orders, R.id.layoutTakeAway);
		started("LoginActivity_");
		login();
		click(orders, R.id.layoutTakeAway);
		started("MyTakenAway");
		click(orders, R.id.txtQueue);
		started("MyQueueActivity_");
		click(orders, R.id.layoutBook);
		started("MyBookOrderActivity_");
	}

	@Test
	public void moreTabSwitchesPushAndImagesAndClearsTheCache() throws Exception {
		Activity more = tab(main(), 4);
		ToggleButton push = more.findViewById(R.id.btPush);
		push.performClick();
		clickDialog(R.id.tvLeft); // 不关闭
		assertTrue(push.isChecked());
		assertEquals("1", new DbConfig().getJPushState(app));
		push.performClick();
		clickDialog(R.id.tvRight); // 关闭推送
		assertEquals("0", new DbConfig().getJPushState(app));
		ToggleButton images = more.findViewById(R.id.tbShow);
		boolean shown = images.isChecked();
		images.performClick();
		assertEquals(shown ? "0" : "1", new DbConfig().getLoadImage(app));

		java.io.File cached = new java.io.File(app.getCacheDir(), "page.html");
		assertTrue(cached.createNewFile());
		click(more, R.id.tvClear);
		clickDialog(R.id.tvRight);
		Backend.await(() -> "缓存清除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(cached.exists());
	}

	@Test
	public void moreTabOpensNoticeAboutJoinAndFeedback() throws Exception {
		new DbMyPoint(app).setLightValue("420", "1");
		Activity more = tab(main(), 4);
		assertEquals(View.VISIBLE, more.findViewById(R.id.ivNotificaiton).getVisibility());
		click(more, R.id.tvNotification);
		assertEquals("http://wap.app.example/App/KCWap/SysMsg", url(started("GroupWeb")));
		click(more, R.id.tvAboutUs);
		assertEquals("http://wap.app.example/App/KCWap/About?City=1", url(started("GroupWeb")));
		click(more, R.id.tvJoinUs);
		assertEquals("http://wap.app.example/App/KCWap/JoinIn?City=北京", url(started("WebDetailActivity")));

		click(more, R.id.tvSuggest);
		Activity feedback = open(started("RecommendActivity_"));
		click(feedback, R.id.btnSubit);
		assertEquals("请输入您宝贵的意见！", ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.etContent)).setText("希望多些川菜馆");
		click(feedback, R.id.btnSubit);
		assertEquals("希望多些川菜馆", server.state.getAsJsonArray("opinions").get(0).getAsJsonObject().get("Content").getAsString());
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void aboutAppChecksForUpdatesAndReplaysTheGuide() throws Exception {
		click(tab(main(), 4), R.id.tvAboutKai);
		Activity about = open(started("CouponsActivity_"));
		assertEquals("3.1", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
		click(about, R.id.tvCheckNew);
		clickDialog(R.id.tvRight); // 后台升级
		assertEquals("http://download.app.example/k7coupons-3.2.apk", shadowOf(app).getNextStartedService().getStringExtra("url"));
		server.state.getAsJsonObject("version").addProperty("Version", "3.1");
		click(about, R.id.tvCheckNew);
		assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
		click(about, R.id.tvGuide);
		assertTrue(started("GuidePageActivity_").getBooleanExtra("isSystem", false));
	}

	/** The intent the push service broadcasts when the user taps a notification. */
	Intent notification(String type, String para) {
		return new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_EXTRA, "{\"Type\":\"" + type + "\",\"Para\":\"" + para + "\",\"Title\":\"优惠\"}")
				.putExtra(JPushInterface.EXTRA_ALERT, "红灯笼今日特价").putExtra("app", app.getPackageName());
	}

	@Test
	public void pushOpensTheAppThenTheScreenItsTypeNames() throws Exception {
		app.sendBroadcast(notification("30", "1"));
		settle();
		Intent start = started("AppStart_");
		assertEquals("红灯笼今日特价", start.getStringExtra("Content"));
		open(start);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Activity main = open(started("MainActivity"));
		Activity choose = open(started("NotificationChooseActivity"));
		assertEquals("红灯笼今日特价", ((TextView) choose.findViewById(R.id.tvContent)).getText().toString());
		click(choose, R.id.tvLeft);
		assertEquals("1", started("StoreActivity_").getStringExtra("bid"));
		assertNotNull(main);
	}

	@Test
	public void pushWhileRunningGoesStraightToTheChoiceAndEachTypeToItsScreen() throws Exception {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, MainActivity.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		String[][] routes = {{"20", "WebDetailActivity"}, {"40", "MainActivity"}, {"60", "GpsAddressActivity"}};
		for (String[] route : routes) {
			app.sendBroadcast(notification(route[0], "http://wap.app.example/App/KCWap/Notice?ID=1"));
			settle();
			click(open(started("NotificationChooseActivity")), R.id.tvLeft);
			Intent next = started(route[1]);
			assertEquals(route[0], next.getStringExtra("Type"));
		}
		WebDetailActivity web = (WebDetailActivity) open(new Intent(app, WebDetailActivity.class)
				.putExtras(notification("20", "http://wap.app.example/App/KCWap/Notice?ID=1"))
				.putExtra("url", "http://wap.app.example/App/KCWap/Notice?ID=1").putExtra("APPKEY", "k"));
		assertEquals("http://wap.app.example/App/KCWap/Notice?ID=1&APPKEY=k", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void groupWebLoadsItsPageAndOpensItsShop() throws Exception {
		Activity web = open(new Intent(app, GroupWeb.class).putExtra("title", "团购").putExtra("bid", "2")
				.putExtra("url", "http://wap.app.example/App/KCWap/Group?ID=1"));
		assertEquals("http://wap.app.example/App/KCWap/Group?ID=1", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
		click(web, R.id.btnNext);
		assertEquals("2", started("StoreActivity_").getStringExtra("bid"));
	}
}
