/*
 * Turns a list of OrderDetailModel entries into Order_ListItemView rows, reusing recycled rows and
 * passing each row its position. updata replaces the list and redraws, and until it is first
 * called the adapter reports zero rows.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.Order_ListItemView;
import com.gardavio.k7coupons.groupview.Order_ListItemView_;
import com.gardavio.k7coupons.model.OrderDetailModel;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The member's reservations. Each row gets its list index, which the modify screen hands back as
 * "pos".
 */
@EBean
public class BookAdapter extends BaseAdapter {

	/**
	 * Kept by reference, not copied, so the caller's later changes show after the next
	 * notifyDataSetChanged.
	 */
	List<OrderDetailModel> list;
	@RootContext
	Context context;

	public void updata(List<OrderDetailModel> list) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		Order_ListItemView itemview;
		// Recycled rows are always Order_ListItemView, because this adapter builds no other kind,
		// so the cast holds.
		if (convertView == null) {
			itemview = Order_ListItemView_.build(context);
			convertView = itemview;
		} else {
			itemview = (Order_ListItemView) convertView;
		}
		// The row gets its index along with its entry, so it can tell which entry of the list it
		// shows.
		itemview.init(list.get(position), position);
		return convertView;
	}
}
