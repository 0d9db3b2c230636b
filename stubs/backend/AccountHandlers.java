/*
 * Stand-in backend: the members. Log in, silent re-login, register and recover a password by
 * phone, profile, phone binding, password change, avatar upload and log out. Text messages are
 * not sent: each code is kept in server.sentCodes (by phone) and printed in the log. Phones go
 * back AES-encrypted where the app decrypts them.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AccountHandlers {
	/** The MID OfflineLogin answers for a phone no member has (the app then forgets its member). */
	private static final String NO_MEMBER = "00000000-0000-0000-0000-000000000000";
	private static final Random random = new Random();

	public static void register(final StandInServer server) {
		server.handlers.put("MemberLogin", r -> {
			JsonObject m = find(server, "Phone", r.get("account"));
			if (m == null) {
				throw new StandInServer.Failure("该手机号未注册");
			}
			if (!r.get("password").equals(text(m, "PSW"))) {
				throw new StandInServer.Failure("密码错误");
			}
			return m;
		});
		server.handlers.put("OfflineLogin", r -> {
			JsonObject m = find(server, "Phone", r.get("phone"));
			if (m == null) {
				m = new JsonObject();
				m.addProperty("MID", NO_MEMBER);
			}
			return m;
		});
		server.handlers.put("SendPhoneCode", r -> {
			if (find(server, "Phone", r.get("phone")) != null) {
				throw new StandInServer.Failure("该手机号已注册");
			}
			return send(server, r.get("phone"));
		});
		server.handlers.put("CheckPhoneCode", r -> phoneMap("phone", check(server, r.get("phone"), r.get("code"))));
		server.handlers.put("MemberRegist", r -> {
			String phone = r.get("phone");
			if (find(server, "Phone", phone) != null) {
				throw new StandInServer.Failure("该手机号已注册");
			}
			if (!server.sentCodes.containsKey(phone)) {
				throw new StandInServer.Failure("请先获取验证码");
			}
			int mid = 0;
			for (JsonElement e : server.state.getAsJsonArray("members")) {
				mid = Math.max(mid, Integer.parseInt(text(e.getAsJsonObject(), "MID")));
			}
			JsonObject m = new JsonObject();
			m.addProperty("MID", String.valueOf(mid + 1));
			m.addProperty("Phone", phone);
			m.addProperty("PSW", r.get("password"));
			m.addProperty("NickName", phone);
			server.state.getAsJsonArray("members").add(m);
			return m;
		});
		server.handlers.put("SendPhoneCodeFindPassword", r -> {
			if (find(server, "Phone", r.get("phone")) == null) {
				throw new StandInServer.Failure("该手机号未注册");
			}
			return send(server, r.get("phone"));
		});
		server.handlers.put("CheckPhoneCodeFindPassword", r -> find(server, "Phone", check(server, r.get("phone"), r.get("code"))));
		server.handlers.put("FindPassword", r -> {
			JsonObject m = find(server, "Phone", r.get("phone"));
			if (m == null || !server.sentCodes.containsKey(r.get("phone"))) {
				throw new StandInServer.Failure("请先获取验证码");
			}
			m.addProperty("PSW", r.get("password"));
			return m;
		});
		server.handlers.put("MembersPhoneBind", r -> {
			JsonObject m = member(server, r);
			String phone = check(server, r.get("phone"), r.get("code"));
			JsonObject other = find(server, "Phone", phone);
			if (other != null && other != m) {
				throw new StandInServer.Failure("该手机号已被绑定");
			}
			m.addProperty("Phone", phone);
			return phoneMap("Phone", phone);
		});
		server.handlers.put("ModifyMemberPassword", r -> {
			JsonObject m = member(server, r);
			if (!text(m, "PSW").isEmpty() && !text(m, "PSW").equals(r.get("oldpassword"))) {
				throw new StandInServer.Failure("原密码错误");
			}
			m.addProperty("PSW", r.get("newpassword"));
			return "密码修改成功";
		});
		server.handlers.put("savePersonalData", r -> {
			JsonObject m = member(server, r);
			for (String key : new String[] { "NickName", "Gender", "Birthday" }) {
				if (!r.get(key).isEmpty()) {
					m.addProperty(key, r.get(key));
				}
			}
			for (String key : new String[] { "QQ", "Sina" }) {
				if (!r.get(key + "ID").isEmpty()) {
					m.addProperty(key + "_ID", r.get(key + "ID"));
					m.addProperty(key + "_Name", r.get(key + "ID"));
				}
			}
			return m;
		});
		server.handlers.put("UploadHeadPortraitImg", r -> {
			JsonObject m = member(server, r);
			byte[] image;
			try {
				image = Base64.getDecoder().decode(r.get("image"));
			} catch (IllegalArgumentException e) {
				throw new StandInServer.Failure("图片格式错误");
			}
			if (image.length == 0) {
				throw new StandInServer.Failure("图片为空");
			}
			String path = "/Upload/HeadPortrait/" + text(m, "MID") + "_" + Integer.toHexString(Arrays.hashCode(image)) + ".jpg";
			m.addProperty("HeadAddress", path);
			HashMap<String, String> reply = new HashMap<String, String>();
			reply.put("FilePath", path);
			return reply;
		});
		server.handlers.put("LoginOut", r -> {
			member(server, r);
			return "退出成功";
		});
	}

	/** The member whose field has this value, or null. */
	private static JsonObject find(StandInServer server, String field, String value) {
		for (JsonElement e : server.state.getAsJsonArray("members")) {
			if (text(e.getAsJsonObject(), field).equals(value) && !value.isEmpty()) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The member named by the call's MID, or a "log in first" failure. */
	private static JsonObject member(StandInServer server, StandInServer.Request r) {
		JsonObject m = find(server, "MID", r.get("MID"));
		if (m == null) {
			throw new StandInServer.Failure("Please log in first");
		}
		return m;
	}

	private static String text(JsonObject o, String field) {
		JsonElement e = o.get(field);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** "Sends" a new code to the phone: keeps it and prints it. */
	private static String send(StandInServer server, String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		server.sentCodes.put(phone, code);
		System.out.println("[stand-in] text to " + phone + ": code " + code);
		return "验证码已发送";
	}

	/** The phone, when code is the last one sent to it. */
	private static String check(StandInServer server, String phone, String code) {
		if (phone.isEmpty() || !code.equals(server.sentCodes.get(phone))) {
			throw new StandInServer.Failure("验证码错误");
		}
		return phone;
	}

	/** {key: the phone AES-encrypted as the app's AESUtils does}. */
	private static HashMap<String, String> phoneMap(String key, String phone) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("k7c0up0nsGardav1".getBytes("UTF-8"), "AES"),
					new IvParameterSpec("0102030405060708".getBytes("UTF-8")));
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(key, Base64.getEncoder().encodeToString(cipher.doFinal(phone.getBytes("UTF-8"))));
			return map;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
