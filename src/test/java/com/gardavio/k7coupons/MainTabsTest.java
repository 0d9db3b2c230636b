package com.gardavio.k7coupons;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gardavio.k7coupons.activity.MainActivity;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DataMain;
import com.gardavio.k7coupons.dal.DbLocation;
import com.gardavio.k7coupons.dal.DbMember;
import com.gardavio.k7coupons.model.City;
import com.gardavio.k7coupons.model.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The main screen, its home / shake tabs, the city change and the news. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
	StandInServer server;
	AppContext app;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
		app = AppContext.getInstance();
		app.setCurrentVersion("3.1");
		city("1", "北京");
		new DbLocation().setCurrentCity(app, "北京");
	}

	/** Lets every reply still on its way arrive within this test: one that lands while the next
	 * test is set up runs with no application there. */
	@After
	public void replies() throws Exception {
		settle();
	}

	void city(String id, String name) {
		City city = new City();
		city.setCityID(id);
		city.setCityName(name);
		app.setLocationCity(city, app);
	}

	static void login() {
		User user = new User();
		user.setMID("1");
		user.setPhone("13800000001");
		user.setNickName("Tester");
		new DbMember(RuntimeEnvironment.getApplication()).update(user);
	}

	/** The main screen, after its start-up calls are answered. */
	static MainActivity main() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		return main;
	}

	/** Runs the main looper until every request sent has had its reply (BaseFinal's progress broadcasts pair up). */
	static void settle() throws Exception {
		ShadowLooper.idleMainLooper();
		Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "com.gardavio.broadcast.progress".equals(i.getAction()))
				.mapToInt(i -> i.getBooleanExtra("state", false) ? 1 : -1).sum() == 0);
	}

	/** Taps tab i and runs the screen it holds (Robolectric's TabHost does not start it). */
	static Activity tab(MainActivity main, int i) throws Exception {
		main.getTabHost().setCurrentTab(i);
		return open(shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent());
	}

	static Activity open(Intent intent) throws Exception {
		Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		settle();
		return a;
	}

	/** The next screen started whose class is named so (earlier ones are passed over). */
	static Intent started(String name) {
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			if (i.getComponent() != null && i.getComponent().getClassName().endsWith("." + name)) {
				return i;
			}
		}
		throw new AssertionError(name + " not started");
	}

	static void click(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		settle();
	}

	static void clickDialog(int id) throws Exception {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		settle();
	}

	@Test
	public void mainShowsTabsOffersUpdateAndAddsShortcutOnce() throws Exception {
		MainActivity main = main();
		assertEquals(2, main.getTabHost().getCurrentTab());
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())));
		TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tvContent);
		assertTrue(content.getText().toString().startsWith("1.新增摇一摇奖品"));
		clickDialog(R.id.tvRight);
		Intent download = shadowOf(app).getNextStartedService();
		assertEquals("http://download.app.example/k7coupons-3.2.apk", download.getStringExtra("url"));
		assertTrue(download.getComponent().getClassName().endsWith("Server.DownloadService"));

		shadowOf(app).clearBroadcastIntents();
		app.setCurrentVersion("3.2");
		main = main();
		assertFalse(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		TextView exit = ShadowDialog.getLatestDialog().findViewById(R.id.tvLeft);
		assertEquals("退出", exit.getText().toString());
	}

	@Test
	public void storedMemberIsReloggedOrWipedSilently() throws Exception {
		login();
		main();
		assertEquals("1", new DbMember(app).getMember().getMID());
		server.state.getAsJsonArray("members").get(0).getAsJsonObject().addProperty("Phone", "13900000000");
		main();
		assertNull(new DbMember(app).getMember());
	}

	@Test
	public void homeShowsTheCityFeedAndOpensItsItems() throws Exception {
		Activity home = tab(main(), 2);
		ListView list = home.findViewById(R.id.listView);
		// header, the offers row, then per shop its latest news and its other news
		assertEquals(1 + 1 + 6 + 5, list.getAdapter().getCount());
		assertEquals("五一假期全城商家满100减20", ((TextView) home.findViewById(R.id.tvNoticeMsg)).getText().toString());
		assertEquals(View.VISIBLE, home.findViewById(R.id.tvNoticeMsg).getVisibility());
		assertNotNull(new DataMain(app).getMainData("1"));

		click(home, R.id.tvNoticeMsg);
		assertEquals("http://wap.app.example/App/KCWap/Notice?ID=1", started("WebDetailActivity").getStringExtra("url"));
		View banner = home.findViewById(R.id.viewflow);
		banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		assertTrue(started("WebDetailActivity").getStringExtra("url").startsWith("http://wap.app.example/App/KCWap/Banner?ID="));
		View row = list.getAdapter().getView(2, null, list);
		row.findViewById(R.id.layout).performClick();
		assertEquals("http://wap.app.example/App/KCWap/Article?ID=11", started("WebDetailActivity").getStringExtra("url"));
		click(home, R.id.layoutStore);
		started("ShopListActivity_");
		click(home, R.id.imgPrive);
		started("NewsActivity_");
		click(home, R.id.layoutKaiChi);
		assertEquals(2, started("CaptureActivity_").getIntExtra("Type", 0));
	}

	@Test
	public void homeRefusesAButtonTheCityHasOffAndRefreshesOnPull() throws Exception {
		city("2", "上海");
		Activity home = tab(main(), 2);
		click(home, R.id.imgTakeAway);
		assertEquals("本城市外卖即将开通", ShadowToast.getTextOfLatestToast());

		JsonObject article = new JsonObject();
		article.addProperty("ArticleID", "13");
		article.addProperty("StoreID", "3");
		article.addProperty("ArticleTitle", "港湾面馆夜宵");
		article.addProperty("ArticleSubTitle", "");
		article.addProperty("PublishTime", "2024-05-13");
		server.state.getAsJsonArray("articles").add(article);
		ListView list = home.findViewById(R.id.listView);
		int before = list.getAdapter().getCount();
		View pull = home.findViewById(R.id.pull);
		// below the banner, which keeps its touches to itself
		for (float y : new float[] {400, 500, 700, 900}) {
			pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, y == 400 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 900, 0));
		settle();
		assertEquals(before + 1, list.getAdapter().getCount());
	}

	@Test
	public void cityLabelChangesTheCityAndTheHomeReloads() throws Exception {
		Activity home = tab(main(), 2);
		click(home, R.id.tvCity);
		Intent pick = started("GpsAddressActivity");
		Activity gps = open(pick);
		ListView cities = gps.findViewById(R.id.lv_main);
		for (int i = 0; i < cities.getAdapter().getCount(); i++) {
			View row = cities.getAdapter().getView(i, null, cities);
			TextView name = row.findViewById(R.id.tv_item);
			if (name.getText().toString().equals("杭州")) {
				name.performClick();
			}
		}
		assertEquals(Activity.RESULT_OK, shadowOf(gps).getResultCode());
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, null);
		settle();
		assertEquals("杭州", ((TextView) home.findViewById(R.id.tvCity)).getText().toString());
		// header and the offers row: an open city without shops yet still has its home
		assertEquals(2, ((ListView) home.findViewById(R.id.listView)).getAdapter().getCount());
	}

	/** Shakes the phone: two accelerometer readings far apart, a while after the last shake. */
	void shake() throws Exception {
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Thread.sleep(1000);
		for (float x : new float[] {0, 40}) {
			Thread.sleep(100);
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
					.setValues(new float[] {x, 0, 9.8f}).setTimestamp(1).build());
		}
		settle();
	}

	Activity shakeTab() throws Exception {
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		new DbLocation().setCity(app, "北京", "010", "北京", 39.905, 116.408);
		return tab(main(), 0);
	}

	@Test
	public void shakeFindsShopsNearThenWinsAPrizeThatLandsInMyCoupons() throws Exception {
		login();
		server.state.getAsJsonArray("shops").get(0).getAsJsonObject().addProperty("IsPreferential", 0);
		Activity snake = shakeTab();
		assertEquals("", ((TextView) snake.findViewById(R.id.btnModelBack)).getText().toString()); // the sound switch
		shake();
		AdapterView<?> shops = snake.findViewById(R.id.g_shop);
		assertEquals(View.VISIBLE, shops.getVisibility());
		assertEquals(3, shops.getAdapter().getCount());
		// The nearest shop queues but has no offers, and its marks say so.
		View near = shops.getAdapter().getView(0, null, shops);
		assertSame(snake.getDrawable(R.drawable.connerview).getConstantState(), near.findViewById(R.id.tvTeam).getBackground().getConstantState());
		assertSame(snake.getDrawable(R.drawable.shopmarkno).getConstantState(), near.findViewById(R.id.tvPrival).getBackground().getConstantState());
		shops.performItemClick(null, 0, 0);
		assertEquals("1", started("StoreActivity_").getStringExtra("bid"));

		shake();
		assertEquals(View.VISIBLE, snake.findViewById(R.id.rlAward).getVisibility());
		assertEquals("红灯笼满100减20券", ((TextView) snake.findViewById(R.id.tvTips)).getText().toString());
		click(snake, R.id.tvGetaward);
		JsonArray vouchers = server.state.getAsJsonArray("vouchers");
		JsonObject coupon = vouchers.get(vouchers.size() - 1).getAsJsonObject();
		// valid from the day it is claimed, so it is not already out of date
		assertTrue(coupon.get("VouchersTime").getAsString().compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) > 0);
		assertEquals("1", coupon.get("MID").getAsString());
		assertEquals("红灯笼满100减20券", coupon.get("Name").getAsString());
		assertEquals(View.VISIBLE, MainActivity.txtmy.getVisibility());
		clickDialog(R.id.tvRight);
		assertEquals("http://wap.app.example/App/KCWap/Prize?ID=1", started("WebDetailActivity").getStringExtra("url"));
	}

	@Test
	public void aPrizeNeedsLoginToClaimAndCanBeGivenUp() throws Exception {
		server.state.getAsJsonArray("prizes").get(0).getAsJsonObject().addProperty("Every", 1);
		int vouchers = server.state.getAsJsonArray("vouchers").size();
		Activity snake = shakeTab();
		shake();
		click(snake, R.id.tvGetaward);
		started("LoginActivity_");
		click(snake, R.id.delete);
		clickDialog(R.id.tvRight);
		assertEquals(View.GONE, snake.findViewById(R.id.rlAward).getVisibility());
		assertEquals("given up", server.state.getAsJsonArray("awards").get(0).getAsJsonObject().get("State").getAsString());
		assertEquals(vouchers, server.state.getAsJsonArray("vouchers").size());
	}

	@Test
	public void newsPagesSearchesAndOpensTheArticlesShop() throws Exception {
		click(tab(main(), 2), R.id.imgPrive);
		Activity news = open(started("NewsActivity_"));
		ListView list = ((com.gardavio.k7coupons.view.PullDownView) news.findViewById(R.id.listView)).getListView();
		assertEquals(10, list.getAdapter().getCount() - 2);
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		((ViewGroup) footer).getChildAt(0).performClick();
		settle();
		assertEquals(11, list.getAdapter().getCount() - 2);

		EditText search = news.findViewById(R.id.etSearch);
		search.setText("翡翠园");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle();
		assertEquals(5, list.getAdapter().getCount() - 2);
		list.performItemClick(null, 1, 0);
		Activity article = open(started("NewsWebview"));
		android.webkit.WebView web = article.findViewById(R.id.webview);
		assertEquals("http://wap.app.example/App/KCWap/Article?ID=10", shadowOf(web).getLastLoadedUrl());
		// A link on the article's own site opens in the page; one to another site opens outside it.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://wap.app.example/App/KCWap/Article?ID=11");
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://news.other.example/");
		assertEquals("http://wap.app.example/App/KCWap/Article?ID=11", shadowOf(web).getLastLoadedUrl());
		assertEquals("http://news.other.example/", shadowOf(app).getNextStartedActivity().getDataString());
		// The page's scripts call back on a thread of their own.
		Object page = shadowOf(web).getJavascriptInterface("android");
		Thread script = new Thread(() -> {
			try {
				page.getClass().getMethod("TakeOrder_Result", String.class, String.class).invoke(page, "0", "已下单");
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		});
		script.start();
		script.join();
		settle();
		assertEquals("提示：已下单", ShadowToast.getTextOfLatestToast());
		click(article, R.id.btnNext);
		assertEquals("2", started("VipStore_").getStringExtra("bid"));
	}
}
