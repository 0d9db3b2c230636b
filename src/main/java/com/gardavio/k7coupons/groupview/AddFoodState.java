/*
 * Shows one status line, filled from an OrderDetail's dish name in gray or from a Food's name in
 * red. AndroidAnnotations binds tvState after inflation, so call init or initFood only on a built
 * instance.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.model.OrderDetail;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 加菜：状态
 * 
 */
@EViewGroup(R.layout.addfoodstate)
public class AddFoodState extends LinearLayout{
	Context context;
    public AddFoodState(Context context) {
        super(context);
        this.context=context;
    }
    @ViewById
    TextView tvState;
    @ViewById
    LinearLayout layout;
    public void init(OrderDetail model){
    	// Appending "" turns a null name into the text "null" rather than throwing.
    	tvState.setText(model.getDishName()+"");
    	tvState.setTextColor(context.getResources().getColor(R.color.SetGry));
    }
    public void initFood(Food model){
    	tvState.setText(model.getName()+"");
    	tvState.setTextColor(context.getResources().getColor(R.color.dot_red));
    }

}
