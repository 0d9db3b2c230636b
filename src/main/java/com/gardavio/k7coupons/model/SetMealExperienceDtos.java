/*
 * Describes one selectable item inside a set meal: identifiers, names, unit, image, group, tags,
 * default and sold-out markers, an item type, an amount and several prices. The class holds values
 * only, and each setter writes one field. Price, AddtionPrice, DishSizePrice and strPrice are
 * never derived from one another here, so whoever fills them keeps them consistent.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class SetMealExperienceDtos {

	private String ID;
	private String Name;
	private String DishSizeName;
	private String Unit;
	private String ImageUrl;
	private String GroupName;
	private List<ShowDishTagDTO> DishTags;
	/**
	 * Primitive boolean, so it reads false when unset; its getter is named isIsDefault, following
	 * the bean pattern for boolean fields.
	 */
	private boolean IsDefault;
	private String DishID;
	/**
	 * An int here, whereas PreOrderDishesDTO keeps SoldOut as a nullable Boolean, so values copied
	 * between the two need an explicit mapping.
	 */
	private int SoldOut;
	/**
	 * The field and its accessors use the itemTye spelling; when unset it reads 0.
	 */
	private int itemTye;
	private double Amount;
	private double AddtionPrice;
	private double Price;//价格
    private double DishSizePrice;//最终价格
    private String DishSizeID;
    /**
     * A second ShowDishTagDTO list, held apart from DishTags; the class never merges or compares
     * the two.
     */
    private List<ShowDishTagDTO> AlreadyShowDishTagDTO;
    private String StrTag;//标签
    /**
     * A double despite the str prefix, and separate from the String StrTag; it reads 0.0 until
     * set.
     */
    private double strPrice;

	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getDishSizeName() {
		return DishSizeName;
	}
	public void setDishSizeName(String dishSizeName) {
		DishSizeName = dishSizeName;
	}
	public String getUnit() {
		return Unit;
	}
	public void setUnit(String unit) {
		Unit = unit;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public String getGroupName() {
		return GroupName;
	}
	public void setGroupName(String groupName) {
		GroupName = groupName;
	}
	public List<ShowDishTagDTO> getDishTags() {
		return DishTags;
	}
	public void setDishTags(List<ShowDishTagDTO> dishTags) {
		DishTags = dishTags;
	}
	public boolean isIsDefault() {
		return IsDefault;
	}
	public void setIsDefault(boolean isDefault) {
		IsDefault = isDefault;
	}
	
	public String getDishID() {
		return DishID;
	}
	
	public void setDishID(String dishID) {
		DishID = dishID;
	}

	
	public int getSoldOut() {
		return SoldOut;
	}

	
	public void setSoldOut(int soldOut) {
		SoldOut = soldOut;
	}

	
	public int getItemTye() {
		return itemTye;
	}
	
	public void setItemTye(int itemTye) {
		this.itemTye = itemTye;
	}

	
	public double getAmount() {
		return Amount;
	}

	
	public void setAmount(double amount) {
		Amount = amount;
	}

	
	public double getAddtionPrice() {
		return AddtionPrice;
	}

	
	public void setAddtionPrice(double addtionPrice) {
		AddtionPrice = addtionPrice;
	}
	
	public double getPrice() {
		return Price;
	}
	
	public void setPrice(double price) {
		Price = price;
	}
	public double getDishSizePrice() {
		return DishSizePrice;
	}
	
	public void setDishSizePrice(double dishSizePrice) {
		DishSizePrice = dishSizePrice;
	}
	public String getDishSizeID() {
		return DishSizeID;
	}
	
	public void setDishSizeID(String dishSizeID) {
		DishSizeID = dishSizeID;
	}
	public List<ShowDishTagDTO> getAlreadyShowDishTagDTO() {
		return AlreadyShowDishTagDTO;
	}
	
	public void setAlreadyShowDishTagDTO(List<ShowDishTagDTO> alreadyShowDishTagDTO) {
		AlreadyShowDishTagDTO = alreadyShowDishTagDTO;
	}
	public String getStrTag() {
		return StrTag;
	}
	
	public void setStrTag(String strTag) {
		StrTag = strTag;
	}
	public double getStrPrice() {
		return strPrice;
	}

	public void setStrPrice(double strPrice) {
		this.strPrice = strPrice;
	}

	
	
	
}
