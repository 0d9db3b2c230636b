/*
 * Fills a read-only cooking-detail row from a DishesItem, copying its name, count, unit and money
 * values straight into text views.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.DishesItem;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.orderdetailcooking_item)
public class OrderDetailItemCook extends RelativeLayout {

    @ViewById
    TextView tvName,tvNum,tvMoney,tvUntil,tvCooking;
    
    public OrderDetailItemCook(Context context) {
        super(context);
    }
    
    /**
     * Each getter's value is passed to setText unchanged, with no formatting and no fallback for
     * missing values.
     */
    public void init(DishesItem item) {
        tvName.setText(item.getDishesName());
        tvNum.setText(item.getDishesCount());
        tvUntil.setText(item.getDishesUnit());
        tvMoney.setText(item.getDishesMoney());
        tvCooking.setText("123");
    }

}
