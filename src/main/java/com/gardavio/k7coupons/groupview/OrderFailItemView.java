/*
 * Declares the order-failure row, holding five text views and a container bound from the
 * orderfail_item layout. It has no logic of its own.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.orderfail_item)
public class OrderFailItemView  extends RelativeLayout {
    
    /**
     * These fields are package-visible and are filled only after the layout is inflated.
     */
    @ViewById
    TextView tvFailResult,tvName,tvNum,tvRmb,tvCooking;
    @ViewById
    RelativeLayout layout;
    
    public OrderFailItemView(Context context) {
        super(context);
    }

}
