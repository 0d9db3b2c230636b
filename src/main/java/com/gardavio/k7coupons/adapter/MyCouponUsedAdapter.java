/*
 * Turns a list of MyVouchers into MyCouponUsedItemView rows. updata keeps the caller's list as
 * given and redraws; before the first call, or with null, getCount is zero. Recycled rows are cast
 * back and bound to the voucher at their new position.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.MyCouponUsedItemView;
import com.gardavio.k7coupons.groupview.MyCouponUsedItemView_;
import com.gardavio.k7coupons.model.MyVouchers;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Used vouchers, with where and when each was paid.
 */
@EBean
public class MyCouponUsedAdapter extends BaseAdapter {

	/**
	 * Shared with the caller, so changes to it show after the next updata or redraw.
	 */
	private List<MyVouchers> list;
	@RootContext
	Context context;

	public void updata(List<MyVouchers> list) {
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
		MyCouponUsedItemView itemview;
		// Only MyCouponUsedItemView rows are built here, so a recycled convertView can be cast
		// back safely.
		if (convertView == null) {
			itemview = MyCouponUsedItemView_.build(context);
			convertView = itemview;
		} else {
			itemview = (MyCouponUsedItemView) convertView;
		}
		itemview.init(list.get(position));
		return convertView;
	}
}
