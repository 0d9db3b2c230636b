/*
 * Carries one dish reference for an order request: dish id, count, set-meal flag and size id, all
 * as Strings with no checks.
 */
package com.gardavio.k7coupons.model;

public class DishOrders {

	private String DishesID;// 菜品ID
	private String DishesCount;// 点菜数量,称重类目非空
	/**
	 * A String flag rather than a boolean, so its accepted values are left to whoever builds and
	 * reads it.
	 */
	private String IsSetMeal;// 是否是套餐
	private String DishSizeID; //菜品规格ID
	
	public String getDishesID() {
		return DishesID;
	}
	public void setDishesID(String dishesID) {
		DishesID = dishesID;
	}
	public String getDishesCount() {
		return DishesCount;
	}
	public void setDishesCount(String dishesCount) {
		DishesCount = dishesCount;
	}
	public String getIsSetMeal() {
		return IsSetMeal;
	}
	public void setIsSetMeal(String isSetMeal) {
		IsSetMeal = isSetMeal;
	}
	public String getDishSizeID() {
		return DishSizeID;
	}
	public void setDishSizeID(String dishSizeID) {
		DishSizeID = dishSizeID;
	}
}
