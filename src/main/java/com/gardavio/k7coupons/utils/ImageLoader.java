package com.gardavio.k7coupons.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片加载: the app's own wrapper over Universal-Image-Loader, with a picture shown while
 * loading (default) and one shown when the load fails or the url is empty (fail).
 */
public class ImageLoader {
	private Context context;
	private int defaultRes;
	private int failRes;

	public ImageLoader(Context context) {
		this.context = context;
	}

	public void setDefaultBackgroup(int resId) {
		defaultRes = resId;
	}

	public void setFailBackgroup(int resId) {
		failRes = resId;
	}

	/**
	 * Loads url into imageView through memory and disk cache. With no picture set (0) nothing
	 * is shown in that state.
	 */
	public void setBackgroup(String url, ImageView imageView) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultRes)
				.showImageForEmptyUri(failRes)
				.showImageOnFail(failRes)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options);
	}

	/**
	 * Shows a drawable resource, decoded through readBitMap.
	 */
	public void setBackgroup(ImageView imageView, int resId) {
		imageView.setImageBitmap(readBitMap(context, resId));
	}

	public void clearMemory() {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
	}

	/**
	 * Decodes a drawable resource at 2 bytes a pixel (RGB_565), which halves the memory of large
	 * full-screen pictures.
	 */
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeStream(context.getResources().openRawResource(resId), null, opt);
	}
}
