/*
 * Stand-in backend: table reservations (options per shop under "reservationOptions" by RID, the
 * members' bookings under "reservations"), queue tickets ("queues") and the guests invited to a
 * reservation.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class BookingHandlers {

	public static void register(final StandInServer server) {
		server.handlers.put("GetReservation", request -> options(server, request.get("RID")));
		server.handlers.put("CreateReservation", request -> {
			JsonObject member = server.member(request);
			options(server, request.get("RID"));
			JsonObject r = new JsonObject();
			r.addProperty("DID", String.valueOf(next(list(server, "reservations"), "DID")));
			r.addProperty("MID", member.get("MID").getAsString());
			r.addProperty("RID", request.get("RID"));
			r.addProperty("Status", 1);
			r.add("Guests", new JsonArray());
			fill(r, request);
			list(server, "reservations").add(r);
			return detail(server, r);
		});
		server.handlers.put("EditReservation", request -> {
			JsonObject r = reservation(server, request);
			if (r.get("Status").getAsInt() != 1) {
				throw new StandInServer.Failure("预订已取消，不能修改");
			}
			fill(r, request);
			return detail(server, r);
		});
		server.handlers.put("CancelReserve", request -> {
			reservation(server, request).addProperty("Status", 2);
			return "取消预订成功";
		});
		server.handlers.put("DeleteReservation", request -> {
			list(server, "reservations").remove(reservation(server, request));
			return "删除预订成功";
		});
		server.handlers.put("GetUserReservation", request -> {
			String mid = server.member(request).get("MID").getAsString();
			List<JsonObject> mine = new ArrayList<JsonObject>();
			for (JsonElement e : list(server, "reservations")) {
				if (e.getAsJsonObject().get("MID").getAsString().equals(mid)) {
					mine.add(0, e.getAsJsonObject());
				}
			}
			JsonArray page = new JsonArray();
			int first = (request.getInt("Page", 1) - 1) * 5;
			for (int i = first; i < mine.size() && i < first + 5; i++) {
				page.add(detail(server, mine.get(i)));
			}
			return page;
		});
		server.handlers.put("NewQueue", request -> {
			JsonObject member = server.member(request);
			int people = request.getInt("People", 0);
			if (people < 1) {
				throw new StandInServer.Failure("请选择人数");
			}
			server.shop(request.get("RID"));
			JsonArray queues = list(server, "queues");
			int number = 1;
			for (JsonElement e : queues) {
				JsonObject q = e.getAsJsonObject();
				if (q.get("RID").getAsString().equals(request.get("RID"))
						&& q.get("Type").getAsString().equals(type(people))) {
					number = Math.max(number, q.get("Number").getAsInt() + 1);
				}
			}
			JsonObject q = new JsonObject();
			q.addProperty("MID", member.get("MID").getAsString());
			q.addProperty("RID", request.get("RID"));
			q.addProperty("People", people);
			q.addProperty("Type", type(people));
			q.addProperty("Number", number);
			q.addProperty("Time", System.currentTimeMillis() / 1000);
			queues.add(q);
			return ticket(server, q);
		});
		server.handlers.put("GetQueueInfo", request -> {
			String mid = server.member(request).get("MID").getAsString();
			JsonArray mine = new JsonArray();
			for (JsonElement e : list(server, "queues")) {
				if (e.getAsJsonObject().get("MID").getAsString().equals(mid)) {
					mine.add(ticket(server, e.getAsJsonObject()));
				}
			}
			return mine;
		});
		// Opening a reservation's invitation makes it the one the member's next contacts join.
		server.handlers.put("GetInviteReservation", request -> {
			JsonObject r = reservation(server, request);
			if (!server.state.has("inviting")) {
				server.state.add("inviting", new JsonObject());
			}
			server.state.getAsJsonObject("inviting").addProperty(r.get("MID").getAsString(),
					r.get("DID").getAsString());
			return r.get("Guests");
		});
		server.handlers.put("GetUserPhoneList", request -> {
			String mid = server.member(request).get("MID").getAsString();
			JsonElement did = server.state.has("inviting") ? server.state.getAsJsonObject("inviting").get(mid) : null;
			if (did == null || request.ListPhone == null) {
				throw new StandInServer.Failure("没有要邀请的预订");
			}
			request.Data.put("DID", did.getAsString());
			JsonArray guests = reservation(server, request).getAsJsonArray("Guests");
			for (Map<String, String> phone : request.ListPhone) {
				JsonObject guest = new JsonObject();
				guest.addProperty("TKey", phone.get("TKey"));
				guest.addProperty("TValue", phone.get("TValue"));
				guests.add(guest);
			}
			return "邀请已发送";
		});
	}

	/** The shop's reservation options, or a refusal where it takes none. */
	private static JsonObject options(StandInServer server, String rid) {
		server.shop(rid);
		JsonElement options = server.state.getAsJsonObject("reservationOptions").get(rid);
		if (options == null) {
			throw new StandInServer.Failure("商家不支持预订");
		}
		return options.getAsJsonObject();
	}

	private static JsonArray list(StandInServer server, String key) {
		if (!server.state.has(key)) {
			server.state.add(key, new JsonArray());
		}
		return server.state.getAsJsonArray(key);
	}

	private static int next(JsonArray items, String key) {
		int max = 0;
		for (JsonElement e : items) {
			max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
		}
		return max + 1;
	}

	/** The caller's own reservation named by DID. */
	private static JsonObject reservation(StandInServer server, StandInServer.Request request) {
		String mid = server.member(request).get("MID").getAsString();
		for (JsonElement e : list(server, "reservations")) {
			JsonObject r = e.getAsJsonObject();
			if (r.get("DID").getAsString().equals(request.get("DID")) && r.get("MID").getAsString().equals(mid)) {
				return r;
			}
		}
		throw new StandInServer.Failure("没有这个预订");
	}

	private static void fill(JsonObject r, StandInServer.Request request) {
		if (request.getInt("People", 0) < 1 || request.get("Seat").isEmpty() || request.getInt("Time", 0) == 0) {
			throw new StandInServer.Failure("预订信息不完整");
		}
		r.addProperty("Time", request.getInt("Time", 0));
		r.addProperty("People", request.getInt("People", 0));
		for (String key : new String[] { "Seat", "Name", "Phone", "Tip" }) {
			r.addProperty(key, request.get(key));
		}
	}

	/** A reservation as the app's OrderDetailModel reads it. */
	private static JsonObject detail(StandInServer server, JsonObject r) {
		JsonObject shop = server.shop(r.get("RID").getAsString());
		Date time = new Date(r.get("Time").getAsLong() * 1000);
		boolean booked = r.get("Status").getAsInt() == 1;
		JsonObject d = new JsonObject();
		d.addProperty("DID", r.get("DID").getAsString());
		d.addProperty("RID", r.get("RID").getAsString());
		d.addProperty("Name", shop.get("RName").getAsString());
		d.addProperty("Latitude", shop.get("Lat").getAsString());
		d.addProperty("Longitude", shop.get("Lng").getAsString());
		d.addProperty("UserName", r.get("Name").getAsString());
		d.addProperty("Status", r.get("Status").getAsInt());
		d.addProperty("StatusType", booked ? "预订成功" : "已取消");
		d.addProperty("remark", r.get("Tip").getAsString());
		d.addProperty("DTimeDay", new SimpleDateFormat("yyyy-MM-dd").format(time));
		d.addProperty("DTime", new SimpleDateFormat("HH:mm").format(time));
		d.addProperty("GreenwichTime", r.get("Time").getAsLong());
		d.addProperty("PeopleCount", r.get("People").getAsInt());
		d.addProperty("seat", r.get("Seat").getAsString());
		d.addProperty("IsRevise", booked ? 1 : 0);
		d.addProperty("IsDelete", booked ? 0 : 1);
		JsonArray funs = new JsonArray();
		for (JsonElement fun : shop.getAsJsonArray("Funs")) { // the shop's address (50) and phone (60)
			int type = fun.getAsJsonObject().get("FunType").getAsInt();
			if (type == 50 || type == 60) {
				funs.add(fun);
			}
		}
		if (booked) {
			JsonObject invite = new JsonObject();
			invite.addProperty("FunType", 200);
			invite.addProperty("FunText", "邀请好友");
			funs.add(invite);
		}
		d.add("Funs", funs);
		return d;
	}

	/** Party sizes share a table type: 1-2, 3-4, 5 and more. */
	private static String type(int people) {
		return people <= 2 ? "A" : people <= 4 ? "B" : "C";
	}

	/** A queue ticket as QueueDetail reads it, with the tickets of its kind still ahead. */
	private static JsonObject ticket(StandInServer server, JsonObject q) {
		int ahead = 0;
		for (JsonElement e : list(server, "queues")) {
			JsonObject o = e.getAsJsonObject();
			if (o.get("RID").equals(q.get("RID")) && o.get("Type").equals(q.get("Type"))
					&& o.get("Number").getAsInt() < q.get("Number").getAsInt()) {
				ahead++;
			}
		}
		String number = q.get("Type").getAsString() + String.format("%03d", q.get("Number").getAsInt());
		String created = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(q.get("Time").getAsLong() * 1000));
		String name = server.shop(q.get("RID").getAsString()).get("RName").getAsString();
		JsonObject t = new JsonObject();
		t.addProperty("OrderNum", number);
		t.addProperty("TickNumString", number);
		t.addProperty("ResName", name);
		t.addProperty("StoreName", name);
		t.addProperty("WaitingNum", String.valueOf(ahead));
		t.addProperty("CreateTime", created);
		t.addProperty("QueueDate", created.substring(0, 10));
		t.addProperty("QueueTime", created.substring(11));
		return t;
	}
}
