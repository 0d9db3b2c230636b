/*
 * Shows the user's takeaway orders, one row per order, with the store name, creation date, dish
 * count, total price and a phone button. Rows are recycled through a ViewHolder kept in the view's
 * tag, and update swaps in a new list and redraws. Tapping the phone icon passes that order's
 * phone to CallPhoneUntil.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.TakeAwayOrderListView;
import com.gardavio.k7coupons.utils.CallPhoneUntil;

import java.util.List;

/**
 * @category 我的订单
 * 
 */
public class MyTakeAwayListAapter extends BaseAdapter {

	private List<TakeAwayOrderListView> list;
	private Context context;
	/**
	 * Holds the holder of the row being bound; it is reassigned at the start of every getView.
	 */
	private ViewHolder vHolder;

	/**
	 * Takes the list first and the context second, so callers must pass the arguments in that
	 * order.
	 */
	public MyTakeAwayListAapter(List<TakeAwayOrderListView> list, Context context) {
		this.list = list;
		this.context = context;
	}

	public void update(List<TakeAwayOrderListView> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before orders are loaded.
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
		// Declared final so the click listener below can capture this row's order.
		final TakeAwayOrderListView awayOrderListView = list.get(position);
		if (convertView == null) {
			vHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_takeaway, null);
			vHolder.imgTakeAwayPhone = (ImageView) convertView.findViewById(R.id.item_my_takeaway_phone_iv);
			vHolder.txtTakeAwayName = (TextView) convertView.findViewById(R.id.item_my_takeaway_name);
			vHolder.txtTakeAwayTime = (TextView) convertView.findViewById(R.id.item_my_takeaway_time);
			vHolder.txtTakeAwayCount = (TextView) convertView.findViewById(R.id.item_my_takeaway_count);
			vHolder.txtTakeAwayPrice = (TextView) convertView.findViewById(R.id.item_my_takeaway_price);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		// The listener is replaced on every bind so a recycled icon dials the phone of the order
		// now shown; a null phone makes the tap do nothing.
		vHolder.imgTakeAwayPhone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (awayOrderListView.getPhone() != null) {
					new CallPhoneUntil().usePhone(context, awayOrderListView.getPhone());
				}

			}
		});
		// The order's fields are written on each bind, overwriting whatever the recycled row
		// showed before.
		vHolder.txtTakeAwayName.setText(awayOrderListView.getStoreName());
		vHolder.txtTakeAwayTime.setText(awayOrderListView.getCreateDate());
		vHolder.txtTakeAwayCount.setText(awayOrderListView.getDishCount());
		vHolder.txtTakeAwayPrice.setText(awayOrderListView.getTotalPrice());
		return convertView;
	}

	private final class ViewHolder {
		private ImageView imgTakeAwayPhone;
		private TextView txtTakeAwayName;
		private TextView txtTakeAwayTime;
		private TextView txtTakeAwayCount;
		private TextView txtTakeAwayPrice;
	}

}
