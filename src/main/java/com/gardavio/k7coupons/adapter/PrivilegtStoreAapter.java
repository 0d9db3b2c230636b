package com.gardavio.k7coupons.adapter;

import android.content.Context;

import com.gardavio.k7coupons.model.Article;

import java.util.List;

/**
 * The privileges of one store, in the same rows as PrivilegtListAapter, built with new.
 */
public class PrivilegtStoreAapter extends PrivilegtListAapter {

	public PrivilegtStoreAapter(List<Article> list, Context context) {
		this.list = list;
		this.context = context;
		init();
	}
}
