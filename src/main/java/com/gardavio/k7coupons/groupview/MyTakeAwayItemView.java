/*
 * Row for a takeaway order. init copies the name, order time, state, order number and price into
 * text views and keeps the UserTakeOrder. A tap on the imgPhone view then hands that order's phone
 * number to CallPhoneUntil.usePhone along with the view's Context.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.UserTakeOrder;
import com.gardavio.k7coupons.utils.CallPhoneUntil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.mytakeaway_item)
public class MyTakeAwayItemView extends RelativeLayout
{
    @ViewById
    TextView tvName, tvTime, tvStat, tvOrderId, tvMoney;
    private Context context;
    private UserTakeOrder takeAway;

    public MyTakeAwayItemView(Context context)
    {
        super(context);
        this.context = context;
    }

    public void init(UserTakeOrder takeAway)
    {
        this.takeAway = takeAway;
        tvName.setText(takeAway.getName());
        tvTime.setText(takeAway.getOrderTime());
        tvStat.setText(takeAway.getState());
        tvOrderId.setText(takeAway.getOrderNumber());
        tvMoney.setText(takeAway.getPrice());

    }

    /**
     * This handler is bound by its name to the imgPhone view and reads takeAway, so a tap before
     * init would dereference null.
     */
    @Click
    void imgPhone()
    {
        new CallPhoneUntil().usePhone(context, takeAway.getPhone());
    }
}
