/*
 * Supplies rows for a pay-success list backed by TDish entries. updata stores the list together
 * with a TakeAwayDishAdd listener and refreshes, and getCount follows the list size. getView picks
 * a row class from the view type, builds or reuses it, and calls its argument-less init, so rows
 * are not given the TDish at their position.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.PaySuccessFootItem;
import com.gardavio.k7coupons.groupview.PaySuccessFootItem_;
import com.gardavio.k7coupons.groupview.PaySuccessHeadItem;
import com.gardavio.k7coupons.groupview.PaySuccessHeadItem_;
import com.gardavio.k7coupons.groupview.PaySuccessItem;
import com.gardavio.k7coupons.groupview.PaySuccessItem_;
import com.gardavio.k7coupons.groupview.TakeAwayOrderFoodItem;
import com.gardavio.k7coupons.model.TDish;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class PaySuccessAdapter extends BaseAdapter {

	private List<TDish> list;

	private TakeAwayOrderFoodItem.TakeAwayDishAdd listener;

	@RootContext
	Context context;

	public void updata(List<TDish> list, TakeAwayOrderFoodItem.TakeAwayDishAdd listener) {

		this.list = list;
		this.listener = listener;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		// The count is zero before the first updata, so no row is requested while the list is
		// null.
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
	public int getItemViewType(int position) {

		// Every position reports type 1, so each row takes the PaySuccessItem branch. The value
		// stays below the declared count of 3, as ListView requires.
		return 1;
	}

	@Override
	public int getViewTypeCount() {

		return 3;
	}

	@Override
	public View getView(int position, View covertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		View view = parent;
		switch (viewType) {
		case 1:
			PaySuccessItem itemfood;
			if (covertView == null) {
				itemfood = PaySuccessItem_.build(context);
				view = itemfood;
			} else {
				// Recycled views come back with the single type this adapter reports, so the cast
				// to PaySuccessItem holds.
				itemfood = (PaySuccessItem) covertView;
				view = itemfood;
			}
			itemfood.init();
			break;
		case 2:
			PaySuccessFootItem itemfoot;
			if (covertView == null) {
				itemfoot = PaySuccessFootItem_.build(context);

			} else {
				itemfoot = (PaySuccessFootItem) covertView;

			}
			itemfoot.init();
			view = itemfoot;
			break;
		case 3:
			PaySuccessHeadItem itemhead;
			if (covertView == null) {
				itemhead = PaySuccessHeadItem_.build(context);

			} else {
				itemhead = (PaySuccessHeadItem) covertView;

			}

			itemhead.init();
			view = itemhead;
			break;
		}
		return view;
	}

}
