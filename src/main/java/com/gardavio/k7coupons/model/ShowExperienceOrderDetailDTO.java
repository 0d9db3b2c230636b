/*
 * Describes one dish line of an experience order: dish and line ids, name, price, amount, size,
 * unit, type, image, a note, per-line error fields, tags and weight. A set-meal line can hold its
 * components in ExperienceOrderSetMeats, a list of this same type, so one detail forms a tree.
 * Accessors store and return values and list references as given, with no validation.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class ShowExperienceOrderDetailDTO {

	/**
	 * 菜品ID
	 */
	private String DishID;

	/**
	 * 菜品明细ID
	 */
	private String ID;

	/**
	 * 菜品名称
	 */
	private String DishName;

	/**
	 * 菜品价格
	 */
	private double Price;

	/**
	 * 菜品个数
	 */
	private double Amount;

	/**
	 * 是否是套餐
	 */
	private boolean IsSetMeal;

	/**
	 * 点单备注
	 */
	private String Comment;

	/**
	 * 菜品尺寸名称
	 */
	private String DishSizeName;

	/**
	 * 菜品尺寸ID
	 */
	private String DishSizeID;

	/**
	 * 菜品单位
	 */
	private String Unit;

	/**
	 * 菜品类型
	 */
	private String DishesTypeID;

	/**
	 * 菜品主图
	 */
	private String ImageUrl;

	/**
	 * 错误码
	 */
	private String ErrorCode;

	/**
	 * 错误信息
	 */
	private String ErrorMessage;

	/**
	 * Each component is itself a full detail and may carry its own list, so code that walks it
	 * should recurse. This list and DishTags are null until set.
	 */
	private List<ShowExperienceOrderDetailDTO> ExperienceOrderSetMeats;

	private List<ShowDishTagDTO> DishTags;
	
	/**
	 * 计重标识
	 */
	private boolean IsWeight;
	
	/**
	 * 计重
	 */
	private double Weight;

	public String getDishID() {
		return DishID;
	}

	public void setDishID(String dishID) {
		DishID = dishID;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getDishName() {
		return DishName;
	}

	public void setDishName(String dishName) {
		DishName = dishName;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	/**
	 * Amount is a double, so fractional quantities are allowed. Nothing here checks it against
	 * IsWeight or Weight.
	 */
	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	/**
	 * The is-prefixed getter names give the bean properties isSetMeal and isWeight. Both flags
	 * default to false on a new instance.
	 */
	public boolean isIsSetMeal() {
		return IsSetMeal;
	}

	public void setIsSetMeal(boolean isSetMeal) {
		IsSetMeal = isSetMeal;
	}

	public String getComment() {
		return Comment;
	}

	public void setComment(String comment) {
		Comment = comment;
	}

	public String getDishSizeName() {
		return DishSizeName;
	}

	public void setDishSizeName(String dishSizeName) {
		DishSizeName = dishSizeName;
	}

	public String getDishSizeID() {
		return DishSizeID;
	}

	public void setDishSizeID(String dishSizeID) {
		DishSizeID = dishSizeID;
	}

	public String getUnit() {
		return Unit;
	}

	public void setUnit(String unit) {
		Unit = unit;
	}

	public String getDishesTypeID() {
		return DishesTypeID;
	}

	public void setDishesTypeID(String dishesTypeID) {
		DishesTypeID = dishesTypeID;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	/**
	 * The error code and message live on each line, so one order can report different errors for
	 * different dishes.
	 */
	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	/**
	 * Returns the stored list itself, so changes made through it show up in this object.
	 */
	public List<ShowExperienceOrderDetailDTO> getExperienceOrderSetMeats() {
		return ExperienceOrderSetMeats;
	}

	public void setExperienceOrderSetMeats(
			List<ShowExperienceOrderDetailDTO> experienceOrderSetMeats) {
		ExperienceOrderSetMeats = experienceOrderSetMeats;
	}

	public List<ShowDishTagDTO> getDishTags() {
		return DishTags;
	}

	public void setDishTags(List<ShowDishTagDTO> dishTags) {
		DishTags = dishTags;
	}

	public boolean isIsWeight() {
		return IsWeight;
	}

	public void setIsWeight(boolean isWeight) {
		IsWeight = isWeight;
	}

	public double getWeight() {
		return Weight;
	}

	public void setWeight(double weight) {
		Weight = weight;
	}
	
	

}
