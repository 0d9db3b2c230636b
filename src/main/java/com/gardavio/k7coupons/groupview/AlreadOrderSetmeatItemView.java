/*
 * Shows one set-meal item that was already ordered: its name, and in tvNum the chen string
 * followed by the amount converted to a double and formatted by DoubleAdd.getmun. Unlike the
 * practice row, it shows no tags.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.SetMealExperienceDtos;
import com.gardavio.k7coupons.utils.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.alreadordersetmeat_item)
public class AlreadOrderSetmeatItemView extends RelativeLayout{
	private Context context;
	public AlreadOrderSetmeatItemView(Context context) {
		super(context);
		this.context = context;
	}
	@ViewById
	TextView tvName,tvNum;
	public void init(SetMealExperienceDtos dtos){
		tvName.setText(dtos.getName());
		tvNum.setText(context.getResources().getString(R.string.chen)+DoubleAdd.getmun(Double.valueOf(dtos.getAmount())));
	}

	
}
