/*
 * Stand-in backend: take-away shops near a point, their menus, details and comments, the member's
 * take-away orders (saved or placed online) and take-away collection.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TakeAwayHandlers {
	private static final int PAGE = 20;

	public static void register(final StandInServer server) {
		server.handlers.put("GetTakeAwayFirstInfo", request -> {
			JsonObject takeaways = server.state.getAsJsonObject("takeaways");
			JsonObject view = new JsonObject();
			view.add("MallFilter", takeaways.get("areas"));
			view.add("CateFilter", takeaways.get("cuisines"));
			view.add("SortFilter", takeaways.get("sorts"));
			view.add("TakeAwayList", near(server, request, "0", "0", "0", "1", 1));
			return view;
		});
		server.handlers.put("GetTakeAwayInfo", request -> near(server, request, request.get("Mallid"),
				request.get("AreaID"), request.get("CateTAGid"), request.get("sortId"), request.getInt("page", 1)));
		server.handlers.put("GetTakeAwayDishesInfo", request -> {
			JsonObject shop = shop(server, request.get("RestaurantID"));
			JsonObject food = new JsonObject();
			for (String key : new String[] { "OperatingState", "OperationgStateText", "Phone", "HasOnlineOrder" })
				food.add(key, shop.get(key));
			food.addProperty("IsCollect", collection(server, request.UserID).contains(shop.get("TakeID")) ? 1 : 0);
			food.add("TakeAwayDishesTypeInfo", shop.get("Menu"));
			return food;
		});
		server.handlers.put("GetTakeAwayDetailInfo", request -> {
			JsonObject shop = shop(server, request.get("RestaurantID"));
			JsonObject info = new JsonObject();
			for (String key : new String[] { "TakeAwayID:TakeID", "TakeAwayName:TakeName", "BusHours", "Phone",
					"PhoneShow:Phone", "OperatingState:OperationgStateText", "SendCount", "ShippingPrice",
					"DeliveryConditions", "Lat", "Lng", "Address", "CommentList:Comments" }) {
				String[] names = key.split(":");
				info.add(names[0], shop.get(names[names.length - 1]));
			}
			return info;
		});
		server.handlers.put("PublishedTakeComment", request -> {
			JsonObject member = server.member(request);
			JsonObject shop = shop(server, request.get("bid"));
			if (request.get("comments").trim().isEmpty())
				throw new StandInServer.Failure("请输入点评内容");
			return ShopHandlers.comment(shop, member, request.get("comments"));
		});
		server.handlers.put("CollectTakeAway", request -> {
			JsonObject shop = shop(server, request.get("bid"));
			JsonArray collection = collection(server, server.member(request).get("MID").getAsString());
			if (!collection.contains(shop.get("TakeID")))
				collection.add(shop.get("TakeID"));
			return "收藏成功";
		});
		server.handlers.put("CancelCollectTakeAway", request -> {
			collection(server, server.member(request).get("MID").getAsString()).remove(shop(server, request.get("bid")).get("TakeID"));
			return "已取消收藏";
		});
		server.handlers.put("GetCollectionTakeAway", request -> {
			JsonArray collected = new JsonArray();
			for (JsonElement id : collection(server, server.member(request).get("MID").getAsString())) {
				JsonObject shop = shop(server, id.getAsString());
				JsonObject row = new JsonObject();
				row.add("BID", shop.get("TakeID"));
				row.add("BName", shop.get("TakeName"));
				row.add("Phone", shop.get("Phone"));
				row.add("Condition", shop.get("DeliveryConditions"));
				row.addProperty("PerCapita", shop.get("SendCount").getAsString() + "份起送");
				collected.add(row);
			}
			return page(collected, request.getInt("page", 1));
		});
		server.handlers.put("TakeAwaySaveOrder", request -> {
			order(server, request, false);
			return "订单已保存";
		});
		server.handlers.put("TakeAwayOrder", request -> {
			if (request.get("name").isEmpty() || request.get("address").isEmpty())
				throw new StandInServer.Failure("请填写姓名和地址");
			JsonObject order = order(server, request, true);
			order.addProperty("Contact", request.get("name"));
			order.addProperty("Address", request.get("address"));
			order.addProperty("Note", request.get("note"));
			return "下单成功";
		});
		server.handlers.put("GetUserTakeorder", request -> {
			String mid = server.member(request).get("MID").getAsString();
			JsonArray mine = new JsonArray();
			JsonArray orders = server.state.getAsJsonArray("takeawayOrders");
			for (int i = orders.size() - 1; i >= 0; i--) {
				if (orders.get(i).getAsJsonObject().get("MID").getAsString().equals(mid))
					mine.add(orders.get(i));
			}
			return page(mine, request.getInt("page", 1));
		});
		server.handlers.put("DeleteTakeWayIDList", request -> {
			String mid = server.member(request).get("MID").getAsString();
			JsonArray ids = JsonParser.parseString(request.get("orderIDs")).getAsJsonArray();
			JsonArray orders = server.state.getAsJsonArray("takeawayOrders");
			int before = orders.size();
			for (int i = orders.size() - 1; i >= 0; i--) {
				JsonObject order = orders.get(i).getAsJsonObject();
				if (order.get("MID").getAsString().equals(mid) && ids.contains(order.get("ID")))
					orders.remove(i);
			}
			if (orders.size() == before)
				throw new StandInServer.Failure("没有可删除的订单");
			return "删除成功";
		});
	}

	/** The take-away shop with this id, or a failure naming it. */
	private static JsonObject shop(StandInServer server, String id) {
		for (JsonElement s : server.state.getAsJsonObject("takeaways").getAsJsonArray("shops")) {
			if (s.getAsJsonObject().get("TakeID").getAsString().equals(id))
				return s.getAsJsonObject();
		}
		throw new StandInServer.Failure("没有外卖店 " + id);
	}

	/** The member's collected take-away ids (empty for a guest). */
	private static JsonArray collection(StandInServer server, String mid) {
		JsonObject all = server.state.getAsJsonObject("takeawayCollections");
		if (mid == null || mid.isEmpty())
			return new JsonArray();
		if (!all.has(mid))
			all.add(mid, new JsonArray());
		return all.getAsJsonArray(mid);
	}

	/**
	 * Shops that deliver to the request's point (lat, lng) in the chosen area (mall and area, "0"
	 * for all) and cuisine ("0" for all), nearest first or, for sort 2, most liked first; one page.
	 */
	private static JsonArray near(StandInServer server, StandInServer.Request request, String mall, String area,
			String cuisine, String sort, int page) {
		double lat = Double.parseDouble(request.get("lat")), lng = Double.parseDouble(request.get("lng"));
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement s : server.state.getAsJsonObject("takeaways").getAsJsonArray("shops")) {
			JsonObject shop = s.getAsJsonObject();
			double km = distance(lat, lng, shop.get("Lat").getAsDouble(), shop.get("Lng").getAsDouble());
			if (km <= shop.get("Range").getAsDouble() && matches(mall, shop.get("MallID")) && matches(area, shop.get("AreaID"))
					&& matches(cuisine, shop.get("CateID"))) {
				JsonObject row = new JsonObject();
				for (String key : new String[] { "TakeID", "TakeName", "Phone", "LikeCount", "SendDesc", "HasOnlineOrder", "OnlineOrderMsg" })
					row.add(key, shop.get(key));
				row.addProperty("Distance", km(km));
				found.add(row);
			}
		}
		found.sort((a, b) -> "2".equals(sort) ? b.get("LikeCount").getAsInt() - a.get("LikeCount").getAsInt()
				: Double.compare(a.get("Distance").getAsDouble(), b.get("Distance").getAsDouble()));
		JsonArray all = new JsonArray();
		found.forEach(all::add);
		return page(all, page);
	}

	private static boolean matches(String chosen, JsonElement value) {
		return chosen == null || chosen.isEmpty() || chosen.equals("0") || chosen.equals(value.getAsString());
	}

	/** A distance in km as the app shows it, to one decimal. */
	static String km(double km) {
		return new BigDecimal(km).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
	}

	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static JsonArray page(JsonArray all, int page) {
		JsonArray one = new JsonArray();
		for (int i = (page - 1) * PAGE; i >= 0 && i < all.size() && i < page * PAGE; i++)
			one.add(all.get(i));
		return one;
	}

	/**
	 * Stores the member's order of the posted dishes at this shop ("bizID"), priced from the shop's
	 * own menu, and returns it. An online order needs a shop that takes them.
	 */
	private static JsonObject order(StandInServer server, StandInServer.Request request, boolean online) {
		JsonObject member = server.member(request);
		JsonObject shop = shop(server, request.get("bizID"));
		if (online && shop.get("HasOnlineOrder").getAsInt() != 1)
			throw new StandInServer.Failure("本店尚未开通在线下单服务");
		JsonArray lines = new JsonArray();
		BigDecimal total = BigDecimal.ZERO;
		for (JsonElement e : JsonParser.parseString(request.get("dishes")).getAsJsonArray()) {
			JsonObject dish = dish(shop, e.getAsJsonObject().get("DishesID").getAsString());
			int count = e.getAsJsonObject().get("DishesCount").getAsInt();
			if (count <= 0)
				continue;
			BigDecimal price = new BigDecimal(dish.get("Price").getAsString()).multiply(new BigDecimal(count));
			JsonObject line = new JsonObject();
			line.add("DishName", dish.get("DishesName"));
			line.addProperty("Amount", count);
			line.addProperty("TotalPrice", price.stripTrailingZeros().toPlainString());
			lines.add(line);
			total = total.add(price);
		}
		if (lines.size() == 0)
			throw new StandInServer.Failure("您尚未点菜！");
		JsonArray orders = server.state.getAsJsonArray("takeawayOrders");
		int id = 1;
		for (JsonElement o : orders)
			id = Math.max(id, o.getAsJsonObject().get("ID").getAsInt() + 1);
		JsonObject order = new JsonObject();
		order.addProperty("ID", id + "");
		order.add("MID", member.get("MID"));
		order.add("TakeID", shop.get("TakeID"));
		order.add("Name", shop.get("TakeName"));
		order.add("Phone", shop.get("Phone"));
		order.addProperty("OrderNumber", "TA" + (100000 + id));
		order.addProperty("OrderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		order.addProperty("Price", total.stripTrailingZeros().toPlainString());
		order.addProperty("State", online ? "已下单" : "已保存");
		order.addProperty("Url", "http://www.shop.example/mobile/app/takeAwayOrder.aspx?id=" + id);
		order.add("DishList", lines);
		orders.add(order);
		return order;
	}

	private static JsonObject dish(JsonObject shop, String id) {
		for (JsonElement type : shop.getAsJsonArray("Menu")) {
			for (JsonElement d : type.getAsJsonObject().getAsJsonArray("DishesList")) {
				if (d.getAsJsonObject().get("DishesID").getAsString().equals(id))
					return d.getAsJsonObject();
			}
		}
		throw new StandInServer.Failure("没有菜品 " + id);
	}
}
