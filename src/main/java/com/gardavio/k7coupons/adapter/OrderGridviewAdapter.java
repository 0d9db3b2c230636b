/*
 * Feeds a grid with one OrderGridViewItem per OrderTimeModel, passing each view its model and a
 * shared table of weekday labels. updata swaps in a new list and triggers a redraw. The labels are
 * filled once after injection, so init has to run before the first getView.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.OrderGridViewItem;
import com.gardavio.k7coupons.groupview.OrderGridViewItem_;
import com.gardavio.k7coupons.model.OrderTimeModel;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class OrderGridviewAdapter extends BaseAdapter {

	private List<OrderTimeModel> models;

	@RootContext
	Context context;

	public void updata(List<OrderTimeModel> list) {
		models = list;
		notifyDataSetChanged();
	}

	private String[] weeks;

	@AfterInject
	void init() {
		// Labels run from Sunday at index 0 to Saturday at index 6, and every row is handed this
		// same array.
		weeks = new String[7];
		weeks[0] = "周日";
		weeks[1] = "周一";
		weeks[2] = "周二";
		weeks[3] = "周三";
		weeks[4] = "周四";
		weeks[5] = "周五";
		weeks[6] = "周六";
	}

	@Override
	public int getCount() {

		// Before the first updata the list is null, so the grid reports zero rows and never asks
		// getView for one.
		return models == null ? 0 : models.size();
	}

	@Override
	public Object getItem(int position) {

		return models.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		OrderGridViewItem view;
		if (convertView == null) {
			view = OrderGridViewItem_.build(context);
		} else {
			// The adapter has a single view type, so any recycled view it gets back is an
			// OrderGridViewItem and the cast holds.
			view = (OrderGridViewItem) convertView;
		}
		view.init(models.get(position), weeks);
		return view;
	}

}
