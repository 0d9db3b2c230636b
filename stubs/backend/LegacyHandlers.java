/*
 * Stand-in handlers for the older screens' calls (the methods outside Server) that reach the
 * state: each answers through the present method of the same meaning, under the older screens'
 * keys and field names.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class LegacyHandlers {

	private static final String[][] TABLES = { { "A", "小桌(1-2人)", "2" }, { "B", "中桌(3-4人)", "4" },
			{ "C", "大桌(5人以上)", "6" } };

	public static void register(final StandInServer server) {
		server.handlers.put("GetQueueByUserID", request -> {
			JsonArray rows = call(server, request, "GetQueueInfo", request.get("usersID")).getAsJsonArray();
			for (JsonElement row : rows) {
				row.getAsJsonObject().add("QueueRemainTick", row.getAsJsonObject().get("WaitingNum"));
			}
			return rows;
		});
		server.handlers.put("GetTableTypes", request -> {
			server.shop(request.get("bid"));
			JsonElement queues = server.state.get("queues");
			JsonArray rows = new JsonArray();
			for (String[] table : TABLES) {
				int waiting = 0;
				for (JsonElement q : queues == null ? new JsonArray() : queues.getAsJsonArray()) {
					JsonObject o = q.getAsJsonObject();
					waiting += o.get("RID").getAsString().equals(request.get("bid"))
							&& o.get("Type").getAsString().equals(table[0]) ? 1 : 0;
				}
				JsonObject row = new JsonObject();
				row.addProperty("TableTypeID", table[0]);
				row.addProperty("BizID", request.get("bid"));
				row.addProperty("TableTypeName", table[1]);
				row.addProperty("CurrentTickNum", table[0] + String.format("%03d", waiting));
				row.addProperty("RemainTick", String.valueOf(waiting));
				rows.add(row);
			}
			return rows;
		});
		server.handlers.put("NewAddQueue", request -> {
			String people = "0";
			for (String[] table : TABLES) {
				people = table[0].equals(request.get("tableTypeID")) ? table[2] : people;
			}
			JsonObject result = new JsonObject();
			try {
				result.add("UserQueue", call(server, request, "NewQueue", request.get("usersID"), "RID",
						request.get("bid"), "People", people));
				result.addProperty("ResultType", 1);
			} catch (StandInServer.Failure refused) { // the older screen shows Msg when ResultType is not 1
				result.addProperty("ResultType", 0);
				result.addProperty("Msg", refused.getMessage());
			}
			return result;
		});
		server.handlers.put("GetUserShopCollectionListByPage", request -> {
			JsonArray rows = new JsonArray();
			for (JsonElement e : call(server, request, "GetCollectionRestaurant", request.get("userid"), "Page",
					request.get("page")).getAsJsonArray()) {
				JsonObject shop = e.getAsJsonObject();
				JsonObject row = new JsonObject();
				row.add("Bid", shop.get("BID"));
				row.add("StoreName", shop.get("BName"));
				row.add("StorePhoto", shop.get("Photo"));
				row.add("StorePhone", shop.get("Phone"));
				row.add("PerCapita", shop.get("PerCapita"));
				rows.add(row);
			}
			return rows;
		});
		server.handlers.put("CancelUserShopCollection", request -> call(server, request, "CancelCollectRestaurant",
				request.get("userid"), "RID", request.get("bizId")).getAsString());
		server.handlers.put("getShopComment", request -> {
			JsonObject comments = new JsonObject();
			comments.add("Comments", call(server, request, "GetRestaurantComment", request.UserID, "RID", request.get("bid"),
					"Page", request.get("page")));
			return comments;
		});
		server.handlers.put("GetBizGroup", request -> call(server, request, "GetGroupShop", request.UserID, "RID",
				request.get("bid")));
		server.handlers.put("GetBizPrivilege", request -> call(server, request, "GetInformation", request.UserID, "RID",
				request.get("bid")));
		server.handlers.put("GetStoreSearchTag", request -> call(server, request, "GetResSearchKeywords",
				request.UserID));
		server.handlers.put("SearchStore", request -> call(server, request, "SearchRestaurant", request.UserID,
				"Keyword", request.get("keyword")));
		server.handlers.put("PostSuggestion", request -> {
			call(server, request, "GetOpinion", request.get("userid"), "reason", request.get("content"));
			JsonObject result = new JsonObject();
			result.addProperty("Errormsg", "1");
			return result;
		});
	}

	/** The present method's answer to the older request, as made by member userID with these keys. */
	private static JsonElement call(StandInServer server, StandInServer.Request older, String method,
			String userID, String... kv) {
		StandInServer.Handler handler = server.handlers.get(method);
		if (handler == null) {
			throw new StandInServer.Failure("Unknown method: " + method);
		}
		StandInServer.Request request = new StandInServer.Request();
		request.Method = method;
		request.UserID = userID;
		request.CityID = older.CityID;
		for (int i = 0; i < kv.length; i += 2) {
			request.Data.put(kv[i], kv[i + 1]);
		}
		Object answer = handler.handle(request);
		return answer instanceof JsonElement ? (JsonElement) answer : new Gson().toJsonTree(answer);
	}
}
