package com.gardavio.k7coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.gardavio.k7coupons.activity.AddFoodActivity_;
import com.gardavio.k7coupons.activity.CaptureActivity_;
import com.gardavio.k7coupons.activity.CheckOrderActivity_;
import com.gardavio.k7coupons.activity.FoodMenuActivity_;
import com.gardavio.k7coupons.activity.OrderBillActivity_;
import com.gardavio.k7coupons.activity.OrderCarActivity_;
import com.gardavio.k7coupons.activity.OrderSuccessActivity_;
import com.gardavio.k7coupons.activity.PaySuccessActivity_;
import com.gardavio.k7coupons.activity.ScanLoginActivity_;
import com.gardavio.k7coupons.activity.ScanPreOderActivity_;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbMember;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.model.ShowDishTagDTO;
import com.gardavio.k7coupons.model.User;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import backend.StandInServer;
import camera.CodeScanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TableScanTest {
	private static final String TABLE_101 = "https://k7/desk?DEID=101&code=7Q2M";
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
	}

	/** See MainTabsTest.replies. */
	@After
	public void replies() throws Exception {
		MainTabsTest.settle();
	}

	private static void login() {
		User user = new User();
		user.setMID("1");
		user.setPhone("13800000001");
		new DbMember(RuntimeEnvironment.getApplication()).update(user);
	}

	private static List<Food> cart(String... idAndCount) {
		List<Food> list = new ArrayList<Food>();
		for (int i = 0; i < idAndCount.length; i += 2) {
			Food food = new Food();
			food.setID(idAndCount[i]);
			food.setOrderCount(Double.parseDouble(idAndCount[i + 1]));
			list.add(food);
		}
		return list;
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Intent next(Activity activity) throws InterruptedException {
		Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	private JsonObject order(int i) {
		return server.state.getAsJsonArray("tableOrders").get(i).getAsJsonObject();
	}

	/** The order car scans table A01: the cart is sent dish by dish, the sold-out one refused. */
	private Activity scanFromCart(String code) throws Exception {
		AppContext.getInstance().hashMap.put("0", cart("101", "2", "301", "1", "999", "1"));
		Activity capture = open(CaptureActivity_.class, CaptureActivity_.intent(RuntimeEnvironment.getApplication())
				.Type(0).mBid("1").peo(2).ExOrderCode("EX1").get());
		assertTrue(CodeScanner.decoded(code));
		Backend.await(capture::isFinishing);
		return capture;
	}

	@Test
	public void scanTableFromCartPlacesOrder() throws Exception {
		login();
		Activity capture = scanFromCart(TABLE_101);
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		assertEquals("T1", shadowOf(capture).getResultIntent().getStringExtra("orderId"));
		assertEquals("58", order(0).get("AllPrice").getAsString());
		assertEquals(2, order(0).getAsJsonArray("OrderDetail").size());
		assertEquals("A01", order(0).get("DeskName").getAsString());
		// The order car opens the order with what came back, the refused dish under "未下单".
		Activity success = open(OrderSuccessActivity_.class, OrderSuccessActivity_.intent(capture).orderId("T1").get());
		assertTrue(text(success).contains("未下单"));
	}

	@Test
	public void homeScanOpensMenuThenTheOpenOrder() throws Exception {
		login();
		Activity capture = open(CaptureActivity_.class, CaptureActivity_.intent(RuntimeEnvironment.getApplication()).Type(2).get());
		CodeScanner.decoded(TABLE_101);
		Intent menu = next(capture);
		assertEquals(FoodMenuActivity_.class.getName(), menu.getComponent().getClassName());
		assertEquals("1", menu.getStringExtra("bid"));
		assertEquals("101", menu.getStringExtra("deskid"));
		assertEquals(2, menu.getIntExtra("type", -1));
		scanFromCart(TABLE_101);
		capture = open(CaptureActivity_.class, CaptureActivity_.intent(RuntimeEnvironment.getApplication()).Type(2).get());
		CodeScanner.decoded(TABLE_101);
		assertEquals("T1", next(capture).getStringExtra("orderId"));
	}

	@Test
	public void addDishToTheTableOrder() throws Exception {
		login();
		scanFromCart(TABLE_101);
		Activity success = open(OrderSuccessActivity_.class, OrderSuccessActivity_.intent(RuntimeEnvironment.getApplication()).orderId("T1").get());
		Backend.await(() -> text(success).contains("A01"));
		success.findViewById(R.id.llAddDish).performClick();
		Intent menu = next(success);
		assertEquals(3, menu.getIntExtra("type", -1));
		// The menu hands the new dishes on to AddFoodActivity as it does for type 3.
		List<Food> added = cart("102", "1");
		ShowDishTagDTO big = new ShowDishTagDTO(), meat = new ShowDishTagDTO();
		big.setID("z2");
		meat.setID("t2");
		added.get(0).setAlreadExperience(big);
		added.get(0).setAlreadTagList(Arrays.asList(meat));
		Intent add = new Intent(success, AddFoodActivity_.class).putExtras(menu.getExtras())
				.putExtra("listdata", new Gson().toJson(added)).putExtra("allcount", 1.0).putExtra("allcost", 21.0);
		Activity addFood = open(AddFoodActivity_.class, add);
		Backend.await(() -> text(addFood).contains("\n79\n"));
		addFood.findViewById(R.id.layoutScan).performClick();
		assertEquals("T1", next(addFood).getStringExtra("orderId"));
		assertEquals("79", order(0).get("AllPrice").getAsString());
		assertEquals(3, order(0).getAsJsonArray("OrderDetail").size());
	}

	@Test
	public void payTheBillFromMyOrders() throws Exception {
		login();
		scanFromCart(TABLE_101);
		Activity bill = open(OrderBillActivity_.class, OrderBillActivity_.intent(RuntimeEnvironment.getApplication()).orderID("T1").get());
		Backend.await(() -> text(bill).contains("(待付款)"));
		bill.findViewById(R.id.llPayBill).performClick();
		Activity check = open(CheckOrderActivity_.class, next(bill));
		Intent paid = next(check);
		assertEquals(1, order(0).get("State").getAsInt());
		Activity pay = open(PaySuccessActivity_.class, paid);
		Backend.await(() -> text(pay).contains("成功支付58元"));
	}

	@Test
	public void tableWithPreOrderOrdersIt() throws Exception {
		login();
		Activity capture = open(CaptureActivity_.class, CaptureActivity_.intent(RuntimeEnvironment.getApplication()).Type(2).get());
		CodeScanner.decoded("https://k7/desk?DEID=102&code=K3P9");
		Intent intent = next(capture);
		assertEquals("102", intent.getStringExtra("DeskId"));
		Activity pre = open(ScanPreOderActivity_.class, intent);
		assertTrue(text(pre).contains("1021"));
		pre.findViewById(R.id.layoutSuit).performClick();
		assertEquals(OrderSuccessActivity_.class.getName(), next(pre).getComponent().getClassName());
		assertEquals("32", order(0).get("AllPrice").getAsString());
		assertEquals("A02", order(0).get("DeskName").getAsString());
		assertFalse(server.state.getAsJsonArray("tables").get(1).getAsJsonObject().has("PreOrder"));
	}

	@Test
	public void savedPreOrderIsBroughtToTable() throws Exception {
		login();
		server.state.add("preOrders", com.google.gson.JsonParser.parseString("[{\"OrderBillID\": \"P9\", \"OrderNum\": \"YD000009\","
				+ " \"ManNum\": \"3\", \"Rid\": \"1\", \"MID\": \"1\", \"Dishes\": [{\"DishID\": \"102\", \"Amount\": 1}]}]"));
		Activity capture = open(CaptureActivity_.class, CaptureActivity_.intent(RuntimeEnvironment.getApplication())
				.Type(1).preOrderID("P9").mBid("1").peo(3).ExOrderCode("").get());
		CodeScanner.decoded("https://k7/desk?DEID=201&code=W8N4");
		Backend.await(() -> "该餐桌不属于预点的餐厅".equals(ShadowToast.getTextOfLatestToast()));
		CodeScanner.decoded(TABLE_101);
		ActivityController<ScanPreOderActivity_> pre = Robolectric.buildActivity(ScanPreOderActivity_.class, next(capture)).setup();
		assertTrue(text(pre.get()).contains("YD000009"));
		// Rebuilt, as on turning the phone, it no longer holds the pre-order and closes.
		pre.recreate();
		assertTrue(pre.get().isFinishing());
	}

	@Test
	public void unknownCodeIsRefused() throws Exception {
		login();
		Activity capture = scanFromCart("https://k7/desk?DEID=101&code=XXXX");
		assertEquals(201, shadowOf(capture).getResultCode());
		assertEquals("无效的餐桌二维码", shadowOf(capture).getResultIntent().getStringExtra("errormsg"));
		Activity home = open(CaptureActivity_.class, CaptureActivity_.intent(RuntimeEnvironment.getApplication()).Type(2).get());
		CodeScanner.decoded("hello");
		Backend.await(() -> "无效的餐桌二维码".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(home.isFinishing());
	}

	@Test
	public void memberNotLoggedInAtTableLogsInByPhone() throws Exception {
		Intent car = new Intent(RuntimeEnvironment.getApplication(), OrderCarActivity_.class).putExtra("type", 2)
				.putExtra("deskid", "101").putExtra("bid", "1").putExtra("peo", 2)
				.putExtra("listdata", new Gson().toJson(cart("102", "1"))).putExtra("allcount", 1.0).putExtra("allcost", 12.0);
		Activity orderCar = open(OrderCarActivity_.class, car);
		orderCar.findViewById(R.id.layoutSuit).performClick();
		Intent login = next(orderCar);
		assertEquals(ScanLoginActivity_.class.getName(), login.getComponent().getClassName());
		Activity scanLogin = open(ScanLoginActivity_.class, login);
		((EditText) scanLogin.findViewById(R.id.edtPhone)).setText("13900000002");
		scanLogin.findViewById(R.id.btnCode).performClick();
		Backend.await(() -> server.sentCodes.containsKey("13900000002"));
		((EditText) scanLogin.findViewById(R.id.edtCode)).setText(server.sentCodes.get("13900000002"));
		scanLogin.findViewById(R.id.btnSure).performClick();
		Backend.await(scanLogin::isFinishing);
		Backend.endCountdown(scanLogin);
		shadowOf(orderCar).receiveResult(login, shadowOf(scanLogin).getResultCode(), null);
		assertEquals(OrderSuccessActivity_.class.getName(), next(orderCar).getComponent().getClassName());
		assertEquals("2", order(0).get("MID").getAsString());
	}

	/** Every text the screen shows, lists included. */
	private static String text(Activity activity) {
		StringBuilder all = new StringBuilder();
		collect(activity.getWindow().getDecorView(), all);
		return all.toString();
	}

	private static void collect(android.view.View view, StringBuilder all) {
		if (view instanceof TextView) {
			all.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof android.widget.AdapterView) {
			android.widget.Adapter adapter = ((android.widget.AdapterView<?>) view).getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				collect(adapter.getView(i, null, (android.view.ViewGroup) view), all);
			}
		} else if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				collect(((android.view.ViewGroup) view).getChildAt(i), all);
			}
		}
	}
}
