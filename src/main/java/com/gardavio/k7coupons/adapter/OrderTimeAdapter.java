/*
 * Lists Diction entries with one OrderTime_item per entry, reusing recycled item views and
 * rebinding each one to the entry at its position. updata replaces the list and asks the list view
 * to redraw.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.OrderTime_item;
import com.gardavio.k7coupons.groupview.OrderTime_item_;
import com.gardavio.k7coupons.model.Diction;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class OrderTimeAdapter extends BaseAdapter {

	@RootContext
	Context context;

	private List<Diction> dictions;

	public void updata(List<Diction> list) {
		this.dictions = list;
		notifyDataSetChanged();
	}

	@Override
//	获取item数目
	public int getCount() {

		// The count is zero until updata supplies a list, so getView is never called while
		// dictions is null.
		return dictions == null ? 0 : dictions.size();
	}

	@Override
//	获取item数据
	public Object getItem(int position) {

		return dictions.get(position);
	}

	@Override
//	获取item id
	public long getItemId(int position) {

		return position;
	}

	@Override
//	获取item View
	public View getView(int position, View convertView, ViewGroup parent) {

		OrderTime_item view;
		if (convertView == null) {
			view = OrderTime_item_.build(context);
		} else {
			// There is only one view type, so a recycled view is always an OrderTime_item and the
			// cast holds.
			view = (OrderTime_item) convertView;
		}
		view.init(dictions.get(position));
		return view;
	}

}
