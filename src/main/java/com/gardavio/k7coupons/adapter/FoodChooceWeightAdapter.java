/*
 * Binds ShowDishTagDTO rows to FoodChooseWeightItemVIEW cells and marks at most one as chosen.
 * updata resets the choice to -1, so a new list first shows each tag's own state. Once setChoose
 * picks a row, getView overrides every row so that only that one is marked.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.FoodChooseWeightItemVIEW;
import com.gardavio.k7coupons.groupview.FoodChooseWeightItemVIEW_;
import com.gardavio.k7coupons.model.ShowDishTagDTO;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Size choices of a dish, one chosen at a time. Until setChoose is called the rows show the
 * choice the tags carry.
 */
@EBean
public class FoodChooceWeightAdapter extends BaseAdapter {

	private List<ShowDishTagDTO> list;
	/**
	 * Row chosen by the user, or -1 while no row has been tapped.
	 */
	private int choose = -1;
	@RootContext
	Context context;

	public void updata(List<ShowDishTagDTO> list) {
		this.list = list;
		// Reset so that a choice made on the old list does not carry over to a row of the new one.
		choose = -1;
		notifyDataSetChanged();
	}

	public void setChoose(int choose) {
		this.choose = choose;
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
		FoodChooseWeightItemVIEW itemview;
		if (convertView == null) {
			itemview = FoodChooseWeightItemVIEW_.build(context);
			convertView = itemview;
		} else {
			itemview = (FoodChooseWeightItemVIEW) convertView;
		}
		itemview.init(list.get(position));
		// After setChoose(2), for example, row 2 is marked and rows 0, 1 and 3 are unmarked,
		// whatever their tags say.
		if (choose != -1) {
			itemview.setChoose(position == choose);
		}
		return convertView;
	}
}
