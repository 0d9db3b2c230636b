/*
 * Creates OrderDishAdapter objects tied to a Context. The constructor and rebind both store the
 * context and run init_, which copies it into the inherited context field and then calls
 * initAdapter followed by init.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;

public final class OrderDishAdapter_
    extends OrderDishAdapter
{

    private Context context_;

    private OrderDishAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static OrderDishAdapter_ getInstance_(Context context) {
        return new OrderDishAdapter_(context);
    }

    /**
     * rootFragment is ignored, so this gives the same result as getInstance_(context).
     */
    public static OrderDishAdapter_ getInstance_(Context context, Object rootFragment) {
        return getInstance_(context);
    }

    private void init_() {
        context = context_;
        initAdapter();
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
