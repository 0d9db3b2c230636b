/*
 * A LinearLayout row for the vipprivilege_item layout that shows one Diction entry, with the key
 * as the title and the value as the content.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Diction;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.vipprivilege_item)
public class VipPrivilege_ItemView extends LinearLayout {

	@ViewById
	TextView tvContent,tvTitle;

	public VipPrivilege_ItemView(Context context) {
		super(context);
	}

	public void init(Diction diction) {
		tvTitle.setText(diction.getTKey());
		// Each literal backslash-r-backslash-n sequence becomes a real newline, so text typed as
		// a\r\nb shows as two lines. TValue must not be null here.
		tvContent.setText(diction.getTValue().toString().replace("\\r\\n", "\n"));
	}

}
