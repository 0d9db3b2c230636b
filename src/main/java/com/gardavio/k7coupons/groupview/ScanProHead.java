/*
 * A header view built in code that inflates its own layout in the constructor and lets the caller
 * set the order number and people text through setdata.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

public class ScanProHead extends RelativeLayout {

	private Context context;
	private View view;
	private TextView tvProNum;
	private TextView tvPeo;

	public ScanProHead(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		// Inflated with no parent and then added as a child, so setdata can be called right after
		// construction.
		view = LayoutInflater.from(context).inflate(R.layout.scanpreorderhead,
				null);
		tvProNum = (TextView) view.findViewById(R.id.tvProNum);
		tvPeo = (TextView) view.findViewById(R.id.tvPeo);
		addView(view);
	}

	public void setdata(String ProId, String peo) {
		tvProNum.setText(ProId);
		tvPeo.setText(peo);
	}

}
