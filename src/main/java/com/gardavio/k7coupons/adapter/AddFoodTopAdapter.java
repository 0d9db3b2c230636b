/*
 * Renders a list of Food rows, picking one of several custom row views per row from the Food's own
 * item type. The caller hands in the list through updata, which stores the reference without
 * copying it and asks the list to redraw. getCount treats a null list as empty, while getItem,
 * getItemViewType and getView index straight into it. Row views come from the generated _ build
 * factories using the injected context, and are reused when the framework passes back a recycled
 * view of the same type. One ShowDishTagChangeString instance is shared by the dish rows.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.groupview.AddFoodState;
import com.gardavio.k7coupons.groupview.AddFoodState_;
import com.gardavio.k7coupons.groupview.AddFoodTotal;
import com.gardavio.k7coupons.groupview.AddFoodTotal_;
import com.gardavio.k7coupons.groupview.OrderSuccessDishItem;
import com.gardavio.k7coupons.groupview.OrderSuccessDishItem_;
import com.gardavio.k7coupons.groupview.OrderSuccessGroupChildDishItem;
import com.gardavio.k7coupons.groupview.OrderSuccessGroupChildDishItem_;
import com.gardavio.k7coupons.groupview.OrderSuccessGroupDishItem;
import com.gardavio.k7coupons.groupview.OrderSuccessGroupDishItem_;
import com.gardavio.k7coupons.groupview.OrderSuccessGroupNoCookChildDishItem;
import com.gardavio.k7coupons.groupview.OrderSuccessGroupNoCookChildDishItem_;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.utils.ShowDishTagChangeString;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * 已点菜品
 * 
 */
@EBean
public class AddFoodTopAdapter extends BaseAdapter {
	/**
	 * Set only by updata; the adapter reads the caller's list directly, so later changes to it
	 * show up on the next redraw.
	 */
	List<Food> list;
	@RootContext
	Context context;
	private ShowDishTagChangeString changeString;

	/**
	 * Runs after the context is injected and before the adapter is used, so changeString is never
	 * null inside getView.
	 */
	@AfterInject
	void init() {
		changeString = new ShowDishTagChangeString();
	}

	public void updata(List<Food> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the adapter can be attached before the first updata
		// call.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// The framework requires this value to lie in 0 to getViewTypeCount()-1, here 0 to 9, or
		// row recycling fails.
		Food model = list.get(position);
		return model.getItemType();
	}

	@Override
	public int getViewTypeCount() {
		// Recycling needs ten separate type pools, but getView builds dedicated views only for
		// types 1 to 6.
		return 10;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		switch (type) {
		case 1:
			AddFoodState addfoodstate = null;
			// A non-null convertView always comes from the pool of the same view type, so the cast
			// below matches the type built for this case.
			if (convertView == null) {
				addfoodstate = AddFoodState_.build(context);
			} else {
				addfoodstate = (AddFoodState) convertView;
			}
			addfoodstate.initFood(list.get(position));
			return addfoodstate;
		case 2:
			OrderSuccessDishItem dishitem = null;
			if (convertView == null) {
				dishitem = OrderSuccessDishItem_.build(context);
			} else {
				dishitem = (OrderSuccessDishItem) convertView;
			}
			dishitem.initFood(list.get(position), changeString);
			// The background is set on every bind because a recycled view may have come from
			// another position; only row 0 gets maintwobg.
			if (position == 0) {
				dishitem.setBackgroundResource(R.drawable.maintwobg);
			} else {
				dishitem.setBackgroundResource(R.drawable.mainthree);
			}

			return dishitem;
		case 3:
			OrderSuccessGroupDishItem orderSuccessGroupDishItem = null;
			if (convertView == null) {
				orderSuccessGroupDishItem = OrderSuccessGroupDishItem_
						.build(context);
			} else {
				orderSuccessGroupDishItem = (OrderSuccessGroupDishItem) convertView;
			}

			orderSuccessGroupDishItem.initFood(list.get(position));
			if (position == 0) {
				orderSuccessGroupDishItem.setBackgroundResource(R.drawable.maintwobg);
			} else {
				orderSuccessGroupDishItem.setBackgroundResource(R.drawable.mainthree);
			}

			return orderSuccessGroupDishItem;
		case 4:
			OrderSuccessGroupChildDishItem groupDish = null;
			if (convertView == null) {
				groupDish = OrderSuccessGroupChildDishItem_.build(context);
			} else {
				groupDish = (OrderSuccessGroupChildDishItem) convertView;
			}
			groupDish.initFood(list.get(position), changeString);
			return groupDish;
		case 5:
			OrderSuccessGroupNoCookChildDishItem groupNoCookDish = null;
			if (convertView == null) {
				groupNoCookDish = OrderSuccessGroupNoCookChildDishItem_
						.build(context);
			} else {
				groupNoCookDish = (OrderSuccessGroupNoCookChildDishItem) convertView;
			}
			groupNoCookDish.initFood(list.get(position));
			return groupNoCookDish;
		case 6:
			AddFoodTotal addFoodTotal = null;
			if (convertView == null) {
				addFoodTotal = AddFoodTotal_.build(context);
			} else {
				addFoodTotal = (AddFoodTotal) convertView;
			}
			addFoodTotal.initFood(list.get(position));
			return addFoodTotal;
		default:
			break;
		}
		// Types outside 1 to 6 reach this line: the recycled view is returned unchanged, or a
		// blank View if there is none.
		return convertView != null ? convertView : new View(context);
	}

}
