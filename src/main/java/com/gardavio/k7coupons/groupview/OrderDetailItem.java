/*
 * Fills a read-only order detail row from a ShowExperienceOrderDetailDTO, showing the dish name,
 * the formatted amount, the unit and the price.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.ShowExperienceOrderDetailDTO;
import com.gardavio.k7coupons.utils.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.orderdetaile_item)
public class OrderDetailItem extends RelativeLayout {

    @ViewById
    TextView tvName,tvNum,tvMoney,tvUntil;
    
    public OrderDetailItem(Context context) {
        super(context);
    }
    
    public void init(ShowExperienceOrderDetailDTO item) {
        tvName.setText(item.getDishName());
        tvNum.setText(DoubleAdd.getmun(item.getAmount()));
        // Weighed items show a fixed unit string instead of the item's own unit.
        if (item.isIsWeight()) {
            tvUntil.setText("份");
        }else{
            tvUntil.setText(item.getUnit());
        }

        // The price is formatted through DoubleAdd.getmun and then prefixed with a currency sign.
        tvMoney.setText("￥"+DoubleAdd.getmun(item.getPrice()));
    }

}
