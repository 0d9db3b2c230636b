/*
 * Grid cell that shows one MallFilter's value; init runs after the views are bound and again each
 * time the cell is reused.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.MallFilter;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.cookgridview_item)
public class VipCookViewItem extends LinearLayout {
	@ViewById
	TextView txtName;

	public VipCookViewItem(Context context) {
		super(context);
	}

	public void init(MallFilter mallFilter) {
		txtName.setText(mallFilter.getFValue());
	}

}
