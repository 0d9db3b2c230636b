/*
 * Shows one image full screen. The activity's only content is an ImageView scaled to fit with its
 * aspect ratio kept, filled by the image loader from the "imageUrl" extra, with "imageTtile" as
 * the screen title.
 */
package com.gardavio.k7coupons.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 查看大图: one picture (extra imageUrl) under its title (extra imageTtile), scaled to the screen.
 */
public class ImageScaleActivity extends ModelActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("imageTtile"));
		ImageView image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		setContentView(image);
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("imageUrl"), image);
	}
}
