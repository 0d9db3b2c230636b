// Stand-in for the location service's AMapLocationClient (com.amap.api.location): a fix is the
// newest last-known location of any Android provider, named through Android's Geocoder. The
// listener gets it on the main thread, or null when no provider has a fix.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
	private Context context;
	private AMapLocationListener listener;

	public AMapLocationClient(Context context) {
		this.context = context;
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	/**
	 * The location SDK keeps reporting fixes at its set interval until stopped, and reports a
	 * failure as a location carrying an error code; this posts one fix, or null, once.
	 */
	public void startLocation() {
		final AMapLocation location = locate();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onLocationChanged(location);
			}
		});
	}

	private AMapLocation locate() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		for (String provider : manager.getAllProviders()) {
			Location last = manager.getLastKnownLocation(provider);
			if (last != null && (best == null || last.getTime() > best.getTime()))
				best = last;
		}
		if (best == null)
			return null;
		AMapLocation location = new AMapLocation(best);
		try {
			List<Address> addresses = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty()) {
				Address address = addresses.get(0);
				location.setCity(address.getLocality());
				// Address has no city dialling code; the postal code is the nearest it holds.
				location.setCityCode(address.getPostalCode());
				location.setProvince(address.getAdminArea());
			}
		} catch (IOException e) {
			// No geocoder answer: the fix goes out without a city.
		}
		return location;
	}
}
