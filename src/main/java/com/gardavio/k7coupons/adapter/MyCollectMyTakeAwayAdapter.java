/*
 * Shows the user's collected take-away stores: updata swaps in the StoreCollectModel list and
 * refreshes, and getView binds each model into a TakeAwayCollectItemView together with image
 * options built once after injection. A null list counts as empty.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.gardavio.k7coupons.groupview.TakeAwayCollectItemView;
import com.gardavio.k7coupons.groupview.TakeAwayCollectItemView_;
import com.gardavio.k7coupons.model.StoreCollectModel;
import com.gardavio.k7coupons.utils.ImageLoadeOption;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * 
 * @ClassName: MyCollectMyTakeAwayAdapter
 * @Description: 我的外卖收藏适配器
 * 
 */
@EBean
public class MyCollectMyTakeAwayAdapter extends BaseAdapter {
	private List<StoreCollectModel> storeCollectModels;
	private DisplayImageOptions options;
	@RootContext
	Context context;

	@AfterInject
	void init() {
		 // Built after injection since it needs the root context; one options object serves every
		 // row.
		 options = new ImageLoadeOption().setOption(context);

	}

	@Override
	public int getCount() {
		return storeCollectModels == null ? 0 : storeCollectModels.size();
	}

	@Override
	public Object getItem(int position) {
		return storeCollectModels.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Stores the given list as is and refreshes the view.
	 */
	public void updata(List<StoreCollectModel> storeCollectModels) {

		this.storeCollectModels = storeCollectModels;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TakeAwayCollectItemView takeAwayCollectItemView;
		// There is a single row type, so any recycled view is a TakeAwayCollectItemView and is
		// only rebound with the current model.
		if (convertView == null) {
			takeAwayCollectItemView = TakeAwayCollectItemView_.build(context);
			convertView = takeAwayCollectItemView;
		} else {
			takeAwayCollectItemView = (TakeAwayCollectItemView) convertView;
		}
		takeAwayCollectItemView
				.init(storeCollectModels.get(position), options);
		return convertView;
	}
}
