/*
 * Lists set-meal options and marks one of them as selected. updata sets the list, the selected
 * index and a shared price together, while setIsSelect moves only the selection. Each change
 * triggers a redraw, and getView tells each row whether its position equals the selected index.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.gardavio.k7coupons.groupview.SetMetChangeItemView;
import com.gardavio.k7coupons.groupview.SetMetChangeItemView_;
import com.gardavio.k7coupons.model.SetMealExperienceDtos;
import com.gardavio.k7coupons.utils.ImageLoadeOption;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class SetMeatChangeAdapter extends BaseAdapter{
	@RootContext
	Context context;
	/**
	 * Index of the selected row; a value outside 0 to count minus 1 leaves every row drawn as
	 * unselected.
	 */
	private int isSetect;
	private List<SetMealExperienceDtos> list;
	private Double price;
	
	public void setIsSelect(int isSetect){
		this.isSetect = isSetect;
		this.notifyDataSetChanged();
	}
	private DisplayImageOptions displayImageOptions;
	
	@AfterInject
	void init(){
		ImageLoadeOption option = new ImageLoadeOption();
		displayImageOptions = option.setOption(context);
	}
	
	
	public void updata(List<SetMealExperienceDtos> list,int isSetect,Double price){
		this.price = price;
		this.list = list;
		this.isSetect = isSetect;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		// No item object is returned, so the row data only comes from the list given to updata.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SetMetChangeItemView setMetChangeItemView = null;
		if(convertView==null){
			setMetChangeItemView = SetMetChangeItemView_.build(context);
		}else{
			setMetChangeItemView = (SetMetChangeItemView) convertView;
		}
		// With isSetect set to 2, row 2 is drawn selected and every other row unselected; the same
		// price goes to every row.
		if(position==isSetect){
			setMetChangeItemView.init(list.get(position),price,displayImageOptions,true);
		}else{
			setMetChangeItemView.init(list.get(position),price,displayImageOptions,false);
		}
		return setMetChangeItemView;
	}

}
