/*
 * Renders an ordered set-meal list in which each SetMealExperienceDtos row declares one of five
 * types through getItemTye. Type 0 is a header row that also receives the screen's delete
 * callback. Types 1 and 2 share the practice row view, and types 3 and 4 share the set-meal item
 * view; each pair differs only in background. updata stores both the list and the callback before
 * asking for a redraw, so header rows always bind with the latest callback.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.groupview.AlreadOrderSetMeatPracticeItemView;
import com.gardavio.k7coupons.groupview.AlreadOrderSetMeatPracticeItemView_;
import com.gardavio.k7coupons.groupview.AlreadOrderSetmeatItemView;
import com.gardavio.k7coupons.groupview.AlreadOrderSetmeatItemView_;
import com.gardavio.k7coupons.groupview.AlreadOrderSetmeatTopItemView;
import com.gardavio.k7coupons.groupview.AlreadOrderSetmeatTopItemView_;
import com.gardavio.k7coupons.interfaces.AlreadOrderDelectCallBack;
import com.gardavio.k7coupons.model.SetMealExperienceDtos;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/***
 * 已点套餐适配器
 * 
 * 
 */
@EBean
public class AlreadOrderSetMeatAdapter extends BaseAdapter {
	@RootContext
	Context context;
	List<SetMealExperienceDtos> list;
	/**
	 * Overwritten at the start of every getView call; it holds no state between calls.
	 */
	private int type = 0;// 标记条目类型
	/**
	 * Passed only to type-0 header rows; it must be supplied through updata before those rows
	 * bind.
	 */
	private AlreadOrderDelectCallBack callBack;

	public void updata(List<SetMealExperienceDtos> list,
			AlreadOrderDelectCallBack callBack) {
		this.list = list;
		this.callBack = callBack;// 当前界面的回调接口实例
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the list element; callers wanting the data must read it
		// from their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// The value must fall in 0 to 4 to match getViewTypeCount() of 5; any other value reaches
		// the null return at the end of getView.
		return list.get(position).getItemTye();
	}

	@Override
	public int getViewTypeCount() {
		return 5;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 type = getItemViewType(position);
		switch (type) {
		case 0:
			AlreadOrderSetmeatTopItemView alreadOrderSetmeatTopItemView = null;
			if (convertView == null) {
				alreadOrderSetmeatTopItemView = AlreadOrderSetmeatTopItemView_.build(context);
			} else {
				alreadOrderSetmeatTopItemView = (AlreadOrderSetmeatTopItemView) convertView;
			}
			alreadOrderSetmeatTopItemView.init(list.get(position), callBack);
			
			return alreadOrderSetmeatTopItemView;
		// Types 1 and 2 build the same view class, but as separate view types they recycle from
		// separate pools, so a type-1 view is never handed to a type-2 row.
		case 1:  
			AlreadOrderSetMeatPracticeItemView alreadOrderSetMeatPracticeItemView1 = null;
			if (convertView == null) {
				alreadOrderSetMeatPracticeItemView1 = AlreadOrderSetMeatPracticeItemView_.build(context);
			} else {
				alreadOrderSetMeatPracticeItemView1 = (AlreadOrderSetMeatPracticeItemView) convertView;
			}
			// Type 1 always uses mainthree and type 2 always uses mainfivebg, so the data, not the
			// position, decides which row gets mainfivebg.
			alreadOrderSetMeatPracticeItemView1.setBackgroundResource(R.drawable.mainthree);
			alreadOrderSetMeatPracticeItemView1.init(list.get(position));
			return alreadOrderSetMeatPracticeItemView1;
		case 2:
			AlreadOrderSetMeatPracticeItemView alreadOrderSetMeatPracticeItemView = null;
			if (convertView == null) {
				alreadOrderSetMeatPracticeItemView = AlreadOrderSetMeatPracticeItemView_.build(context);
			} else {
				alreadOrderSetMeatPracticeItemView = (AlreadOrderSetMeatPracticeItemView) convertView;
			}
			alreadOrderSetMeatPracticeItemView.init(list.get(position));
			alreadOrderSetMeatPracticeItemView.setBackgroundResource(R.drawable.mainfivebg);
			return alreadOrderSetMeatPracticeItemView;
		case 3:
			AlreadOrderSetmeatItemView alreadOrderSetmeatItemView = null;
			if (convertView == null) {
				alreadOrderSetmeatItemView = AlreadOrderSetmeatItemView_.build(context);
			} else {
				alreadOrderSetmeatItemView = (AlreadOrderSetmeatItemView) convertView;
			}
			alreadOrderSetmeatItemView.init(list.get(position));
			alreadOrderSetmeatItemView.setBackgroundResource(R.drawable.mainthree);
			return alreadOrderSetmeatItemView;
		// Same view as type 3, with only the mainfivebg background differing.
		case 4:
			AlreadOrderSetmeatItemView alreadOrderSetmeatItemViewfive = null;
			if (convertView == null) {
				alreadOrderSetmeatItemViewfive = AlreadOrderSetmeatItemView_.build(context);
			} else {
				alreadOrderSetmeatItemViewfive = (AlreadOrderSetmeatItemView) convertView;
			}
			alreadOrderSetmeatItemViewfive.init(list.get(position));
			alreadOrderSetmeatItemViewfive.setBackgroundResource(R.drawable.mainfivebg);
			
			return alreadOrderSetmeatItemViewfive;
		default:
			break;
		}
		return null;
	}
}
