/*
 * Picks a different item view for each voucher according to its type code, fills it from the
 * SetVouchers entry and returns it as the row. Rows are not recycled: convertView is ignored and a
 * new view is built through the generated builder on every call.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.gardavio.k7coupons.groupview.DishgoldenrollItemView;
import com.gardavio.k7coupons.groupview.DishgoldenrollItemView_;
import com.gardavio.k7coupons.groupview.IntergralvoncherItemView;
import com.gardavio.k7coupons.groupview.IntergralvoncherItemView_;
import com.gardavio.k7coupons.groupview.SpecialofferCouponViewItem;
import com.gardavio.k7coupons.groupview.SpecialofferCouponViewItem_;
import com.gardavio.k7coupons.model.SetVouchers;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * 积分兑换 优惠券 list适配器
 */
@EBean
public class IntegralVoucherAdapter extends BaseAdapter {
	@RootContext
	Context context;
	private List<SetVouchers> list;

	/**
	 * Until the first call the list is null and getCount returns 0, so no rows are requested.
	 */
	public void updata(List<SetVouchers> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return list == null ? 0 : list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SetVouchers setVouchers = list.get(position);
		RelativeLayout relativeLayout = null;
		if (setVouchers.getVouchers().getType() == 1) {// 特价
			SpecialofferCouponViewItem item = SpecialofferCouponViewItem_
					.build(context);
			item.init(setVouchers);
			relativeLayout = item;
		} else if (setVouchers.getVouchers().getType() == 2||setVouchers.getVouchers().getType() == 3) {// 满减,多减
			IntergralvoncherItemView item = IntergralvoncherItemView_
					.build(context);
			item.init(setVouchers);
			relativeLayout = item;
		} else if (setVouchers.getVouchers().getType() == 4) {// 现金兑换
			DishgoldenrollItemView item = DishgoldenrollItemView_
					.build(context);
		     relativeLayout = item;	
			item.init(setVouchers);
		}
		return relativeLayout;

	}
}
