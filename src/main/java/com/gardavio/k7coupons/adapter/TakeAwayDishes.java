package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.TakeAwayOrderFoodItem;
import com.gardavio.k7coupons.groupview.TakeAwayOrderFoodItem_;
import com.gardavio.k7coupons.model.TDish;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Take-away dishes with plus and minus buttons. The listener gets the row's position in the list.
 */
@EBean
public class TakeAwayDishes extends BaseAdapter {

	private List<TDish> list;
	private TakeAwayOrderFoodItem.TakeAwayDishAdd listener;
	@RootContext
	Context context;

	@AfterInject
	void initAdapter() {
	}

	public void updata(List<TDish> list, TakeAwayOrderFoodItem.TakeAwayDishAdd listener) {
		this.list = list;
		this.listener = listener;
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
		TakeAwayOrderFoodItem itemview;
		if (convertView == null) {
			itemview = TakeAwayOrderFoodItem_.build(context);
			convertView = itemview;
		} else {
			itemview = (TakeAwayOrderFoodItem) convertView;
		}
		itemview.init(list.get(position), position, listener);
		return convertView;
	}
}
