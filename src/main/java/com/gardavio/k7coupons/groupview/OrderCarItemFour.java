/*
 * Order row showing a food's name and its count. The count goes through Double.valueOf and
 * DoubleAdd.getmun, then gets the food's unit appended, or a fixed one-character default when the
 * unit is null.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.utils.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.ordercaritemfour)
public class OrderCarItemFour extends LinearLayout
{
    @ViewById
    TextView tvName, tvUnit;

    public OrderCarItemFour(Context context)
    {
        super(context);
    }

    public void init(Food food)
    {
        tvName.setText(food.getName());
        tvUnit.setText(DoubleAdd.getmun(Double.valueOf(food.getOrderCount())) + (food.getUnit() == null ? "份" : food.getUnit()));
    }

}
