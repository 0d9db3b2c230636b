/*
 * Stand-in backend: VIP cards of a shop (apply, points, exchanges, profile), the shop's VIP pages
 * (privileges, points rules, branches) and the member's vouchers ("vouchers": use, states).
 * A shop's OrganizationID is its RID.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class VipHandlers {

	public static void register(final StandInServer server) {
		server.handlers.put("GetVipPrivilege", request -> vipShop(server, request.get("OrganizationID")).get("Privileges"));
		server.handlers.put("GetStoresInfo", request -> vipShop(server, request.get("OrganizationID")).get("Branches"));
		server.handlers.put("GetFavorite", request -> server.state.get("flavors"));
		server.handlers.put("GetIntegralUse", request -> {
			JsonObject rule = new JsonObject();
			rule.addProperty("TKey", "积分规则");
			rule.add("TValue", vipShop(server, request.get("OrganizationID")).get("IntegralRule"));
			return rule;
		});
		server.handlers.put("SendPhoneCodeForRestMember", request -> {
			server.sentCodes.put(request.get("phone"), String.valueOf(100000 + new Random().nextInt(900000)));
			return "验证码已发送";
		});
		server.handlers.put("ApplyVipByMID", request -> {
			JsonObject member = server.member(request);
			return vipCard(server, member, card(server, member, request.get("RID"), true));
		});
		server.handlers.put("ApplyVipByPhone", request -> {
			String phone = request.get("phone");
			if (!request.get("code").equals(server.sentCodes.get(phone))) {
				throw new StandInServer.Failure("验证码错误");
			}
			JsonObject member = null;
			for (JsonElement m : server.state.getAsJsonArray("members")) {
				if (m.getAsJsonObject().has("Phone") && m.getAsJsonObject().get("Phone").getAsString().equals(phone)) {
					member = m.getAsJsonObject();
				}
			}
			if (member == null) {
				member = new JsonObject();
				member.addProperty("MID", nextId(server.state.getAsJsonArray("members"), "MID"));
				member.addProperty("Phone", phone);
				member.addProperty("NickName", phone);
				server.state.getAsJsonArray("members").add(member);
			}
			return vipCard(server, member, card(server, member, request.get("RID"), true));
		});
		server.handlers.put("GetVipCard", request -> {
			JsonObject member = server.member(request);
			return vipCard(server, member, card(server, member, request.get("RID"), false));
		});
		server.handlers.put("GetR_VipCardInfo", request -> {
			JsonObject member = server.member(request);
			return vipCard(server, member, card(server, member, request.get("OrganizationID"), false));
		});
		server.handlers.put("EditVipInfo", request -> {
			JsonObject card = find(server.state.getAsJsonArray("vipCards"), "VipID", request.get("VipID"));
			if (card == null || !card.get("MID").getAsString().equals(server.member(request).get("MID").getAsString())) {
				throw new StandInServer.Failure("没有这张会员卡");
			}
			for (String key : new String[] {"RealName", "Gender", "Birthday", "Favorite", "NoFavorite"}) {
				card.addProperty(key, request.get(key));
			}
			return information(card);
		});
		server.handlers.put("GetIntegralInfo", request -> {
			JsonArray history = card(server, server.member(request), request.get("OrganizationID"), false).getAsJsonArray("History");
			JsonArray newestFirst = new JsonArray();
			for (int i = history.size() - 1; i >= 0; i--) {
				newestFirst.add(history.get(i));
			}
			return page(newestFirst, request.getInt("page", 1));
		});
		server.handlers.put("GetVouchers", request -> page(vipShop(server, request.get("OrganizationID"))
				.getAsJsonArray("Exchange"), request.getInt("page", 1)));
		server.handlers.put("BarterVouchers", request -> {
			JsonObject member = server.member(request);
			String rid = request.get("OrganizationID");
			JsonObject card = card(server, member, rid, false);
			JsonObject offer = find(vipShop(server, rid).getAsJsonArray("Exchange"), "ID", request.get("ID"));
			int count = request.getInt("count", 0);
			if (offer == null || count < 1 || offer.get("Surplus").getAsInt() < count) {
				throw new StandInServer.Failure("券已被抢光了");
			}
			int cost = offer.get("Number").getAsInt() * count;
			int points = card.get("CardIntegration").getAsInt();
			if (points < cost) {
				throw new StandInServer.Failure("积分不足");
			}
			card.addProperty("CardIntegration", points - cost);
			offer.addProperty("Surplus", String.valueOf(offer.get("Surplus").getAsInt() - count));
			JsonObject use = new JsonObject();
			use.addProperty("Time", now());
			use.addProperty("Integral", -cost);
			use.addProperty("UseType", "兑换");
			use.addProperty("UseContent", offer.getAsJsonObject("Vouchers").get("AValue").getAsString() + " x" + count);
			card.getAsJsonArray("History").add(use);
			JsonArray vouchers = server.state.getAsJsonArray("vouchers");
			for (int i = 0; i < count; i++) {
				JsonObject voucher = new JsonObject();
				String id = nextId(vouchers, "MyVouchersID");
				voucher.addProperty("MyVouchersID", id);
				voucher.add("MID", member.get("MID"));
				voucher.addProperty("RID", rid);
				voucher.add("Name", server.shop(rid).get("RName"));
				voucher.add("VouchersTime", offer.getAsJsonObject("Vouchers").get("Time"));
				voucher.addProperty("PayTime", now());
				voucher.addProperty("PayAddress", "");
				voucher.addProperty("VouchersType", 1);
				voucher.add("Vouchers", offer.getAsJsonObject("Vouchers").deepCopy());
				voucher.getAsJsonObject("Vouchers").addProperty("Code", "8800" + id);
				vouchers.add(voucher);
			}
			return "兑换成功";
		});
		server.handlers.put("GetMyVouchers", request -> vouchers(server, server.member(request), null,
				request.getInt("state", 1), request.getInt("page", 1)));
		server.handlers.put("GetMyStroeVouchers", request -> vouchers(server, server.member(request),
				request.get("OrganizationID"), request.getInt("state", 1), request.getInt("page", 1)));
		server.handlers.put("PayVouchers", request -> {
			JsonObject voucher = find(server.state.getAsJsonArray("vouchers"), "MyVouchersID", request.get("id"));
			if (voucher == null || !voucher.get("MID").getAsString().equals(server.member(request).get("MID").getAsString())) {
				throw new StandInServer.Failure("没有这张券");
			}
			if (state(voucher) != 1) {
				throw new StandInServer.Failure(state(voucher) == 2 ? "券已使用" : "券已过期");
			}
			JsonObject branch = find(voucher.getAsJsonObject("Vouchers").getAsJsonArray("PayStoreList"), "TKey", request.get("RID"));
			if (branch == null) {
				throw new StandInServer.Failure("该分店不能使用此券");
			}
			voucher.addProperty("VouchersType", 2);
			voucher.addProperty("PayTime", now());
			voucher.add("PayAddress", branch.get("TValue"));
			return "使用成功";
		});
	}

	/** The VIP pages of a VIP shop ("vipShops", by RID). */
	private static JsonObject vipShop(StandInServer server, String rid) {
		JsonElement shop = server.state.getAsJsonObject("vipShops").get(rid);
		if (shop == null) {
			throw new StandInServer.Failure("不是会员商家");
		}
		return shop.getAsJsonObject();
	}

	/** The member's stored card at the shop ("vipCards"); made when create is true. */
	private static JsonObject card(StandInServer server, JsonObject member, String rid, boolean create) {
		JsonArray cards = server.state.getAsJsonArray("vipCards");
		JsonObject card = null;
		for (JsonElement c : cards) {
			JsonObject o = c.getAsJsonObject();
			if (o.get("MID").getAsString().equals(member.get("MID").getAsString()) && o.get("RID").getAsString().equals(rid)) {
				card = o;
			}
		}
		if (card == null && !create) {
			throw new StandInServer.Failure("您还不是本店会员");
		}
		if (card == null) {
			vipShop(server, rid);
			card = new JsonObject();
			card.addProperty("VipID", nextId(cards, "VipID"));
			card.add("MID", member.get("MID"));
			card.addProperty("RID", rid);
			card.addProperty("CardNumber", "8800" + rid + card.get("VipID").getAsString());
			card.addProperty("CardIntegration", 0);
			for (String key : new String[] {"RealName", "Gender", "Birthday"}) {
				card.add(key, member.get(key));
			}
			card.add("History", new JsonArray());
			cards.add(card);
		}
		return card;
	}

	/** A stored card as model.VipCard. */
	private static JsonObject vipCard(StandInServer server, JsonObject member, JsonObject card) {
		String rid = card.get("RID").getAsString();
		JsonObject vipCard = new JsonObject();
		vipCard.addProperty("OrganizationID", rid);
		vipCard.add("CardNumber", card.get("CardNumber"));
		vipCard.add("CardIntegration", card.get("CardIntegration"));
		vipCard.add("CardImageUrl", vipShop(server, rid).get("CardImageUrl"));
		vipCard.add("VipInformation", information(card));
		vipCard.add("UserInformation", member);
		return vipCard;
	}

	private static JsonObject information(JsonObject card) {
		JsonObject info = new JsonObject();
		for (String key : new String[] {"VipID", "MID", "RealName", "Gender", "Birthday", "Favorite", "NoFavorite"}) {
			info.add(key, card.get(key));
		}
		return info;
	}

	/** The member's vouchers (of one shop when rid is given) in a state: 1 unused, 2 used, 3 expired; newest first. */
	private static JsonArray vouchers(StandInServer server, JsonObject member, String rid, int state, int page) {
		JsonArray list = new JsonArray();
		JsonArray all = server.state.getAsJsonArray("vouchers");
		for (int i = all.size() - 1; i >= 0; i--) {
			JsonObject v = all.get(i).getAsJsonObject();
			if (v.get("MID").getAsString().equals(member.get("MID").getAsString()) && state(v) == state
					&& (rid == null || v.has("RID") && rid.equals(v.get("RID").getAsString()))) {
				JsonObject shown = v.deepCopy();
				shown.addProperty("VouchersType", state);
				list.add(shown);
			}
		}
		return page(list, page);
	}

	/** A stored voucher's state: 2 used; otherwise 3 once its last day (VouchersTime) has passed, else 1. */
	private static int state(JsonObject voucher) {
		if (voucher.get("VouchersType").getAsInt() == 2) {
			return 2;
		}
		return voucher.get("VouchersTime").getAsString().compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0 ? 3 : 1;
	}

	private static JsonArray page(JsonArray list, int page) {
		JsonArray result = new JsonArray();
		for (int i = (page - 1) * 20; i >= 0 && i < list.size() && i < page * 20; i++) {
			result.add(list.get(i));
		}
		return result;
	}

	private static JsonObject find(JsonArray list, String key, String value) {
		for (JsonElement e : list) {
			if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static String nextId(JsonArray list, String key) {
		int max = 0;
		for (JsonElement e : list) {
			max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
		}
		return String.valueOf(max + 1);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}
}
