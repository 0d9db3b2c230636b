package com.gardavio.k7coupons.adapter;

import org.androidannotations.annotations.EBean;

/**
 * Comments of a take-away shop, shown in the same rows as ShopCommentAdapter.
 */
@EBean
public class TakeAwayCommentAdapter extends ShopCommentAdapter {
}
