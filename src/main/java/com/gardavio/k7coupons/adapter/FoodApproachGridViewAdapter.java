/*
 * Fills a grid with FoodApproachGridviewItemView cells, one per ShowDishTagDTO. updata sets the
 * tags and the foodChooseAppoach callback together, and getView gives that callback to every cell
 * it binds. Taps therefore go to whichever callback was supplied last.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.FoodApproachGridviewItemView;
import com.gardavio.k7coupons.groupview.FoodApproachGridviewItemView_;
import com.gardavio.k7coupons.interfaces.foodChooseAppoach;
import com.gardavio.k7coupons.model.ShowDishTagDTO;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Practice tags of a dish. A tap on a cell toggles its tag and reports it to the callback.
 */
@EBean
public class FoodApproachGridViewAdapter extends BaseAdapter {

	private List<ShowDishTagDTO> list;
	private foodChooseAppoach callBack;
	@RootContext
	Context context;

	/**
	 * Both arguments replace the previous ones; cells bound after this call report to the new
	 * callback.
	 */
	public void updata(List<ShowDishTagDTO> list, foodChooseAppoach callBack) {
		this.list = list;
		this.callBack = callBack;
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
		FoodApproachGridviewItemView itemview;
		// Recycled cells are bound again with the current tag and callback, so no cell keeps an
		// old callback.
		if (convertView == null) {
			itemview = FoodApproachGridviewItemView_.build(context);
			convertView = itemview;
		} else {
			itemview = (FoodApproachGridviewItemView) convertView;
		}
		itemview.init(list.get(position), callBack);
		return convertView;
	}
}
