package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.gardavio.k7coupons.groupview.TakeAwayMainItem;
import com.gardavio.k7coupons.groupview.TakeAwayMainItem_;
import com.gardavio.k7coupons.model.TakeAway;
import com.gardavio.k7coupons.utils.ImageLoadeOption;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Nearby take-away shops. The row itself handles the like button, so no listener is needed here.
 */
@EBean
public class TakeAwayMainAdapter extends BaseAdapter {

	private List<TakeAway> list;
	@RootContext
	Context context;
	private DisplayImageOptions options;

	@AfterInject
	void initAdapter() {
		options = new ImageLoadeOption().setOption(context);
	}

	public void update(List<TakeAway> list) {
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
		TakeAwayMainItem itemview;
		if (convertView == null) {
			itemview = TakeAwayMainItem_.build(context);
			convertView = itemview;
		} else {
			itemview = (TakeAwayMainItem) convertView;
		}
		itemview.bindData(list.get(position), position, options);
		return convertView;
	}
}
