/*
 * Describes one dish entry with name, price, unit, count, id and type id, all as Strings that are
 * stored without validation.
 */
package com.gardavio.k7coupons.model;

public class DishesItem {
	private String DishesName;	//菜品名字
	private String DishesMoney;	//菜品时价金额
	private String DishesUnit;	//菜品单位
	/**
	 * The count is text, so callers must parse it before computing with it.
	 */
	private String DishesCount;	//菜品数量
	private String DishesID; //菜品id
	private String DishesTypeID; //菜品类型id
	
	
	
	
	
	public String getDishesName() {
		return DishesName;
	}
	public void setDishesName(String dishesName) {
		DishesName = dishesName;
	}
	public String getDishesMoney() {
		return DishesMoney;
	}
	public void setDishesMoney(String dishesMoney) {
		DishesMoney = dishesMoney;
	}
	public String getDishesUnit() {
		return DishesUnit;
	}
	public void setDishesUnit(String dishesUnit) {
		DishesUnit = dishesUnit;
	}
	public String getDishesCount() {
		return DishesCount;
	}
	public void setDishesCount(String dishesCount) {
		DishesCount = dishesCount;
	}
	public String getDishesID() {
		return DishesID;
	}
	public void setDishesID(String dishesID) {
		DishesID = dishesID;
	}
	public String getDishesTypeID() {
		return DishesTypeID;
	}
	/**
	 * The parameter carries an is prefix but is simply the type id, and it is stored unchanged.
	 */
	public void setDishesTypeID(String isdishesTypeID) {
		DishesTypeID = isdishesTypeID;
	}
	
}
