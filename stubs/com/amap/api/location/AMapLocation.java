// Stand-in for the location service's AMapLocation (com.amap.api.location): an Android Location
// with the city, city code and province found for it.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	private String city;
	private String cityCode;
	private String province;

	public AMapLocation(Location location) {
		super(location);
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
