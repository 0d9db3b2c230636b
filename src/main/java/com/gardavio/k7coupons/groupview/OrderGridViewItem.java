/*
 * Renders one date cell of a grid, showing an optional day label, the date as month-day plus a
 * weekday name, and colors that mark the chosen cell.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.OrderTimeModel;

import java.util.Calendar;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * GridView的日期控件
 */

@EViewGroup(R.layout.order_gridview_item)
public class OrderGridViewItem extends LinearLayout{

	@ViewById
	TextView txtDay,txtToday;	
	@ViewById
	LinearLayout layout;	
	/**
	 * The stored context is used for color lookups in init.
	 */
	private Context context;	
	
	public OrderGridViewItem(Context context) {
		super(context);
		this.context = context;
	}	
	
	/**
	 * weeks must hold at least seven names, with Sunday at index 0, because the index is
	 * Calendar.DAY_OF_WEEK minus one.
	 */
	public void init(OrderTimeModel orderTime,String[] weeks) {
		if(orderTime.getDay()!=null && !orderTime.getDay().equals("")){
			// The label shows only when getDay is neither null nor empty.
			txtToday.setVisibility(View.VISIBLE);
			txtToday.setText(orderTime.getDay());
		}else{
			txtToday.setVisibility(View.GONE);
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(orderTime.getDate());//设置起时间	
		int week_index = cal.get(Calendar.DAY_OF_WEEK)-1;
		if (week_index < 0) {
			week_index = 0;  
		}
		// Any non-null isChoose value selects the highlighted colors, whatever that value is.
		if(orderTime.getIsChoose()!=null){
			layout.setBackgroundColor(context.getResources().getColor(R.color.darkOrange));
			txtDay.setTextColor(context.getResources().getColor(R.color.background));
			txtToday.setTextColor(context.getResources().getColor(R.color.background));
		}else{
			layout.setBackgroundColor(context.getResources().getColor(R.color.background));
			txtDay.setTextColor(context.getResources().getColor(R.color.black));
			txtToday.setTextColor(context.getResources().getColor(R.color.black));
		}
		// Calendar.MONTH counts from 0, hence the +1: for example, MONTH 2, DATE 5 and DAY_OF_WEEK
		// 3 print 3-5 followed by weeks[2].
		txtDay.setText((cal.get(Calendar.MONTH)+1)+"-"+cal.get(Calendar.DATE)+" "+weeks[week_index]);
	}
}
