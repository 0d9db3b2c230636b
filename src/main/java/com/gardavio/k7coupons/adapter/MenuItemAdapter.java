/*
 * Feeds a food menu list: upData stores the Food list, a parent id and a click callback, then
 * getView picks one of five row classes from each item's type and binds the item to it. Image
 * display options are built once after injection and handed to every row, together with the parent
 * id and the callback, so all rows share one image configuration. While no list has been given the
 * count is zero, so the list view asks for no rows.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.groupview.FoodMenuItem;
import com.gardavio.k7coupons.groupview.FoodMenuItemViewFive;
import com.gardavio.k7coupons.groupview.FoodMenuItemViewFive_;
import com.gardavio.k7coupons.groupview.FoodMenuItemViewFour;
import com.gardavio.k7coupons.groupview.FoodMenuItemViewFour_;
import com.gardavio.k7coupons.groupview.FoodMenuItemViewOne;
import com.gardavio.k7coupons.groupview.FoodMenuItemViewOne_;
import com.gardavio.k7coupons.groupview.FoodMenuItemViewThree;
import com.gardavio.k7coupons.groupview.FoodMenuItemViewThree_;
import com.gardavio.k7coupons.groupview.FoodMenuItemViewTwo;
import com.gardavio.k7coupons.groupview.FoodMenuItemViewTwo_;
import com.gardavio.k7coupons.model.Food;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class MenuItemAdapter extends BaseAdapter {

	private List<Food> list;
	private FoodMenuItem.foodMenuCallBack listener;
	private DisplayImageOptions options;

	@RootContext
	Context context;

	/**
	 * Parent id given by upData and passed unchanged to each row's init; nothing else in the
	 * adapter reads it.
	 */
	private int FatherId;
	@AfterInject
	void init() {
		// Runs after injection because the rounded corner radius needs the injected context's
		// resources; the same placeholder shows while loading, for an empty URI and on failure,
		// and images are cached in memory and on disk.
		options=new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.loading_image)
		.showImageForEmptyUri(R.drawable.loading_image)
		.showImageOnFail(R.drawable.loading_image)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(context.getResources().getDimensionPixelOffset(R.dimen.pictureCorner)))
				.build();
	}
	public void upData(List<Food> list, int FatherId,
			FoodMenuItem.foodMenuCallBack listener) {
		// Replaces the list, parent id and callback together, then refreshes so visible rows
		// rebind with the new values.
		this.list = list;
		this.FatherId = FatherId;
		this.listener = listener;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
	public int getItemViewType(int position) {
		// The item's own type drives both recycling and the switch in getView; Android requires it
		// to lie between 0 and getViewTypeCount() - 1, here 0 to 4.
		Food mFood = list.get(position);

		return mFood.getItemType();
	}

	@Override
	public int getViewTypeCount() {
		return 5;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The list view only passes back a convertView built for the same view type, which is why
		// each branch can cast it to that branch's row class.
		int itemViewType = getItemViewType(position);
		switch (itemViewType) {
		// Type 0 uses FoodMenuItemViewThree, 1 FoodMenuItemViewFour, 2 FoodMenuItemViewOne, 3
		// FoodMenuItemViewTwo and 4 FoodMenuItemViewFive; each branch builds a row only when
		// nothing is recycled, then rebinds it so a reused row shows the current item.
		case 0:
			FoodMenuItemViewThree mItemfather;
			if (convertView == null) {
				mItemfather = FoodMenuItemViewThree_.build(context);
				convertView = mItemfather;
			} else {
				mItemfather = (FoodMenuItemViewThree) convertView;
			}
			mItemfather.init(list.get(position), position, FatherId,
					listener,options);
			break;
		case 1:
			FoodMenuItemViewFour mItemchild;
			if (convertView == null) {
				mItemchild = FoodMenuItemViewFour_.build(context);
				convertView = mItemchild;
			} else {
				mItemchild = (FoodMenuItemViewFour) convertView;
			}
			mItemchild.init(list.get(position), position, FatherId,
					listener, options);

			break;
		case 2:
			FoodMenuItemViewOne mItemOne;
			if (convertView == null) {
				mItemOne = FoodMenuItemViewOne_.build(context);
				convertView = mItemOne;
			} else {
				mItemOne = (FoodMenuItemViewOne) convertView;
			}
			mItemOne.init(list.get(position), position, FatherId, listener,options);

			break;
		case 3:
			FoodMenuItemViewTwo mItemTwo;
			if (convertView == null) {
				mItemTwo = FoodMenuItemViewTwo_.build(context);
				convertView = mItemTwo;
			} else {
				mItemTwo = (FoodMenuItemViewTwo) convertView;
			}
			mItemTwo.init(list.get(position), position, FatherId, listener,options);

			break;
		case 4:
			FoodMenuItemViewFive mcombo;
			if (convertView == null) {
				mcombo = FoodMenuItemViewFive_.build(context);
				convertView = mcombo;

			} else {
				mcombo = (FoodMenuItemViewFive) convertView;
			}
			mcombo.init(list.get(position), position, FatherId, listener,options);

			break;
		default:
			convertView = parent;
			break;
		}
		return convertView;
	}

}
