/*
 * Turns a list of IntegralUse records into IntegrationHistoryViewItem rows. updata replaces the
 * list and redraws, and with no list set the adapter shows nothing. Recycled rows are bound again
 * to the record at their new position.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.IntegrationHistoryViewItem;
import com.gardavio.k7coupons.groupview.IntegrationHistoryViewItem_;
import com.gardavio.k7coupons.model.IntegralUse;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Points history: one row per use of the member's points.
 */
@EBean
public class IntegrationHistoryAdapter extends BaseAdapter {

	/**
	 * Kept by reference from updata, and null until the first call.
	 */
	private List<IntegralUse> list;
	@RootContext
	Context context;

	public void updata(List<IntegralUse> list) {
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
		IntegrationHistoryViewItem itemview;
		// This adapter only ever builds IntegrationHistoryViewItem rows, so the cast on reuse
		// holds.
		if (convertView == null) {
			itemview = IntegrationHistoryViewItem_.build(context);
			convertView = itemview;
		} else {
			itemview = (IntegrationHistoryViewItem) convertView;
		}
		itemview.init(list.get(position));
		return convertView;
	}
}
