package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.MyQueueItemView;
import com.gardavio.k7coupons.groupview.MyQueueItemView_;
import com.gardavio.k7coupons.model.PersonalQueue;
import com.gardavio.k7coupons.model.QueueDetail;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The member's queue tickets: shop, time, ticket number and tables still waiting. Takes the
 * tickets (QueueDetail) or the older screen's queue records (PersonalQueue).
 */
@EBean
public class PersonalQueueAdapter extends BaseAdapter {

	private List<?> list;
	@RootContext
	Context context;

	public void updata(List<?> list) {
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
		MyQueueItemView itemview;
		if (convertView == null) {
			itemview = MyQueueItemView_.build(context);
			convertView = itemview;
		} else {
			itemview = (MyQueueItemView) convertView;
		}
		Object row = list.get(position);
		itemview.init(row instanceof PersonalQueue ? new QueueDetail((PersonalQueue) row) : (QueueDetail) row);
		return convertView;
	}
}
