/*
 * Shows one dish in a takeaway order with plus and minus buttons. init shows the name, a price of
 * the form RMB-string, price, "/", unit, the current count and the set-meal tag. Each button
 * changes the count stored in the TDish object itself, updates the count label, then reports the
 * row position to a TakeAwayDishAdd listener, which can recompute totals from the dishes.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.TDish;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.takaawayorder_item)
public class TakeAwayOrderFoodItem extends RelativeLayout{
	@ViewById
	ImageView imgMin,imgAdd;
	
	@ViewById
	TextView tvPrice,tvIsMeat,tvName,tvNum;
	@StringRes(R.string.RMB)
	String money;
	@StringRes(R.string.chen)
	String chen;
	
	private TDish dish;
	private int postion;
	/**
	 * Set together with the dish and position by init; a click before init has nothing to act on.
	 */
	private TakeAwayDishAdd listener;
	
	public TakeAwayOrderFoodItem(Context context) {
		super(context);
	}

	public void init(TDish dish,int postion,TakeAwayDishAdd listener){
		this.dish = dish;
		this.postion =postion;
		this.listener = listener;
		tvName.setText(dish.getDishesName());
		tvPrice.setText(money+dish.getPrice()+"/"+dish.getUnit());
		// A count of 0 hides both the minus button and the count label, so the minus button is
		// visible only while the count is above 0.
		if (dish.getDishcount()==0) {
			imgMin.setVisibility(View.GONE);
			tvNum.setVisibility(View.GONE);
		} else {
			imgMin.setVisibility(View.VISIBLE);
			tvNum.setVisibility(View.VISIBLE);			
			tvNum.setText(chen+dish.getDishcount());
		}
		
		if (dish.getIsSetMeal()==1) {
			tvIsMeat.setVisibility(View.VISIBLE);
		} else {
			tvIsMeat.setVisibility(View.GONE);
		}
		
	}
	
	@Click
	void imgMin(){
		// Because minus is hidden at 0, the count cannot go below 0 here; going from 1 to 0 hides
		// the controls again.
		dish.setDishcount(dish.getDishcount()-1);
		tvNum.setText(chen+dish.getDishcount());
		if (dish.getDishcount()==0) {
			imgMin.setVisibility(View.GONE);
			tvNum.setVisibility(View.GONE);
		}
		listener.Min(postion);
	}
	
	@Click
	void imgAdd(){
		dish.setDishcount(dish.getDishcount()+1);
		tvNum.setText(chen+dish.getDishcount());
		// Going from 0 to 1 brings back the minus button and count label that init or imgMin had
		// hidden.
		if (dish.getDishcount()==1) {
			imgMin.setVisibility(View.VISIBLE);
			tvNum.setVisibility(View.VISIBLE);
		}
		listener.Add(postion);
	}
	
	/**
	 * Both callbacks get the position given to init and run after the TDish count has already
	 * changed.
	 */
	public interface TakeAwayDishAdd{
		public void Add(int postion);
		public void Min(int postion);
	}
	
}
