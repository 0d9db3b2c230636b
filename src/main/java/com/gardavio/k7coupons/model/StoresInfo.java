/*
 * Read-only holder of one branch: two names, an address, two phone numbers and coordinates. Lat
 * and Lng are Strings, so callers parse them before using them as numbers.
 */
package com.gardavio.k7coupons.model;

/**
 * One branch of a VIP merchant. SName is the branch name, Name the merchant's.
 */
public class StoresInfo {
	private String SName;
	private String Name;
	private String Address;
	private String Phone;
	private String PhoneTwo;
	private String Lat;
	private String Lng;

	public String getSName() {
		return SName;
	}

	public String getName() {
		return Name;
	}

	public String getAddress() {
		return Address;
	}

	public String getPhone() {
		return Phone;
	}

	public String getPhoneTwo() {
		return PhoneTwo;
	}

	public String getLat() {
		return Lat;
	}

	public String getLng() {
		return Lng;
	}
}
