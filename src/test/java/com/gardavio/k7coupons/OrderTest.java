package com.gardavio.k7coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.gardavio.k7coupons.activity.CaptureActivity_;
import com.gardavio.k7coupons.activity.FoodMenuActivity_;
import com.gardavio.k7coupons.activity.LoginActivity_;
import com.gardavio.k7coupons.activity.MyOrderActivity_;
import com.gardavio.k7coupons.activity.OrderBillActivity_;
import com.gardavio.k7coupons.activity.PaySuccessActivity_;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbMember;
import com.gardavio.k7coupons.model.User;
import com.gardavio.k7coupons.view.PullDownView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListSwiperView;
import com.handmark.pulltorefresh.library.SwipeListView;

import backend.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
		login();
	}

	/** See MainTabsTest.replies. */
	@After
	public void replies() throws Exception {
		MainTabsTest.settle();
	}

	private void login() {
		User user = new Gson().fromJson(server.state.getAsJsonArray("members").get(0), User.class);
		new DbMember(AppContext.getInstance()).update(user);
		AppContext.getInstance().setMemberUser(user);
		AppContext.getInstance().hashMap.clear();
	}

	/** Builds the screen the activity started last. */
	private static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	/** Hands the screen's result back to the one that started it. */
	private static void back(Activity done, Activity to) {
		shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	private static int row(AdapterView<?> list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView tv = list.getAdapter().getView(i, null, list).findViewById(R.id.tvName);
			if (tv != null && tv.getText().toString().equals(name)) {
				return i;
			}
		}
		throw new AssertionError("no row " + name);
	}

	private static void tap(AdapterView<?> list, int pos) throws InterruptedException {
		Thread.sleep(510);
		list.performItemClick(null, pos, pos);
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void orderDishesPreOrderAndSeeInMyOrders() throws Exception {
		Activity menu = Robolectric.buildActivity(FoodMenuActivity_.class,
				new Intent().putExtra("bid", "1")).setup().get();
		ListView dishes = menu.findViewById(R.id.lvMenuItems);
		Backend.await(() -> dishes.getAdapter().getCount() == 3);
		tap(dishes, row(dishes, "宫保鸡丁"));
		tap(dishes, row(dishes, "宫保鸡丁"));
		assertEquals("56.0", text(menu, R.id.tvMoney));
		((SwipeMenuListView) dishes).swipe(row(dishes, "宫保鸡丁"));
		assertEquals("28.0", text(menu, R.id.tvMoney));
		// pictures off
		menu.findViewById(R.id.btnInfo).performClick();
		assertEquals(View.GONE, dishes.getAdapter().getView(0, null, dishes).findViewById(R.id.imgPic).getVisibility());
		// a dish with sizes and practices: large, with minced pork
		tap(dishes, row(dishes, "麻婆豆腐"));
		Activity chooser = next(menu);
		GridView sizes = chooser.findViewById(R.id.gridViewWeight);
		sizes.performItemClick(null, 1, 1);
		GridView practices = chooser.findViewById(R.id.gridViewPractice);
		practices.getAdapter().getView(1, null, practices).findViewById(R.id.textView).performClick();
		chooser.findViewById(R.id.tvOK).performClick();
		back(chooser, menu);
		assertEquals("49.0", text(menu, R.id.tvMoney));
		// a weighed dish: 1.5 jin with scallion oil
		tap(dishes, row(dishes, "清蒸鲈鱼"));
		chooser = next(menu);
		((TextView) chooser.findViewById(R.id.edtNum)).setText("1.5");
		practices = chooser.findViewById(R.id.gridViewPractice);
		practices.getAdapter().getView(0, null, practices).findViewById(R.id.textView).performClick();
		chooser.findViewById(R.id.tvOk).performClick();
		back(chooser, menu);
		assertEquals("123.0", text(menu, R.id.tvMoney));
		// a set meal, its main dish swapped for one that costs 5 more
		tap(menu.findViewById(R.id.lvMenu), 1);
		tap(dishes, row(dishes, "双人套餐"));
		Activity meal = next(menu);
		((ListView) meal.findViewById(R.id.listview)).performItemClick(null, 0, 0);
		Activity swap = next(meal);
		((ListView) swap.findViewById(R.id.listview)).performItemClick(null, 1, 1);
		back(swap, meal);
		assertEquals("65.0", text(meal, R.id.tvMoney));
		meal.findViewById(R.id.tvSelected).performClick();
		Activity chosen = next(meal);
		chosen.findViewById(R.id.layoutDone).performClick();
		back(chosen, meal);
		back(meal, menu);
		assertEquals("188.0", text(menu, R.id.tvMoney));
		// the car, for two
		menu.findViewById(R.id.tvSelected).performClick();
		Activity people = next(menu);
		people.findViewById(R.id.tvTwo).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Activity car = next(people);
		assertEquals("188.0", text(car, R.id.tvMoney));
		assertEquals("94元/人", text(car, R.id.tvPerPrice));
		car.findViewById(R.id.layoutSave).performClick();
		Backend.await(() -> shadowOf(car).peekNextStartedActivity() != null);
		Activity detail = next(car);
		assertEquals("￥188", text(detail, R.id.tvTotal));
		assertEquals("2", text(detail, R.id.tvPeoNum));
		// my orders lists it with that total
		Activity mine = Robolectric.buildActivity(MyOrderActivity_.class).setup().get();
		ListView orders = ((PullToRefreshListSwiperView) mine.findViewById(R.id.pullview)).getRefreshableView();
		Backend.await(() -> orders.getAdapter().getCount() == 2);
		View first = orders.getAdapter().getView(1, null, orders);
		assertEquals("￥188", ((TextView) first.findViewById(R.id.lvitem_personal_predict_price_tv)).getText().toString());
	}

	@Test
	public void emptyCarGoesNowhereAndEmptiedCarReturnsToTheMenu() throws Exception {
		Activity menu = Robolectric.buildActivity(FoodMenuActivity_.class,
				new Intent().putExtra("bid", "1").putExtra("peo", 3)).setup().get();
		ListView dishes = menu.findViewById(R.id.lvMenuItems);
		Backend.await(() -> dishes.getAdapter().getCount() == 3);
		menu.findViewById(R.id.tvSelected).performClick();
		assertEquals("您尚未点菜！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(menu).getNextStartedActivity());
		tap(dishes, 0);
		// back with a dish ordered asks first and keeps the menu open
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(menu.isFinishing());
		menu.findViewById(R.id.tvSelected).performClick();
		Activity car = next(menu);
		ListView rows = car.findViewById(R.id.listView);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.imgAdd).performClick();
		assertEquals("56.0", text(car, R.id.tvMoney));
		assertEquals("19元/人", text(car, R.id.tvPerPrice));
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.imgMin).performClick();
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.imgMin).performClick();
		assertEquals(800, shadowOf(car).getResultCode());
		back(car, menu);
		assertEquals("0.0", text(menu, R.id.tvMoney));
	}

	@Test
	public void emptiedSetMealListHasNothingToOrderAgain() throws Exception {
		Activity menu = Robolectric.buildActivity(FoodMenuActivity_.class,
				new Intent().putExtra("bid", "1")).setup().get();
		ListView dishes = menu.findViewById(R.id.lvMenuItems);
		Backend.await(() -> dishes.getAdapter().getCount() == 3);
		tap(menu.findViewById(R.id.lvMenu), 1);
		tap(dishes, row(dishes, "双人套餐"));
		Activity meal = next(menu);
		meal.findViewById(R.id.tvSelected).performClick();
		Activity chosen = next(meal);
		ListView rows = chosen.findViewById(R.id.listView);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.tvDelect).performClick();
		chosen.findViewById(R.id.layoutAgain).performClick();
		assertNull(shadowOf(chosen).getNextStartedActivity());
	}

	/** A pre-order of the member's, as the car sends it. */
	private void preOrder(String dishes) {
		JsonObject data = new JsonObject();
		data.addProperty("RID", "1");
		data.addProperty("PeopleNum", "2");
		data.addProperty("Dishes", dishes);
		JsonObject request = new JsonObject();
		request.addProperty("Method", "UnderPreOrder");
		request.addProperty("UserID", "1");
		request.add("Data", data);
		server.answer(request.toString());
	}

	/** Makes a pre-order, then opens it from My orders. */
	private Activity openPreOrder(String dishes) throws Exception {
		preOrder(dishes);
		Activity mine = Robolectric.buildActivity(MyOrderActivity_.class).setup().get();
		ListView orders = ((PullToRefreshListSwiperView) mine.findViewById(R.id.pullview)).getRefreshableView();
		Backend.await(() -> orders.getAdapter().getCount() == 2);
		orders.getAdapter().getView(1, null, orders).findViewById(R.id.testlayout).performClick();
		return next(mine);
	}

	@Test
	public void sendPreOrderToPhoneScanAndShopGrid() throws Exception {
		Activity detail = openPreOrder("[{\"DishID\":\"101\",\"Amount\":2}]");
		assertEquals("￥56", text(detail, R.id.tvTotal));
		EditText phone = detail.findViewById(R.id.edtPhone);
		assertEquals("13800000001", phone.getText().toString());
		phone.setText("1390000000");
		detail.findViewById(R.id.btnSendPhone).performClick();
		assertEquals(LoginActivity_.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		phone.setText("13900000002");
		detail.findViewById(R.id.btnSendPhone).performClick();
		Backend.await(() -> server.sentCodes.containsKey("13900000002"));
		assertEquals("YD000001", server.sentCodes.get("13900000002"));
		Backend.await(() -> "预点单号已发送到13900000002".equals(ShadowToast.getTextOfLatestToast()));
		detail.findViewById(R.id.layoutScan).performClick();
		assertEquals(CaptureActivity_.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		ListView grid = detail.findViewById(R.id.hlFun);
		grid.performItemClick(null, 0, 0);
		assertEquals("tel:010-88880001", shadowOf(detail).getNextStartedActivity().getDataString());
	}

	@Test
	public void modifiedPreOrderKeepsItsId() throws Exception {
		Activity detail = openPreOrder("[{\"DishID\":\"101\",\"Amount\":1}]");
		detail.findViewById(R.id.layoutModify).performClick();
		Activity menu = next(detail);
		ListView dishes = menu.findViewById(R.id.lvMenuItems);
		Backend.await(() -> dishes.getAdapter().getCount() == 3);
		assertEquals("28.0", text(menu, R.id.tvMoney));
		tap(dishes, 0);
		menu.findViewById(R.id.tvSelected).performClick();
		Activity car = next(menu);
		car.findViewById(R.id.layoutSave).performClick();
		Backend.await(() -> shadowOf(car).peekNextStartedActivity() != null);
		JsonArray orders = server.state.getAsJsonArray("preOrders");
		assertEquals(1, orders.size());
		assertEquals("P1", orders.get(0).getAsJsonObject().get("OrderBillID").getAsString());
		assertEquals("56", orders.get(0).getAsJsonObject().get("TotalPrice").getAsString());
	}

	@Test
	public void chooseSeveralPreOrdersAndDeleteThem() throws Exception {
		preOrder("[{\"DishID\":\"101\",\"Amount\":1}]");
		preOrder("[{\"DishID\":\"301\",\"Amount\":1}]");
		preOrder("[{\"DishID\":\"301\",\"Amount\":2}]");
		Activity mine = Robolectric.buildActivity(MyOrderActivity_.class).setup().get();
		SwipeListView orders = ((PullToRefreshListSwiperView) mine.findViewById(R.id.pullview)).getRefreshableView();
		Backend.await(() -> orders.getAdapter().getCount() == 4);
		orders.swapChoiceState(1);
		orders.swapChoiceState(3);
		ShadowLooper.idleMainLooper();
		View delete = mine.getWindow().getDecorView().findViewById(R.id.menu_delete);
		delete.performClick();
		Backend.await(() -> orders.getAdapter().getCount() == 2);
		JsonArray left = server.state.getAsJsonArray("preOrders");
		assertEquals(1, left.size());
		assertEquals("P2", left.get(0).getAsJsonObject().get("OrderBillID").getAsString());
		// the row's own delete
		orders.getAdapter().getView(1, null, orders).findViewById(R.id.delete).performClick();
		Backend.await(() -> orders.getAdapter().getCount() == 1);
		assertEquals(0, left.size());
	}

	@Test
	public void billsTabNeedsLoginThenOpensEachBillByState() throws Exception {
		JsonArray made = new JsonArray();
		for (String bill : new String[] { "{OrdersID:'O1',MID:'1',RID:'1',Time:'2024-05-01 12:00',AllPrice:'56',State:0}",
				"{OrdersID:'O2',MID:'1',RID:'2',Time:'2024-05-02 12:00',AllPrice:'30',State:1}",
				"{OrdersID:'O3',MID:'9',RID:'2',Time:'2024-05-03 12:00',AllPrice:'10',State:1}" }) {
			made.add(JsonParser.parseString(bill));
		}
		server.state.add("tableOrders", made);
		AppContext.getInstance().setMemberUser(null);
		new DbMember(AppContext.getInstance()).delete();
		Activity mine = Robolectric.buildActivity(MyOrderActivity_.class).setup().get();
		mine.findViewById(R.id.rbOrder).performClick();
		assertEquals(LoginActivity_.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
		login();
		mine.findViewById(R.id.rbOrder).performClick();
		ListView bills = ((PullDownView) mine.findViewById(R.id.listView)).getListView();
		Backend.await(() -> bills.getAdapter().getCount() >= 3);
		assertEquals("Jade Garden", text(bills.getAdapter().getView(1, null, bills), R.id.tvName));
		bills.performItemClick(null, 1, 1);
		Intent paid = shadowOf(mine).getNextStartedActivity();
		assertEquals(PaySuccessActivity_.class.getName(), paid.getComponent().getClassName());
		assertEquals("O2", paid.getStringExtra("orderID"));
		bills.performItemClick(null, 2, 2);
		assertEquals(OrderBillActivity_.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
	}
}
