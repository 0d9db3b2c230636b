/*
 * Builds one order line for a dish from display data. The full constructor copies the scalar
 * fields and reduces a list of ShowDishTagDTO objects to their IDs, while the set-meal sub-items
 * are kept as the given list.
 */
package com.gardavio.k7coupons.model;

import java.util.ArrayList;
import java.util.List;

public class ExOrderDishes {
	private String DishID;
	private String DishName;
	private Double Price;
	private Double Amount;
	private String DishSizeID;
	private String DishSizeName;
	private List<String> DishTags;
	private List<OrderSetMealDish> OrderSetMealDish;
	/**
	 * Leaves every field null, including DishTags, unlike the full constructor, so getDishTags can
	 * return null for objects made this way.
	 */
	public ExOrderDishes() {
	}

	public ExOrderDishes(String dishID, String dishName, Double price,
			Double amount, String dishSizeID, String dishSizeName,
			List<ShowDishTagDTO> tags, List<OrderSetMealDish> orderSetMealDish) {
		super();
		DishID = dishID;
		DishName = dishName;
		Price = price;
		Amount = amount;
		DishSizeID = dishSizeID;
		DishSizeName = dishSizeName;
		// A new list is always created here, so a null tags argument yields an empty list rather
		// than null; for example, two tags give a list of their two IDs in the same order.
		DishTags = new ArrayList<String>();
		if (tags != null) {
			for (int i = 0; i < tags.size(); i++) {
				DishTags.add(tags.get(i).getID());
			}
		} 
		// Stored by reference, not copied, so later changes to the caller's list show through this
		// object.
		OrderSetMealDish = orderSetMealDish;
	}

	public String getDishID() {
		return DishID;
	}

	public void setDishID(String dishID) {
		DishID = dishID;
	}

	public String getDishName() {
		return DishName;
	}

	public void setDishName(String dishName) {
		DishName = dishName;
	}

	public Double getPrice() {
		return Price;
	}

	public void setPrice(Double price) {
		Price = price;
	}

	public String getDishSizeID() {
		return DishSizeID;
	}

	public void setDishSizeID(String dishSizeID) {
		DishSizeID = dishSizeID;
	}

	public String getDishSizeName() {
		return DishSizeName;
	}

	public void setDishSizeName(String dishSizeName) {
		DishSizeName = dishSizeName;
	}

	public List<OrderSetMealDish> getOrderSetMealDish() {
		return OrderSetMealDish;
	}

	public void setOrderSetMealDish(List<OrderSetMealDish> orderSetMealDish) {
		OrderSetMealDish = orderSetMealDish;
	}

	public Double getAmount() {
		return Amount;
	}

	public void setAmount(Double amount) {
		Amount = amount;
	}

	public List<String> getDishTags() {
		return DishTags;
	}

	public void setDishTags(List<String> dishTags) {
		DishTags = dishTags;
	}
	
	

}
