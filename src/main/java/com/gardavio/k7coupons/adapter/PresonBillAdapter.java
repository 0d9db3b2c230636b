/*
 * Lists PresonBill entries with one PersonBillItemView per entry, reusing recycled item views and
 * rebinding each one to the bill at its position. updata replaces the list and triggers a redraw.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.PersonBillItemView;
import com.gardavio.k7coupons.groupview.PersonBillItemView_;
import com.gardavio.k7coupons.model.PresonBill;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class PresonBillAdapter extends BaseAdapter {

	private List<PresonBill> bills;

	@RootContext
	Context context;

	public void updata(List<PresonBill> list) {

		bills = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		// The count is zero until updata supplies a list, so getView is never asked for a row
		// while bills is null.
		return bills == null ? 0 : bills.size();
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
		PersonBillItemView view;
		if (convertView == null) {
			view = PersonBillItemView_.build(context);
		} else {
			// There is only one view type, so a recycled view is always a PersonBillItemView and
			// the cast holds.
			view = (PersonBillItemView) convertView;
		}
		view.init(bills.get(position));
		return view;
	}

}
