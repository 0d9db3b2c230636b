/*
 * Read-only holder of one dish line: ids, name, amount, price, comment and unit. Amount and Price
 * are boxed Doubles, so either can be null, and unboxing a null one throws.
 */
package com.gardavio.k7coupons.model;

/**
 * One dish inside a set meal of an order line (OrderDetail); same fields as OrderDetail.
 */
public class ExperienceOrderSetMeats {
	private String ID;
	private String DishID;
	private String DishName;
	private Double Amount;
	private Double Price;
	private String Comment;
	private String Unit;

	public String getID() {
		return ID;
	}

	public String getDishID() {
		return DishID;
	}

	public String getDishName() {
		return DishName;
	}

	public Double getAmount() {
		return Amount;
	}

	public Double getPrice() {
		return Price;
	}

	public String getComment() {
		return Comment;
	}

	public String getUnit() {
		return Unit;
	}
}
