/*
 * Builds the home-screen rows, with each MainModel's type choosing one generated item view. That
 * view is filled with the model's carousel or item data and with the adapter's single shared
 * ImageLoader. A fresh view is built for every getView call, so no row is recycled.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.MainItemFive;
import com.gardavio.k7coupons.groupview.MainItemFive_;
import com.gardavio.k7coupons.groupview.MainItemOne;
import com.gardavio.k7coupons.groupview.MainItemOne_;
import com.gardavio.k7coupons.groupview.MainItemThree;
import com.gardavio.k7coupons.groupview.MainItemThree_;
import com.gardavio.k7coupons.groupview.MainItemTwo;
import com.gardavio.k7coupons.groupview.MainItemTwo_;
import com.gardavio.k7coupons.model.MainModel;
import com.gardavio.k7coupons.utils.ImageLoader;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class MainItemAdapter extends BaseAdapter {
	private List<MainModel> list;
	@RootContext
	Context context;
	private ImageLoader imageLoader;
	@AfterInject
	void init() {
		// Runs after the context is injected, since the ImageLoader is built from it; one instance
		// serves every row.
		imageLoader = new ImageLoader(context);
	}

	public void updata(List<MainModel> list) {
		this.list = list;
		// Uses notifyDataSetInvalidated rather than notifyDataSetChanged, telling the attached
		// list that the old data set is no longer valid.
		notifyDataSetInvalidated();
	}

	public int getCount() {
		return list == null ? 0 : list.size();
	}
	
	public Object getItem(int position) {
		// Returns the Integer position, not the MainModel at that position.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MainModel mainModel = list.get(position);
		// Type 1 takes the image carousel, while types 3, 4 and 5 take getItem; any other type
		// returns convertView as it was passed in.
		if (mainModel.getType() == 1) {
			MainItemOne mainItemOne = MainItemOne_.build(context);
			convertView = mainItemOne;
			mainItemOne.init(mainModel.getImageCarousel(),imageLoader);
		} else if (mainModel.getType()==3) {
			MainItemTwo mainItemTwo = MainItemTwo_.build(context);
			convertView = mainItemTwo;
			mainItemTwo.init(mainModel.getItem(),imageLoader);
		} else if (mainModel.getType() == 4) {
			MainItemThree mainItemThree = MainItemThree_.build(context);
			mainItemThree.init(mainModel.getItem(),imageLoader);
			convertView = mainItemThree;
		} else if (mainModel.getType() == 5) {
			MainItemFive mainItemFive = MainItemFive_.build(context);
			convertView = mainItemFive;
			mainItemFive.init(
					mainModel.getItem(),imageLoader);
		}

		return convertView;
	}
}
