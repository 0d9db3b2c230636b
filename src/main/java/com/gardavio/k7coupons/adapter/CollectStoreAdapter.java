/*
 * Shows the user's saved stores, one StoreCollectItemView per StoreCollectModel. Image display
 * options are built once after injection and shared by every row. updata swaps the list reference
 * and triggers a redraw; getCount treats null as empty, so rows are only built after data arrives.
 * Rows are created through the generated _ build factory or taken from a recycled view.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.gardavio.k7coupons.groupview.StoreCollectItemView;
import com.gardavio.k7coupons.groupview.StoreCollectItemView_;
import com.gardavio.k7coupons.model.StoreCollectModel;
import com.gardavio.k7coupons.utils.ImageLoadeOption;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class CollectStoreAdapter extends BaseAdapter {

	@RootContext
	Context context;
	private List<StoreCollectModel> storeCollectModels;
	private DisplayImageOptions options;

	/**
	 * Runs after the context is injected, because building the options needs it; every getView
	 * call then reuses the same options object.
	 */
	@AfterInject
	void init() {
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

	public void updata(List<StoreCollectModel> storeCollectModels) {
		this.storeCollectModels = storeCollectModels;
		this.notifyDataSetChanged();
	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StoreCollectItemView storeCollectItemView=null;
		// A single view type means any recycled view is a StoreCollectItemView, so the cast is
		// consistent.
		if (convertView==null) {
			storeCollectItemView=StoreCollectItemView_.build(context);
		}else {
			storeCollectItemView=(StoreCollectItemView) convertView;
		}
		// Rebinding every time lets a recycled row replace all of its previous store's data.
		storeCollectItemView.init(storeCollectModels.get(position),options);
		
		return storeCollectItemView;
	}

}
