package com.gardavio.k7coupons.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新下载: fetches the new apk on its own thread into k7coupons/k7coupons.apk on the
 * external storage, shows the progress in the given bar and text ("35%"), and opens the
 * installer when the file is complete.
 */
public class UpdateManager {
	private Context context;
	private URL apkUrl;
	private ProgressBar progressBar;
	private TextView txtProgress;
	private Handler handler = new Handler(Looper.getMainLooper());

	public UpdateManager(Context context, URL apkUrl, ProgressBar progressBar, TextView txtProgress) {
		this.context = context;
		this.apkUrl = apkUrl;
		this.progressBar = progressBar;
		this.txtProgress = txtProgress;
	}

	public void checkUpdateInfo() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				downloadApk();
			}
		}).start();
	}

	private void downloadApk() {
		try {
			File dir = new File(Environment.getExternalStorageDirectory(), "k7coupons");
			dir.mkdirs();
			final File apkFile = new File(dir, "k7coupons.apk");
			HttpURLConnection conn = (HttpURLConnection) apkUrl.openConnection();
			int length = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(apkFile);
			byte[] buf = new byte[4096];
			int count = 0;
			int lastProgress = -1;
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				count += n;
				// With no length from the server the bar stays at 0 until the end.
				int progress = length > 0 ? (int) (count * 100L / length) : 0;
				if (progress != lastProgress) {
					lastProgress = progress;
					showProgress(progress);
				}
			}
			out.close();
			in.close();
			conn.disconnect();
			showProgress(100);
			handler.post(new Runnable() {
				@Override
				public void run() {
					installApk(apkFile);
				}
			});
		} catch (final Exception e) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	private void showProgress(final int progress) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				progressBar.setProgress(progress);
				txtProgress.setText(progress + "%");
			}
		});
	}

	private void installApk(File apkFile) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
