/*
 * Read-only holder of one take-away order: id, shop name, order number, time, phone, price, state
 * and a link, each a String with a getter only. State and Price are text too, so filters and sums
 * compare or parse strings.
 */
package com.gardavio.k7coupons.model;

/**
 * One take-away order of the user. Url is the order's detail page.
 */
public class UserTakeOrder {
	private String ID;
	private String Name;
	private String OrderNumber;
	private String OrderTime;
	private String Phone;
	private String Price;
	private String State;
	private String Url;

	public String getID() {
		return ID;
	}

	public String getName() {
		return Name;
	}

	public String getOrderNumber() {
		return OrderNumber;
	}

	public String getOrderTime() {
		return OrderTime;
	}

	public String getPhone() {
		return Phone;
	}

	public String getPrice() {
		return Price;
	}

	public String getState() {
		return State;
	}

	public String getUrl() {
		return Url;
	}
}
