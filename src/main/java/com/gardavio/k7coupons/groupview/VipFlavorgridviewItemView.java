/*
 * Grid cell for a flavor option. init sets the text and colors it darkOrange when chosen and
 * TitleGry when not.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.vip_flavorgridview_item)
public class VipFlavorgridviewItemView extends LinearLayout {

	@ViewById
	TextView textView;

	private Context context;

	

	public VipFlavorgridviewItemView(Context context) {
		super(context);
		this.context = context;
	}

	public void init(String textContent,Boolean isChoose) {
		textView.setText(textContent);
		// isChoose is a Boolean object that is unboxed here, so callers must pass a non-null
		// value.
		if (isChoose) {
			textView.setTextColor(context.getResources().getColor(R.color.darkOrange));
		} else {
			textView.setTextColor(context.getResources().getColor(R.color.TitleGry));
		}
	}

}
