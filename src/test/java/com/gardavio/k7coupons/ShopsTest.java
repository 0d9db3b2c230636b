package com.gardavio.k7coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.StandInServer;

import com.gardavio.k7coupons.activity.*;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbLocation;
import com.gardavio.k7coupons.dal.DbSearch;
import com.gardavio.k7coupons.model.City;
import com.gardavio.k7coupons.model.Comment;
import com.gardavio.k7coupons.model.StoreFun;
import com.gardavio.k7coupons.model.StoreItem;
import com.gardavio.k7coupons.model.User;
import com.gardavio.k7coupons.view.PullDownView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Shops: list and filters, shop pages and their sub-pages, comments, collections, search, map. */
@RunWith(RobolectricTestRunner.class)
public class ShopsTest {
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
		AppContext app = AppContext.getInstance();
		new DbLocation().setCity(app, "北京", "010", "北京", 39.9140, 116.4170);
		City city = new City();
		city.setCityID("1");
		city.setCityName("北京");
		app.setLocationCity(city, app);
		app.setMemberUser(new Gson().fromJson("{\"MID\":\"1\",\"Phone\":\"13800000001\",\"NickName\":\"Tester\"}", User.class));
	}

	/** See MainTabsTest.replies. */
	@After
	public void replies() throws Exception {
		MainTabsTest.settle();
	}

	private static <T extends Activity> T open(Class<T> screen, String... extras) {
		Intent intent = new Intent(AppContext.getInstance(), screen);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static ListView list(Activity a, int id) {
		View v = a.findViewById(id);
		return v instanceof PullDownView ? ((PullDownView) v).getListView() : (ListView) v;
	}

	private static String rids(ListView list) {
		String rids = "";
		for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
			rids += ((StoreItem) list.getAdapter().getItem(i)).getRID();
		}
		return rids;
	}

	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	private static PopupWindow popup() {
		return shadowOf(AppContext.getInstance()).getLatestPopupWindow();
	}

	private static void pick(ListView popupList, int position) {
		popupList.performItemClick(popupList.getAdapter().getView(position, null, popupList), position, 0);
	}

	/** Taps the feature tile of this type in a shop page's grid. */
	private static void tile(Activity a, int list, int funType) {
		ListView grid = list(a, list);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((StoreFun) grid.getAdapter().getItem(i)).getFunType() == funType) {
				grid.getAdapter().getView(i, null, grid).findViewById(R.id.layout).performClick();
				return;
			}
		}
		throw new AssertionError("no tile " + funType);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void shopListFiltersSortsAndOpensShop() throws Exception {
		ShopListActivity a = open(ShopListActivity_.class);
		ListView shops = list(a, R.id.listView);
		Backend.await(() -> shops.getAdapter().getCount() == 5);
		assertEquals("241", rids(shops)); // nearest first

		a.findViewById(R.id.rbDishtype).performClick();
		pick((ListView) popup().getContentView()
				.findViewById(R.id.menu_single_listview), 1); // 川菜
		Backend.await(() -> rids(shops).equals("41"));
		a.findViewById(R.id.rbSort).performClick();
		pick((ListView) popup().getContentView()
				.findViewById(R.id.menu_single_listview), 1); // 人气最高
		Backend.await(() -> rids(shops).equals("14"));
		a.findViewById(R.id.rbArea).performClick();
		PopupWindow area = popup();
		pick((ListView) area.getContentView().findViewById(R.id.areaListView), 1); // 朝阳区
		pick((ListView) area.getContentView().findViewById(R.id.streetListView), 1); // 三里屯
		Backend.await(() -> rids(shops).equals("1"));
		assertEquals("三里屯", text(a, R.id.rbArea));

		shops.performItemClick(null, 1, 0);
		Intent shop = next(a);
		assertEquals(StoreActivity_.class.getName(), shop.getComponent().getClassName());
		assertEquals("1", shop.getStringExtra("bid"));
		a.findViewById(R.id.btnInfo).performClick();
		assertEquals(SearchActivity.class.getName(), next(a).getComponent().getClassName());
	}

	@Test
	public void shopPageFeatureGridOpensEachScreen() throws Exception {
		StoreActivity a = open(StoreActivity_.class, "bid", "1", "title", "Red Lantern");
		Backend.await(() -> text(a, R.id.tvPer).equals("68"));
		tile(a, R.id.listView, 60);
		Intent dial = next(a);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:010-65001234"), dial.getData());
		tile(a, R.id.listView, 10);
		assertEquals("http://web.coupons.example/shop/1/look", next(a).getStringExtra("url"));
		tile(a, R.id.listView, 30);
		assertEquals(StorePrivate_.class.getName(), next(a).getComponent().getClassName());
		tile(a, R.id.listView, 40);
		assertEquals(StoreGroup_.class.getName(), next(a).getComponent().getClassName());
		tile(a, R.id.listView, 130);
		assertEquals(ShopAlubm_.class.getName(), next(a).getComponent().getClassName());
		tile(a, R.id.listView, 20);
		assertEquals(Myquese_choose.class.getName(), next(a).getComponent().getClassName());
		tile(a, R.id.listView, 200);
		assertEquals("1", next(a).getStringExtra("did"));
		a.findViewById(R.id.imgOk).performClick();
		assertEquals(FoodMenuActivity_.class.getName(), next(a).getComponent().getClassName());

		tile(a, R.id.listView, 50);
		Intent map = next(a);
		Activity m = Robolectric.buildActivity(MapViewActivity.class, map).setup().get();
		assertEquals("Red Lantern", text(m, R.id.txtHeadline));
		assertEquals("朝阳区三里屯路1号", text(m, R.id.tvAddress));
		assertEquals("纬度 39.9042，经度 116.4074", text(m, R.id.tvPosition));
	}

	@Test
	public void branchSwitchAndShopWithoutMenu() throws Exception {
		StoreActivity a = open(StoreActivity_.class, "bid", "1", "title", "Red Lantern");
		Backend.await(() -> text(a, R.id.tvPer).equals("68"));
		a.findViewById(R.id.btnNext).performClick();
		Intent branches = next(a);
		Activity dialog = Robolectric.buildActivity(SubShopDialogActivity.class, branches).setup().get();
		ListView rows = (ListView) dialog.findViewById(R.id.subshop_dialog_listview);
		rows.performItemClick(null, 0, 0);
		assertEquals(700, shadowOf(dialog).getResultCode());
		shadowOf(a).receiveResult(branches, 700, shadowOf(dialog).getResultIntent());
		Backend.await(() -> text(a, R.id.tvPer).equals("58"));

		a.findViewById(R.id.imgOk).performClick();
		assertEquals("菜单越狱，追捕中！", ShadowToast.getTextOfLatestToast());
		assertNull(next(a));
	}

	@Test
	public void vipShopLikesOnceAndCollects() throws Exception {
		VipStore a = open(VipStore_.class, "bid", "2", "title", "Jade Garden");
		Backend.await(() -> text(a, R.id.tvLike).equals("15"));
		a.findViewById(R.id.imgLike).performClick();
		Backend.await(() -> text(a, R.id.tvLike).equals("16"));
		a.findViewById(R.id.imgLike).performClick();
		Thread.sleep(300);
		Backend.await(() -> true);
		assertEquals("16", text(a, R.id.tvLike));
		assertEquals(16, server.shop("2").get("LikeNumber").getAsInt());

		a.findViewById(R.id.tvCollect).performClick();
		Backend.await(() -> "1".equals(a.findViewById(R.id.tvCollect).getTag()));
		assertEquals("[\"2\"]", server.state.getAsJsonObject("shopCollections").get("1").toString());
		tile(a, R.id.listView, 120);
		assertEquals("2", next(a).getStringExtra("OrganizationID"));
	}

	@Test
	public void shopSubPagesListTheirRows() throws Exception {
		Activity p = open(StorePrivate_.class, "bid", "1", "title", "Red Lantern");
		Backend.await(() -> list(p, R.id.listView).getAdapter().getCount() == 3);
		list(p, R.id.listView).performItemClick(null, 1, 0);
		assertEquals("http://web.coupons.example/article/11", next(p).getStringExtra("url"));

		Activity g = open(StoreGroup_.class, "bid", "1", "title", "Red Lantern");
		Backend.await(() -> list(g, R.id.listView).getAdapter().getCount() == 3);
		list(g, R.id.listView).performItemClick(null, 1, 0);
		Intent deal = next(g);
		assertEquals("http://web.coupons.example/group/101", deal.getStringExtra("url"));
		Activity web = Robolectric.buildActivity(GroupWeb.class, deal).setup().get();
		web.findViewById(R.id.btnNext).performClick(); // 查看商家
		assertEquals(StoreActivity_.class.getName(), next(web).getComponent().getClassName());

		Activity v = Robolectric.buildActivity(VipPrivilege_.class,
				VipPrivilege_.intent(AppContext.getInstance()).OrganizationID("2").get()).setup().get();
		Backend.await(() -> list(v, R.id.listView).getAdapter().getCount() == 4);
	}

	@Test
	public void albumOpensPagerAtTappedPhoto() throws Exception {
		Activity a = open(ShopAlubm_.class, "bid", "1", "title", "相册");
		ListView albums = list(a, R.id.listview);
		Backend.await(() -> albums.getAdapter().getCount() == 1);
		GridView photos = (GridView) albums.getAdapter().getView(0, null, albums).findViewById(R.id.gridview);
		assertEquals(3, photos.getAdapter().getCount());
		photos.performItemClick(null, 1, 0);
		Intent pager = next(a);
		Activity p = Robolectric.buildActivity(ImagePagerActivity.class, pager).setup().get();
		assertEquals("2/3", text(p, R.id.txtHeadline));
		assertEquals("图2", text(p, R.id.tvDescription));
	}

	@Test
	public void commentIsPostedAndListedFirst() throws Exception {
		Activity a = open(StoreCommet_.class, "bid", "1");
		ListView rows = list(a, R.id.listView);
		Backend.await(() -> rows.getAdapter().getCount() == 3);
		((EditText) a.findViewById(R.id.edt)).setText("环境不错");
		a.findViewById(R.id.btnSend).performClick();
		Backend.await(() -> rows.getAdapter().getCount() == 4);
		assertEquals("环境不错", ((Comment) rows.getAdapter().getItem(1)).getCommentText());

		Activity again = open(StoreCommet_.class, "bid", "1");
		Backend.await(() -> list(again, R.id.listView).getAdapter().getCount() == 4);
		assertEquals("Tester", ((Comment) list(again, R.id.listView).getAdapter().getItem(1)).getNickName());
	}

	@Test
	public void emptyCommentIsRefused() throws Exception {
		Activity a = open(StoreCommet_.class, "bid", "1");
		a.findViewById(R.id.btnSend).performClick();
		assertEquals("请输入点评内容", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.shop("1").getAsJsonArray("Comments").size());
	}

	@Test
	public void collectThenListThenUncollect() throws Exception {
		User member = AppContext.getInstance().getMemberUser();
		AppContext.getInstance().setMemberUser(null); // a guest logs in first
		ShopListActivity shops = open(ShopListActivity_.class);
		shops.findViewById(R.id.btnCollect).performClick();
		assertEquals(303, shadowOf(shops).getNextStartedActivityForResult().requestCode);
		StoreActivity a = open(StoreActivity_.class, "bid", "1", "title", "Red Lantern");
		Backend.await(() -> "0".equals(a.findViewById(R.id.tvCollect).getTag()));
		a.findViewById(R.id.tvCollect).performClick();
		ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(303, login.requestCode);
		AppContext.getInstance().setMemberUser(member);
		shadowOf(a).receiveResult(login.intent, 201, null);
		Backend.await(() -> "1".equals(a.findViewById(R.id.tvCollect).getTag()));

		Activity mine = open(MyCollectActivity_.class);
		Backend.await(() -> list(mine, R.id.listview).getAdapter().getCount() == 3);
		list(mine, R.id.listview).performItemClick(null, 1, 0);
		assertEquals("1", next(mine).getStringExtra("bid"));

		a.findViewById(R.id.tvCollect).performClick();
		Backend.await(() -> "0".equals(a.findViewById(R.id.tvCollect).getTag()));
		Activity after = open(MyCollectActivity_.class);
		Backend.await(() -> list(after, R.id.listview).getAdapter().getCount() == 2);
	}

	@Test
	public void searchEntryOpensShopOrTakeAwaySearch() throws Exception {
		assertEquals(StoreSearchActivity_.class.getName(), next(open(SearchActivity.class)).getComponent().getClassName());
		Intent store = new Intent(AppContext.getInstance(), SearchActivity.class).putExtra("isStore", true);
		Activity s = Robolectric.buildActivity(SearchActivity.class, store).setup().get();
		assertEquals(StoreSearchActivity_.class.getName(), next(s).getComponent().getClassName());
		Intent away = new Intent(AppContext.getInstance(), SearchActivity.class).putExtra("isStore", false);
		Activity t = Robolectric.buildActivity(SearchActivity.class, away).setup().get();
		assertEquals(TakeAwaySearch_.class.getName(), next(t).getComponent().getClassName());
		assertTrue(t.isFinishing());
	}

	@Test
	public void shopSearchMatchesKeywordsAndKeepsHistory() throws Exception {
		Activity a = open(StoreSearchActivity_.class);
		ListView rows = list(a, R.id.listview);
		Backend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4); // hot words
		((EditText) a.findViewById(R.id.edt)).setText("火锅");
		a.findViewById(R.id.btnSearch).performClick();
		Backend.await(() -> rows.getAdapter().getItem(0) instanceof StoreItem);
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("火锅", new DbSearch(a).getAll("StoreSearchActivity")[0]);
		rows.performItemClick(null, 0, 0);
		assertEquals(StoreActivity_.class.getName(), next(a).getComponent().getClassName());

		((EditText) a.findViewById(R.id.edt)).setText(" ");
		a.findViewById(R.id.btnSearch).performClick();
		Backend.await(() -> rows.getAdapter().getCount() == 0);
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
		assertEquals(1, new DbSearch(a).getAll("StoreSearchActivity").length);
	}
}
