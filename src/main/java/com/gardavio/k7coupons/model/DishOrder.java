/*
 * Holds one ordered dish line as plain String fields: its ids, name, totals, count, price flag,
 * type, image, unit and order count. Nothing is parsed, checked or derived, so each getter returns
 * exactly what its setter last stored, or null if it was never set.
 */
package com.gardavio.k7coupons.model;

public class DishOrder {
	private String PreOrderDishID; //菜品预选Id
	private String DishName; //菜品名字
	/**
	 * Money and quantities are Strings here, so callers must parse them before arithmetic; a null
	 * or non-numeric value is stored as is.
	 */
	private String TotalPrice; //菜品总钱数
	private String Amount;// 点菜数量,称重类目非空
	private String IsCurrentPrice; //是否时价菜
	private String DishesID;//	菜品ID
	private String DishesTypeID;//	菜品类别ID
	private String DishesTypeName;// 菜品类别名称	
	private String ImageUrl; //菜品图片
	private String DishesMoney;// 菜品金额
	private String DishesUnit;//	菜品单位
	/**
	 * No other member reads or updates this count; it is independent of Amount, so each must be
	 * set separately.
	 */
	private String DisheOrderCount;
	
	
	public String getPreOrderDishID() {
		return PreOrderDishID;
	}


	public void setPreOrderDishID(String preOrderDishID) {
		// No this. qualifier is needed because the field and the parameter differ only in the case
		// of the first letter; a parameter spelled exactly like the field would turn this into a
		// self-assignment.
		PreOrderDishID = preOrderDishID;
	}


	public String getDishName() {
		return DishName;
	}


	public void setDishName(String dishName) {
		DishName = dishName;
	}


	public String getTotalPrice() {
		return TotalPrice;
	}


	public void setTotalPrice(String totalPrice) {
		TotalPrice = totalPrice;
	}


	public String getAmount() {
		return Amount;
	}


	public void setAmount(String amount) {
		Amount = amount;
	}


	public String getIsCurrentPrice() {
		return IsCurrentPrice;
	}


	public void setIsCurrentPrice(String isCurrentPrice) {
		IsCurrentPrice = isCurrentPrice;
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


	public void setDishesTypeID(String dishesTypeID) {
		DishesTypeID = dishesTypeID;
	}


	public String getDishesTypeName() {
		return DishesTypeName;
	}


	public void setDishesTypeName(String dishesTypeName) {
		DishesTypeName = dishesTypeName;
	}


	public String getImageUrl() {
		return ImageUrl;
	}


	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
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


	public String getDisheOrderCount() {
		return DisheOrderCount;
	}


	public void setDisheOrderCount(String disheOrderCount) {
		DisheOrderCount = disheOrderCount;
	}
	
}
