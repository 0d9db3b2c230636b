/*
 * Lists the dishes of one order with the item_my_order_detail layout, caching a ViewHolder in each
 * row's tag. Each row shows the dish name and the amount followed by the portion unit. The price
 * slot shows either a market-price label, when isCurrentPrice is "1", or the total price with a
 * yuan sign. updata replaces the list and refreshes.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.DishOrder;

import java.util.List;

public class PredictDetailAdapter extends BaseAdapter {

	private List<DishOrder> list;

	private LayoutInflater inflater;

	/**
	 * Shared across calls and reassigned at the start of every getView, so it only refers to the
	 * row being bound.
	 */
	private ViewHolder viewHolder;

	public PredictDetailAdapter(Context context, List<DishOrder> list) {

		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void updata(List<DishOrder> list) {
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
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_my_order_detail, null);

			viewHolder.predictDetailName = (TextView) convertView
					.findViewById(R.id.lvitem_predict_detail_dishename);
			viewHolder.predictDetailCount = (TextView) convertView
					.findViewById(R.id.lvitem_predict_detail_count);

			viewHolder.predictDetailPrice = (TextView) convertView
					.findViewById(R.id.lvitem_predict_detail_price);
			// Caching the holder on the view lets recycled rows skip the findViewById lookups.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		DishOrder preOrderDetail = list.get(position);
		viewHolder.predictDetailName.setText(preOrderDetail.getDishName());
		// The portion unit is appended to the amount, so an amount of 2 shows as 2份.
		viewHolder.predictDetailCount.setText(preOrderDetail.getAmount()+"份");
		// Only the exact string "1" selects the market-price label; null, "0" or any other value
		// falls through to the price. Putting the constant first in equals avoids a
		// NullPointerException when the flag is null.
		if ("1".equals(preOrderDetail.getIsCurrentPrice())) {
			viewHolder.predictDetailPrice.setText("时价");
		} else {
			viewHolder.predictDetailPrice.setText(("￥" + preOrderDetail
					.getTotalPrice()));
		}

		return convertView;
	}

	private final class ViewHolder {
		public TextView predictDetailName;
		public TextView predictDetailCount;
		public TextView predictDetailPrice;
	}

}
