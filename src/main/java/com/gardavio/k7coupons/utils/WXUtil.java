package com.gardavio.k7coupons.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享图片工具
 */
public class WXUtil {
	// The share app takes a thumbnail of at most 32 KB.
	private static final int THUMB_SIZE_LIMIT = 32 * 1024;

	/**
	 * The bitmap as PNG bytes; with needRecycle the bitmap is recycled afterwards.
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}

	/**
	 * True while the bitmap is still too big for a thumbnail, so the caller keeps shrinking it.
	 */
	public static boolean isOk(Bitmap bmp) {
		return bmpToByteArray(bmp, false).length > THUMB_SIZE_LIMIT;
	}
}
