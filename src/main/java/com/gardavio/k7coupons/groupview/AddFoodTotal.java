/*
 * Puts one food's price into tvMoney: initFood converts the price to a double and formats it with
 * DoubleAdd.getmun. Call it only after AndroidAnnotations has bound tvMoney.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.utils.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.addfoodtotal)
public class AddFoodTotal extends RelativeLayout{

    public AddFoodTotal(Context context) {
        super(context);
    }
    @ViewById
    TextView tvMoney;
    
    public void initFood(Food model){
    	tvMoney.setText(DoubleAdd.getmun(Double.valueOf(model.getPrice())));
    }

}
