/*
 * Serves prebuilt views as ViewPager pages. instantiateItem adds the view for a position to the
 * container and returns that same view as the page key, which isViewFromObject checks by identity.
 * destroyItem removes it again, so each view is in the pager only while its page is kept.
 */
package com.gardavio.k7coupons.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Guide pages: each page is one of the given views, added to the pager when shown.
 */
public class FloatViewAdapter extends PagerAdapter {
	private List<View> list;

	public FloatViewAdapter(List<View> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view can have only one parent, so it must be removed in destroyItem before the pager
		// adds it again.
		container.addView(list.get(position));
		return list.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(list.get(position));
	}
}
