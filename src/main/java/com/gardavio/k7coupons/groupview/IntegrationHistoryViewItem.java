/*
 * Shows one points-history entry. init copies the point amount with a fixed suffix, the usage text
 * and the time from an IntegralUse into three text views.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.IntegralUse;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.integrationhistory_item)
public class IntegrationHistoryViewItem extends LinearLayout{
	@ViewById TextView tvName,tvContent,tvTime;
    public IntegrationHistoryViewItem(Context context) {
        super(context);
    }

    
    public  void init(IntegralUse _integralUse){
    	// An integral of 50 gives "50积分".
    	tvName.setText(_integralUse.getIntegral()+"积分");
    	tvContent.setText(_integralUse.getUseContent());
    	tvTime.setText(_integralUse.getTime());
    	
    }
}
