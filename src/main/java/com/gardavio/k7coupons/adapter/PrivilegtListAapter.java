package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.gardavio.k7coupons.groupview.PrivateItemView;
import com.gardavio.k7coupons.groupview.PrivateItemView_;
import com.gardavio.k7coupons.model.Article;
import com.gardavio.k7coupons.utils.ImageLoadeOption;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Privilege articles: shop name, title, view count and picture.
 */
@EBean
public class PrivilegtListAapter extends BaseAdapter {

	List<Article> list;
	@RootContext
	Context context;
	DisplayImageOptions options;

	@AfterInject
	void init() {
		options = new ImageLoadeOption().setOption(context);
	}

	public void update(List<Article> list) {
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
		PrivateItemView itemview;
		if (convertView == null) {
			itemview = PrivateItemView_.build(context);
			convertView = itemview;
		} else {
			itemview = (PrivateItemView) convertView;
		}
		itemview.init(list.get(position), options);
		return convertView;
	}
}
