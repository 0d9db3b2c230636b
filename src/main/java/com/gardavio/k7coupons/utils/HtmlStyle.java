package com.gardavio.k7coupons.utils;

import android.content.Context;
import android.text.Html;
import android.widget.EditText;

import com.gardavio.k7coupons.R;

/**
 * 输入框提示
 */
public class HtmlStyle {

	/**
	 * Clears the field and shows hint in it in red, so a wrong or missing value is pointed out
	 * in place.
	 */
	public static void getHtml(String hint, EditText editText, Context context) {
		String color = String.format("#%06X", 0xFFFFFF & context.getResources().getColor(R.color.dot_red));
		editText.setText("");
		editText.setHint(Html.fromHtml("<font color=\"" + color + "\">" + hint + "</font>"));
	}
}
