package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.TDishType;

import java.util.List;

/**
 * Left-hand dish types of a take-away menu, as DishesMenuAdapter draws them: the chosen type is
 * highlighted, and a type with dishes in the cart shows their count.
 */
public class TakeAwayDishtype extends BaseAdapter {

	private List<TDishType> list;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Starts at 0, the type shown first.
	 */
	private int selectedItem;

	public TakeAwayDishtype(Context context, List<TDishType> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void updata(List<TDishType> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Only stores the position; the caller redraws the list.
	 */
	public void setSelectedItem(int position) {
		this.selectedItem = position;
	}

	public int getCount() {
		return list == null ? 0 : list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lvitem_dishe_menu, null);
			viewHolder.tv_typename = (TextView) convertView
					.findViewById(R.id.lvitem_food_predict_menu_name);
			viewHolder.tv_count = (TextView) convertView
					.findViewById(R.id.lvitem_food_predict_menu_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (selectedItem == position) {
			viewHolder.tv_typename.setBackgroundColor(context.getResources()
					.getColor(R.color.background));
			viewHolder.tv_typename.setTextColor(context.getResources().getColor(
					R.color.black));
		} else {
			viewHolder.tv_typename.setBackgroundColor(context.getResources()
					.getColor(R.color.line));
			viewHolder.tv_typename.setTextColor(context.getResources().getColor(
					R.color.book_text));
		}
		TDishType dishType = list.get(position);
		viewHolder.tv_typename.setText(dishType.getDishesTypeName());
		if (dishType.getCount() > 0) {
			viewHolder.tv_count.setVisibility(View.VISIBLE);
			viewHolder.tv_count.setText(dishType.getCount() + "");
		} else {
			viewHolder.tv_count.setVisibility(View.GONE);
		}
		return convertView;
	}

	private final class ViewHolder {
		public TextView tv_typename;
		public TextView tv_count;
	}
}
