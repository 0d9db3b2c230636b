// Stand-in for afinal's FinalHttp (net.tsz.afinal): a form POST made off the main thread whose
// reply body, read as UTF-8 text, goes back to the callback on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FinalHttp {
	private static final Executor executor = Executors.newCachedThreadPool();
	private static final int TIMEOUT = 30 * 1000;
	private Handler handler = new Handler(Looper.getMainLooper());

	public <T> void post(final String url, final AjaxParams params, final AjaxCallBack<T> callBack) {
		// Like afinal, onStart comes on the main thread after post returns.
		handler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});
		executor.execute(new Runnable() {
			@Override
			public void run() {
				int errorNo = 0;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(TIMEOUT);
					conn.setReadTimeout(TIMEOUT);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write((params == null ? "" : params.getParamString()).getBytes("UTF-8"));
					out.close();
					int code = conn.getResponseCode();
					if (code >= 300) {
						errorNo = code;
						throw new IOException(code + " " + conn.getResponseMessage());
					}
					final String body = read(conn.getInputStream());
					conn.disconnect();
					handler.post(new Runnable() {
						@Override
						@SuppressWarnings("unchecked")
						public void run() {
							callBack.onSuccess((T) body);
						}
					});
				} catch (final IOException e) {
					final int no = errorNo;
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e, no, e.getMessage());
						}
					});
				}
			}
		});
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1)
			bytes.write(buffer, 0, n);
		in.close();
		return bytes.toString("UTF-8");
	}
}
