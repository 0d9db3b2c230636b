package com.gardavio.k7coupons.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 清除缓存: the app's cache folders and the image loader's memory and disk caches.
 */
public class AppCache {
	private Context context;

	public AppCache(Context context) {
		this.context = context;
	}

	/**
	 * Runs off the main thread (TabMoreActivity calls it from @Background).
	 */
	public void clearCache() {
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		deleteContents(context.getCacheDir());
		deleteContents(context.getExternalCacheDir());
	}

	private void deleteContents(File dir) {
		if (dir == null || dir.listFiles() == null) {
			return;
		}
		for (File file : dir.listFiles()) {
			if (file.isDirectory()) {
				deleteContents(file);
			}
			file.delete();
		}
	}
}
