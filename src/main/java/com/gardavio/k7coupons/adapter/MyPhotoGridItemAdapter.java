package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.gardavio.k7coupons.groupview.MyPhotoItemView;
import com.gardavio.k7coupons.groupview.MyPhotoItemView_;
import com.gardavio.k7coupons.model.Photo;
import com.gardavio.k7coupons.utils.GetWindowSize;
import com.gardavio.k7coupons.utils.ImageLoadeOption;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Photo grid of one album. Cells are a third of the window width high, so three square cells fill
 * a row.
 */
@EBean
public class MyPhotoGridItemAdapter extends BaseAdapter {

	private List<Photo> list;
	@RootContext
	Context context;
	private DisplayImageOptions options;
	private int height;

	@AfterInject
	void init() {
		options = new ImageLoadeOption().setOption(context);
		height = new GetWindowSize(context).getWindowWidth() / 3;
	}

	public void updata(List<Photo> list) {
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
		MyPhotoItemView itemview;
		if (convertView == null) {
			itemview = MyPhotoItemView_.build(context);
			convertView = itemview;
		} else {
			itemview = (MyPhotoItemView) convertView;
		}
		itemview.init(list.get(position), options, height);
		return convertView;
	}
}
