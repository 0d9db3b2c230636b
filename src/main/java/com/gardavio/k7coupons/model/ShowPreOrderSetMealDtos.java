/*
 * Describes one dish inside a set meal: ids, name, base price, extra price, size name and price,
 * image, amount, group name, unit, a default flag and its tags. The numbers and the flag use the
 * boxed types Double and Boolean, so an unset one is null rather than 0 or false.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

/**
 * 套餐对象
 */
public class ShowPreOrderSetMealDtos {

	private String ID;

	private String DishID;

	private String DishName;

	/**
	 * Unboxing a null Price, AddtionPrice, DishSizePrice or Amount into a double throws
	 * NullPointerException, so check for null before doing arithmetic.
	 */
	private Double Price;
	
	
	private Double AddtionPrice;

	private String DishSizeName;

	private Double DishSizePrice;

	private String ImageUrl;

	private Double Amount;
 
	private String GroupName;

	private String Unit;

	/**
	 * IsDefault is a Boolean, and using it directly in an if when it is null throws
	 * NullPointerException. Test it with Boolean.TRUE.equals instead.
	 */
	private Boolean IsDefault;

	/**
	 * The tags use ShowDishTagDTO, the same type that ShowExperienceOrderDetailDTO uses for
	 * DishTags.
	 */
	private List<ShowDishTagDTO> DishTages;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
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

	public String getDishSizeName() {
		return DishSizeName;
	}

	public void setDishSizeName(String dishSizeName) {
		DishSizeName = dishSizeName;
	}

	public Double getDishSizePrice() {
		return DishSizePrice;
	}

	public void setDishSizePrice(Double dishSizePrice) {
		DishSizePrice = dishSizePrice;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public Double getAmount() {
		return Amount;
	}

	public void setAmount(Double amount) {
		Amount = amount;
	}

	public Double getAddtionPrice() {
		return AddtionPrice;
	}

	public void setAddtionPrice(Double addtionPrice) {
		AddtionPrice = addtionPrice;
	}

	public String getGroupName() {
		return GroupName;
	}

	public void setGroupName(String groupName) {
		GroupName = groupName;
	}

	public String getUnit() {
		return Unit;
	}

	public void setUnit(String unit) {
		Unit = unit;
	}

	public Boolean getIsDefault() {
		return IsDefault;
	}

	public void setIsDefault(Boolean isDefault) {
		IsDefault = isDefault;
	}

	public List<ShowDishTagDTO> getDishTages() {
		return DishTages;
	}

	public void setDishTages(List<ShowDishTagDTO> dishTages) {
		DishTages = dishTages;
	}

}
