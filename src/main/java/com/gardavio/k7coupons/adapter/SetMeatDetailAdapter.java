package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.SetMeatItemView;
import com.gardavio.k7coupons.groupview.SetMeatItemView_;
import com.gardavio.k7coupons.model.Diction;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Contents of a take-away set meal: dish name (TKey) and its quantity (TValue).
 */
@EBean
public class SetMeatDetailAdapter extends BaseAdapter {

	private List<Diction> list;
	@RootContext
	Context context;

	public void updata(List<Diction> list) {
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
		SetMeatItemView itemview;
		if (convertView == null) {
			itemview = SetMeatItemView_.build(context);
			convertView = itemview;
		} else {
			itemview = (SetMeatItemView) convertView;
		}
		itemview.init(list.get(position));
		return convertView;
	}
}
