/*
 * Backs a list of dish categories, one text row each, where a single row is drawn highlighted and
 * a count badge appears only for categories with a positive count. Callers swap the data through
 * updata, which may also move the highlight, or move the highlight alone with setSelectPosition.
 * Both trigger a redraw, so getView recolors every visible row against the shared selectedItem
 * index.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Dish;
import com.gardavio.k7coupons.utils.DoubleAdd;

import java.util.List;

public class DishesMenuAdapter extends BaseAdapter {

	private List<Dish> dishlist;
	private Context context;
	private LayoutInflater inflater;
	private ViewHolder viewHolder;
	/**
	 * Index of the highlighted row; it starts at 0, so the first row is highlighted until a caller
	 * picks another.
	 */
	private int selectedItem;

	public DishesMenuAdapter(Context context, List<Dish> dishlist) {
		this.context = context;
		this.dishlist = dishlist;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * A null p keeps the current highlight, so a data refresh alone does not move the selection:
	 * updata(list, 3) highlights row 3, while updata(list, null) leaves it where it was.
	 */
	public void updata(List<Dish> dishlist, Integer p) {
		this.dishlist = dishlist;
		if (p != null) {
			this.selectedItem = p;
		}
		notifyDataSetChanged();
	}

	public int getCount() {
		return dishlist == null ? 0 : dishlist.size();
	}

	public Object getItem(int position) {
		return dishlist.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	// 选中的Item
	public void setSelectPosition(int position) {
		this.selectedItem = position;
		this.notifyDataSetChanged();
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			viewHolder = new ViewHolder();
			// 将convertView初始化
			convertView = inflater.inflate(R.layout.lvitem_dishe_menu, null);
			viewHolder.tv_dishname = (TextView) convertView
					.findViewById(R.id.lvitem_food_predict_menu_name);
			viewHolder.tv_dishcount = (TextView) convertView
					.findViewById(R.id.lvitem_food_predict_menu_count);
			viewHolder.tv_dishcount.setVisibility(View.GONE);
			// 设置convertView的标签
			convertView.setTag(viewHolder);
		} else {
			// 重用convertView
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (selectedItem == position) {
			viewHolder.tv_dishname.setBackgroundColor(context.getResources()
					.getColor(R.color.background));
			viewHolder.tv_dishname.setTextColor(context.getResources().getColor(
					R.color.black));
		} else {
			viewHolder.tv_dishname.setBackgroundColor(context.getResources()
					.getColor(R.color.line));
			viewHolder.tv_dishname.setTextColor(context.getResources().getColor(
					R.color.book_text));
		}
		viewHolder.tv_dishname
				.setText((dishlist.get(position)).getDishesTypeName());

		Double count = dishlist.get(position).getCount();
		// Visibility is set on every bind because a recycled row may still show the badge of the
		// category it held before; a count of 2.0 shows the badge, while null, 0 or a negative
		// count hides it.
		if (count != null && count > 0) {
			viewHolder.tv_dishcount.setVisibility(View.VISIBLE);
			viewHolder.tv_dishcount.setText(DoubleAdd.getmun(count));
		} else {
			viewHolder.tv_dishcount.setVisibility(View.GONE);
		}

		return convertView;
	}

	public class ViewHolder {
		public TextView tv_dishname;// 菜谱名
		public TextView tv_dishcount;
	}
}
