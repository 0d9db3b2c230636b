/*
 * Shows the dishes of a placed order: updata stores the OrderDetail list, and getView builds or
 * reuses the row class matching each item's type and binds the item through its init2 method. Only
 * types 2 to 6 have rows: 2 OrderSuccessDishItem, 3 OrderSuccessGroupDishItem, 4
 * OrderSuccessGroupChildDishItem, 5 OrderSuccessGroupNoCookChildDishItem and 6
 * OrderSuccessFootItem. One ShowDishTagChangeString, made after injection, is shared by the type 2
 * and type 4 rows.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.groupview.OrderSuccessDishItem;
import com.gardavio.k7coupons.groupview.OrderSuccessDishItem_;
import com.gardavio.k7coupons.groupview.OrderSuccessFootItem;
import com.gardavio.k7coupons.groupview.OrderSuccessFootItem_;
import com.gardavio.k7coupons.groupview.OrderSuccessGroupChildDishItem;
import com.gardavio.k7coupons.groupview.OrderSuccessGroupChildDishItem_;
import com.gardavio.k7coupons.groupview.OrderSuccessGroupDishItem;
import com.gardavio.k7coupons.groupview.OrderSuccessGroupDishItem_;
import com.gardavio.k7coupons.groupview.OrderSuccessGroupNoCookChildDishItem;
import com.gardavio.k7coupons.groupview.OrderSuccessGroupNoCookChildDishItem_;
import com.gardavio.k7coupons.model.OrderDetail;
import com.gardavio.k7coupons.utils.ShowDishTagChangeString;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class OrderBillAdapter extends BaseAdapter {

	List<OrderDetail> list;
	@RootContext
	Context context;
	private ShowDishTagChangeString changeString;

	@AfterInject
	void init() {
		// Created once, so every row that formats tags uses the same instance.
		changeString = new ShowDishTagChangeString();
	}

	public void updata(List<OrderDetail> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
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
		// Returns the item's own type; Android requires it to be below getViewTypeCount(), which
		// allows values up to 9.
		OrderDetail model = list.get(position);
		model.getItemType();
		return model.getItemType();
	}

	@Override
	public int getViewTypeCount() {
		return 10;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int itemViewType = getItemViewType(position);
		// Recycling only hands back a view made for the same type, so each branch can cast
		// convertView to its own row class.
		switch (itemViewType) {

		case 3:
			OrderSuccessGroupDishItem groupDishItem;
			if (convertView == null) {
				groupDishItem = OrderSuccessGroupDishItem_.build(context);
				convertView = groupDishItem;
			} else {
				groupDishItem = (OrderSuccessGroupDishItem) convertView;

			}
			groupDishItem.init2(list.get(position));
			// The first row gets the maintwobg background and later rows mainthree; it is set on
			// every bind because a recycled row keeps whatever background its last position had.
			if (position == 0) {
				groupDishItem.setBackgroundResource(R.drawable.maintwobg);
			} else {
				groupDishItem.setBackgroundResource(R.drawable.mainthree);
			}

			break;
		case 4:
			OrderSuccessGroupChildDishItem groupchild;
			if (convertView == null) {
				groupchild = OrderSuccessGroupChildDishItem_.build(context);
				convertView = groupchild;
			} else {
				groupchild = (OrderSuccessGroupChildDishItem) convertView;

			}
			groupchild.init2(list.get(position),changeString);

			break;
		case 5:
			OrderSuccessGroupNoCookChildDishItem nocook;
			if (convertView == null) {
				nocook = OrderSuccessGroupNoCookChildDishItem_.build(context);
				convertView = nocook;
			} else {
				nocook = (OrderSuccessGroupNoCookChildDishItem) convertView;

			}
			nocook.init2(list.get(position));
			break;
		case 6:
			OrderSuccessFootItem foot;
			if (convertView == null) {
				foot = OrderSuccessFootItem_.build(context);
				convertView = foot;
			} else {
				foot = (OrderSuccessFootItem) convertView;

			}
			foot.init2(list.get(position));
			break;
		case 2:
			OrderSuccessDishItem midd;
			if (convertView == null) {
				midd = OrderSuccessDishItem_.build(context);
				convertView = midd;
			} else {
				midd = (OrderSuccessDishItem) convertView;
			}

			midd.init2(list.get(position), changeString);

			// Same first-row background rule as the group dish row.
			if (position == 0) {
				midd.setBackgroundResource(R.drawable.maintwobg);
			} else {
				midd.setBackgroundResource(R.drawable.mainthree);
			}
			break;
		default:
			convertView = parent;
			break;
		}
		return convertView;
	}

}
