/*
 * Renders one selectable cooking-method tag as a toggle chip and reports each change to a
 * foodChooseAppoach callback. The selected state lives in the ShowDishTagDTO's acquiescence flag.
 * Both init and the click handler read that flag, so the chip's colors and the data object stay in
 * step.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.interfaces.foodChooseAppoach;
import com.gardavio.k7coupons.model.ShowDishTagDTO;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;

@EViewGroup(R.layout.foodpracticegrid_item)
public class FoodApproachGridviewItemView extends LinearLayout {
	@ViewById
	TextView textView;
	
	/**
	 * AndroidAnnotations fills these with color values: darkOrange for selected text and norGray
	 * for unselected text.
	 */
	@ColorRes
	int darkOrange,norGray;
	private foodChooseAppoach callBack;
	
	public FoodApproachGridviewItemView(Context context) {
		super(context);
		
	}
	
	private ShowDishTagDTO dishTags;
	public void init(ShowDishTagDTO dishTags,foodChooseAppoach callBack){
		this.callBack=callBack;
		this.dishTags=dishTags;
		if(!dishTags.isAcquiescence()){
			textView.setTextColor(norGray);
			textView.setBackgroundResource(R.drawable.norcolorcicle);
		}else{
			textView.setTextColor(darkOrange);
			textView.setBackgroundResource(R.drawable.orangecircle);
		}
		// A positive price p shows as the name followed by +p. A negative price already carries
		// its minus, so only a space separates it from the name. A zero price shows the name
		// alone.
		if(dishTags.getDishPrice()>0){
			textView.setText(dishTags.getTagName()+"+"+dishTags.getDishPrice());
		}else if(dishTags.getDishPrice()<0){
			textView.setText(dishTags.getTagName()+" "+dishTags.getDishPrice());
		}else{
			textView.setText(dishTags.getTagName());
		}
		
	}

	@Click
	void textView(){
		// Flips the flag on the passed DTO itself, so any holder of that object sees the new
		// state, then repaints the chip and notifies the callback.
		if(dishTags.isAcquiescence()){
			dishTags.setAcquiescence(false);
			textView.setTextColor(norGray);
			textView.setBackgroundResource(R.drawable.norcolorcicle);
			if(callBack!=null){
				callBack.unChoose(dishTags);
			}
		}else{
			dishTags.setAcquiescence(true);
			textView.setTextColor(darkOrange);
			textView.setBackgroundResource(R.drawable.orangecircle);
			if(callBack!=null){
				callBack.choose(dishTags);
			}
		}
	}
}
