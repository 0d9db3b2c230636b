/*
 * Row view for an added dish with no cooking method. AndroidAnnotations inflates
 * addfoodnocooks_item and binds the name, money and count text fields for callers to fill.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 加菜:没做法的菜
 * 	
 */
@EViewGroup(R.layout.addfoodnocooks_item)
public class AddfoodNoCooksItemView extends RelativeLayout {

    public AddfoodNoCooksItemView(Context context) {
        super(context);
    }
    
    @ViewById
    TextView tvName,tvMoney,tvNum; 

}
