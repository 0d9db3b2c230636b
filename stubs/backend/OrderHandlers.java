/*
 * Stand-in backend: shop menus, pre-orders and the member's table bills.
 * State: "menus" (by shop RID: ProductionCode, StoreFuns, DishTypeList), "preOrders" (each a
 * PreOrderItem plus the MID that made it), "tableOrders" (table orders, made by the table scan:
 * {OrdersID, MID, RID, Time, AllPrice, State 0 unpaid / 1 paid, ...}; GetOrderList lists them as
 * PresonBill rows).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderHandlers {

	public static void register(final StandInServer server) {
		server.handlers.put("GetRestaurantDishesAndOrderInfo", request -> menu(server, request.get("RID")));
		server.handlers.put("UnderPreOrder", request -> preOrder(server, request));
		server.handlers.put("GetUserPreorder", request -> page(list(server, "preOrders", server.member(request)),
				request.getInt("page", 1)));
		server.handlers.put("DeletePreOrderList", request -> {
			JsonArray ids = JsonParser.parseString(request.get("OrderBillIDs")).getAsJsonArray();
			String mid = server.member(request).get("MID").getAsString();
			JsonArray all = array(server, "preOrders");
			for (int i = all.size() - 1; i >= 0; i--) {
				JsonObject o = all.get(i).getAsJsonObject();
				if (ids.contains(o.get("OrderBillID")) && mid.equals(str(o, "MID"))) {
					all.remove(i);
				}
			}
			return "删除成功";
		});
		server.handlers.put("SendPreOrderNumberToPhone", request -> {
			JsonObject o = find(array(server, "preOrders"), "OrderBillID", request.get("OrderBillID"));
			server.sentCodes.put(request.get("Phone"), o.get("OrderNum").getAsString());
			return "预点单号已发送到" + request.get("Phone");
		});
		server.handlers.put("GetOrderList", request -> {
			JsonArray bills = new JsonArray();
			for (JsonElement e : list(server, "tableOrders", server.member(request))) {
				JsonObject o = e.getAsJsonObject();
				JsonObject bill = new JsonObject();
				bill.add("Users", o.get("MID"));
				bill.add("Name", server.shop(str(o, "RID")).get("RName"));
				for (String key : new String[] { "OrdersID", "Time", "AllPrice", "State" }) {
					bill.add(key, o.get(key));
				}
				bills.add(bill);
			}
			return page(bills, request.getInt("page", 1));
		});
	}

	private static JsonObject menu(StandInServer server, String rid) {
		server.shop(rid);
		JsonElement menu = server.state.getAsJsonObject("menus").get(rid);
		if (menu == null) {
			throw new StandInServer.Failure("No menu for shop " + rid);
		}
		return menu.getAsJsonObject();
	}

	/** Prices the posted dishes from the menu, then stores the pre-order (a known PreOrderID keeps its id). */
	private static JsonObject preOrder(StandInServer server, StandInServer.Request request) {
		String rid = request.get("RID");
		JsonObject shop = server.shop(rid);
		JsonObject menu = menu(server, rid);
		BigDecimal total = BigDecimal.ZERO;
		BigDecimal count = BigDecimal.ZERO;
		JsonArray lines = new JsonArray();
		for (JsonElement e : JsonParser.parseString(request.get("Dishes")).getAsJsonArray()) {
			JsonObject d = e.getAsJsonObject();
			JsonObject dish = null;
			for (JsonElement type : menu.getAsJsonArray("DishTypeList")) {
				JsonObject found = find(type.getAsJsonObject().getAsJsonArray("DishesList"), "ID", str(d, "DishID"), null);
				dish = found != null ? found : dish;
			}
			if (dish == null) {
				throw new StandInServer.Failure("No dish " + str(d, "DishID"));
			}
			BigDecimal amount = d.get("Amount").getAsBigDecimal();
			JsonObject line = new JsonObject();
			line.addProperty("ID", String.valueOf(lines.size() + 1));
			line.add("DishID", dish.get("ID"));
			line.add("DishName", dish.get("Name"));
			line.add("DishesTypeID", dish.get("DishesTypeID"));
			line.add("Unit", dish.get("Unit"));
			JsonArray tags = new JsonArray();
			BigDecimal price = num(dish, "Price").add(tags(dish, d, tags));
			line.add("DishTags", tags);
			if (num(dish, "IsSetMeal").intValue() == 1) {
				JsonArray parts = new JsonArray();
				for (JsonElement p : d.getAsJsonArray("OrderSetMealDish")) {
					JsonObject part = find(dish.getAsJsonArray("SetMealExperienceDtos"), "ID",
							str(p.getAsJsonObject(), "SetMealDishID"));
					JsonObject row = new JsonObject();
					JsonArray partTags = new JsonArray();
					price = price.add(num(part, "AddtionPrice")).add(tags(part, p.getAsJsonObject(), partTags));
					row.add("ID", part.get("ID"));
					row.add("DishID", part.get("DishID"));
					row.add("DishName", part.get("Name"));
					row.add("Price", part.get("Price"));
					row.add("Amount", part.get("Amount"));
					row.add("Unit", part.get("Unit"));
					row.add("DishTags", partTags);
					parts.add(row);
				}
				line.addProperty("IsSetMeal", true);
				line.add("ExperienceOrderSetMeats", parts);
			} else if (num(dish, "IsWeight").intValue() == 1) {
				// A weighed dish is one line of its weight: Amount 1, Price the line's price.
				price = num(dish, "Price").multiply(amount).add(price.subtract(num(dish, "Price")));
				line.addProperty("IsWeight", true);
				line.addProperty("Weight", amount);
				amount = BigDecimal.ONE;
			} else if (dish.has("ExperienceDishSizeDtOs")) {
				JsonObject size = find(dish.getAsJsonArray("ExperienceDishSizeDtOs"), "ID", str(d, "DishSizeID"));
				price = price.subtract(num(dish, "Price")).add(num(size, "DishPrice"));
				line.add("DishSizeID", size.get("ID"));
				line.add("DishSizeName", size.get("TagName"));
				line.add("Unit", size.get("TagName"));
			}
			line.addProperty("Price", price.stripTrailingZeros());
			line.addProperty("Amount", amount.stripTrailingZeros());
			lines.add(line);
			total = total.add(price.multiply(amount));
			count = count.add(amount);
		}
		JsonArray all = array(server, "preOrders");
		JsonObject order = find(all, "OrderBillID", request.get("PreOrderID"), null);
		if (order == null || !str(order, "MID").equals(String.valueOf(request.UserID))) {
			int next = 1;
			for (JsonElement o : all) {
				next = Math.max(next, Integer.parseInt(str(o.getAsJsonObject(), "OrderBillID").substring(1)) + 1);
			}
			order = new JsonObject();
			order.addProperty("OrderBillID", "P" + next);
			order.addProperty("OrderNum", String.format("YD%06d", next));
			order.addProperty("MID", String.valueOf(request.UserID));
			all.add(order);
		}
		order.addProperty("OrderState", "未就餐");
		order.addProperty("OrderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		order.addProperty("ManNum", String.valueOf(request.getInt("PeopleNum", 1)));
		order.addProperty("Rid", rid);
		order.add("StoreName", shop.get("RName"));
		order.add("Lat", shop.get("Lat"));
		order.add("Lng", shop.get("Lng"));
		order.addProperty("TotalCount", count.stripTrailingZeros().toPlainString());
		order.addProperty("TotalPrice", total.stripTrailingZeros().toPlainString());
		order.add("Dishes", lines);
		order.add("StoreFuns", menu.get("StoreFuns"));
		return order;
	}

	/** Adds the menu item's tags whose IDs the posted dish names to chosen; returns their price. */
	private static BigDecimal tags(JsonObject item, JsonObject posted, JsonArray chosen) {
		BigDecimal sum = BigDecimal.ZERO;
		JsonElement ids = posted.get("DishTags");
		for (JsonElement t : item.has("DishTags") ? item.getAsJsonArray("DishTags") : new JsonArray()) {
			if (ids != null && ids.isJsonArray() && ids.getAsJsonArray().contains(t.getAsJsonObject().get("ID"))) {
				chosen.add(t);
				sum = sum.add(num(t.getAsJsonObject(), "DishPrice"));
			}
		}
		return sum;
	}

	/** The rows of this key that belong to the member, newest first. */
	private static JsonArray list(StandInServer server, String key, JsonObject member) {
		JsonArray mine = new JsonArray();
		JsonArray all = array(server, key);
		for (int i = all.size() - 1; i >= 0; i--) {
			if (member.get("MID").getAsString().equals(str(all.get(i).getAsJsonObject(), "MID"))) {
				mine.add(all.get(i));
			}
		}
		return mine;
	}

	/** Page n (from 1) of 20 rows. */
	private static JsonArray page(JsonArray rows, int n) {
		JsonArray page = new JsonArray();
		for (int i = (n - 1) * 20; i >= 0 && i < rows.size() && i < n * 20; i++) {
			page.add(rows.get(i));
		}
		return page;
	}

	private static JsonArray array(StandInServer server, String key) {
		if (!server.state.has(key)) {
			server.state.add(key, new JsonArray());
		}
		return server.state.getAsJsonArray(key);
	}

	private static JsonObject find(JsonArray rows, String key, String value) {
		JsonObject found = find(rows, key, value, null);
		if (found == null) {
			throw new StandInServer.Failure("No " + key + " " + value);
		}
		return found;
	}

	private static JsonObject find(JsonArray rows, String key, String value, JsonObject otherwise) {
		for (JsonElement e : rows) {
			if (str(e.getAsJsonObject(), key).equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return otherwise;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static BigDecimal num(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? BigDecimal.ZERO : e.getAsBigDecimal();
	}
}
