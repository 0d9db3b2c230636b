/*
 * Shows one set-meal item that was already ordered: its name, the chen label with the formatted
 * amount, and its chosen practice tags joined into one line.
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

@EViewGroup(R.layout.alreadordersetmeatpractice_item)
public class AlreadOrderSetMeatPracticeItemView extends RelativeLayout {

	private Context context;
	public AlreadOrderSetMeatPracticeItemView(Context context) {
		super(context);
		this.context = context;
	}

	@ViewById
	TextView tvName,tvNum,tvpractice;
	public void init(SetMealExperienceDtos dtos){
		tvName.setText(dtos.getName());
		tvNum.setText(context.getResources().getString(R.string.chen)+DoubleAdd.getmun(Double.valueOf(dtos.getAmount())));
		// With no tags, tvpractice keeps whatever text the layout set.
		if(dtos.getAlreadyShowDishTagDTO()==null||dtos.getAlreadyShowDishTagDTO().size()==0){
			return;
		}
		String tempString = "";
		// Joins tag names with commas and no trailing comma, so tags A, B and C give "A,B,C".
		for(int i=0;i<dtos.getAlreadyShowDishTagDTO().size();i++){
			tempString += dtos.getAlreadyShowDishTagDTO().get(i).getTagName();
			
			if(i!=dtos.getAlreadyShowDishTagDTO().size()-1){
				tempString += ",";
			}
		}
	    tvpractice.setText( "做法:"+tempString);
	}
}
