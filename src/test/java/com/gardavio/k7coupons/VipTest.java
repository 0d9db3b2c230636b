package com.gardavio.k7coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.StandInServer;

import com.gardavio.k7coupons.activity.MyCoupon_;
import com.gardavio.k7coupons.activity.VipApplyFromMemberActivity_;
import com.gardavio.k7coupons.activity.VipCardInfoActivity_;
import com.gardavio.k7coupons.activity.VipCardIntegralVoucherActiviy_;
import com.gardavio.k7coupons.activity.VipStore_;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbMember;
import com.gardavio.k7coupons.model.MyVouchers;
import com.gardavio.k7coupons.model.User;
import com.gardavio.k7coupons.view.PullDownView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** VIP card (apply, points exchange) and coupons (use), at the VIP shop RID 2. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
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

	private void login() {
		User user = new User();
		user.setMID("1");
		user.setPhone("13800000001");
		new DbMember(AppContext.getInstance()).update(user);
	}

	private JsonObject card(String mid, String rid) {
		for (JsonElement c : server.state.getAsJsonArray("vipCards")) {
			JsonObject o = c.getAsJsonObject();
			if (o.get("MID").getAsString().equals(mid) && o.get("RID").getAsString().equals(rid)) {
				return o;
			}
		}
		return null;
	}

	private JsonObject voucher(String id) {
		for (JsonElement v : server.state.getAsJsonArray("vouchers")) {
			if (v.getAsJsonObject().get("MyVouchersID").getAsString().equals(id)) {
				return v.getAsJsonObject();
			}
		}
		return null;
	}

	/** The screen the given one started, created from that intent. */
	private static Activity next(Activity from) {
		Intent intent = shadowOf(from).peekNextStartedActivity();
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Hands the result of the screen it started back to from. */
	private static void result(Activity from, Activity started) {
		shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivity(),
				shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
	}

	private static ListView list(Activity a) {
		return ((PullDownView) a.findViewById(R.id.listView)).getListView();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void guestAppliesByPhoneAndCode() throws Exception {
		Activity store = Robolectric.buildActivity(VipStore_.class, new Intent().putExtra("bid", "2")).setup().get();
		Backend.await(() -> text(store, R.id.tvStoreName).equals("Jade Garden"));
		store.findViewById(R.id.layoutVip).performClick();
		Activity apply = next(store);
		ListView privileges = apply.findViewById(R.id.listView);
		Backend.await(() -> privileges.getAdapter().getCount() == 2);
		assertEquals(View.VISIBLE, apply.findViewById(R.id.edtPhone).getVisibility());
		((TextView) apply.findViewById(R.id.edtPhone)).setText("13900000002");
		apply.findViewById(R.id.btnCode).performClick();
		Backend.await(() -> !apply.findViewById(R.id.btnCode).isEnabled());
		((TextView) apply.findViewById(R.id.edtCode)).setText(server.sentCodes.get("13900000002"));
		apply.findViewById(R.id.btnApply).performClick();
		Backend.await(apply::isFinishing);
		String mid = AppContext.getInstance().getMemberUser().getMID();
		assertEquals("13900000002", AppContext.getInstance().getMemberUser().getPhone());
		assertEquals(0, card(mid, "2").get("CardIntegration").getAsInt());
		result(store, apply);
		Activity info = next(store);
		assertEquals("NO:" + card(mid, "2").get("CardNumber").getAsString(), text(info, R.id.tvVipCardId));
		Backend.endCountdown(apply);
	}

	@Test
	public void wrongCodeMakesNoCard() throws Exception {
		Activity apply = Robolectric.buildActivity(VipApplyFromMemberActivity_.class, VipApplyFromMemberActivity_
				.intent(AppContext.getInstance()).bid("2").OrganizationID("2").isLogin(false).get()).setup().get();
		((TextView) apply.findViewById(R.id.edtPhone)).setText("13900000003");
		apply.findViewById(R.id.btnCode).performClick();
		Backend.await(() -> server.sentCodes.containsKey("13900000003"));
		((TextView) apply.findViewById(R.id.edtCode)).setText("000000");
		apply.findViewById(R.id.btnApply).performClick();
		Thread.sleep(500);
		Backend.await(() -> true);
		assertFalse(apply.isFinishing());
		assertEquals(1, server.state.getAsJsonArray("vipCards").size());
		Backend.endCountdown(apply);
	}

	@Test
	public void memberWithPhoneAppliesInOneTap() throws Exception {
		login();
		server.state.getAsJsonArray("vipCards").remove(0);
		Activity store = Robolectric.buildActivity(VipStore_.class, new Intent().putExtra("bid", "2")).setup().get();
		Backend.await(() -> text(store, R.id.tvStoreName).equals("Jade Garden"));
		store.findViewById(R.id.layoutVip).performClick();
		Activity apply = next(store);
		assertEquals(View.GONE, apply.findViewById(R.id.edtPhone).getVisibility());
		apply.findViewById(R.id.btnApply).performClick();
		Backend.await(apply::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
		assertEquals("1", card("1", "2").get("MID").getAsString());
	}

	@Test
	public void cardThatCannotBeLoadedSaysSo() throws Exception {
		login();
		StandInServer.Handler getVipCard = server.handlers.put("GetVipCard", request -> {
			throw new IllegalStateException("the server is down");
		});
		try {
			Robolectric.buildActivity(VipCardInfoActivity_.class,
					VipCardInfoActivity_.intent(AppContext.getInstance()).bid("2").get()).setup();
			Backend.await(() -> "网络不给力，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			server.handlers.put("GetVipCard", getVipCard);
		}
	}

	@Test
	public void exchangePointsForVoucher() throws Exception {
		login();
		ActivityController<VipCardInfoActivity_> controller = Robolectric.buildActivity(VipCardInfoActivity_.class,
				VipCardInfoActivity_.intent(AppContext.getInstance()).bid("2").get()).setup();
		Activity info = controller.get();
		Backend.await(() -> text(info, R.id.tvScore).equals("300"));
		info.findViewById(R.id.layoutExchange).performClick();
		Activity offers = next(info);
		Backend.await(() -> list(offers).getAdapter().getCount() == 4);
		list(offers).performItemClick(null, 1, 1);
		Activity detail = next(offers);
		detail.findViewById(R.id.tvExchange).performClick();
		Activity exchange = next(detail);
		Backend.await(() -> text(exchange, R.id.tvSurplus).equals("200"));
		exchange.findViewById(R.id.btnEx).performClick();
		Backend.await(exchange::isFinishing);
		assertEquals(200, card("1", "2").get("CardIntegration").getAsInt());
		assertEquals("9", server.state.getAsJsonObject("vipShops").getAsJsonObject("2").getAsJsonArray("Exchange")
				.get(0).getAsJsonObject().get("Surplus").getAsString());
		assertEquals("1", voucher("3").get("VouchersType").getAsString());
		controller.pause().resume();
		Backend.await(() -> text(info, R.id.tvScore).equals("200"));
	}

	@Test
	public void tooFewPointsRefused() throws Exception {
		login();
		Activity offers = Robolectric.buildActivity(VipCardIntegralVoucherActiviy_.class,
				VipCardIntegralVoucherActiviy_.intent(AppContext.getInstance()).oId("2").get()).setup().get();
		Backend.await(() -> list(offers).getAdapter().getCount() == 4);
		list(offers).performItemClick(null, 2, 2);
		Activity detail = next(offers);
		detail.findViewById(R.id.tvExchange).performClick();
		Activity exchange = next(detail);
		Backend.await(() -> text(exchange, R.id.tvSurplus).equals("-200"));
		exchange.findViewById(R.id.btnEx).performClick();
		assertEquals("客官,您的积分不足,请继续努力积攒哦~", ShadowToast.getTextOfLatestToast());
		assertFalse(exchange.isFinishing());
		assertEquals(300, card("1", "2").get("CardIntegration").getAsInt());
	}

	@Test
	public void couponDetailRebuiltWithoutItsCouponCloses() throws Exception {
		login();
		Activity coupons = Robolectric.buildActivity(MyCoupon_.class).setup().get();
		Backend.await(() -> list(coupons).getAdapter().getCount() == 3);
		list(coupons).performItemClick(null, 1, 1);
		Intent intent = shadowOf(coupons).getNextStartedActivity();
		ActivityController<? extends Activity> detail = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		detail.recreate();
		assertTrue(detail.get().isFinishing());
	}

	@Test
	public void useCouponMovesItToUsed() throws Exception {
		login();
		Activity coupons = Robolectric.buildActivity(MyCoupon_.class).setup().get();
		Backend.await(() -> list(coupons).getAdapter().getCount() == 3);
		list(coupons).performItemClick(null, 1, 1);
		Activity detail = next(coupons);
		detail.findViewById(R.id.btnUese).performClick();
		Activity use = next(detail);
		use.findViewById(R.id.btnSure).performClick();
		Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
		assertTrue(use.isFinishing());
		assertEquals("2", voucher("1").get("VouchersType").getAsString());
		result(detail, use);
		result(coupons, detail);
		Backend.await(() -> list(coupons).getAdapter().getCount() == 2);
		coupons.findViewById(R.id.rbUsed).performClick();
		Backend.await(() -> list(coupons).getAdapter().getCount() == 3);
		assertEquals("1", ((MyVouchers) list(coupons).getAdapter().getItem(1)).getMyVouchersID());
		assertEquals("Jade Garden", ((MyVouchers) list(coupons).getAdapter().getItem(1)).getPayAddress());
	}
}
