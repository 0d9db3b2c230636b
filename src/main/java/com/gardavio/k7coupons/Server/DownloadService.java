/*
 * Downloads a file on a background thread for each start request and, when the saved name ends in
 * .apk, opens the system installer on it. onStartCommand reads the "url" extra, hands it to
 * download on a new thread, and calls stopSelf with that request's startId whether the download
 * succeeded or threw. Because the id is passed, the service stays alive while a later request is
 * still running.
 */
package com.gardavio.k7coupons.Server;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载服务：下载intent中"url"指向的文件，完成后若是apk则打开安装界面，然后停止服务。
 * The file goes to the app's external files dir, or to its internal files dir when no external
 * storage is mounted, under the last segment of the url.
 */
public class DownloadService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		// Read on the main thread; the worker thread only sees this final copy.
		final String url = intent.getStringExtra("url");
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					File file = download(url);
					// The match ignores case, so both "app.apk" and "APP.APK" open the installer.
					if (file.getName().toLowerCase().endsWith(".apk")) {
						Intent install = new Intent(Intent.ACTION_VIEW);
						install.setDataAndType(Uri.fromFile(file),
								"application/vnd.android.package-archive");
						// Needed because the activity is started from a Service context, which has
						// no task of its own.
						install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(install);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				stopSelf(startId);
			}
		}).start();
		// Not sticky: if the process is killed mid-download, the system does not restart the
		// service and that download is not retried.
		return START_NOT_STICKY;
	}

	private File download(String url) throws Exception {
		File dir = getExternalFilesDir(null);
		if (dir == null) {
			dir = getFilesDir();
		}
		File file = new File(dir, Uri.parse(url).getLastPathSegment());
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		InputStream in = conn.getInputStream();
		FileOutputStream out = new FileOutputStream(file);
		// Copies in 8 KB chunks until read returns -1 at the end of the stream.
		byte[] buffer = new byte[8192];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		out.close();
		in.close();
		conn.disconnect();
		// The package installer runs as another app, so a file in the private dir must be
		// readable by it.
		file.setReadable(true, false);
		return file;
	}
}
