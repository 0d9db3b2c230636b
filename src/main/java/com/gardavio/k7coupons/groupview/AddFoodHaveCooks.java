/*
 * Row view for an added dish that has a cooking method. AndroidAnnotations inflates
 * addfoodhavecooks_item and binds the name, money, cook and count text fields by id for callers to
 * fill.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 加菜:有做法的菜
 * 
 */
@EViewGroup(R.layout.addfoodhavecooks_item)
public class AddFoodHaveCooks extends RelativeLayout {

    public AddFoodHaveCooks(Context context) {
        super(context);
    }
    
    @ViewById
    TextView tvName,tvMoney,tvCook,tvNum; 

}
