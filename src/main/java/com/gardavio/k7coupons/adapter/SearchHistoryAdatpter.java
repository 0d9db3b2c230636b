/*
 * Shows stored search history strings as a list of at most seven rows, each drawn by a reusable
 * search item view after updata replaces the array and triggers a redraw.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.SearchItemView;
import com.gardavio.k7coupons.groupview.SearchItemView_;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * 搜索历史
 */
@EBean
public class SearchHistoryAdatpter extends BaseAdapter {

	@RootContext
	Context context;
	String[] strings;
	
	public void updata(String[] strings) {
		this.strings = strings;	
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// Caps the row count at seven: an array of 10 strings shows only its first 7, an array of
		// 3 shows all 3, and null shows none.
		int size;
		if(strings==null){
			size=0;
		}else if(strings.length <= 7) {
			size = strings.length;
		}else{
			size = 7;
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		return strings[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchItemView v=null;
		// Builds a new row only when there is none to recycle; otherwise the old row is refilled
		// with this position's string.
		if(convertView==null){
			v=SearchItemView_.build(context);
		}else{
			v=(SearchItemView) convertView;
		}
		v.init(strings[position]);
		return v;
	}

}
