/*
 * Renders a list of OrderDetail rows, picking a state header, a single-dish row or a group-dish
 * row from each item's type. The list is set by updata and read directly afterwards; a null list
 * counts as zero rows. Row views come from the generated _ build factories or from a recycled view
 * of the same type, then get bound through init or init2. One ShowDishTagChangeString, created
 * after injection, is shared by the single-dish rows.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.groupview.AddFoodState;
import com.gardavio.k7coupons.groupview.AddFoodState_;
import com.gardavio.k7coupons.groupview.OrderSuccessDishItem;
import com.gardavio.k7coupons.groupview.OrderSuccessDishItem_;
import com.gardavio.k7coupons.groupview.OrderSuccessGroupDishItem;
import com.gardavio.k7coupons.groupview.OrderSuccessGroupDishItem_;
import com.gardavio.k7coupons.model.OrderDetail;
import com.gardavio.k7coupons.utils.ShowDishTagChangeString;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/***
 * 等待上菜
 * 
 * 
 */
@EBean
public class AddFoodbottomAdapter extends BaseAdapter {
	@RootContext
	Context context;
	private ShowDishTagChangeString changeString;

	/**
	 * Runs once after injection, so changeString already exists when the first getView call passes
	 * it to init2.
	 */
	@AfterInject
	void init() {
		changeString = new ShowDishTagChangeString();
	}

	List<OrderDetail> list;

	public void updata(List<OrderDetail> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is never called before updata has supplied
		// data.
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
		OrderDetail model = list.get(position);
		// The item type must stay below 10 (getViewTypeCount), and only 1, 2 and 3 get real views.
		return model.getItemType();
	}

	@Override
	public int getViewTypeCount() {
		return 10;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		switch (type) {
		case 1:
			AddFoodState addfoodstate = null;
			if (convertView == null) {
				addfoodstate = AddFoodState_.build(context);
			} else {
				addfoodstate = (AddFoodState) convertView;
			}
			addfoodstate.init(list.get(position));
			return addfoodstate;
		case 2:
			OrderSuccessDishItem dishitem = null;
			if (convertView == null) {
				dishitem = OrderSuccessDishItem_.build(context);
			} else {
				dishitem = (OrderSuccessDishItem) convertView;
			}
			dishitem.init2(list.get(position), changeString);
			// The last row gets mainfivebg and every other row mainthree. For example, with 4
			// items, position 3 gets mainfivebg and positions 0 to 2 get mainthree. The background
			// is reset on every bind because recycled views move between positions.
			if (position == list.size() - 1) {
				dishitem.setBackgroundResource(R.drawable.mainfivebg);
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

			orderSuccessGroupDishItem.init2(list.get(position));
			if (position == list.size() - 1) {
				orderSuccessGroupDishItem.setBackgroundResource(R.drawable.mainfivebg);
			} else {
				orderSuccessGroupDishItem.setBackgroundResource(R.drawable.mainthree);
			}
			return orderSuccessGroupDishItem;

		default:
			break;
		}
		// Any other item type reuses the recycled view unchanged, or returns a blank View when
		// there is none.
		return convertView != null ? convertView : new View(context);
	}

}
