/*
 * Lists the dish types of a FoodUpdateActivity menu, highlighting the selected type and showing
 * how many dishes of each type are chosen. The count is asked of the activity on each bind, so the
 * number follows the activity's selection whenever the list redraws. The constructor requires the
 * context to be a FoodUpdateActivity.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.activity.FoodUpdateActivity;
import com.gardavio.k7coupons.model.Dish;

import java.util.List;

/**
 * 外卖菜谱类型
 * 
 */
public class DishesUpdateAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Dish> list;
	private ViewHolder viewHolder;
	private FoodUpdateActivity mActivity;
	/**
	 * Starts at 0, so the first type is highlighted until setSelectPosition is called.
	 */
	private int selectDishesIndex;

	public DishesUpdateAdapter(Context context, List<Dish> list) {
		// The cast throws ClassCastException if the adapter is created from any other kind of
		// context.
		mActivity = (FoodUpdateActivity) context;
		this.list = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void updata(List<Dish> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return (list == null) ? 0 : list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only stores the index; the highlight moves on the next redraw, e.g. after
	 * notifyDataSetChanged or updata.
	 */
	public void setSelectPosition(int position) {
		selectDishesIndex = position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lvitem_dishe_menu, null);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.lvitem_food_predict_menu_name);
			viewHolder.tv_count = (TextView) convertView.findViewById(R.id.lvitem_food_predict_menu_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Both branches set a colour so a recycled row never keeps the highlight of the position
		// it showed before.
		if (selectDishesIndex == position) {
			// 选中
			viewHolder.tv_name.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
		} else {
			// 未选中
			viewHolder.tv_name.setBackgroundColor(mActivity.getResources().getColor(R.color.dish_menu_unselect));
		}

		Dish modal = list.get(position);
		viewHolder.tv_name.setText(modal.getDishesTypeName());

		// Asked of the activity on every bind, so the badge reflects the activity's current
		// selection for this type.
		int count = mActivity.getCountByDishesTypeID(modal.getDishesTypeID());
		// A count of zero hides the badge and resets its text, so a recycled row carries no stale
		// number.
		if (count > 0) {
			viewHolder.tv_count.setVisibility(View.VISIBLE);
			viewHolder.tv_count.setText(String.valueOf(count));
		} else {
			viewHolder.tv_count.setVisibility(View.GONE);
			viewHolder.tv_count.setText("0");
		}
		return convertView;
	}

	private final class ViewHolder {
		public TextView tv_name;
		public TextView tv_count;
	}

}
