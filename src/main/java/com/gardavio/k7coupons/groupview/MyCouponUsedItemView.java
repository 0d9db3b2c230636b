/*
 * Fills a row for a used voucher, copying the name, payment time and payment address straight from
 * MyVouchers. The voucher's type, 1 to 4, chooses the label text, the value format and a fixed
 * background for each type, with no timeout variant. Any other type leaves the label and value
 * text unchanged.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.MyVouchers;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.mycouponused_item)
public class MyCouponUsedItemView extends RelativeLayout
{
    @ViewById
    TextView tvName, tvUsedShop, tvUsedTime, tvType, tvVaule;
    private Context context;

    public MyCouponUsedItemView(Context context)
    {
        super(context);
        this.context = context;
    }

    public void init(MyVouchers myVouchers)
    {
        tvName.setText(myVouchers.getName());
        // The payment time goes to tvUsedTime and the payment address to tvUsedShop.
        tvUsedTime.setText(myVouchers.getPayTime());
        tvUsedShop.setText(myVouchers.getPayAddress());
        if (myVouchers.getVouchers().getType() == 1)
        {
            tvType.setText(context.getResources().getString(R.string.Specialcoupon));
            // Types 1 and 2 both show AValue directly followed by BValue with no separator.
            // String.valueOf makes the + join text rather than add numbers.
            tvVaule.setText(String.valueOf(myVouchers.getVouchers().getAValue()) + myVouchers.getVouchers().getBValue());
            tvType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.littergreen));
        } else if (myVouchers.getVouchers().getType() == 2)
        {
            tvType.setText(context.getResources().getString(R.string.GiftCoupon));
            tvVaule.setText(String.valueOf(myVouchers.getVouchers().getAValue()) + myVouchers.getVouchers().getBValue());
            tvType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orange));
        } else if (myVouchers.getVouchers().getType() == 3)
        {
            tvType.setText(context.getResources().getString(R.string.CashCoupon));
            // Type 3 wraps AValue in a fixed prefix and suffix, and type 4 only appends a
            // one-character suffix.
            tvVaule.setText("面值" + myVouchers.getVouchers().getAValue() + "元");
            tvType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pink));
        } else if (myVouchers.getVouchers().getType() == 4)
        {
            tvType.setText(context.getResources().getString(R.string.DiscountCoupon));
            tvVaule.setText(myVouchers.getVouchers().getAValue() + "折");
            tvType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.green));
        }

    }
}
