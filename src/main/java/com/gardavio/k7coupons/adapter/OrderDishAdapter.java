/*
 * Shows the items in the order cart as typed rows: upData stores the Food list and a
 * foodMenuCallBack, and getView picks one of eight row setups from each item's type and binds the
 * item to it. After injection it builds a shared ShowDishTagChangeString and image display
 * options; the tag helper goes to types 0, 1, 3, 5, 6 and 7, and the callback only to types 0, 5,
 * 6 and 7. Types 6 and 7 use the same OrderCarItemView class and differ only in background, yet
 * count as separate view types, so recycling keeps them apart.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.groupview.FoodMenuItem;
import com.gardavio.k7coupons.groupview.OrderCarItemFour;
import com.gardavio.k7coupons.groupview.OrderCarItemFour_;
import com.gardavio.k7coupons.groupview.OrderCarItemOne;
import com.gardavio.k7coupons.groupview.OrderCarItemOne_;
import com.gardavio.k7coupons.groupview.OrderCarItemThree;
import com.gardavio.k7coupons.groupview.OrderCarItemThree_;
import com.gardavio.k7coupons.groupview.OrderCarItemTop;
import com.gardavio.k7coupons.groupview.OrderCarItemTop_;
import com.gardavio.k7coupons.groupview.OrderCarItemView;
import com.gardavio.k7coupons.groupview.OrderCarItemViewBottom;
import com.gardavio.k7coupons.groupview.OrderCarItemViewBottom_;
import com.gardavio.k7coupons.groupview.OrderCarItemViewTwo;
import com.gardavio.k7coupons.groupview.OrderCarItemViewTwo_;
import com.gardavio.k7coupons.groupview.OrderCarItemView_;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.utils.ImageLoadeOption;
import com.gardavio.k7coupons.utils.ShowDishTagChangeString;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class OrderDishAdapter extends BaseAdapter {

	List<Food> list;
	FoodMenuItem.foodMenuCallBack listener;
	@RootContext
	Context context;
	private ShowDishTagChangeString changeString;
	private DisplayImageOptions options;
	private int type = 0;

	/**
	 * Replaces list and callback together, then refreshes so visible rows rebind.
	 */
	public void upData(List<Food> list, FoodMenuItem.foodMenuCallBack listener) {
		this.list = list;
		this.listener = listener;
		notifyDataSetChanged();
	}

	@AfterInject
	void init() {
	}

	@AfterInject
	void initAdapter() {
		changeString = new ShowDishTagChangeString();
		// Needs the injected context, which is why it runs after injection rather than at field
		// initialisation.
		options = new ImageLoadeOption().setOption(context);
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
		// Must return 0 to 7 to match getViewTypeCount(); getCount reports zero while the list is
		// null, so this is only asked once upData has set one.
		return list.get(position).getItemType();
	}

	@Override
	public int getViewTypeCount() {
		return 8;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Because recycled views only come back for the same type, each branch casts convertView
		// to its own class.
		int itemViewType = getItemViewType(position);
		switch (itemViewType) {
		// Type 0 is OrderCarItemTop, 1 OrderCarItemThree, 2 OrderCarItemFour, 3 OrderCarItemOne, 4
		// OrderCarItemViewTwo and 5 OrderCarItemViewBottom.
		case 0:
			OrderCarItemTop orderCarItemTop;
			if (convertView == null) {
				orderCarItemTop = OrderCarItemTop_.build(context);
				convertView = orderCarItemTop;
			} else {
				orderCarItemTop = (OrderCarItemTop) convertView;
			}

			orderCarItemTop.init(list.get(position), listener, changeString);

			break;
		case 1:
			OrderCarItemThree carItemOne;
			if (convertView == null) {
				carItemOne = OrderCarItemThree_.build(context);
				convertView = carItemOne;
			} else {
				carItemOne = (OrderCarItemThree) convertView;
			}

			carItemOne.init(list.get(position), changeString);
			break;
		case 2:
			OrderCarItemFour carItemViewTwo;
			if (convertView == null) {
				carItemViewTwo = OrderCarItemFour_.build(context);
				convertView = carItemViewTwo;
			} else {
				carItemViewTwo = (OrderCarItemFour) convertView;
			}
			carItemViewTwo.init(list.get(position));

			break;
		case 3:
			OrderCarItemOne carItemOne2;
			if (convertView == null) {
				carItemOne2 = OrderCarItemOne_.build(context);
				convertView = carItemOne2;
			} else {
				carItemOne2 = (OrderCarItemOne) convertView;
			}
			carItemOne2.init(list.get(position), changeString);
			// Types 3 and 4 share the ordercarsetmeatmidd background; it is reapplied on each bind
			// so a reused row keeps the right look.
			carItemOne2.setBackgroundResource(R.drawable.ordercarsetmeatmidd);

			break;

		case 4:
			OrderCarItemViewTwo carItemViewTwo2;
			if (convertView == null) {
				carItemViewTwo2 = OrderCarItemViewTwo_.build(context);
				convertView = carItemViewTwo2;
			} else {
				carItemViewTwo2 = (OrderCarItemViewTwo) convertView;
			}
			carItemViewTwo2.init(list.get(position));
			carItemViewTwo2.setBackgroundResource(R.drawable.ordercarsetmeatmidd);
			break;
		case 5:
			OrderCarItemViewBottom bottom;
			if (convertView == null) {
				bottom = OrderCarItemViewBottom_.build(context);
				convertView = bottom;
			} else {
				bottom = (OrderCarItemViewBottom) convertView;
			}
			bottom.init(list.get(position), listener, changeString);

			break;
		case 6:
			OrderCarItemView midd;
			if (convertView == null) {
				midd = OrderCarItemView_.build(context);
				convertView = midd;
			} else {
				midd = (OrderCarItemView) convertView;
			}

			midd.init(list.get(position), listener, changeString);

			// Type 6 draws with mainthree.
			midd.setBackgroundResource(R.drawable.mainthree);
			break;
		case 7:
			OrderCarItemView view;
			if (convertView == null) {
				view = OrderCarItemView_.build(context);
				convertView = view;
			} else {
				view = (OrderCarItemView) convertView;
			}

			view.init(list.get(position), listener, changeString);

			// Type 7 draws with bg_about; otherwise it is the same row class and binding as type
			// 6.
			view.setBackgroundResource(R.drawable.bg_about);

			break;
		default:
			convertView = parent;
			break;
		}
		return convertView;
	}

}
