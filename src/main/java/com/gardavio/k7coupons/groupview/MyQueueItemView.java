/*
 * Row for a queue entry: init copies the getResName value, creation time, order number and waiting
 * count from QueueDetail into four text views, and tvState is the view that receives the waiting
 * count.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.QueueDetail;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.myqueque_item)
public class MyQueueItemView extends RelativeLayout
{
    @ViewById
    TextView tvName, tvTime, tvOderId, tvState;

    public MyQueueItemView(Context context)
    {
        super(context);
    }

    public void init(QueueDetail queue)
    {
        tvName.setText(queue.getResName());
        tvTime.setText(queue.getCreateTime());
        tvOderId.setText(queue.getOrderNum());
        tvState.setText(queue.getWaitingNum());

    }
}
