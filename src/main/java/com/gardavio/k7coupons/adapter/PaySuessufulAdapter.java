package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.PaySuessfullyItemView;
import com.gardavio.k7coupons.groupview.PaySuessfullyItemView_;
import com.gardavio.k7coupons.model.OrderDetail;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Dishes of a paid order: name, quantity, unit and price.
 */
@EBean
public class PaySuessufulAdapter extends BaseAdapter {

	private List<OrderDetail> list;
	@RootContext
	Context context;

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
	public View getView(int position, View convertView, ViewGroup parent) {
		PaySuessfullyItemView itemview;
		if (convertView == null) {
			itemview = PaySuessfullyItemView_.build(context);
			convertView = itemview;
		} else {
			itemview = (PaySuessfullyItemView) convertView;
		}
		itemview.init(list.get(position));
		return convertView;
	}
}
