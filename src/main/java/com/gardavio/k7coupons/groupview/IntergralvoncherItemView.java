/*
 * Renders one voucher that can be exchanged for points. The voucher type chooses the background
 * and labels; the value, time, point cost and remaining stock come from the SetVouchers wrapper.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.SetVouchers;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.integralvoucher_item)
public class IntergralvoncherItemView extends RelativeLayout {
	@ViewById TextView tvContent, tvSurplus, tvUntil, tvTime, tvName,
			txtChange;
	@ViewById RelativeLayout relation;
	/**
	 * Kept from the constructor so init can load drawables and strings.
	 */
	private Context context;

	public IntergralvoncherItemView(Context context) {
		super(context);
		this.context = context;
	}

	public void init(SetVouchers _SetVouchers) {
		// Type 3 gets the pink background and fixed texts in tvName and tvUntil. Any other type
		// gets orange, and its BValue goes in tvUntil.
		if (_SetVouchers.getVouchers().getType() == 3) {
			relation.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pink));
			tvName.setText("面值");
			tvUntil.setText("元");
		} else {
			tvName.setText("赠送");
			relation.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orange));
			tvUntil.setText(_SetVouchers.getVouchers().getBValue());
		}
		tvContent.setText(_SetVouchers.getVouchers().getAValue());
		tvTime.setText(_SetVouchers.getVouchers().getTime());
		// A number of 200 gives the SoreChange string followed by "200分".
		txtChange.setText(context.getString(R.string.SoreChange)+_SetVouchers.getNumber() + "分");
		// A surplus of 5 gives "剩余5张".
		tvSurplus.setText("剩余" + _SetVouchers.getSurplus() + "张");
	}
}
