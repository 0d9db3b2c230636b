/*
 * Shows a single line of text in a LinearLayout row built from search_item; init copies the given
 * string into tvName, which is bound only once the view has been inflated.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 商家热门item
 * 
 * 
 */
@EViewGroup(R.layout.search_item)
public class SearchItemView extends LinearLayout {

	@ViewById
	TextView tvName;

	public SearchItemView(Context context) {
		super(context);
	}

	/**
	 * 文字
	 * 
	 * @param string
	 */
	public void init(String string) {
		tvName.setText(string);
	}
}
