/*
 * Mutable holder of one dish line's name, amount and total price, all Strings with plain getters
 * and setters; amount and total are text, so any sum over lines needs parsing first.
 */
package com.gardavio.k7coupons.model;

/**
 * One dish line of a take-away order as DbTakeAwayOrder keeps it.
 */
public class TakeAwayOrderDish {
	private String DishName;
	private String Amount;
	private String TotalPrice;

	public String getDishName() {
		return DishName;
	}

	public void setDishName(String dishName) {
		DishName = dishName;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getTotalPrice() {
		return TotalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		TotalPrice = totalPrice;
	}
}
