/*
 * Stand-in backend: ordering at a table. "tables" holds each shop's tables with the code printed
 * on them (DeskID, Code, RID, DeskName, and a "PreOrder" waiting there); "tableOrders" holds the
 * orders placed at tables: OrdersID, MID, RID, Time, AllPrice and State (0 open, 1 paid, as the
 * screens read it), which My orders lists as model.PresonBill rows, with RestaurantName, DeskID,
 * DeskName, PeopleNum, ProductionCode, PayTime, DishesCount and OrderDetail (DishID, DishName,
 * Price, Amount and DishNum, Unit, ErrorCode "0"); they are answered as model.OrderDishSuccess.
 * Dish prices come from "menus" by RID; saved pre-orders from "preOrders".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class TableHandlers {

	private static final String NO_ID = "00000000-0000-0000-0000-000000000000";

	public static void register(final StandInServer server) {
		// The table a scanned code names, with what it holds: State "1" an open order (OrdersID),
		// "2" a pre-order waiting (OrdersID = its OrderBillID), "0" nothing.
		server.handlers.put("GetCodeDeskInfo", request -> {
			JsonObject table = table(server, request.get("DEID"));
			if (!table.get("Code").getAsString().equals(request.get("code"))) {
				throw new StandInServer.Failure("无效的餐桌二维码");
			}
			JsonObject open = openOrder(server, table);
			JsonObject info = new JsonObject();
			info.addProperty("RID", table.get("RID").getAsString());
			info.addProperty("DeskID", table.get("DeskID").getAsString());
			info.addProperty("State", open != null ? "1" : table.has("PreOrder") ? "2" : "0");
			info.add("OrdersID", open != null ? open.get("OrdersID")
					: table.has("PreOrder") ? table.getAsJsonObject("PreOrder").get("OrderBillID") : null);
			return info;
		});
		// The pre-order at a table: the one waiting there, or a saved one the member brings to it.
		server.handlers.put("GetDeskOrderByDeskID", request -> {
			JsonObject table = table(server, request.get("DeskID"));
			JsonObject pre = table.getAsJsonObject("PreOrder");
			if (pre == null || !pre.get("OrderBillID").getAsString().equals(request.get("PreOrderID"))) {
				pre = savedPreOrder(server.state, request.get("PreOrderID"));
			}
			if (pre == null) {
				throw new StandInServer.Failure("没有这个预点单");
			}
			if (!pre.get("Rid").getAsString().equals(table.get("RID").getAsString())) {
				throw new StandInServer.Failure("该餐桌不属于预点的餐厅");
			}
			table.add("PreOrder", pre);
			JsonObject menu = server.state.getAsJsonObject("menus").getAsJsonObject(table.get("RID").getAsString());
			JsonObject scan = new JsonObject();
			JsonArray dishes = new JsonArray();
			double price = 0, count = 0;
			for (JsonElement e : pre.getAsJsonArray("Dishes")) {
				JsonObject d = e.getAsJsonObject();
				JsonObject dish = dish(menu, d.get("DishID").getAsString());
				double amount = d.get("Amount").getAsDouble();
				JsonObject row = new JsonObject();
				row.addProperty("ID", d.get("DishID").getAsString());
				row.addProperty("DishID", d.get("DishID").getAsString());
				row.addProperty("Name", dish.get("Name").getAsString());
				row.addProperty("Unit", dish.get("Unit").getAsString());
				double each = (d.has("Price") ? d : dish).get("Price").getAsDouble();
				row.addProperty("Price", each);
				row.addProperty("Amount", amount);
				row.addProperty("TotalPrice", each * amount);
				row.addProperty("SoldOut", dish.has("SoldOut") && dish.get("SoldOut").getAsInt() == 1);
				row.addProperty("IsSetMeal", false);
				dishes.add(row);
				price += each * amount;
				count += amount;
			}
			scan.addProperty("ID", pre.get("OrderBillID").getAsString());
			scan.addProperty("RestaurantID", table.get("RID").getAsString());
			scan.addProperty("OrderNum", pre.get("OrderNum").getAsString());
			scan.addProperty("ManNum", pre.get("ManNum").getAsInt());
			scan.addProperty("ProductionCode", menu.get("ProductionCode").getAsString());
			scan.addProperty("Price", price);
			scan.addProperty("DishesCount", count);
			scan.add("PreOrderDishesDTO", dishes);
			return scan;
		});
		// Sends the dishes to the kitchen one by one: those on the shop's menu and not sold out
		// join the table's open order (a new one if it has none); the others come back with
		// ErrorCode "1".
		server.handlers.put("UnderPreOrderByUserID", request -> {
			JsonObject member = server.member(request);
			JsonObject info = JsonParser.parseString(request.get("currtentOrderInfo")).getAsJsonObject();
			JsonObject table = table(server, string(info, "DeskID"));
			String rid = table.get("RID").getAsString();
			if (!rid.equals(string(info, "RestaurantID"))) {
				throw new StandInServer.Failure("该餐桌不属于本店");
			}
			JsonObject order = openOrder(server, table);
			if (order == null) {
				order = new JsonObject();
				order.addProperty("OrdersID", "T" + (server.state.getAsJsonArray("tableOrders").size() + 1));
				order.addProperty("MID", member.get("MID").getAsString());
				order.addProperty("RID", rid);
				order.addProperty("RestaurantName", server.shop(rid).get("RName").getAsString());
				order.addProperty("DeskID", table.get("DeskID").getAsString());
				order.addProperty("DeskName", table.get("DeskName").getAsString());
				order.addProperty("PeopleNum", info.get("PeopleNum").getAsInt());
				order.addProperty("ProductionCode", string(info, "ExOrderCode"));
				order.addProperty("Time", now());
				order.addProperty("State", 0);
				order.add("OrderDetail", new JsonArray());
				server.state.getAsJsonArray("tableOrders").add(order);
			}
			JsonObject menu = server.state.getAsJsonObject("menus").getAsJsonObject(rid);
			JsonArray failed = new JsonArray();
			for (JsonElement e : info.getAsJsonArray("ExOrderDishes")) {
				JsonObject d = e.getAsJsonObject();
				JsonObject dish = dish(menu, string(d, "DishID"));
				JsonObject line = new JsonObject();
				line.addProperty("ID", String.valueOf(order.getAsJsonArray("OrderDetail").size() + failed.size() + 1));
				line.addProperty("DishID", string(d, "DishID"));
				line.addProperty("DishName", dish == null ? string(d, "DishName") : dish.get("Name").getAsString());
				line.addProperty("Amount", d.get("Amount").getAsDouble());
				line.addProperty("DishNum", d.get("Amount").getAsDouble());
				line.addProperty("Price", dish == null ? d.get("Price").getAsDouble() : price(dish, d, line));
				if (dish == null || dish.has("SoldOut") && dish.get("SoldOut").getAsInt() == 1) {
					line.addProperty("ErrorCode", "1");
					line.addProperty("ErrorMessage", dish == null ? "菜品不存在" : "已售罄");
					failed.add(line);
				} else {
					line.addProperty("Unit", dish.get("Unit").getAsString());
					line.addProperty("DishesTypeID", dish.get("DishesTypeID").getAsString());
					line.addProperty("ErrorCode", "0");
					order.getAsJsonArray("OrderDetail").add(line);
				}
			}
			sum(order);
			if (!NO_ID.equals(string(info, "PreOrderID"))) {
				table.remove("PreOrder");
			}
			JsonObject reply = reply(order);
			reply.getAsJsonArray("OrderDetail").addAll(failed);
			return reply;
		});
		server.handlers.put("GetDeskOrderByOrderID", request -> reply(order(server, request.get("id"))));
		// Paying is the shop's confirmation of the bill: the order is settled (State 1).
		server.handlers.put("PayOrderByOrderID", request -> {
			JsonObject order = order(server, request.get("OrderID"));
			if (order.get("State").getAsInt() == 0) {
				order.addProperty("State", 1);
				order.addProperty("PayTime", now());
			}
			return reply(order);
		});
		// A text with a code for ordering at a table; the member is then found or made by phone.
		server.handlers.put("SendPhoneCodeForUnder", request -> {
			table(server, request.get("DeskID"));
			String code = String.format("%06d", new Random().nextInt(1000000));
			server.sentCodes.put(request.get("phone"), code);
			return "验证码已发送至 " + request.get("phone");
		});
		server.handlers.put("RegisterLogin", request -> {
			String phone = request.get("phone");
			if (!request.get("code").equals(server.sentCodes.get(phone))) {
				throw new StandInServer.Failure("验证码错误");
			}
			JsonArray members = server.state.getAsJsonArray("members");
			for (JsonElement m : members) {
				if (m.getAsJsonObject().get("Phone").getAsString().equals(phone)) {
					return m;
				}
			}
			JsonObject member = new JsonObject();
			member.addProperty("MID", String.valueOf(members.size() + 1));
			member.addProperty("Phone", phone);
			member.addProperty("NickName", phone);
			members.add(member);
			return member;
		});
	}

	private static JsonObject table(StandInServer server, String deskId) {
		for (JsonElement t : server.state.getAsJsonArray("tables")) {
			if (t.getAsJsonObject().get("DeskID").getAsString().equals(deskId)) {
				return t.getAsJsonObject();
			}
		}
		throw new StandInServer.Failure("无效的餐桌二维码");
	}

	private static JsonObject openOrder(StandInServer server, JsonObject table) {
		for (JsonElement o : server.state.getAsJsonArray("tableOrders")) {
			if (o.getAsJsonObject().get("DeskID").equals(table.get("DeskID"))
					&& o.getAsJsonObject().get("State").getAsInt() == 0) {
				return o.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject order(StandInServer server, String id) {
		for (JsonElement o : server.state.getAsJsonArray("tableOrders")) {
			if (o.getAsJsonObject().get("OrdersID").getAsString().equals(id)) {
				return o.getAsJsonObject();
			}
		}
		throw new StandInServer.Failure("没有这个订单");
	}

	/** A pre-order the member saved (UnderPreOrder), by its OrderBillID. */
	private static JsonObject savedPreOrder(JsonObject state, String id) {
		for (JsonElement o : state.has("preOrders") ? state.getAsJsonArray("preOrders") : new JsonArray()) {
			if (o.getAsJsonObject().get("OrderBillID").getAsString().equals(id)) {
				return o.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject dish(JsonObject menu, String id) {
		for (JsonElement type : menu == null ? new JsonArray() : menu.getAsJsonArray("DishTypeList")) {
			for (JsonElement d : type.getAsJsonObject().getAsJsonArray("DishesList")) {
				if (d.getAsJsonObject().get("ID").getAsString().equals(id)) {
					return d.getAsJsonObject();
				}
			}
		}
		return null;
	}

	/**
	 * The menu's price of a posted dish: its chosen size's price or its own, plus the chosen tags
	 * and the set meal's parts' extra prices. The line gets the size, tags and parts.
	 */
	private static double price(JsonObject dish, JsonObject posted, JsonObject line) {
		double price = dish.get("Price").getAsDouble();
		for (JsonElement z : array(dish, "ExperienceDishSizeDtOs")) {
			if (z.getAsJsonObject().get("ID").getAsString().equals(string(posted, "DishSizeID"))) {
				price = z.getAsJsonObject().get("DishPrice").getAsDouble();
				line.add("DishSizeName", z.getAsJsonObject().get("TagName"));
			}
		}
		JsonArray tags = new JsonArray();
		for (JsonElement t : array(dish, "DishTags")) {
			if (array(posted, "DishTags").contains(t.getAsJsonObject().get("ID"))) {
				price += t.getAsJsonObject().get("DishPrice").getAsDouble();
				tags.add(t);
			}
		}
		line.add("DishTags", tags);
		if (dish.has("IsSetMeal") && dish.get("IsSetMeal").getAsInt() == 1) {
			JsonArray parts = new JsonArray();
			for (JsonElement p : array(posted, "OrderSetMealDish")) {
				for (JsonElement e : array(dish, "SetMealExperienceDtos")) {
					JsonObject part = e.getAsJsonObject();
					if (part.get("ID").equals(p.getAsJsonObject().get("ID"))) {
						price += part.has("AddtionPrice") ? part.get("AddtionPrice").getAsDouble() : 0;
						JsonObject row = new JsonObject();
						row.add("ID", part.get("ID"));
						row.add("DishID", part.get("DishID"));
						row.add("DishName", part.get("Name"));
						row.add("Price", part.get("Price"));
						row.add("Amount", part.get("Amount"));
						parts.add(row);
					}
				}
			}
			line.addProperty("IsSetMeal", 1);
			line.add("ExperienceOrderSetMeats", parts);
		}
		return price;
	}

	private static JsonArray array(JsonObject o, String key) {
		return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
	}

	/** The bill: every dish sent, price times amount. */
	private static void sum(JsonObject order) {
		double money = 0, count = 0;
		for (JsonElement e : order.getAsJsonArray("OrderDetail")) {
			money += e.getAsJsonObject().get("Price").getAsDouble() * e.getAsJsonObject().get("Amount").getAsDouble();
			count += e.getAsJsonObject().get("Amount").getAsDouble();
		}
		order.addProperty("AllPrice", new BigDecimal(String.valueOf(money)).stripTrailingZeros().toPlainString());
		order.addProperty("DishesCount", count);
	}

	private static JsonObject reply(JsonObject order) {
		JsonObject reply = order.deepCopy();
		reply.add("ID", order.get("OrdersID"));
		reply.add("MemberID", order.get("MID"));
		reply.add("RestaurantID", order.get("RID"));
		reply.add("CreateTime", order.get("Time"));
		reply.add("Money", order.get("AllPrice"));
		reply.add("RealMoney", order.get("AllPrice"));
		reply.addProperty("DiscountMoney", 0);
		return reply;
	}

	private static String string(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
	}
}
