package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.gardavio.k7coupons.groupview.SetMealChangeDetail;
import com.gardavio.k7coupons.groupview.SetMealChangeDetail_;
import com.gardavio.k7coupons.model.SetMealExperienceDtos;
import com.gardavio.k7coupons.utils.ImageLoadeOption;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Dishes of a set meal, each with its size, practices and sold-out state.
 */
@EBean
public class SetMeatChangeDetailAdapter extends BaseAdapter {

	private List<SetMealExperienceDtos> list;
	@RootContext
	Context context;
	private DisplayImageOptions options;

	@AfterInject
	void init() {
		options = new ImageLoadeOption().setOption(context);
	}

	public void updata(List<SetMealExperienceDtos> list) {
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
		SetMealChangeDetail itemview;
		if (convertView == null) {
			itemview = SetMealChangeDetail_.build(context);
			convertView = itemview;
		} else {
			itemview = (SetMealChangeDetail) convertView;
		}
		itemview.init(list.get(position), options);
		return convertView;
	}
}
