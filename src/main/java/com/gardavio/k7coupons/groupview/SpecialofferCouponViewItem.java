/*
 * Fills one points-exchange voucher row from a SetVouchers. init needs the views bound first. It
 * builds the name, price, validity time, points cost, remaining count and original price from the
 * nested voucher values, adding the currency and unit text. tvUntil is bound but never set here.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.SetVouchers;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.specialoffercoupon_item)
public class SpecialofferCouponViewItem extends RelativeLayout {
    @ViewById
    TextView tvName;//名称
    @ViewById
    TextView tvTime;//时间
    @ViewById
    TextView tvContent;//价格
    @ViewById
    TextView tvSurplus;//剩余多少
    @ViewById
    TextView tvUntil;
    @ViewById
    TextView tvOldPrice;//之前的价格
    @ViewById
     TextView txtChange;//兑换所需的分数
    /**
     * Kept for reading the exchange label string resource in init.
     */
    private Context context;
	public SpecialofferCouponViewItem(Context context) {
		super(context);
		this.context=context;
	}
	public void init(SetVouchers voucher){
		// The empty string in the middle joins the two values as text even when both are numbers;
		// for example, 10 and 20 give "1020", not 30.
		tvName.setText(voucher.getVouchers().getAValue()+""+voucher.getVouchers().getBValue());
		// For example, a C value of 50 gives "￥50元".
		tvContent.setText("￥"+voucher.getVouchers().getCValue()+"元");
		tvTime.setText(voucher.getVouchers().getTime());
		// For example, a number of 300 gives the exchange label followed by "300分".
		txtChange.setText(context.getResources().getString(R.string.SoreChange)+voucher.getNumber()+"分");
		// For example, a surplus of 8 gives "剩余8张".
		tvSurplus.setText("剩余"+voucher.getSurplus()+"张");
		tvOldPrice.setText("原价"+voucher.getVouchers().getDValue()+"元");
	}
}
