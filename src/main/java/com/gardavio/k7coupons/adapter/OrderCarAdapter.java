/*
 * Shows the dishes of an order as rows with a name, a price, a count and plus and minus buttons,
 * and reports each press to a ChangeDishCount listener given by the caller. getView recycles rows
 * through a ViewHolder tag and sets fresh click listeners on each bind, so a reused row acts on
 * its current position. The adapter never writes the new count into the list itself. A row shows a
 * changed count only after the caller rebinds the data, for instance by passing a list to updata.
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
import com.gardavio.k7coupons.utils.GetWindowSize;

import java.util.List;

public class OrderCarAdapter extends BaseAdapter {

	private List<DishOrder> list;
	private LayoutInflater inflater;
	private ViewHolder viewHolder;
	private ChangeDishCount listener;
	private int textWidth;

	public OrderCarAdapter(Context context, List<DishOrder> list, ChangeDishCount listener) {
		this.list = list;
		this.listener = listener;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The name column is half the window width, for example 360 on a window 720 wide. It is
		// worked out once and applied to every row.
		textWidth = new GetWindowSize(context).getWindowWidth()/2;
	}

	
	/**
	 * Replaces the list and redraws the rows. A null list is allowed and counts as zero rows.
	 */
	public void updata(List<DishOrder> list){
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lvitem_oder_car, null);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			viewHolder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);
			viewHolder.tv_add = (TextView) convertView.findViewById(R.id.tv_add);
			viewHolder.tv_minus = (TextView) convertView.findViewById(R.id.tv_minus);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_name.setText(list.get(position).getDishName());
		viewHolder.tv_name.setWidth(textWidth);
		viewHolder.tv_price.setText("￥" + list.get(position).getDishesMoney());
		// The price width is the fixed value 20 given to setWidth and does not scale with the
		// window.
		viewHolder.tv_price.setWidth(20);
		// A null count clears tv_value, so a recycled row does not keep its earlier text.
		if (list.get(position).getDisheOrderCount() != null)
			viewHolder.tv_value.setText(list.get(position).getDisheOrderCount());
		else
			viewHolder.tv_value.setText("");

		viewHolder.tv_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The count string is parsed, increased by one and sent back as a string. For
				// example, "3" becomes "4". A null count, shown empty, counts as "0"; a non-numeric
				// count throws NumberFormatException. The list is read at click time using the
				// position captured at bind time.
				String count = String.valueOf((Integer.valueOf(list.get(position).getDisheOrderCount() == null ? "0" : list.get(position).getDisheOrderCount()).intValue() + 1));
				listener.addCount(list.get(position).getDishesTypeID(), list.get(position).getDishesID(), count);
			}
		});
		viewHolder.tv_minus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This uses the same parsing as the add handler but subtracts one. No lower bound
				// is applied here, so a count of "0" or null is sent as "-1" and the listener
				// decides how to treat it.
				String count = String.valueOf((Integer.valueOf(list.get(position).getDisheOrderCount() == null ? "0" : list.get(position).getDisheOrderCount()).intValue() - 1));
				listener.minusCount(list.get(position).getDishesTypeID(), list.get(position).getDishesID(), count);
			}
		});
		return convertView;
	}

	public class ViewHolder {
		public TextView tv_name;
		public TextView tv_price;
		public TextView tv_value;
		public TextView tv_add;
		public TextView tv_minus;
	}

	/**
	 * Callback for the plus and minus buttons. Each call carries the dish type ID, the dish ID and
	 * the proposed new count as a decimal string.
	 */
	public interface ChangeDishCount {
		public void addCount(String disheTypeID, String dishesID, String count);

		public void minusCount(String disheTypeID, String dishesID, String count);
	}
}
