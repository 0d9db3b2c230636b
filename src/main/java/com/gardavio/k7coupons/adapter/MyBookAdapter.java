package com.gardavio.k7coupons.adapter;

import org.androidannotations.annotations.EBean;

/**
 * The same reservation list as BookAdapter, under the name MyBookOrderActivity uses.
 */
@EBean
public class MyBookAdapter extends BookAdapter {
}
