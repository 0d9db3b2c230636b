/*
 * Holds one picture slot from the mainitemfour layout. init does nothing, so imgPic shows whatever
 * the layout sets.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gardavio.k7coupons.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.mainitemfour)
public class MainItemFour extends LinearLayout{
	@ViewById ImageView imgPic;

    public MainItemFour(Context context) {
        super(context);
    }
    
    public void init(){
    }
	

    
}
