package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.VipSetMeatItemView;
import com.gardavio.k7coupons.groupview.VipSetMeatItemView_;
import com.gardavio.k7coupons.model.Food;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Dishes of a recommended set meal. One FinalBitmap loads every row's picture.
 */
@EBean
public class VipSetMeatAdapter extends BaseAdapter {

	private List<Food> list;
	@RootContext
	Context context;
	private FinalBitmap fb;

	@AfterInject
	void init() {
	}

	@AfterInject
	void initAdapter() {
		fb = FinalBitmap.create(context);
	}

	public void upData(List<Food> list) {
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
		VipSetMeatItemView itemview;
		if (convertView == null) {
			itemview = VipSetMeatItemView_.build(context);
			convertView = itemview;
		} else {
			itemview = (VipSetMeatItemView) convertView;
		}
		itemview.init(list.get(position), fb);
		return convertView;
	}
}
