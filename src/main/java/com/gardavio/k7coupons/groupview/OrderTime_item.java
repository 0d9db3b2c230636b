/*
 * Single-text row built from the textview layout. init writes the Diction's getTValue into it, and
 * it requires the view to be bound first.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Diction;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.textview)
public class OrderTime_item extends LinearLayout {

	@ViewById
	TextView textview;

	public OrderTime_item(Context context) {
		super(context);
	}

	public void init(Diction diction) {
		textview.setText(diction.getTValue());
	}

}
