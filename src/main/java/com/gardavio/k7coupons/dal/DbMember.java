/*
 * Keeps the signed-in user's profile in the "user" SharedPreferences file and mirrors it in the
 * AppContext singleton, so both copies have to be changed together. getMember rebuilds a User from
 * the stored keys and publishes it to AppContext. update replaces every stored key at once, the
 * single-field methods rewrite one key and patch the in-memory user, and delete empties both
 * copies. The readers and writers here share the same key names, so renaming a key on one side
 * alone would lose that field.
 */
package com.gardavio.k7coupons.dal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.User;

import java.text.SimpleDateFormat;

/**
 * 已登录用户表
 */

@SuppressLint("SimpleDateFormat")
public class DbMember {
	private Context context;

	public DbMember(Context context) {
		this.context = context;
	}

	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public User getMember() {
		SharedPreferences pref = context
				.getSharedPreferences("user", Context.MODE_PRIVATE);
		User member = null;

		// userId is the presence marker: without it no member is built, and the null member is
		// still pushed to AppContext below, so a logged-out state is mirrored there too.
		String string = pref.getString("userId", null);

		if (string != null) {
			member = new User();

			member.setMID(pref.getString("userId", ""));
			member.setPSW(pref.getString("password", null));
			member.setNickName(pref.getString("nickName", null));

			member.setHeadAddress(pref.getString("avatar", null));

			member.setPhone(pref.getString("phone", null));
			member.setOpendID(pref.getString("openId", null));

			member.setGender(pref.getString("gender", null));
			member.setBirthday(pref.getString("birthday", null));
			member.setQQ_ID(pref.getString("QQ_ID", null));
			member.setQQ_Name(pref.getString("QQ_Name", null));
			member.setSina_ID(pref.getString("Sina_ID", null));
			member.setSina_Name((pref.getString("Sina_Name", null)));
			// The real name is kept under the key "readname"; update writes the same key, and the
			// two must stay matched.
			member.setRealName((pref.getString("readname", null)));

		}
		AppContext.getInstance().setMemberUser(member);

		return member;
	}

	public void update(User member) {
		AppContext.getInstance().setMemberUser(member);
		SharedPreferences pref = context.getSharedPreferences("user",
				Context.MODE_APPEND);
		SharedPreferences.Editor sharedata;
		sharedata = pref.edit();

		// Clearing first drops any key the new member no longer has, so after the commit the file
		// holds only this member's fields.
		sharedata.clear();
		sharedata.putString("userId", member.getMID());
		sharedata.putString("password", member.getPSW());
		sharedata.putString("nickName", member.getNickName());

		String address = member.getHeadAddress();
		sharedata.putString("avatar", address);

		sharedata.putString("phone", member.getPhone());
		sharedata.putString("openId", member.getOpendID());

		sharedata.putString("gender", member.getGender());
		sharedata.putString("birthday",member.getBirthday());

		sharedata.putString("QQ_ID", member.getQQ_ID());
		sharedata.putString("QQ_Name",member.getQQ_Name());
		sharedata.putString("Sina_ID",member.getSina_ID());
		sharedata.putString("Sina_Name",member.getSina_Name());
		sharedata.putString("readname",member.getRealName());

		// commit writes synchronously, so a getMember called right after sees the new values.
		sharedata.commit();
	}

	public void updateNickName(String nikeName) {
		SharedPreferences pref = context.getSharedPreferences("user",
				Context.MODE_APPEND);
		SharedPreferences.Editor sharedata;
		sharedata = pref.edit();
		sharedata.putString("nickName", nikeName);
		sharedata.commit();

		// getMemberUser is dereferenced directly, so this and the other single-field updates
		// expect a member already set in AppContext by getMember or update.
		AppContext.getInstance().getMemberUser().setNickName(nikeName);

	}

	public void upPic(String pic) {

		SharedPreferences pref = context.getSharedPreferences("user",
				Context.MODE_APPEND);
		SharedPreferences.Editor sharedata;
		sharedata = pref.edit();
		sharedata.putString("avatar", pic);
		sharedata.commit();
		AppContext.getInstance().getMemberUser().setHeadAddress(pic);

	}

	public void updatePhone(String phone) {

		SharedPreferences pref = context.getSharedPreferences("user",
				Context.MODE_APPEND);
		SharedPreferences.Editor sharedata;
		sharedata = pref.edit();
		sharedata.putString("phone", phone);
		sharedata.commit();
		AppContext.getInstance().getMemberUser().setPhone(phone);

	}

	public void updatePassWord(String password) {

		SharedPreferences pref = context.getSharedPreferences("user",
				Context.MODE_APPEND);
		SharedPreferences.Editor sharedata;
		sharedata = pref.edit();
		sharedata.putString("password", password);
		sharedata.commit();
		AppContext.getInstance().getMemberUser().setPSW(password);

	}

	public void delete() {
		// The in-memory member is cleared first and then the whole file, so getMember returns null
		// afterwards.
		AppContext.getInstance().setMemberUser(null);
		SharedPreferences.Editor sharedata = context.getSharedPreferences(
				"user", Context.MODE_PRIVATE).edit();
		sharedata.clear();
		sharedata.commit();
	}

}
