/*
 * Adds to AreaAdapter a highlight that starts either on a given row or on none. For example, new
 * ChooseAreaAdapter(ctx, areas, false, 3) stores -1, so row 3 is not lit until setSelcet picks a
 * row.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;

import com.gardavio.k7coupons.model.MallFilter;

import java.util.List;

/**
 * Area column of the area popup: AreaAdapter's rows and highlight. isSelect says whether the list
 * opens with the row at position highlighted; otherwise no row is until one is picked.
 */
public class ChooseAreaAdapter extends AreaAdapter {

	public ChooseAreaAdapter(Context context, List<MallFilter> mallFilterList, boolean isSelect, int position) {
		super(context, mallFilterList);
		setSelectPosition(isSelect ? position : -1);
	}

	/**
	 * Moves the highlight to position and redraws the rows.
	 */
	public void setSelcet(int position) {
		setSelectPosition(position);
		// Without this redraw the old highlight would stay on screen until the list happened to
		// refresh.
		notifyDataSetChanged();
	}
}
