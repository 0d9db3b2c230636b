/*
 * Shows a place as text. The title comes from the "title" extra, and two text views show the
 * address and the latitude and longitude, formatted through the map_position string.
 */
package com.gardavio.k7coupons.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.modelActity.ModelActivity;

/**
 * 地图: the place in the extras "title", "address", "lat" and "lng". The map itself is a plain
 * stand-in view.
 */
public class MapViewActivity extends ModelActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapview_layout);
		// The "title" extra is required, since toString is called on it directly; as a
		// CharSequence it may also carry styled text.
		setTitle(getIntent().getCharSequenceExtra("title").toString());
		((TextView) findViewById(R.id.tvAddress)).setText(getIntent().getStringExtra("address"));
		((TextView) findViewById(R.id.tvPosition)).setText(getString(R.string.map_position,
				getIntent().getStringExtra("lat"), getIntent().getStringExtra("lng")));
	}
}
