/*
 * Renders an order-result list where each OrderDetail chooses its own row kind through
 * getItemType. getView builds or reuses the row class matching codes 1 to 9 and fills it from that
 * entry. A single ShowDishTagChangeString helper, created once after injection, goes to the dish,
 * group-child and failed-with-cook rows. The two failed-row kinds also pick their background by
 * whether they are the last row. Callers replace the data through updata, which triggers a redraw.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.groupview.AddFoodState;
import com.gardavio.k7coupons.groupview.AddFoodState_;
import com.gardavio.k7coupons.groupview.OrderSuccessDishItem;
import com.gardavio.k7coupons.groupview.OrderSuccessDishItem_;
import com.gardavio.k7coupons.groupview.OrderSuccessFailedWithCookItem;
import com.gardavio.k7coupons.groupview.OrderSuccessFailedWithCookItem_;
import com.gardavio.k7coupons.groupview.OrderSuccessFailedWithoutCookItem;
import com.gardavio.k7coupons.groupview.OrderSuccessFailedWithoutCookItem_;
import com.gardavio.k7coupons.groupview.OrderSuccessFootItem;
import com.gardavio.k7coupons.groupview.OrderSuccessFootItem_;
import com.gardavio.k7coupons.groupview.OrderSuccessGroupChildDishItem;
import com.gardavio.k7coupons.groupview.OrderSuccessGroupChildDishItem_;
import com.gardavio.k7coupons.groupview.OrderSuccessGroupDishItem;
import com.gardavio.k7coupons.groupview.OrderSuccessGroupDishItem_;
import com.gardavio.k7coupons.groupview.OrderSuccessGroupNoCookChildDishItem;
import com.gardavio.k7coupons.groupview.OrderSuccessGroupNoCookChildDishItem_;
import com.gardavio.k7coupons.groupview.OrderSuccessHeadItem;
import com.gardavio.k7coupons.groupview.OrderSuccessHeadItem_;
import com.gardavio.k7coupons.model.OrderDetail;
import com.gardavio.k7coupons.utils.ShowDishTagChangeString;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class OrderSuccessAdapter extends BaseAdapter {

	/**
	 * Replaced wholesale by updata and null until then, which getCount reports as zero rows.
	 */
	List<OrderDetail> list;

	private ShowDishTagChangeString changeString;

	@RootContext
	Context context;

	@AfterInject
	void init() {
		// Must be set before the first row is drawn, because cases 2, 4 and 8 pass it straight
		// into their rows.
		changeString = new ShowDishTagChangeString();
	}

	public void updata(List<OrderDetail> list) {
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
	public int getItemViewType(int position) {
		// The row kind comes straight from the model, so entries sharing a code also share one
		// pool of recycled views.
		OrderDetail mode = list.get(position);
		return mode.getItemType();
	}

	@Override
	public int getViewTypeCount() {

		// ListView requires every value returned by getItemViewType to be below this count. The
		// codes handled here run from 1 to 9, so 10 covers them all; for example, code 9 is valid
		// because 9 < 10.
		return 10;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ListView only passes back a convertView that was built for this same view type, which is
		// why each case can cast it to its own row class.
		int itemViewType = getItemViewType(position);
		View view = parent;
		switch (itemViewType) {
		case 1:
			OrderSuccessHeadItem headItem;
			if (convertView == null) {
				headItem = OrderSuccessHeadItem_.build(context);
				view = headItem;
			} else {
				headItem = (OrderSuccessHeadItem) convertView;
				view = headItem;
			}
			headItem.init(list.get(position));
			break;
		case 2:
			OrderSuccessDishItem dishItem;
			if (convertView == null) {
				dishItem = OrderSuccessDishItem_.build(context);
			} else {
				dishItem = (OrderSuccessDishItem) convertView;
			}
			dishItem.init(list.get(position), changeString);
			// Plain dish rows and group dish rows get the mainthree background, while the
			// group-child and head rows keep whatever their own class sets.
			dishItem.setBackgroundResource(R.drawable.mainthree);
			view = dishItem;
			break;
		case 3:
			OrderSuccessGroupDishItem groupItem;
			if (convertView == null) {
				groupItem = OrderSuccessGroupDishItem_.build(context);
			} else {
				groupItem = (OrderSuccessGroupDishItem) convertView;
			}
			groupItem.init(list.get(position));
			groupItem.setBackgroundResource(R.drawable.mainthree);
			view = groupItem;
			break;
		case 4:
			OrderSuccessGroupChildDishItem groupChildDishItem;
			if (convertView == null) {
				groupChildDishItem = OrderSuccessGroupChildDishItem_
						.build(context);
			} else {
				groupChildDishItem = (OrderSuccessGroupChildDishItem) convertView;
			}
			// Group child rows that carry cooking info receive the tag helper; the no-cook variant
			// in the next case does not.
			groupChildDishItem.init(list.get(position), changeString);
			view = groupChildDishItem;
			break;
		case 5:
			OrderSuccessGroupNoCookChildDishItem groupNoCookChild;
			if (convertView == null) {
				groupNoCookChild = OrderSuccessGroupNoCookChildDishItem_
						.build(context);
			} else {
				groupNoCookChild = (OrderSuccessGroupNoCookChildDishItem) convertView;
			}
			groupNoCookChild.init(list.get(position));
			view = groupNoCookChild;
			break;
		case 6:
			OrderSuccessFootItem footItem;
			if (convertView == null) {
				footItem = OrderSuccessFootItem_.build(context);
			} else {
				footItem = (OrderSuccessFootItem) convertView;
			}
			footItem.init(list.get(position));
			view = footItem;
			break;
		case 7:
			AddFoodState addfood;
			if (convertView == null) {
				addfood = AddFoodState_.build(context);
			} else {
				addfood = (AddFoodState) convertView;
			}
			addfood.init(list.get(position));
			view = addfood;
			break;

		case 8:
			OrderSuccessFailedWithCookItem faileCook;
			if (convertView == null) {
				faileCook = OrderSuccessFailedWithCookItem_.build(context);
			} else {
				faileCook = (OrderSuccessFailedWithCookItem) convertView;
			}
			// Failed rows also receive the list size and their position, so each row knows where
			// it sits in the whole list.
			faileCook.init(list.get(position), list.size(), position,
					changeString);
			// The final row gets mainfivebg and all others get mainthree; with 5 entries, position
			// 4 gets mainfivebg and positions 0 to 3 get mainthree. This is set on every bind
			// because a recycled view may previously have been the last row and must switch back.
			if (position == list.size() - 1) {
				faileCook.setBackgroundResource(R.drawable.mainfivebg);
			} else {
				faileCook.setBackgroundResource(R.drawable.mainthree);
			}
			view = faileCook;
			break;
		case 9:
			OrderSuccessFailedWithoutCookItem faileNOCook;
			if (convertView == null) {
				faileNOCook = OrderSuccessFailedWithoutCookItem_
						.build(context);
			} else {
				faileNOCook = (OrderSuccessFailedWithoutCookItem) convertView;
			}
			// Same as the cooking variant, but without the tag helper; the last-row background
			// rule is the same.
			faileNOCook.init(list.get(position), list.size(), position);
			if (position == list.size() - 1) {
				faileNOCook.setBackgroundResource(R.drawable.mainfivebg);
			} else {
				faileNOCook.setBackgroundResource(R.drawable.mainthree);
			}
			view = faileNOCook;
			break;
		}
		return view;
	}

}
