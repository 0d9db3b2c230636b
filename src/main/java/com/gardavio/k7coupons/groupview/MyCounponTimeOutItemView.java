/*
 * Fills a voucher row from MyVouchers, copying the name and time straight in. The voucher's type,
 * 1 to 4, then picks the label string, the format of the content line and the label background. A
 * vouchers type of 3 gives every label the same mycoupous_timeout drawable, and any other value
 * keeps a colour that differs per voucher type. A type outside 1 to 4 leaves the label and content
 * untouched.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.MyVouchers;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.mycoupon_timeout)
public class MyCounponTimeOutItemView extends RelativeLayout
{
    @ViewById
    TextView tvName, tvTime, tvType, tvContent;
    private Context context;

    public MyCounponTimeOutItemView(Context context)
    {
        super(context);
        this.context = context;
    }

    public void init(MyVouchers myVouchers)
    {
        tvName.setText(myVouchers.getName());
        tvTime.setText(myVouchers.getVouchersTime());
        // Type 1 joins AValue, BValue, a currency sign and CValue. String.valueOf makes the first
        // + join text rather than add, should both values be numbers.
        if (myVouchers.getVouchers().getType() == 1)
        {
            tvType.setText(context.getResources().getString(R.string.Specialcoupon));
            tvContent.setText(String.valueOf(myVouchers.getVouchers().getAValue()) + myVouchers.getVouchers()
                    .getBValue()
                    + "￥" + myVouchers.getVouchers().getCValue());
            // The same vouchers-type check is repeated in every branch; only the fallback drawable
            // changes with the voucher type.
            if (myVouchers.getVouchersType() == 3)
            {
                tvType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.mycoupous_timeout));
            } else
            {
                tvType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.littergreen));
            }
        } else if (myVouchers.getVouchers().getType() == 2)
        {
            tvType.setText(context.getResources().getString(R.string.GiftCoupon));
            // Type 2 separates AValue and BValue with a single space.
            tvContent.setText(myVouchers.getVouchers().getAValue() + " " + myVouchers.getVouchers().getBValue());
            if (myVouchers.getVouchersType() == 3)
            {
                tvType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.mycoupous_timeout));
            } else
            {
                tvType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orange));
            }
        } else if (myVouchers.getVouchers().getType() == 3)
        {
            tvType.setText(context.getResources().getString(R.string.CashCoupon));
            // Type 3 wraps AValue in a fixed prefix and suffix, and type 4 below adds only a
            // one-character suffix.
            tvContent.setText("面值" + myVouchers.getVouchers().getAValue() + "元");
            if (myVouchers.getVouchersType() == 3)
            {
                tvType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.mycoupous_timeout));
            } else
            {
                tvType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pink));
            }
        } else if (myVouchers.getVouchers().getType() == 4)
        {
            tvType.setText(context.getResources().getString(R.string.DiscountCoupon));
            tvContent.setText(myVouchers.getVouchers().getAValue() + "折");
            if (myVouchers.getVouchersType() == 3)
            {
                tvType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.mycoupous_timeout));
            } else
            {
                tvType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.green));
            }
        }

    }
}
