package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.VipMendicantItemView;
import com.gardavio.k7coupons.groupview.VipMendicantItemView_;
import com.gardavio.k7coupons.model.StoresInfo;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Branch stores of a VIP merchant. Each row can dial the store or open it on the map.
 */
@EBean
public class VipMendicantAdapter extends BaseAdapter {

	private List<StoresInfo> list;
	@RootContext
	Context context;

	public void updata(List<StoresInfo> list) {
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
		VipMendicantItemView itemview;
		if (convertView == null) {
			itemview = VipMendicantItemView_.build(context);
			convertView = itemview;
		} else {
			itemview = (VipMendicantItemView) convertView;
		}
		itemview.init(list.get(position));
		return convertView;
	}
}
