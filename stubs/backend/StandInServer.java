/*
 * Stand-in for the app's backend server (HD_Android.ashx and the avatar upload path), for runs
 * and tests on this machine. It keeps its state in memory, loaded at start from data.json beside
 * this file, and computes every answer from that state and the request.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {

	/** One server call: returns the reply's Data, or throws Failure for a Flag 0 reply. */
	public interface Handler {
		Object handle(Request request);
	}

	/** A refused call; its message becomes the reply's Msg. */
	public static class Failure extends RuntimeException {
		public Failure(String msg) {
			super(msg);
		}
	}

	/** The posted RequestModel. */
	public static class Request {
		public String Method;
		public Map<String, String> Data = new HashMap<String, String>();
		public String AppKey;
		public String Version;
		public String CityID;
		public String UserID;
		public java.util.List<Map<String, String>> ListPhone;

		public String get(String key) {
			String v = Data == null ? null : Data.get(key);
			return v == null ? "" : v;
		}

		public int getInt(String key, int otherwise) {
			try {
				return Integer.parseInt(get(key).trim());
			} catch (NumberFormatException e) {
				return otherwise;
			}
		}
	}

	public JsonObject state;
	private final String dataFile;
	public final Map<String, Handler> handlers = new HashMap<String, Handler>();
	/** The texts the server would have sent, by phone: the last code for each. */
	public final Map<String, String> sentCodes = new HashMap<String, String>();
	private final Gson gson = new Gson();
	private HttpServer http;

	public StandInServer(String dataFile) throws IOException {
		this.dataFile = dataFile;
		reset();
		CityHandlers.register(this);
		VipHandlers.register(this);
		BookingHandlers.register(this);
		ShopHandlers.register(this);
		TakeAwayHandlers.register(this);
		TableHandlers.register(this);
		OrderHandlers.register(this);
		HomeHandlers.register(this);
		LegacyHandlers.register(this);
		AccountHandlers.register(this);
	}

	/** Loads the state from the data file again, dropping what the calls changed. */
	public synchronized void reset() throws IOException {
		state = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)),
				StandardCharsets.UTF_8)).getAsJsonObject();
		sentCodes.clear();
	}

	/** The member who makes the call (UserID), or a "log in first" failure. */
	public JsonObject member(Request request) {
		for (JsonElement m : state.getAsJsonArray("members")) {
			if (m.getAsJsonObject().get("MID").getAsString().equals(request.UserID)) {
				return m.getAsJsonObject();
			}
		}
		throw new Failure("Please log in first");
	}

	/** The shop with this RID, or a failure naming it. */
	public JsonObject shop(String rid) {
		for (JsonElement s : state.getAsJsonArray("shops")) {
			if (s.getAsJsonObject().get("RID").getAsString().equals(rid)) {
				return s.getAsJsonObject();
			}
		}
		throw new Failure("No shop " + rid);
	}

	public int start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/KCAPP/HD_Android.ashx", this::serve);
		http.createContext("/APPManage/UploadHeadPortraitImg", this::serve);
		http.start();
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** Answers one posted "data" field with the reply envelope. */
	public synchronized String answer(String data) {
		Request request = gson.fromJson(data, Request.class);
		JsonObject reply = new JsonObject();
		Handler handler = handlers.get(request.Method);
		try {
			if (handler == null) {
				throw new Failure("Unknown method: " + request.Method);
			}
			Object result = handler.handle(request);
			reply.addProperty("Flag", 1);
			reply.addProperty("Msg", result instanceof String ? (String) result : "");
			reply.add("Data", result instanceof String || result == null ? null
					: result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
		} catch (Failure f) {
			reply.addProperty("Flag", 0);
			reply.addProperty("Msg", f.getMessage());
		}
		System.out.println("[stand-in] " + request.Method + " " + request.Data + " -> " + reply);
		return reply.toString();
	}

	private void serve(HttpExchange exchange) throws IOException {
		String body = read(exchange.getRequestBody());
		String data = "";
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && pair.substring(0, eq).equals("data")) {
				data = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			}
		}
		byte[] out = answer(data).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		return new String(buf.toByteArray(), StandardCharsets.UTF_8);
	}

	public static void main(String[] args) throws IOException {
		StandInServer server = new StandInServer(args.length > 0 ? args[0] : "stubs/backend/data.json");
		System.out.println("stand-in server on 127.0.0.1:" + server.start(args.length > 1 ? Integer.parseInt(args[1]) : 8080));
	}
}
