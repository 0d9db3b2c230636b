package com.gardavio.k7coupons.activity;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.modelActity.ModelActivity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Table-code scanner: Type 0 sends the order car to the scanned table, 1 attaches a saved
 * pre-order to it, 2 scans from the home page.
 */
@EActivity(R.layout.capture)
public class CaptureActivity extends ModelActivity {
	@Extra
	int Type;
	@Extra
	String mBid;
	@Extra
	int peo;
	@Extra
	String ExOrderCode;
	@Extra
	String preOrderID;
}
