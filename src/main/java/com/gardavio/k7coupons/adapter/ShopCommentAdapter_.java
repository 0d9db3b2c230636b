/*
 * Creates ShopCommentAdapter instances bound to a context: the constructor or rebind stores the
 * context, copies it into the inherited field, and only then calls initAdapter.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;

public final class ShopCommentAdapter_
    extends ShopCommentAdapter
{

    private Context context_;

    private ShopCommentAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static ShopCommentAdapter_ getInstance_(Context context) {
        return new ShopCommentAdapter_(context);
    }

    /**
     * The second argument is not used; this simply calls the one-argument factory.
     */
    public static ShopCommentAdapter_ getInstance_(Context context, Object rootFragment) {
        return getInstance_(context);
    }

    private void init_() {
        // The context is assigned before initAdapter runs, so that setup already has it.
        context = context_;
        initAdapter();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
