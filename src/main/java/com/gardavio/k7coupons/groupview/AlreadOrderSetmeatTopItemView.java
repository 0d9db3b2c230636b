/*
 * Header row for a set meal that was already ordered. It shows the meal's name and its price per
 * share, and a tap on tvDelect passes the meal's dish id to a delete callback.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.interfaces.AlreadOrderDelectCallBack;
import com.gardavio.k7coupons.model.SetMealExperienceDtos;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.alreadordersetmeattop_item)
public class AlreadOrderSetmeatTopItemView extends LinearLayout{
	private Context context;
	public AlreadOrderSetmeatTopItemView(Context context) {
		super(context);
		this.context = context;
	}
	@ViewById
	TextView tvName,tvPrive,tvDelect;
	private SetMealExperienceDtos dtos;
	private AlreadOrderDelectCallBack callBack;
	/**
	 * Keeps the item and callback for the click handler, so init must run before tvDelect can be
	 * tapped.
	 */
	public void init(SetMealExperienceDtos dtos,AlreadOrderDelectCallBack callBack){
		this.dtos = dtos;
		this.callBack = callBack;
		tvName.setText(dtos.getName());
		tvPrive.setText(context.getResources().getString(R.string.RMB)+dtos.getPrice()+"/"+context.getResources().getString(R.string.takeAway_Share));
	}
	
	@Click
	void tvDelect(){
		if(callBack!=null){
			// The dish id is parsed from a string here, and a non-numeric id throws
			// NumberFormatException.
			callBack.alreadOrderDelectCallBack(Integer.parseInt(dtos.getDishID()));
		}
	}
}
