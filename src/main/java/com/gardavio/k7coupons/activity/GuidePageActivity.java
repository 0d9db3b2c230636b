/*
 * Shows a four-page swipeable guide with a row of dots marking the current page, plus an enter
 * button on the last page. findView builds the four pages in onCreate, and the layout-bound
 * initview needs that page list to create the pager adapter and the dots. setCurrentDot keeps the
 * dots and currentPage in step whenever a page is selected. Tapping enter either just closes the
 * guide, when it was opened with the "isSystem" extra, or moves on to MainActivity or
 * GpsAddressActivity depending on whether a city is already set.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.FloatViewAdapter;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.floatview)
public class GuidePageActivity extends Activity implements View.OnClickListener,
		ViewPager.OnPageChangeListener {

	@ViewById
	ViewPager vpMain;
	private List<View> list;

	private ImageView imageViewone;
	private ImageView imageViewTwo;
	private ImageView imageViewThree;
	private ImageView imageViewFour;
	ImageView tvEnter;
	private View view1;
	private View view2;
	private View view3;
	private View view4;
	private FloatViewAdapter adapter;
	private ImageLoader imageLoader;
	@ViewById
	LinearLayout llDots;
	private List<ImageView> listDot;
	/**
	 * Index of the selected page; initview restores it into the pager and setCurrentDot updates
	 * it.
	 */
	private int currentPage;
	/**
	 * Read from the "isSystem" extra; when it is true, the enter button only closes this screen.
	 */
	private boolean isSystem = false; // 是否是系统窗口

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findView();
	}

	@AfterViews
	void init() {
	}

	private void findView() {
		imageLoader = new ImageLoader(this);
		isSystem = getIntent().getBooleanExtra("isSystem", false);
		// All four pages inflate the same layout and differ only in their image; only the fourth
		// shows the enter button.
		view1 = getLayoutInflater().inflate(R.layout.page_guide, null);
		view2 = getLayoutInflater().inflate(R.layout.page_guide, null);
		view3 = getLayoutInflater().inflate(R.layout.page_guide, null);
		view4 = getLayoutInflater().inflate(R.layout.page_guide, null);
		imageViewone = (ImageView) view1.findViewById(R.id.imgshow);
		imageViewTwo = (ImageView) view2.findViewById(R.id.imgshow);
		imageViewThree = (ImageView) view3.findViewById(R.id.imgshow);
		imageViewFour = (ImageView) view4.findViewById(R.id.imgshow);
		imageLoader.setBackgroup(imageViewone, R.drawable.guide_page_one);
		imageLoader.setBackgroup(imageViewTwo, R.drawable.guide_page_two);
		imageLoader.setBackgroup(imageViewThree, R.drawable.guide_page_three);
		imageLoader.setBackgroup(imageViewFour, R.drawable.guide_page_four);

		tvEnter = (ImageView) view4.findViewById(R.id.tvEnter);
		tvEnter.setVisibility(View.VISIBLE);
		tvEnter.setOnClickListener(this);

		list = new ArrayList<View>();
		list.add(view1);
		list.add(view2);
		list.add(view3);
		list.add(view4);
	}

	@AfterViews
	void initview() {
		// Relies on list having been filled by findView in onCreate.
		adapter = new FloatViewAdapter(list);

		vpMain = (ViewPager) findViewById(R.id.vpMain);
		vpMain.setAdapter(adapter);
		vpMain.setCurrentItem(currentPage);
		vpMain.setOnPageChangeListener(this);

		initDots();
	}

	/**
	 * Adds one gray dot per page, so the dot count always matches list.size(), and then highlights
	 * the first dot.
	 */
	@UiThread
	void initDots() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The margins are raw pixels, not dp, so the spacing changes with screen density.
		params.setMargins(10, 0, 10, 0);
		listDot = new ArrayList<ImageView>();
		llDots = (LinearLayout) findViewById(R.id.llDots);
		for (int i = 0; i < list.size(); i++) {
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(R.drawable.snake_dot_gray);
			imageView.setLayoutParams(params);
			listDot.add(imageView);
			llDots.addView(imageView);
		}

		setCurrentDot(0);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(
				R.string.page_GuidePageActivity));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.page_GuidePageActivity));
		MobclickAgent.onPause(this);
	}

	/**
	 * 进入主页面
	 */
	@Override
	public void onClick(View v) {
		// When the guide is not opened as a system view, it picks the next screen by whether a
		// city is set, and it finishes in every case so that back does not return to the guide.
		if (isSystem) {
			finish();
		} else {
			if (AppContext.getInstance().isHasCity()) {
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				this.finish();

			} else {
				Intent intent = new Intent(this, GpsAddressActivity.class);
				intent.putExtra("redirect", "redirect");
				startActivity(intent);
				this.finish();
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentDot(position);
		// Index 3 is the last page: the enter button gets a one-second animation that rotates it
		// 360 degrees around Y and fades it to full opacity.
		if (position == 3) {
			ViewPropertyAnimator.animate(tvEnter).setDuration(1000);
			ViewPropertyAnimator.animate(tvEnter).rotationYBy(360);
			ViewPropertyAnimator.animate(tvEnter).alpha(1);
		}
	}

	/**
	 * The selected dot uses the white drawable and every other dot uses the black one; for
	 * example, selecting page 2 of 4 whitens only the third dot.
	 */
	private void setCurrentDot(int position) {
		for (int i = 0; i < listDot.size(); i++) {
			ImageView dot = listDot.get(i);
			if (i == position) {
				dot.setImageResource(R.drawable.guidepower_while);
			} else {
				dot.setImageResource(R.drawable.guidpower_black);
			}
		}
		currentPage = position;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the image loader's cached memory for the four guide backgrounds.
		if (imageLoader != null) {
			imageLoader.clearMemory();
		}
	}
}
