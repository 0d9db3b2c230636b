/*
 * Stand-in backend: the main screen and its tabs. A city's home feed (its banners, notice and
 * buttons, and the news of its shops), shake (shops near a point, or a prize every "Every" shakes
 * while stock is left; a claimed prize becomes a coupon in "vouchers"), the news articles by
 * keyword and page, the update check against "version", the silent re-login and feedback.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class HomeHandlers {
	static final String WAP = "http://wap.app.example/App/KCWap/";
	static final int ARTICLE_PAGE = 10;
	/** Shake finds shops this near, in km. */
	static final double NEAR_KM = 5;

	public static void register(final StandInServer server) {
		server.handlers.put("GetHomeInfo", request -> home(server, request.CityID));
		server.handlers.put("GetAppArticleList", request -> {
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject a : articles(server, request.CityID)) {
				if ((a.get("ArticleTitle").getAsString() + a.get("ArticleSubTitle").getAsString()
						+ a.get("StoreName").getAsString()).contains(request.get("keyword").trim())) {
					found.add(a);
				}
			}
			int from = (Math.max(1, request.getInt("page", 1)) - 1) * ARTICLE_PAGE;
			JsonArray page = new JsonArray();
			for (int i = from; i < Math.min(found.size(), from + ARTICLE_PAGE); i++) {
				page.add(found.get(i));
			}
			return page;
		});
		server.handlers.put("Shake", request -> shake(server, request));
		server.handlers.put("GetAward", request -> {
			JsonObject member = server.member(request);
			JsonObject award = award(server, request.get("AwardID"));
			JsonObject prize = prize(server, award.get("PrizeID").getAsString());
			award.addProperty("State", "claimed");
			JsonObject v = new JsonObject();
			v.addProperty("MyVouchersID", String.valueOf(server.state.getAsJsonArray("vouchers").size() + 1));
			v.addProperty("MID", member.get("MID").getAsString());
			v.addProperty("Name", prize.get("Prize").getAsString());
			JsonObject vouchers = prize.getAsJsonObject("Vouchers").deepCopy(); // valid for Days from the claim
			vouchers.addProperty("Time", new SimpleDateFormat("yyyy-MM-dd").format(
					new Date(System.currentTimeMillis() + prize.get("Days").getAsLong() * 24 * 3600 * 1000)));
			v.add("VouchersTime", vouchers.get("Time"));
			v.addProperty("PayTime", "");
			v.addProperty("PayAddress", server.shop(prize.get("RID").getAsString()).get("RName").getAsString());
			v.add("Vouchers", vouchers);
			v.addProperty("VouchersType", 1);
			server.state.getAsJsonArray("vouchers").add(v);
			return WAP + "Prize?ID=" + prize.get("PrizeID").getAsString();
		});
		server.handlers.put("GiveUpAward", request -> {
			JsonObject award = award(server, request.get("AwardID"));
			JsonObject prize = prize(server, award.get("PrizeID").getAsString());
			award.addProperty("State", "given up");
			prize.addProperty("Left", prize.get("Left").getAsInt() + 1);
			return "已放弃";
		});
		server.handlers.put("CheckUpdate", request -> {
			JsonObject version = server.state.getAsJsonObject("version");
			if (compare(request.get("version"), version.get("Version").getAsString()) >= 0) {
				return "已经是最新版本";
			}
			JsonObject reply = new JsonObject();
			reply.add("UpdateContent", version.get("UpdateContent"));
			reply.add("Path", version.get("Path"));
			return reply;
		});
		server.handlers.put("GetOpinion", request -> {
			JsonObject opinion = new JsonObject();
			opinion.addProperty("UserID", request.UserID);
			opinion.addProperty("Content", request.get("reason"));
			server.state.getAsJsonArray("opinions").add(opinion);
			return "已收到";
		});
	}

	static JsonObject home(StandInServer server, String city) {
		JsonObject stored = server.state.getAsJsonObject("home").getAsJsonObject(city);
		if (stored == null) {
			throw new StandInServer.Failure("该城市暂未开通");
		}
		JsonObject home = stored.deepCopy();
		List<JsonObject> articles = articles(server, city);
		JsonArray items = new JsonArray();
		// The offers row: the city's three latest articles.
		JsonObject offers = new JsonObject();
		offers.addProperty("Type", 2);
		JsonArray carousel = new JsonArray();
		for (int i = 0; i < Math.min(3, articles.size()); i++) {
			carousel.add(node(articles.get(i)));
		}
		offers.add("ImageCarousel", carousel);
		items.add(offers);
		// One merchant-news block a shop: its latest article, then its others.
		for (JsonElement s : server.state.getAsJsonArray("shops")) {
			JsonObject info = null;
			for (JsonObject a : articles) {
				if (!a.get("StoreID").equals(s.getAsJsonObject().get("RID"))) {
					continue;
				}
				if (info == null) {
					info = new JsonObject();
					info.add("Title", a.get("StoreName"));
					info.add("Content", a.get("ArticleTitle"));
					info.add("Url", a.get("ArticleUrl"));
					info.add("Image", a.get("ImageUrl"));
					info.add("InfoItems", new JsonArray());
				} else {
					info.getAsJsonArray("InfoItems").add(node(a));
				}
			}
			if (info != null) {
				JsonObject item = new JsonObject();
				item.addProperty("Type", 1);
				item.add("Information", info);
				items.add(item);
			}
		}
		home.add("InfoItemList", items);
		return home;
	}

	static JsonObject node(JsonObject article) {
		JsonObject node = new JsonObject();
		node.add("Title", article.get("ArticleTitle"));
		node.add("Content", article.get("ArticleSubTitle"));
		node.add("Url", article.get("ImageUrl"));
		node.add("WapUrl", article.get("ArticleUrl"));
		return node;
	}

	/** The articles of the city's shops, newest first, with their shop's name, logo and kind. */
	static List<JsonObject> articles(StandInServer server, String city) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : server.state.getAsJsonArray("articles")) {
			JsonObject shop = server.shop(e.getAsJsonObject().get("StoreID").getAsString());
			if (!shop.get("CityID").getAsString().equals(city)) {
				continue;
			}
			JsonObject a = e.getAsJsonObject().deepCopy();
			a.add("StoreName", shop.get("RName"));
			a.addProperty("StoreLogo", "");
			a.addProperty("ImageUrl", "");
			a.addProperty("ViewCount", 0);
			// 1 opens the ordinary shop screen, 2 the special (VIP) one.
			a.addProperty("StoreFlag", shop.get("IsVip").getAsInt() == 1 ? 2 : 1);
			a.addProperty("ArticleUrl", WAP + "Article?ID=" + a.get("ArticleID").getAsString());
			list.add(a);
		}
		list.sort(Comparator.comparing((JsonObject a) -> a.get("PublishTime").getAsString()).reversed());
		return list;
	}

	static JsonObject shake(StandInServer server, StandInServer.Request request) {
		JsonObject result = new JsonObject();
		JsonObject award = new JsonObject();
		result.add("ShakeAward", award);
		result.addProperty("HasDetail", "0");
		result.add("ShakeResList", new JsonArray());
		for (JsonElement e : server.state.getAsJsonArray("prizes")) {
			JsonObject prize = e.getAsJsonObject();
			if (prize.get("Left").getAsInt() > 0
					&& server.shop(prize.get("RID").getAsString()).get("CityID").getAsString().equals(request.CityID)
					&& (request.getInt("shakeCount", 0) + 1) % prize.get("Every").getAsInt() == 0) {
				prize.addProperty("Left", prize.get("Left").getAsInt() - 1);
				JsonObject a = new JsonObject();
				a.addProperty("AwardID", String.valueOf(server.state.getAsJsonArray("awards").size() + 1));
				a.add("PrizeID", prize.get("PrizeID"));
				a.addProperty("State", "won");
				server.state.getAsJsonArray("awards").add(a);
				award.add("AwardID", a.get("AwardID"));
				award.add("PrizeID", prize.get("PrizeID"));
				award.add("Prize", prize.get("Prize"));
				award.add("PrizeImg", prize.get("PrizeImg"));
				award.addProperty("PrizeUrl", WAP + "Prize?ID=" + prize.get("PrizeID").getAsString());
				result.addProperty("ShowType", "10");
				result.addProperty("Msg", "恭喜您摇中了" + prize.get("Prize").getAsString());
				return result;
			}
		}
		List<JsonObject> near = new ArrayList<JsonObject>();
		try {
			double lat = Double.parseDouble(request.get("lat"));
			double lng = Double.parseDouble(request.get("lng"));
			for (JsonElement e : server.state.getAsJsonArray("shops")) {
				JsonObject s = e.getAsJsonObject();
				double km = km(lat, lng, s.get("Lat").getAsDouble(), s.get("Lng").getAsDouble());
				if (km <= NEAR_KM) {
					JsonObject biz = new JsonObject();
					biz.add("ResID", s.get("RID"));
					biz.add("ResName", s.get("RName"));
					biz.add("IsGroup", s.get("IsGroup"));
					biz.add("HasPrivilegeData", s.get("IsPreferential"));
					biz.add("IsTakeAway", s.get("IsTakeAway"));
					biz.add("IsQueue", s.get("IsQueue"));
					biz.addProperty("Desc", String.format("%.1fkm", km));
					biz.addProperty("km", km);
					near.add(biz);
				}
			}
		} catch (NumberFormatException unknownPlace) {
			// No location: no shops near.
		}
		near.sort(Comparator.comparing((JsonObject b) -> b.get("km").getAsDouble()));
		for (JsonObject biz : near) {
			biz.remove("km");
			result.getAsJsonArray("ShakeResList").add(biz);
		}
		result.addProperty("ShowType", "0");
		result.addProperty("Msg", near.isEmpty() ? "附近没有找到商家，换个地方再摇摇" : "为您找到" + near.size() + "家附近的商家");
		return result;
	}

	static double km(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}

	/** An award still waiting to be claimed or given up. */
	static JsonObject award(StandInServer server, String id) {
		for (JsonElement e : server.state.getAsJsonArray("awards")) {
			if (e.getAsJsonObject().get("AwardID").getAsString().equals(id)
					&& e.getAsJsonObject().get("State").getAsString().equals("won")) {
				return e.getAsJsonObject();
			}
		}
		throw new StandInServer.Failure("奖品已失效");
	}

	static JsonObject prize(StandInServer server, String id) {
		for (JsonElement e : server.state.getAsJsonArray("prizes")) {
			if (e.getAsJsonObject().get("PrizeID").getAsString().equals(id)) {
				return e.getAsJsonObject();
			}
		}
		throw new StandInServer.Failure("没有奖品" + id);
	}

	/** Compares dotted version names part by part: 3.10 is after 3.9. */
	static int compare(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? parse(x[i]) : 0, i < y.length ? parse(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	static int parse(String part) {
		try {
			return Integer.parseInt(part.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
