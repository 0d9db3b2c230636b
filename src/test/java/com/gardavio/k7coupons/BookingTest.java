package com.gardavio.k7coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gardavio.k7coupons.activity.BookOrderActivity_;
import com.gardavio.k7coupons.activity.InvitActivity_;
import com.gardavio.k7coupons.activity.LoginActivity_;
import com.gardavio.k7coupons.activity.MyBookOrderActivity_;
import com.gardavio.k7coupons.activity.MyQueueActivity_;
import com.gardavio.k7coupons.activity.Myquese_choose;
import com.gardavio.k7coupons.activity.VipStore_;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.OrderDetailModel;
import com.gardavio.k7coupons.model.User;
import com.gardavio.k7coupons.view.PullDownView;
import com.google.gson.JsonObject;

import backend.StandInServer;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reserve a table, take a queue number, invite friends to a reservation. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
	private StandInServer server;
	private User user;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
		user = new User();
		user.setMID("1");
		user.setPhone("13800000001");
		user.setRealName("Tester");
		AppContext.getInstance().setMemberUser(user);
	}

	/** See MainTabsTest.replies. */
	@After
	public void replies() throws Exception {
		MainTabsTest.settle();
	}

	@Test
	public void reserveFromVipShop() throws Exception {
		Activity shop = open(VipStore_.class, new Intent().putExtra("bid", "2"));
		Backend.await(() -> text(shop, R.id.tvStoreName).equals("Jade Garden"));
		Activity book = next(shop, R.id.layoutBook);
		assertEquals(BookOrderActivity_.class.getName(), book.getClass().getName());
		Backend.await(() -> text(book, R.id.txtTable).equals("大厅"));
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, 2);
		pickDate(book, day);
		pick(book, R.id.txtTable, 1);
		pick(book, R.id.txtChooseTime, 1);
		((EditText) book.findViewById(R.id.edtPeople)).setText("3");
		Activity done = next(book, R.id.btnSub);
		String content = text(done, R.id.txtContent);
		assertTrue(content, content.contains(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()))
				&& content.contains("18:00") && content.contains("3人座（包间）"));
		assertEquals(2, server.state.getAsJsonArray("reservations").size());
	}

	@Test
	public void listAndModifyReservation() throws Exception {
		Activity list = open(MyBookOrderActivity_.class, new Intent());
		View row = row(list, 0);
		assertTrue(text(row, R.id.txtContent).contains("Jade Garden 4人座（大厅）"));
		assertEquals("010-65005678 朝阳区建国门外大街2号", text(row, R.id.tvTvContent) + " " + text(row, R.id.tvAdrContent));
		Activity modify = next(row, R.id.txtModifiOrder);
		((EditText) modify.findViewById(R.id.edtPeople)).setText("6");
		modify.findViewById(R.id.btnSub).performClick();
		Backend.await(modify::isFinishing);
		shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK,
				shadowOf(modify).getResultIntent());
		assertTrue(text(row(list, 0), R.id.txtContent).contains("6人座（大厅）"));
		assertEquals(6, reservation().get("People").getAsInt());
	}

	@Test
	public void cancelThenDeleteReservation() throws Exception {
		Activity list = open(MyBookOrderActivity_.class, new Intent());
		View row = row(list, 0);
		row.findViewById(R.id.txtCancellOrder).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
		Backend.await(() -> text(row, R.id.txtState).equals("已经撤销"));
		assertEquals(2, reservation().get("Status").getAsInt());
		((MyBookOrderActivity_) list).onRefresh();
		ListView lv = ((PullDownView) list.findViewById(R.id.listView)).getListView();
		Backend.await(() -> ((OrderDetailModel) lv.getAdapter().getItem(1)).getIsDelete() == 1);
		View cancelled = row(list, 0);
		assertEquals("删除", text(cancelled, R.id.txtCancellOrder));
		cancelled.findViewById(R.id.txtCancellOrder).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
		Backend.await(() -> text(cancelled, R.id.txtState).equals("已经删除"));
		assertEquals(0, server.state.getAsJsonArray("reservations").size());
	}

	@Test
	public void queueNumberShownInMyQueue() throws Exception {
		for (String expected : new String[] { "B001:0", "B002:1" }) {
			Activity choose = open(Myquese_choose.class, new Intent().putExtra("bid", "2").putExtra("storeName", "Jade Garden"));
			((SeekBar) choose.findViewById(R.id.seerbar)).setProgress(2);
			assertEquals("3人", text(choose, R.id.txtPerson));
			Activity ticket = next(choose, R.id.txtSubit);
			assertEquals(expected, text(ticket, R.id.tvOrderNum) + ":" + text(ticket, R.id.tvPeopleNum));
			assertEquals("Jade Garden", text(ticket, R.id.tvName));
		}
		Activity mine = open(MyQueueActivity_.class, new Intent());
		ListView lv = ((PullDownView) mine.findViewById(R.id.listview)).getListView();
		Backend.await(() -> lv.getAdapter().getCount() == 4);
		assertEquals("B002", text(lv.getAdapter().getView(2, null, lv), R.id.tvOderId));
	}

	@Test
	public void inviteContactToReservation() throws Exception {
		MatrixCursor contacts = new MatrixCursor(new String[] { "name", "phone" });
		contacts.addRow(new Object[] { "李雷", "13900000002" });
		ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return contacts; }
			public String getType(Uri u) { return null; }
			public Uri insert(Uri u, ContentValues v) { return null; }
			public int delete(Uri u, String s, String[] a) { return 0; }
			public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		});
		Activity list = open(MyBookOrderActivity_.class, new Intent());
		Activity invite = next(row(list, 0), R.id.layoutInvit);
		assertEquals(InvitActivity_.class.getName(), invite.getClass().getName());
		Backend.await(() -> server.state.has("inviting"));
		GridView people = invite.findViewById(R.id.gridContacts);
		people.performItemClick(null, 0, 0);
		Backend.await(() -> reservation().getAsJsonArray("Guests").size() == 1);
		assertEquals("13900000002", reservation().getAsJsonArray("Guests").get(0).getAsJsonObject().get("TValue").getAsString());
		GridView guests = invite.findViewById(R.id.gridview);
		assertEquals("李雷", text(guests.getAdapter().getView(0, null, guests), R.id.txtName));
	}

	@Test
	public void guestsAreSentToLoginAndShopWithoutBookingRefuses() throws Exception {
		Activity shop = open(VipStore_.class, new Intent().putExtra("bid", "1"));
		Backend.await(() -> text(shop, R.id.tvStoreName).equals("Red Lantern"));
		shop.findViewById(R.id.layoutBook).performClick();
		assertEquals("商家不支持预订", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(shop).getNextStartedActivity());
		AppContext.getInstance().setMemberUser(null);
		Activity vip = open(VipStore_.class, new Intent().putExtra("bid", "2"));
		Backend.await(() -> text(vip, R.id.tvStoreName).equals("Jade Garden"));
		vip.findViewById(R.id.layoutBook).performClick();
		Intent login = shadowOf(vip).getNextStartedActivity();
		assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
		AppContext.getInstance().setMemberUser(user);
		shadowOf(vip).receiveResult(login, 201, null);
		assertEquals(1, shadowOf(vip).getNextStartedActivity().getIntExtra("iscanorder", 0)); // its menu, after login too
		AppContext.getInstance().setMemberUser(null);
		Activity choose = open(Myquese_choose.class, new Intent().putExtra("bid", "2"));
		choose.findViewById(R.id.txtSubit).performClick();
		assertEquals(LoginActivity_.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
		assertTrue(!server.state.has("queues"));
	}

	@Test
	public void modifyWithoutTimeIsRefused() throws Exception {
		Activity list = open(MyBookOrderActivity_.class, new Intent());
		Activity modify = next(row(list, 0), R.id.txtModifiOrder);
		((EditText) modify.findViewById(R.id.txtChooseTime)).setText("");
		modify.findViewById(R.id.btnSub).performClick();
		assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
		Backend.await(() -> true);
		assertTrue(!modify.isFinishing());
	}

	private JsonObject reservation() {
		return server.state.getAsJsonArray("reservations").get(0).getAsJsonObject();
	}

	private static Activity open(Class<? extends Activity> screen, Intent intent) throws Exception {
		Activity activity = Robolectric.buildActivity(screen, intent.setClassName(
				"com.gardavio.k7coupons", screen.getName())).setup().get();
		Backend.await(() -> true);
		return activity;
	}

	/** Clicks the view, waits for the screen it starts and opens that screen. */
	private static Activity next(Object from, int id) throws Exception {
		View view = from instanceof Activity ? ((Activity) from).findViewById(id) : ((View) from).findViewById(id);
		Activity activity = (Activity) view.getContext();
		shadowOf(activity).clearNextStartedActivities();
		view.performClick();
		Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).peekNextStartedActivity();
		return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	/** The reservation list's row, as its adapter builds it. */
	private static View row(Activity list, int index) throws Exception {
		ListView lv = ((PullDownView) list.findViewById(R.id.listView)).getListView();
		Backend.await(() -> lv.getAdapter().getCount() > index + 2);
		return lv.getAdapter().getView(index + 1, null, lv);
	}

	/** Picks the item in the OrderTimeActivity that the field opens, and hands its result back. */
	private static void pick(Activity book, int field, int position) throws Exception {
		Activity picker = next(book, field);
		((ListView) picker.findViewById(R.id.listview)).performItemClick(null, position, position);
		Intent started = shadowOf(book).getNextStartedActivity();
		shadowOf(book).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** Taps the day in the calendar the book screen opens, and hands its result back. */
	private static void pickDate(Activity book, Calendar day) throws Exception {
		Activity calendar = next(book, R.id.imgCaldroid);
		Calendar cell = Calendar.getInstance();
		cell.set(Calendar.DAY_OF_MONTH, 1);
		cell.add(Calendar.DATE, Calendar.SUNDAY - cell.get(Calendar.DAY_OF_WEEK));
		int position = 0;
		for (; cell.get(Calendar.DAY_OF_YEAR) != day.get(Calendar.DAY_OF_YEAR); position++) {
			cell.add(Calendar.DATE, 1);
		}
		grid((ViewGroup) calendar.findViewById(R.id.calendar1)).performItemClick(null, position, position);
		assertTrue(calendar.isFinishing());
		shadowOf(book).receiveResult(shadowOf(book).getNextStartedActivity(), shadowOf(calendar).getResultCode(), null);
	}

	private static AdapterView<?> grid(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			AdapterView<?> found = child instanceof GridView ? (GridView) child
					: child instanceof ViewGroup ? grid((ViewGroup) child) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static String text(Object from, int id) {
		View view = from instanceof Activity ? ((Activity) from).findViewById(id) : ((View) from).findViewById(id);
		return ((TextView) view).getText().toString();
	}
}
