package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.ShopAlumItem;
import com.gardavio.k7coupons.groupview.ShopAlumItem_;
import com.gardavio.k7coupons.model.VipAlbum;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Shop albums: one row per album, each with its own photo grid.
 */
@EBean
public class ShopAlbumAdapter extends BaseAdapter {

	private List<VipAlbum> list;
	@RootContext
	Context context;

	public void updata(List<VipAlbum> list) {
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
		ShopAlumItem itemview;
		if (convertView == null) {
			itemview = ShopAlumItem_.build(context);
			convertView = itemview;
		} else {
			itemview = (ShopAlumItem) convertView;
		}
		itemview.init(list.get(position));
		return convertView;
	}
}
