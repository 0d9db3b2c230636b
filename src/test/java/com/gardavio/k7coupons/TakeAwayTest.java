package com.gardavio.k7coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ActionMode;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gardavio.k7coupons.activity.*;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbConfig;
import com.gardavio.k7coupons.dal.DbLocation;
import com.gardavio.k7coupons.dal.DbMember;
import com.gardavio.k7coupons.dal.DbTakeAway;
import com.gardavio.k7coupons.model.Comment;
import com.gardavio.k7coupons.model.StoreCollectModel;
import com.gardavio.k7coupons.model.TakeAway;
import com.gardavio.k7coupons.model.User;
import com.gardavio.k7coupons.view.PullDownView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListSwiperView;
import com.handmark.pulltorefresh.library.SwipeListView;

import backend.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Take-away: find shops, order, my take-away orders, shop details and comments, collection. */
@RunWith(RobolectricTestRunner.class)
public class TakeAwayTest {
	private StandInServer server;
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
		new DbLocation().setCity(ctx, "北京", "010", "北京", 39.9042, 116.4074);
	}

	/** See MainTabsTest.replies. */
	@After
	public void replies() throws Exception {
		MainTabsTest.settle();
	}

	@Test
	public void findOrderTwoDishesOnlineSeeAndDeleteTheOrder() throws Exception {
		login();
		TakeAwayMain main = open(TakeAwayMain_.class, null);
		ListView shops = ((PullDownView) main.findViewById(R.id.listView)).getListView();
		Backend.await(() -> rows(shops) == 2);
		assertEquals("老街饺子馆", ((TakeAway) shops.getItemAtPosition(1)).getTakeName());
		shops.performItemClick(null, 1, 0);
		TakeAwayOrderDishes dishes = shop(next(main));
		add(dishes, 0);
		add(dishes, 1);
		assertEquals("40.5", text(dishes, R.id.tvCost));
		dishes.findViewById(R.id.btnInfo).performClick();
		assertEquals("tel:01065000001", next(dishes).getDataString());
		dishes.findViewById(R.id.imgOk).performClick();
		Activity car = open(TakeAway_addOrderActivity_.class, next(dishes));
		car.findViewById(R.id.tvOnline).performClick();
		Activity address = open(TakeAwayAdrActivity_.class, next(car));
		type(address, R.id.edtName, "张三");
		type(address, R.id.edtAdr, "王府井大街2号");
		type(address, R.id.edtMark, "少放辣");
		address.findViewById(R.id.btnSuit).performClick();
		Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		JsonObject order = orders().get(0).getAsJsonObject();
		assertEquals("40.5 已下单 王府井大街2号 少放辣", order.get("Price").getAsString() + " " + order.get("State").getAsString()
				+ " " + order.get("Address").getAsString() + " " + order.get("Note").getAsString());
		assertEquals("张三", new DbConfig().getVaule(ctx, "name"));

		MyTakenAway mine = open(MyTakenAway.class, null);
		SwipeListView list = ((PullToRefreshListSwiperView) mine.findViewById(R.id.pullview)).getRefreshableView();
		Backend.await(() -> rows(list) == 1 && list.getChildCount() > 1);
		assertEquals("老街饺子馆", text(list.getChildAt(1), R.id.tvName));
		assertEquals(1, cached());
		list.getChildAt(1).findViewById(R.id.imgPhone).performClick();
		assertEquals("tel:01065000001", next(mine).getDataString());
		list.getChildAt(1).findViewById(R.id.rlMain).performClick();
		assertEquals(order.get("Url").getAsString(), next(mine).getStringExtra("url"));
		list.swapChoiceState(1);
		ActionMode mode = ReflectionHelpers.getField(list, "mChoiceActionMode");
		mode.getMenu().performIdentifierAction(R.id.menu_delete, 0);
		Backend.await(() -> orders().size() == 0 && rows(list) == 0 && cached() == 0);
	}

	@Test
	public void saveAndOnlineOrderAskForLoginFirst() throws Exception {
		TakeAwayOrderDishes dishes = shop(new Intent().putExtra("bid", "101"));
		add(dishes, 0);
		dishes.findViewById(R.id.imgOk).performClick();
		Activity car = open(TakeAway_addOrderActivity_.class, next(dishes));
		car.findViewById(R.id.tvOnline).performClick();
		assertEquals(303, toLogin(car).requestCode);
		car.findViewById(R.id.btnNext).performClick();
		IntentForResult login = toLogin(car);
		assertEquals(100, login.requestCode);
		login();
		shadowOf(car).receiveResult(login.intent, 201, null);
		Backend.await(() -> orders().size() == 1);
		assertEquals("18 已保存", orders().get(0).getAsJsonObject().get("Price").getAsString() + " "
				+ orders().get(0).getAsJsonObject().get("State").getAsString());
		Backend.await(() -> "订单已保存".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void emptyCarAndShopWithoutOnlineOrders() throws Exception {
		login();
		TakeAwayOrderDishes dishes = shop(new Intent().putExtra("bid", "102"));
		dishes.findViewById(R.id.imgOk).performClick();
		assertNull(next(dishes));
		assertEquals("您尚未点菜！", ShadowToast.getTextOfLatestToast());
		add(dishes, 0);
		dishes.findViewById(R.id.imgOk).performClick();
		Activity car = open(TakeAway_addOrderActivity_.class, next(dishes));
		assertEquals(View.VISIBLE, car.findViewById(R.id.tvCallPhone).getVisibility());
		car.findViewById(R.id.tvOnline).performClick();
		assertNull(next(car));
		assertEquals("本店尚未开通在线下单服务", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void filterSortAndSearchTheShopsNearby() throws Exception {
		TakeAwayMain main = open(TakeAwayMain_.class, null);
		ListView shops = ((PullDownView) main.findViewById(R.id.listView)).getListView();
		Backend.await(() -> rows(shops) == 2);
		main.findViewById(R.id.rbSort).performClick();
		pick(R.id.menu_single_listview, 1);
		Backend.await(() -> "川味小馆".equals(((TakeAway) shops.getItemAtPosition(1)).getTakeName()));
		main.findViewById(R.id.rbArea).performClick();
		pick(R.id.areaListView, 1);
		pick(R.id.streetListView, 1);
		Backend.await(() -> rows(shops) == 1 && "老街饺子馆".equals(((TakeAway) shops.getItemAtPosition(1)).getTakeName()));
		main.findViewById(R.id.btnInfo).performClick();
		Intent search = next(main);
		assertTrue(search.getComponent().getClassName().startsWith(SearchActivity.class.getName()));
		assertEquals(false, search.getBooleanExtra("isStore", true));
		Activity find = open(TakeAwaySearch_.class, new Intent());
		ListView found = find.findViewById(R.id.listview);
		Backend.await(() -> rows(found) == 5); // the shops' keywords as hot words
		found.performItemClick(null, 0, 0); // 饺子
		Backend.await(() -> found.getItemAtPosition(0) instanceof TakeAway);
		assertEquals("0.1", ((TakeAway) found.getItemAtPosition(0)).getDistance());

		// With no areas or cuisines to filter by, the shops are still listed.
		server.state.getAsJsonObject("takeaways").remove("areas");
		server.state.getAsJsonObject("takeaways").add("cuisines", new JsonArray());
		TakeAwayMain bare = open(TakeAwayMain_.class, null);
		ListView bareShops = ((PullDownView) bare.findViewById(R.id.listView)).getListView();
		Backend.await(() -> rows(bareShops) == 2);
	}

	@Test
	public void commentOnAShop() throws Exception {
		login();
		TakeAwayOrderDishes dishes = shop(new Intent().putExtra("bid", "101"));
		dishes.findViewById(R.id.tvDetail).performClick();
		Activity detail = open(TakeAwayDetail_.class, next(dishes));
		ListView comments = detail.findViewById(R.id.listview);
		Backend.await(() -> rows(comments) == 1);
		detail.findViewById(R.id.tvadr).performClick();
		Intent map = next(detail);
		assertEquals("王府井大街1号 39.9052", map.getStringExtra("address") + " " + map.getStringExtra("lat"));
		detail.findViewById(R.id.tvPhone).performClick();
		assertEquals("tel:01065000001", next(detail).getDataString());
		detail.findViewById(R.id.btnNext).performClick();
		IntentForResult write = shadowOf(detail).getNextStartedActivityForResult();
		Activity post = open(TakeAwayComment_.class, write.intent);
		type(post, R.id.etContent, "送得很快");
		post.findViewById(R.id.btnSubit).performClick();
		Backend.await(post::isFinishing);
		shadowOf(detail).receiveResult(write.intent, Activity.RESULT_OK, null);
		assertEquals("送得很快", ((Comment) comments.getItemAtPosition(0)).getCommentText());
		assertEquals(2, rows(comments));
		assertEquals("送得很快", server.state.getAsJsonObject("takeaways").getAsJsonArray("shops").get(0)
				.getAsJsonObject().getAsJsonArray("Comments").get(0).getAsJsonObject().get("CommentText").getAsString());
	}

	@Test
	public void setMealShowsItsDishes() throws Exception {
		TakeAwayOrderDishes dishes = shop(new Intent().putExtra("bid", "101"));
		ListView types = dishes.findViewById(R.id.lvMenu);
		types.performItemClick(types.getChildAt(1), 1, 1);
		ListView menu = dishes.findViewById(R.id.lvMenuItems);
		Backend.await(() -> rows(menu) == 1 && menu.getChildCount() == 1);
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		Activity meal = open(SetMeatDetail_.class, next(dishes));
		assertEquals("双人套餐", text(meal, R.id.tvName));
		assertEquals(2, rows(meal.findViewById(R.id.listview)));
	}

	@Test
	public void commentAsksForLoginFirst() throws Exception {
		Activity post = open(TakeAwayComment_.class, new Intent().putExtra("bid", "101"));
		type(post, R.id.etContent, "好吃");
		post.findViewById(R.id.btnSubit).performClick();
		assertEquals(303, toLogin(post).requestCode);
	}

	@Test
	public void collectATakeAwayAndSeeItListed() throws Exception {
		login();
		TakeAwayOrderDishes dishes = shop(new Intent().putExtra("bid", "101"));
		View collect = dishes.findViewById(R.id.tvCollect);
		collect.performClick();
		Backend.await(() -> "1".equals(collect.getTag()));
		TakeAwayMain main = open(TakeAwayMain_.class, null);
		main.findViewById(R.id.btnCollect).performClick();
		Activity mine = open(MyCollect_TakeAway_.class, next(main));
		ListView list = ((PullDownView) mine.findViewById(R.id.listview)).getListView();
		Backend.await(() -> rows(list) == 1);
		assertEquals("老街饺子馆", ((StoreCollectModel) list.getItemAtPosition(1)).getBName());
		list.performItemClick(null, 1, 0);
		assertEquals("101", next(mine).getStringExtra("bid"));
		Activity tabs = open(MyCollectActivity_.class, new Intent().putExtra("isStore", false));
		ListView tab = ((PullDownView) tabs.findViewById(R.id.listview)).getListView();
		Backend.await(() -> rows(tab) == 1);
		collect.performClick();
		Backend.await(() -> "0".equals(collect.getTag()));
		assertEquals(0, server.state.getAsJsonObject("takeawayCollections").getAsJsonArray("1").size());
	}

	private void login() {
		User user = new User();
		user.setMID("1");
		user.setPhone("13800000001");
		user.setNickName("Tester");
		new DbMember(ctx).update(user);
	}

	private JsonArray orders() {
		return server.state.getAsJsonArray("takeawayOrders");
	}

	private int cached() {
		return new DbTakeAway(ctx).GetUserOrderAll(ctx, AppContext.getInstance().getAppId(), 1).size();
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private TakeAwayOrderDishes shop(Intent intent) throws Exception {
		TakeAwayOrderDishes dishes = open(TakeAwayOrderDishes_.class, intent);
		ListView menu = dishes.findViewById(R.id.lvMenuItems);
		Backend.await(() -> rows(menu) > 0 && menu.getChildCount() == rows(menu));
		return dishes;
	}

	private static void add(Activity dishes, int row) {
		((ListView) dishes.findViewById(R.id.lvMenuItems)).getChildAt(row).findViewById(R.id.imgAdd).performClick();
	}

	/** Taps a row of the list in the popup shown last. */
	private static void pick(int listId, int position) throws Exception {
		ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(listId);
		Backend.await(() -> list.getChildCount() > position);
		list.performItemClick(list.getChildAt(position), position, position);
	}

	private static IntentForResult toLogin(Activity from) {
		IntentForResult login = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(LoginActivity_.class.getName(), login.intent.getComponent().getClassName());
		return login;
	}

	private static Intent next(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	private static int rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// A list whose screen sets its adapter on the first reply has no rows before that reply.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount()
				: adapter == null ? 0 : adapter.getCount();
	}

	private static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}
}
