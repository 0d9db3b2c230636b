// Stand-in for afinal's FinalBitmap (net.tsz.afinal): one shared image loader whose display hands
// on to Universal-Image-Loader, once the app has initialised it, with the loading and failure
// images configured here.
package net.tsz.afinal;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FinalBitmap {
	private static FinalBitmap instance;
	private int loadingImage;
	private int loadfailImage;

	public static synchronized FinalBitmap create(Context context) {
		if (instance == null)
			instance = new FinalBitmap();
		return instance;
	}

	/** The disk cache is Universal-Image-Loader's own, sized where the app initialises it. */
	public FinalBitmap configDiskCacheSize(int size) {
		return this;
	}

	public FinalBitmap configLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public FinalBitmap configLoadfailImage(int resId) {
		loadfailImage = resId;
		return this;
	}

	public void display(ImageView imageView, String uri) {
		if (!ImageLoader.getInstance().isInited())
			return;
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(loadingImage)
				.showImageOnFail(loadfailImage).showImageForEmptyUri(loadfailImage).cacheInMemory(true)
				.cacheOnDisk(true).build();
		ImageLoader.getInstance().displayImage(uri, imageView, options);
	}
}
