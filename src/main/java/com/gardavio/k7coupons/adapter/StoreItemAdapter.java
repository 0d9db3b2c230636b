package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.gardavio.k7coupons.groupview.ShopItemView;
import com.gardavio.k7coupons.groupview.ShopItemView_;
import com.gardavio.k7coupons.model.StoreItem;
import com.gardavio.k7coupons.utils.ImageLoadeOption;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Store list and store search results.
 */
@EBean
public class StoreItemAdapter extends BaseAdapter {

	private List<StoreItem> list;
	@RootContext
	Context context;
	private DisplayImageOptions options;

	@AfterInject
	void init() {
		options = new ImageLoadeOption().setOption(context);
	}

	public void updata(List<StoreItem> list) {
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
		ShopItemView itemview;
		if (convertView == null) {
			itemview = ShopItemView_.build(context);
			convertView = itemview;
		} else {
			itemview = (ShopItemView) convertView;
		}
		itemview.BuidData(list.get(position), options);
		return convertView;
	}
}
