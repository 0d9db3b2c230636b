/*
 * Shows a swipeable pager of photos taken from the shared AppContext map. The title shows the
 * position, such as "3/10", with a caption below. The list must be stored under key "1" before
 * this activity starts. The adapter builds a new ImageView for each page and loads the big image
 * into it, while onPageSelected keeps the title and caption in step with the current page.
 */
package com.gardavio.k7coupons.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.Photo;
import com.gardavio.k7coupons.modelActity.ModelActivity;

import java.util.List;

/**
 * 相册大图: pages through the album's photos (AppContext hashMap "1"), starting at the "pos" extra.
 */
public class ImagePagerActivity extends ModelActivity implements ViewPager.OnPageChangeListener {
	private List<Photo> photos;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_pager);
		photos = (List<Photo>) AppContext.getInstance().hashMap.get("1");
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return photos.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(ImagePagerActivity.this);
				ImageLoader.getInstance().displayImage(photos.get(position).getBigUrl(), image);
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.setOnPageChangeListener(this);
		// ViewPager clamps an out-of-range "pos" to the valid pages.
		pager.setCurrentItem(getIntent().getIntExtra("pos", 0));
		// Called by hand because setCurrentItem does not report a page that is already current,
		// such as position 0. Without this, the title and caption would stay empty.
		onPageSelected(pager.getCurrentItem());
	}

	@Override
	public void onPageSelected(int position) {
		// Positions count from 0, so the first of ten photos reads "1/10".
		setTitle((position + 1) + "/" + photos.size());
		((TextView) findViewById(R.id.tvDescription)).setText(photos.get(position).getDescription());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
