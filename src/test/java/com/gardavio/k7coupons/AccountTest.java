package com.gardavio.k7coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gardavio.k7coupons.activity.LoginActivity_;
import com.gardavio.k7coupons.activity.MainActivity;
import com.gardavio.k7coupons.activity.TabMyActivity_;
import com.gardavio.k7coupons.activity.UserInfoActivity_;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbMember;
import com.gardavio.k7coupons.model.User;
import com.gardavio.k7coupons.utils.AppHelper;
import com.google.gson.JsonObject;

import backend.StandInServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Account: register, log in, recover a password; profile, phone, password, avatar, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private StandInServer server;
	private Intent started;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
		MainActivity.txtmy = new ImageView(RuntimeEnvironment.getApplication());
	}

	/** See MainTabsTest.replies. */
	@After
	public void replies() throws Exception {
		MainTabsTest.settle();
	}

	/** Stores the seed member as the app does after a login. */
	private void seed() {
		User user = new User();
		user.setMID("1");
		user.setPhone("13800000001");
		user.setPSW(AppHelper.MD5("123456"));
		user.setNickName("Tester");
		user.setGender("男");
		new DbMember(RuntimeEnvironment.getApplication()).update(user);
	}

	private JsonObject member(int i) {
		return server.state.getAsJsonArray("members").get(i).getAsJsonObject();
	}

	private static Activity type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
		return a;
	}

	private static Activity click(Activity a, int id) {
		a.findViewById(id).performClick();
		return a;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The screen that from started last. */
	private Activity next(Activity from) {
		started = shadowOf(from).getNextStartedActivity();
		try {
			return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class),
					started).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The Me tab, without the endless slide of ivRun that would keep the main looper busy. */
	private static Activity tabMy() {
		ActivityController<TabMyActivity_> tab = Robolectric.buildActivity(TabMyActivity_.class).create();
		tab.get().findViewById(R.id.ivRun).clearAnimation();
		return tab.start().postCreate(null).resume().visible().get();
	}

	private static Activity login(String phone, String password) {
		Activity login = Robolectric.setupActivity(LoginActivity_.class);
		click(type(type(login, R.id.edtAccount, phone), R.id.edtPassword, password), R.id.btnLogin);
		return login;
	}

	private static void await(Activity a) throws Exception {
		Backend.await(a::isFinishing);
	}

	private static void step(Activity a, int child) throws Exception {
		Backend.await(() -> ((ViewFlipper) a.findViewById(R.id.vf)).getDisplayedChild() == child);
	}

	@Test
	public void registerThenLogIn() throws Exception {
		Activity login = Robolectric.setupActivity(LoginActivity_.class);
		Activity regist = next(click(login, R.id.tvRegist));
		click(type(regist, R.id.edtPhone, "13900000009"), R.id.btnRegistOne);
		step(regist, 1);
		click(type(regist, R.id.edtCode, server.sentCodes.get("13900000009")), R.id.btnNextTwo);
		step(regist, 2);
		click(type(type(regist, R.id.edtPassWordOne, "abc123"), R.id.edtPasswordTwo, "abc123"), R.id.btnSure);
		await(regist);
		shadowOf(login).receiveResult(started, shadowOf(regist).getResultCode(), null);
		assertEquals(201, shadowOf(login).getResultCode());
		new DbMember(login).delete();
		await(login("13900000009", "abc123"));
		assertEquals("2", AppContext.getInstance().getMemberUser().getMID());
		Backend.endCountdown(regist);
	}

	@Test
	public void gatedButtonLogsInAndComesBack() throws Exception {
		Activity tab = tabMy();
		Activity login = next(click(tab, R.id.tvInfor));
		click(type(type(login, R.id.edtAccount, "13800000001"), R.id.edtPassword, "123456"), R.id.btnLogin);
		await(login);
		shadowOf(tab).receiveResult(started, shadowOf(login).getResultCode(), null);
		assertEquals("Tester", text(tab, R.id.tvName));
	}

	@Test
	public void refusedCases() throws Exception {
		Activity login = login("13800000001", "");
		Thread.sleep(500);
		Backend.await(() -> true);
		assertNull(ShadowToast.getTextOfLatestToast());
		click(type(login, R.id.edtPassword, "wrong1"), R.id.btnLogin);
		Backend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertNull(AppContext.getInstance().getMemberUser());

		Activity regist = next(click(login, R.id.tvRegist));
		click(type(regist, R.id.edtPhone, "13900000009"), R.id.btnRegistOne);
		step(regist, 1);
		click(type(regist, R.id.edtCode, "0"), R.id.btnNextTwo);
		Thread.sleep(500);
		Backend.await(() -> true);
		assertEquals(1, ((ViewFlipper) regist.findViewById(R.id.vf)).getDisplayedChild());
		Backend.endCountdown(regist);
	}

	@Test
	public void findPassword() throws Exception {
		Activity find = next(click(Robolectric.setupActivity(LoginActivity_.class), R.id.tvFindPassword));
		click(type(find, R.id.edtPhone, "13800000001"), R.id.btnNextOne);
		step(find, 1);
		click(type(find, R.id.edtCode, server.sentCodes.get("13800000001")), R.id.btnNextTwo);
		step(find, 2);
		click(type(type(find, R.id.edtPassWordOne, "newpw1"), R.id.edtPassWordTwo, "newpw1"), R.id.btnChange);
		await(find);
		assertEquals(201, shadowOf(find).getResultCode());
		assertEquals(AppHelper.MD5("newpw1"), member(0).get("PSW").getAsString());
		Backend.endCountdown(find);
	}

	@Test
	public void changePassword() throws Exception {
		seed();
		Activity info = Robolectric.setupActivity(UserInfoActivity_.class);
		Activity password = next(click(info, R.id.tvChangePassword));
		type(type(password, R.id.edtOldPassword, "123456"), R.id.edtNewPassword, "654321");
		click(type(password, R.id.edtSure, "654321"), R.id.btnOk);
		await(password);
		assertEquals(202, shadowOf(password).getResultCode());
		login("13800000001", "123456");
		Backend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		await(login("13800000001", "654321"));
	}

	@Test
	public void bindPhone() throws Exception {
		seed();
		AppContext.getInstance().getMemberUser().setPhone(null);
		member(0).remove("Phone");
		Activity info = Robolectric.setupActivity(UserInfoActivity_.class);
		Activity bind = next(click(info, R.id.tvChangePhone));
		click(type(bind, R.id.edtPhone, "13900000002"), R.id.btnCode);
		Backend.await(() -> server.sentCodes.containsKey("13900000002"));
		click(type(bind, R.id.edtCode, server.sentCodes.get("13900000002")), R.id.btnSure);
		await(bind);
		shadowOf(info).receiveResult(started, shadowOf(bind).getResultCode(), null);
		assertEquals("13900000002", text(info, R.id.tvPhone));
		await(login("13900000002", "123456"));
		assertEquals("1", AppContext.getInstance().getMemberUser().getMID());
	}

	@Test
	public void saveProfile() throws Exception {
		seed();
		Activity info = Robolectric.setupActivity(UserInfoActivity_.class);
		type(info, R.id.etNickName, "小明");
		Activity sex = next(click(info, R.id.tvChangSex));
		click(sex, R.id.rbFemale);
		shadowOf(info).receiveResult(started, shadowOf(sex).getResultCode(), null);
		click(info, R.id.tvChangBrithDay);
		Dialog date = ShadowDialog.getLatestDialog();
		assertNull(date.findViewById(R.id.tvSex)); // only the picker and its button
		((DatePicker) date.findViewById(R.id.planDate)).updateDate(1990, 4, 1);
		date.findViewById(R.id.btnPlanNewDateSure).performClick();
		click(info, R.id.tvSave);
		await(info);
		await(login("13800000001", "123456"));
		User user = AppContext.getInstance().getMemberUser();
		assertEquals("小明 女 1990-5-1", user.getNickName() + " " + user.getGender() + " " + user.getBirthday());
	}

	@Test
	public void uploadAvatar() throws Exception {
		seed();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity tab = tabMy();
		click(tab, R.id.imgFace);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		started = shadowOf(tab).getNextStartedActivity();
		Uri crop = ((Intent) started.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Files.write(new File(crop.getPath()).toPath(), new byte[] { 1, 2, 3 });
		shadowOf(tab).receiveResult(started, Activity.RESULT_OK, new Intent());
		Backend.await(() -> AppContext.getInstance().getMemberUser().getHeadAddress() != null);
		assertEquals(member(0).get("HeadAddress").getAsString(), AppContext.getInstance().getMemberUser().getHeadAddress());
	}

	@Test
	public void silentReLoginForgetsAPhoneTheServerDoesNotKnow() throws Exception {
		seed();
		member(0).addProperty("Phone", "13900000003");
		Robolectric.setupActivity(MainActivity.class);
		Backend.await(() -> AppContext.getInstance().getMemberUser() == null);
	}

	@Test
	public void logOut() throws Exception {
		seed();
		Activity info = Robolectric.setupActivity(UserInfoActivity_.class);
		click(info, R.id.btnNext);
		await(info);
		assertNull(new DbMember(info).getMember());
		assertEquals(android.view.View.GONE, MainActivity.txtmy.getVisibility());
	}
}
