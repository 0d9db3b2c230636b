/*
 * Feeds an endlessly scrolling banner of images from a MainChildNode list, loading each image by
 * URL through the given ImageLoader. getCount reports Integer.MAX_VALUE whenever the list is
 * non-null and not exactly one item long. getView folds any position back into the list with a
 * modulo.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gardavio.k7coupons.model.MainChildNode;
import com.gardavio.k7coupons.utils.ImageLoader;

import java.util.List;

public class BranerAdapter extends BaseAdapter {
	private List<MainChildNode> mBrannerList;
	public ImageLoader imageLoader;
	private Context context;

	public BranerAdapter(List<MainChildNode> mMainChild,
			Context context, ImageLoader imageLoader) {
		this.mBrannerList = mMainChild;
		this.imageLoader = imageLoader;

	}

	public void updata(List<MainChildNode> mList) {
		this.mBrannerList = mList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Null gives 0, a single banner gives 1 so it does not scroll, and any other size,
		// including an empty list, gives Integer.MAX_VALUE.
		return mBrannerList == null ? 0 : mBrannerList.size() == 1 ? 1
				: Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = new ImageView(parent.getContext());
			viewHolder.photoView = (ImageView) convertView;
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The image view fills its parent on every bind, whether it was just created or recycled.
		viewHolder.photoView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// An empty list still reports a huge count, so this branch loads an empty URL instead of
		// dividing by zero in the modulo below.
		if (mBrannerList == null || mBrannerList.size() == 0) {
			imageLoader.setBackgroup("", viewHolder.photoView);
		} else {
			// The modulo maps the virtual position to a real item: with 3 banners, position 7 maps
			// to index 1. A null entry gets an empty URL.
			if (mBrannerList.get(position % mBrannerList.size()) == null) {
				imageLoader.setBackgroup("", viewHolder.photoView);
			} else {
				imageLoader.setBackgroup(
						mBrannerList.get(position % mBrannerList.size())
								.getUrl(), viewHolder.photoView);
			}
		}

		return convertView;
	}

	class ViewHolder {
		ImageView photoView;
	}
}
