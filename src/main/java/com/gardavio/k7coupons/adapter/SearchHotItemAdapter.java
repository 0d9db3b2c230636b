/*
 * Lists hot search terms, one row per Diction entry. updata swaps the list and redraws, and
 * getView builds or reuses a row view and fills it from the entry at that position.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.SearchHotItemView;
import com.gardavio.k7coupons.groupview.SearchHotItemView_;
import com.gardavio.k7coupons.model.Diction;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * 热点搜索adapter
 */
@EBean
public class SearchHotItemAdapter extends BaseAdapter {

	@RootContext
	Context context;
	List<Diction> dictions;

	public void updata(List<Diction> dictions) {
		this.dictions = dictions;	
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list is shown as zero rows, so getView is not reached before updata supplies one.
		return dictions==null?0:dictions.size();
	}

	@Override
	public Object getItem(int position) {
		return dictions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchHotItemView v=null;
		if(convertView==null){
			v=SearchHotItemView_.build(context);
		}else{
			v=(SearchHotItemView) convertView;
		}
		// The row is given its position and the context along with the entry.
		v.init(position, dictions.get(position),context);
		return v;
	}

}
