/*
 * Mutable holder of a city's id, name and index letter, each a String with a plain getter and
 * setter; the setters accept null and do no checks.
 */
package com.gardavio.k7coupons.model;

/**
 * An open city. CityFistSpell is the first letter of the name, for the A-Z index.
 */
public class City {
	private String CityID;
	private String CityName;
	private String CityFistSpell;

	public String getCityID() {
		return CityID;
	}

	public void setCityID(String cityID) {
		CityID = cityID;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	public String getCityFistSpell() {
		return CityFistSpell;
	}

	public void setCityFistSpell(String cityFistSpell) {
		CityFistSpell = cityFistSpell;
	}
}
