package com.gardavio.k7coupons.utils;

import android.content.Context;
import android.content.Intent;

import com.gardavio.k7coupons.model.DataResult;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * FinalUtil's twin that hands the caller a parsed object: with Flag 1 and Data, Data in the
 * caller's type; otherwise a DataResult with the reply's Flag and Msg. While a request runs, the
 * screens' loading overlay is shown through the "com.gardavio.broadcast.progress" broadcast.
 */
public class BaseFinal {
	private static final String PROGRESS = "com.gardavio.broadcast.progress";

	public BaseFinal(final Context context, String url, AjaxParams params, final Type type,
			final String tag, final GetDataListener listener) {
		new FinalHttp().post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onStart() {
				progress(context, true);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				progress(context, false);
				if (listener != null)
					listener.getDataError(t, strMsg);
			}

			@Override
			public void onSuccess(String t) {
				progress(context, false);
				Object data;
				try {
					data = parse(t, type);
				} catch (RuntimeException e) {
					if (listener != null)
						listener.getDataError(e, e.getMessage());
					return;
				}
				if (listener != null)
					listener.getData(data, tag);
			}
		});
	}

	private static void progress(Context context, boolean state) {
		context.sendBroadcast(new Intent(PROGRESS).putExtra("state", state));
	}

	static Object parse(String json, Type type) {
		JsonObject reply = JsonParser.parseString(json).getAsJsonObject();
		int flag = reply.get("Flag").getAsInt();
		JsonElement msg = reply.get("Msg");
		JsonElement data = reply.get("Data");
		if (flag == 1 && data != null && !data.isJsonNull() && type != DataResult.class) {
			return new Gson().fromJson(data, type);
		}
		DataResult result = new DataResult();
		result.setFlag(flag);
		result.setMsg(msg == null || msg.isJsonNull() ? "" : msg.getAsString());
		return result;
	}

	public interface GetDataListener {

		public void getData(Object data, String type);

		public void getDataError(Throwable t, String strMsg);

	}
}
