package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.OrderDetailItem;
import com.gardavio.k7coupons.groupview.OrderDetailItem_;
import com.gardavio.k7coupons.model.PreOrderItem;
import com.gardavio.k7coupons.model.ShowExperienceOrderDetailDTO;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Dishes of one pre-order: name, amount, unit and price.
 */
@EBean
public class OrderDetailItemAdapter extends BaseAdapter {

	private List<ShowExperienceOrderDetailDTO> list;
	@RootContext
	Context context;

	public void upData(PreOrderItem orderItem) {
		this.list = orderItem.getDishes();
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
		OrderDetailItem itemview;
		if (convertView == null) {
			itemview = OrderDetailItem_.build(context);
			convertView = itemview;
		} else {
			itemview = (OrderDetailItem) convertView;
		}
		itemview.init(list.get(position));
		return convertView;
	}
}
