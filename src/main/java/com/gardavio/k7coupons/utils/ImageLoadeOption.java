package com.gardavio.k7coupons.utils;

import android.content.Context;

import com.gardavio.k7coupons.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 图片显示选项 for Universal-Image-Loader: loading and no-image pictures, memory and disk cache,
 * rounded corners.
 */
public class ImageLoadeOption {

	public DisplayImageOptions setOption(Context context) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.no_image)
				.showImageOnFail(R.drawable.no_image)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(context.getResources()
						.getDimensionPixelOffset(R.dimen.pictureCorner)))
				.build();
	}
}
