/*
 * Shows a read-only dish line with its name and its count joined to a unit.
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

/**
 * 订单详情菜品列表
 */
@EViewGroup(R.layout.ordercaritemtwo)
public class OrderCarItemViewTwo  extends RelativeLayout {
    
    @ViewById
    TextView tvName,tvUnit;
    
    public OrderCarItemViewTwo(Context context) {
        super(context);
    }

    
    public void init(Food orderCar) {
        tvName.setText(orderCar.getName());
        // The count is formatted by DoubleAdd.getmun and followed directly by the unit, or by a
        // fixed fallback string when the unit is null, with no separator between them.
        tvUnit.setText(DoubleAdd.getmun(orderCar.getOrderCount())+ (orderCar.getUnit()==null?"份":orderCar.getUnit()));
    }
    
}
