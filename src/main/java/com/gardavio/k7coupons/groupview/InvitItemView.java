/*
 * Grid cell that shows one Diction entry by putting its TKey into the single text view. txtName
 * must be bound before init runs.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Diction;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.invitegriditem)
public class InvitItemView extends LinearLayout{
	@ViewById 
	TextView txtName;
	
    public InvitItemView(Context context) {
        super(context);
    }	
 
    public void init(Diction _Diction){
    	txtName.setText(_Diction.getTKey());
    }


    
}
