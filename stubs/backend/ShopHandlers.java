/*
 * Stand-in backend: shops (list, filters, details, like, collect, comments, articles, group
 * deals, album, VIP privileges) and the shop and take-away searches.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ShopHandlers {
	private static final int PAGE = 20;

	public static void register(final StandInServer server) {
		server.handlers.put("GetRestaurantListInfo", request -> {
			JsonObject view = new JsonObject();
			view.add("ResList", list(server, request.get("CityID"), "0", "0", "0",
					sorts(server).get(0).getAsJsonObject().get("TKey").getAsString(), request, 1));
			view.add("Areas", areas(server, request.get("CityID")));
			view.add("Sorts", sorts(server));
			view.add("CookStyles", server.state.getAsJsonArray("cuisines"));
			return view;
		});
		server.handlers.put("GetRestaurantListSearchInfo", request -> {
			JsonArray page = list(server, request.CityID, request.get("AreaID"), request.get("MallID"),
					request.get("CookStyleID"), request.get("SortID"), request, request.getInt("Page", 1));
			if (page.size() == 0) {
				throw new StandInServer.Failure("没有找到相关商家");
			}
			return page;
		});
		server.handlers.put("GetRestaurantInfo", request -> detail(server, request, request.get("RID")));
		server.handlers.put("GetVipRestaurantInfo", request -> detail(server, request, request.get("RID")));
		server.handlers.put("EditLikeCount", request -> {
			JsonObject shop = server.shop(request.get("RID"));
			shop.addProperty("LikeNumber", shop.has("LikeNumber") ? shop.get("LikeNumber").getAsInt() + 1 : 1);
			return "谢谢您的喜欢";
		});
		server.handlers.put("CollectRestaurant", request -> {
			JsonArray mine = collection(server, request);
			server.shop(request.get("RID"));
			mine.remove(new JsonPrimitive(request.get("RID")));
			mine.add(request.get("RID"));
			return "收藏成功";
		});
		server.handlers.put("CancelCollectRestaurant", request -> {
			collection(server, request).remove(new JsonPrimitive(request.get("RID")));
			return "已取消收藏";
		});
		server.handlers.put("GetCollectionRestaurant", request -> {
			JsonArray rows = new JsonArray();
			JsonArray mine = collection(server, request);
			for (int i = mine.size() - 1; i >= 0; i--) {
				JsonObject shop = server.shop(mine.get(i).getAsString());
				JsonObject row = new JsonObject();
				row.add("BID", shop.get("RID"));
				row.add("BName", shop.get("RName"));
				row.add("Photo", shop.get("Logo"));
				row.add("Phone", shop.get("Phone"));
				row.add("PerCapita", shop.get("PerCapita"));
				row.add("IsVip", shop.get("IsVip"));
				rows.add(row);
			}
			return page(rows, request.getInt("Page", 1));
		});
		server.handlers.put("GetRestaurantComment", request ->
				page(server.shop(request.get("RID")).getAsJsonArray("Comments"), request.getInt("Page", 1)));
		server.handlers.put("PublishedComment", request ->
				comment(server.shop(request.get("RID")), server.member(request), request.get("Text")));
		server.handlers.put("GetInformation", request -> {
			JsonObject shop = server.shop(request.get("RID"));
			JsonArray rows = new JsonArray();
			for (JsonElement a : shop.getAsJsonArray("Articles")) {
				JsonObject row = a.getAsJsonObject().deepCopy();
				row.add("StoreName", shop.get("RName"));
				rows.add(row);
			}
			return page(rows, request.getInt("Page", 1));
		});
		server.handlers.put("GetGroupShop", request -> {
			JsonObject shop = server.shop(request.get("RID"));
			JsonArray rows = new JsonArray();
			for (JsonElement g : shop.getAsJsonArray("Groups")) {
				JsonObject row = g.getAsJsonObject().deepCopy();
				row.add("BizID", shop.get("RID"));
				row.add("RestName", shop.get("RName"));
				rows.add(row);
			}
			return page(rows, request.getInt("Page", 1));
		});
		server.handlers.put("GetVipAlbum", request -> server.shop(request.get("RID")).getAsJsonArray("Albums"));
		server.handlers.put("GetResSearchKeywords", request -> keywords(server.state.getAsJsonArray("shops"), request));
		server.handlers.put("SearchRestaurant", request -> search(server.state.getAsJsonArray("shops"), "RName", request, "没有找到相关商家"));
		server.handlers.put("GetTakeSearchKeywords", request -> keywords(takeaways(server), request));
		server.handlers.put("SearchTakeAway", request -> {
			JsonArray found = new JsonArray();
			for (JsonElement e : search(takeaways(server), "TakeName", request, "没有找到相关外卖")) {
				JsonObject row = e.getAsJsonObject().deepCopy(); // its distance as the take-away list gives it
				if (!request.get("Lat").isEmpty() && !request.get("Lng").isEmpty()) {
					row.addProperty("Distance", TakeAwayHandlers.km(TakeAwayHandlers.distance(Double.parseDouble(request.get("Lat")),
							Double.parseDouble(request.get("Lng")), row.get("Lat").getAsDouble(), row.get("Lng").getAsDouble())));
				}
				found.add(row);
			}
			return found;
		});
	}

	/** The member's comment, put first in the shop's (or take-away's) comments. */
	static JsonObject comment(JsonObject shop, JsonObject member, String text) {
		JsonObject comment = new JsonObject();
		comment.add("NickName", member.get("NickName"));
		comment.add("HeadPortrait", member.get("HeadAddress"));
		comment.addProperty("CommentText", text);
		comment.addProperty("CommentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		JsonArray newest = new JsonArray();
		newest.add(comment);
		newest.addAll(shop.getAsJsonArray("Comments"));
		shop.add("Comments", newest);
		return comment;
	}

	/** A city's shops in an area, mall and cuisine ("0" or empty = any), sorted, one page. */
	private static JsonArray list(StandInServer server, String city, String area, String mall,
			String cuisine, String sort, StandInServer.Request request, int page) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement s : server.state.getAsJsonArray("shops")) {
			JsonObject shop = s.getAsJsonObject();
			if (shop.get("CityID").getAsString().equals(city) && any(area, text(shop, "AreaID"))
					&& (mall.equals(area) || any(mall, text(shop, "MallID"))) && any(cuisine, text(shop, "CookStyleID"))) {
				found.add(shop);
			}
		}
		if (sort.equals("1")) {
			double lat = number(request.get("Lat")), lng = number(request.get("Lng"));
			if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
				found.sort(Comparator.comparingDouble(shop -> Math.pow(number(text(shop, "Lat")) - lat, 2)
						+ Math.pow((number(text(shop, "Lng")) - lng) * Math.cos(Math.toRadians(lat)), 2)));
			}
		} else if (sort.equals("2")) {
			found.sort(Comparator.comparingInt(shop -> -shop.get("BillCount").getAsInt()));
		} else if (sort.equals("3")) {
			found.sort(Comparator.comparingDouble(shop -> number(text(shop, "PerCapita"))));
		}
		JsonArray rows = new JsonArray();
		for (JsonObject shop : found) {
			rows.add(shop);
		}
		return page(rows, page);
	}

	private static boolean any(String wanted, String value) {
		return wanted.isEmpty() || wanted.equals("0") || wanted.equals(value);
	}

	/** The first entry stands for every area; each area lists "全部" (its own key) and its malls. */
	private static JsonArray areas(StandInServer server, String city) {
		JsonArray areas = new JsonArray();
		JsonObject all = new JsonObject();
		all.addProperty("FKey", "0");
		all.addProperty("FValue", "全部商区");
		all.add("Child", new JsonArray());
		areas.add(all);
		for (JsonElement a : server.state.getAsJsonArray("areas")) {
			JsonObject area = a.getAsJsonObject();
			if (area.get("CityID").getAsString().equals(city)) {
				JsonObject father = new JsonObject();
				father.add("FKey", area.get("AreaID"));
				father.add("FValue", area.get("Name"));
				JsonArray child = new JsonArray();
				child.add(diction(area.get("AreaID").getAsString(), "全部"));
				for (JsonElement m : area.getAsJsonArray("Malls")) {
					child.add(diction(m.getAsJsonObject().get("MallID").getAsString(), m.getAsJsonObject().get("Name").getAsString()));
				}
				father.add("Child", child);
				areas.add(father);
			}
		}
		return areas;
	}

	private static JsonArray sorts(StandInServer server) {
		return server.state.getAsJsonArray("shopSorts");
	}

	/** A shop's page: its fields plus the caller's collect state and the chain's other branches. */
	private static JsonObject detail(StandInServer server, StandInServer.Request request, String rid) {
		JsonObject shop = server.shop(rid);
		JsonObject detail = shop.deepCopy();
		detail.add("Latitude", shop.get("Lat"));
		detail.add("Longitude", shop.get("Lng"));
		JsonArray mine = server.state.getAsJsonObject("shopCollections").getAsJsonArray(request.UserID);
		detail.addProperty("IsCollection", mine != null && mine.contains(shop.get("RID")) ? 1 : 0);
		JsonArray others = new JsonArray();
		for (JsonElement s : server.state.getAsJsonArray("shops")) {
			JsonObject other = s.getAsJsonObject();
			if (shop.has("Chain") && shop.get("Chain").equals(other.get("Chain")) && other != shop) {
				JsonObject branch = new JsonObject();
				branch.add("RID", other.get("RID"));
				branch.addProperty("Name", other.get("RName").getAsString() + "(" + text(other, "SubName") + ")");
				others.add(branch);
			}
		}
		detail.add("OtherStore", others);
		detail.addProperty("OrganizationID", text(shop, "OrganizationID").isEmpty() ? rid : text(shop, "OrganizationID"));
		detail.addProperty("IsThisVip", 0);
		for (JsonElement c : server.state.getAsJsonArray("vipCards")) {
			if (c.getAsJsonObject().get("MID").getAsString().equals(request.UserID) && c.getAsJsonObject().get("RID").getAsString().equals(rid)) {
				detail.addProperty("IsThisVip", 1);
			}
		}
		return detail;
	}

	/** The calling member's collected RIDs, oldest first. */
	private static JsonArray collection(StandInServer server, StandInServer.Request request) {
		String mid = server.member(request).get("MID").getAsString();
		JsonObject all = server.state.getAsJsonObject("shopCollections");
		if (!all.has(mid)) {
			all.add(mid, new JsonArray());
		}
		return all.getAsJsonArray(mid);
	}

	/** Hot words: every keyword of the city's entries (all cities when none is chosen). */
	private static JsonArray keywords(JsonArray entries, StandInServer.Request request) {
		JsonArray hot = new JsonArray();
		List<String> seen = new ArrayList<String>();
		for (JsonElement e : entries) {
			if (inCity(e.getAsJsonObject(), request) && e.getAsJsonObject().has("Keywords")) {
				for (JsonElement k : e.getAsJsonObject().getAsJsonArray("Keywords")) {
					if (!seen.contains(k.getAsString())) {
						seen.add(k.getAsString());
						hot.add(diction(seen.size() + "", k.getAsString()));
					}
				}
			}
		}
		return hot;
	}

	/** The city's entries whose name or a keyword holds the request's keyword. */
	private static JsonArray search(JsonArray entries, String name, StandInServer.Request request, String none) {
		String key = request.get("Keyword").trim();
		if (key.isEmpty()) {
			throw new StandInServer.Failure("请输入搜索关键字");
		}
		JsonArray found = new JsonArray();
		for (JsonElement e : entries) {
			JsonObject entry = e.getAsJsonObject();
			boolean match = text(entry, name).contains(key);
			for (JsonElement k : entry.has("Keywords") ? entry.getAsJsonArray("Keywords") : new JsonArray()) {
				match |= k.getAsString().contains(key);
			}
			if (match && inCity(entry, request)) {
				found.add(entry);
			}
		}
		if (found.size() == 0) {
			throw new StandInServer.Failure(none);
		}
		return found;
	}

	private static boolean inCity(JsonObject entry, StandInServer.Request request) {
		return request.CityID == null || request.CityID.isEmpty() || !entry.has("CityID")
				|| entry.get("CityID").getAsString().equals(request.CityID);
	}

	/** The take-away shops. */
	private static JsonArray takeaways(StandInServer server) {
		return server.state.getAsJsonObject("takeaways").getAsJsonArray("shops");
	}

	private static JsonArray page(JsonArray rows, int page) {
		JsonArray out = new JsonArray();
		for (int i = (page - 1) * PAGE; i >= 0 && i < rows.size() && i < page * PAGE; i++) {
			out.add(rows.get(i));
		}
		return out;
	}

	private static JsonObject diction(String key, String value) {
		JsonObject d = new JsonObject();
		d.addProperty("TKey", key);
		d.addProperty("TValue", value);
		return d;
	}

	private static String text(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	private static double number(String s) {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}
}
