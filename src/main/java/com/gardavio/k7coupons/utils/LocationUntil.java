package com.gardavio.k7coupons.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

/**
 * Asks for one location fix as soon as it is constructed and hands it to the callback on the
 * main thread; the callback gets null when there is no fix.
 */
public class LocationUntil implements AMapLocationListener {
	private locationCallback callback;

	public LocationUntil(Context context, locationCallback callback) {
		this.callback = callback;
		AMapLocationClient client = new AMapLocationClient(context);
		client.setLocationListener(this);
		client.startLocation();
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		callback.gaodeLocation(location);
	}

	public interface locationCallback {
		void gaodeLocation(AMapLocation location);
	}
}
