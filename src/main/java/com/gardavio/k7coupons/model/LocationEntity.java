/*
 * Mutable holder of a location fix: city, city code, province, coordinates and a long timestamp.
 * CityCode and Province have setters but no getters, so only City, the coordinates and Time can be
 * read back.
 */
package com.gardavio.k7coupons.model;

/**
 * Last location fix as DbLocation stored it. Lat and Lnt stay null when no province was
 * stored; Time is 0 when no fix was ever saved.
 */
public class LocationEntity {
	private String City;
	private String CityCode;
	private String Province;
	/**
	 * Boxed, so a missing coordinate is null rather than 0, and unboxing it throws.
	 */
	private Double Lat;
	private Double Lnt;
	private long Time;

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public void setCityCode(String cityCode) {
		CityCode = cityCode;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public Double getLat() {
		return Lat;
	}

	public void setLat(Double lat) {
		Lat = lat;
	}

	public Double getLnt() {
		return Lnt;
	}

	public void setLnt(Double lnt) {
		Lnt = lnt;
	}

	public long getTime() {
		return Time;
	}

	public void setTime(long time) {
		Time = time;
	}
}
