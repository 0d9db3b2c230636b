/*
 * Read-only voucher offer: id, an int Number, a text Surplus and the nested Vouchers; Number is 0
 * when unset.
 */
package com.gardavio.k7coupons.model;

/**
 * A voucher the member can get for points: Number is the points it costs, Surplus how many are left.
 */
public class SetVouchers {
	private String ID;
	private int Number;
	private String Surplus;
	private Vouchers Vouchers;

	public String getID() {
		return ID;
	}

	public int getNumber() {
		return Number;
	}

	public String getSurplus() {
		return Surplus;
	}

	public Vouchers getVouchers() {
		return Vouchers;
	}
}
