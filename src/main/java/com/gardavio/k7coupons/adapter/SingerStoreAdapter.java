/*
 * Lists a store's entries, drawing each with a reusable row that also receives the store-wide
 * details: id, big picture, name, coordinates and origin id. upData replaces the list and all of
 * those details at once, then redraws.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.SingerStoreItem;
import com.gardavio.k7coupons.groupview.SingerStoreItem_;
import com.gardavio.k7coupons.model.StoreFun;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class SingerStoreAdapter extends BaseAdapter {
	
	@RootContext
	Context context;
	private List<StoreFun> list;
	private String bid;
	/**
	 * Shared by every row; they stay null until upData is first called.
	 */
	private String bigPic,storeName,lat,lnt,orginId;
	public void upData(List<StoreFun> list,String bid,String bigPic,String storeName,
			String lat,String lnt,String orginId){
		this.list = list;
		this.bid = bid;
		this.storeName = storeName;
		this.lat = lat;
		this.bigPic = bigPic;
		this.lnt = lnt;
		this.orginId = orginId;
		this.notifyDataSetChanged();
	}
	@AfterInject
	void init(){
		
	}
	@Override
	public int getCount() {
		// A null list means zero rows, so getView is not called before upData supplies one.
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SingerStoreItem item = null;
		if(convertView==null){
			item = SingerStoreItem_.build(context);
		}else{
			item = (SingerStoreItem) convertView;
		}
		// Each row gets its own entry plus the same store details as every other row.
		item.init(list.get(position),this.bid,this.bigPic,this.storeName,this.lat,this.lnt,this.orginId);
		return item;
	}

}
