package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.TakeAwayOrderDish;

import java.util.List;

/**
 * Dishes of a stored take-away order, in the rows PredictDetailAdapter uses: name, amount and
 * total price.
 */
public class TakeawayOrderAdapter extends BaseAdapter {
	private List<TakeAwayOrderDish> list;
	private LayoutInflater inflater;

	public TakeawayOrderAdapter(Context context, List<TakeAwayOrderDish> list) {
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_my_order_detail, null);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.lvitem_predict_detail_dishename);
			viewHolder.count = (TextView) convertView
					.findViewById(R.id.lvitem_predict_detail_count);
			viewHolder.price = (TextView) convertView
					.findViewById(R.id.lvitem_predict_detail_price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		TakeAwayOrderDish dish = list.get(position);
		viewHolder.name.setText(dish.getDishName());
		// An amount of 2 shows as "2份".
		viewHolder.count.setText(dish.getAmount() + "份");
		viewHolder.price.setText("￥" + dish.getTotalPrice());
		return convertView;
	}

	private final class ViewHolder {
		public TextView name;
		public TextView count;
		public TextView price;
	}
}
