/*
 * Holder of one dish: text ids and name, a text price, a unit, an int set-meal flag and a nested
 * Diction list, all getter-only. Three ints, Id, Dishcount and DishTypeid, also have setters,
 * since the cart changes them. Id is separate from DishesID, the dish's own text id.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

/**
 * A take-away dish. Dishcount is how many are in the cart; DishTypeid and Id are set to the
 * positions of its category and of the dish in that category when it is added.
 */
public class TDish {
	private int Id;
	private String DishesID;
	private String DishesName;
	/**
	 * Price is text, so a line total needs parsing before multiplying by Dishcount.
	 */
	private String Price;
	/**
	 * An int field, so it is 0 until setDishcount changes it.
	 */
	private int Dishcount;
	private int DishTypeid;
	private int IsSetMeal;
	private String Unit;
	private List<Diction> SetMealList;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getDishesID() {
		return DishesID;
	}

	public String getDishesName() {
		return DishesName;
	}

	public String getPrice() {
		return Price;
	}

	public int getDishcount() {
		return Dishcount;
	}

	public void setDishcount(int dishcount) {
		Dishcount = dishcount;
	}

	public int getDishTypeid() {
		return DishTypeid;
	}

	public void setDishTypeid(int dishTypeid) {
		DishTypeid = dishTypeid;
	}

	public int getIsSetMeal() {
		return IsSetMeal;
	}

	public String getUnit() {
		return Unit;
	}

	public List<Diction> getSetMealList() {
		return SetMealList;
	}
}
