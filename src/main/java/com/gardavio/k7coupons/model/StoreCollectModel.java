/*
 * Read-only holder of a collected shop's id, name, photo link, phone, per-capita text, condition
 * text and an int VIP flag. IsVip is 0 when unset; every other field is text.
 */
package com.gardavio.k7coupons.model;

/**
 * A shop or take-away shop the member collected. IsVip is 1 for a VIP shop.
 */
public class StoreCollectModel {
	private String BID;
	private String BName;
	private String Photo;
	private String Phone;
	private String PerCapita;
	private String Condition;
	private int IsVip;

	public String getBID() {
		return BID;
	}

	public String getBName() {
		return BName;
	}

	public String getPhoto() {
		return Photo;
	}

	public String getPhone() {
		return Phone;
	}

	public String getPerCapita() {
		return PerCapita;
	}

	public String getCondition() {
		return Condition;
	}

	public int getIsVip() {
		return IsVip;
	}
}
