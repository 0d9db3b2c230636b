/*
 * Holds one menu item for display and selection, combining data fields such as ids, names, prices,
 * flags, images, and tag and size lists with view state such as selection, position, expansion and
 * a tag string. Nothing is computed: every getter returns the last value set. Unset object fields
 * are null and primitives start at zero, except for pos and the flags and string given initial
 * values below. A Food can point to another Food through orFood and holds several ShowDishTagDTO
 * lists and one chosen ShowDishTagDTO, all kept by reference.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class Food {
	private String ID; // 商品ID
	private String ImageUrl; // 商品图片
	/**
	 * Starts false, so a new item is unselected until setSelected is called.
	 */
	private boolean isSelected = false;
	/**
	 * itemType and fatherId are plain ints that default to 0; no member here restricts their
	 * values.
	 */
	private int itemType;
	private int fatherId;
	/**
	 * Amount, DishSizePrice and AddtionPrice are boxed Doubles that stay null until set, so
	 * unboxing them in arithmetic before then throws NullPointerException; Price, OrderCount,
	 * jinCount and untilPrice are primitives that default to 0.
	 */
	private Double Amount;
	private Double DishSizePrice;
	private String GroupName;
	private boolean IsDefault;
	/**
	 * Defaults to -1, not 0, so code that tests whether a position was assigned must compare
	 * against -1.
	 */
	private int pos = -1;
	private boolean isdown = false;
	private String DishesDesc;
	private String PraiseCount;
	/**
	 * These flags are ints rather than booleans, and no member here limits them to 0 and 1, so
	 * callers decide what a nonzero value means.
	 */
	private int IsReCommend;
	private int IsWeight;
	private int IsNew;
	private int IsSpecialty;
	private int IsSetMeal;
	private String ImageBigUrl;
	private String Name;
	private String Number;
	private double OrderCount;
	/**
	 * OriginalPrice and VipPrice are Strings while Price is a double, so comparing or summing them
	 * requires parsing first.
	 */
	private String OriginalPrice;
	private String Unit;
	private String VipPrice;
	private int SoldOut;
	private int setmeatCount;
	private int IsRealPrice;
	private double Price;
	private String SubName;
	private String DishesTypeID;
	private String DishID;
	private String DishSizeName;
	private Double AddtionPrice;
	private String DishSizeID;
	/**
	 * AlreadTagList, DishTags and ExperienceDishSizeDtOs share the element type ShowDishTagDTO but
	 * are separate lists; setting one never updates another.
	 */
	private List<ShowDishTagDTO> AlreadTagList;
	private List<ShowDishTagDTO> DishTags;
	private List<SetMealExperienceDtos> SetMealExperienceDtos;
	private List<ShowDishTagDTO> ExperienceDishSizeDtOs;
    /**
     * A second Food held by reference; nothing here copies it or stops it from pointing back to
     * this object.
     */
    private Food orFood;
	private ShowDishTagDTO alreadExperience;
	/**
	 * Starts as an empty string rather than null, so calling String methods on a new item does not
	 * throw.
	 */
	private String strTag = "";
	/**
	 * Starts false and is changed only through setOpenEx.
	 */
	private boolean isOpenEx = false;

	private double jinCount;
	private double untilPrice;
	
	
	public String getDishSizeName() {
		return DishSizeName;
	}

	public void setDishSizeName(String dishSizeName) {
		DishSizeName = dishSizeName;
	}
	public String getDishID() {
		return DishID;
	}

	public void setDishID(String dishID) {
		DishID = dishID;
	}

	public Double getDishSizePrice() {
		return DishSizePrice;
	}

	public void setDishSizePrice(Double dishSizePrice) {
		DishSizePrice = dishSizePrice;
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

	/**
	 * Named isIsDefault because the field itself is IsDefault; bean-style introspection derives
	 * the property name isDefault from this accessor.
	 */
	public boolean isIsDefault() {
		return IsDefault;
	}

	public void setIsDefault(boolean isDefault) {
		IsDefault = isDefault;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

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

	public String getSubName() {
		return SubName;
	}

	public void setSubName(String subName) {
		SubName = subName;
	}

	public String getDishesTypeID() {
		return DishesTypeID;
	}

	public void setDishesTypeID(String dishesTypeID) {
		DishesTypeID = dishesTypeID;
	}

	public int getIsRealPrice() {
		return IsRealPrice;
	}

	public void setIsRealPrice(int isRealPrice) {
		IsRealPrice = isRealPrice;
	}

	public String getUnit() {
		return Unit;
	}

	public void setUnit(String unit) {
		Unit = unit;
	}

	public String getOriginalPrice() {
		return OriginalPrice;
	}

	public void setOriginalPrice(String originalPrice) {
		OriginalPrice = originalPrice;
	}

	public String getVipPrice() {
		return VipPrice;
	}

	public void setVipPrice(String vipPrice) {
		VipPrice = vipPrice;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getImageBigUrl() {
		return ImageBigUrl;
	}

	public void setImageBigUrl(String imageBigUrl) {
		ImageBigUrl = imageBigUrl;
	}

	public String getDishesDesc() {
		return DishesDesc;
	}

	public void setDishesDesc(String dishesDesc) {
		DishesDesc = dishesDesc;
	}

	public String getPraiseCount() {
		return PraiseCount;
	}

	public void setPraiseCount(String praiseCount) {
		PraiseCount = praiseCount;
	}

	public int getIsNew() {
		return IsNew;
	}

	public void setIsNew(int isNew) {
		IsNew = isNew;
	}

	public int getIsReCommend() {
		return IsReCommend;
	}

	public void setIsReCommend(int isReCommend) {
		IsReCommend = isReCommend;
	}

	public int getIsWeight() {
		return IsWeight;
	}

	public void setIsWeight(int isWeight) {
		IsWeight = isWeight;
	}

	public int getIsSpecialty() {
		return IsSpecialty;
	}

	public void setIsSpecialty(int isSpecialty) {
		IsSpecialty = isSpecialty;
	}

	public String getNumber() {
		return Number;
	}

	public void setNumber(String number) {
		Number = number;
	}

	public int getSoldOut() {
		return SoldOut;
	}

	public void setSoldOut(int soldOut) {
		SoldOut = soldOut;
	}

	public int getIsSetMeal() {
		return IsSetMeal;
	}

	public void setIsSetMeal(int isSetMeal) {
		IsSetMeal = isSetMeal;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public int getFatherId() {
		return fatherId;
	}

	public void setFatherId(int fatherId) {
		this.fatherId = fatherId;
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	public boolean isIsdown() {
		return isdown;
	}

	public void setIsdown(boolean isdown) {
		this.isdown = isdown;
	}

	public double getOrderCount() {
		return OrderCount;
	}

	/**
	 * A double, so fractional counts are kept as given; no member checks for negative values.
	 */
	public void setOrderCount(double orderCount) {
		OrderCount = orderCount;
	}

	public int getSetmeatCount() {
		return setmeatCount;
	}

	public void setSetmeatCount(int setmeatCount) {
		this.setmeatCount = setmeatCount;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public List<ShowDishTagDTO> getAlreadTagList() {
		return AlreadTagList;
	}

	public void setAlreadTagList(List<ShowDishTagDTO> alreadTagList) {
		AlreadTagList = alreadTagList;
	}

	public List<ShowDishTagDTO> getDishTags() {
		return DishTags;
	}

	public void setDishTags(List<ShowDishTagDTO> dishTags) {
		DishTags = dishTags;
	}

	public List<SetMealExperienceDtos> getSetMealExperienceDtos() {
		return SetMealExperienceDtos;
	}

	public void setSetMealExperienceDtos(
			List<SetMealExperienceDtos> setMealExperienceDtos) {
		SetMealExperienceDtos = setMealExperienceDtos;
	}

	public List<ShowDishTagDTO> getExperienceDishSizeDtOs() {
		return ExperienceDishSizeDtOs;
	}

	public void setExperienceDishSizeDtOs(
			List<ShowDishTagDTO> experienceDishSizeDtOs) {
		ExperienceDishSizeDtOs = experienceDishSizeDtOs;
	}

	public String getStrTag() {
		return strTag;
	}

	public void setStrTag(String strTag) {
		this.strTag = strTag;
	}

	/**
	 * Bean-style tools read this isOpenEx/setOpenEx pair as a property named openEx, not isOpenEx.
	 */
	public boolean isOpenEx() {
		return isOpenEx;
	}

	public void setOpenEx(boolean isOpenEx) {
		this.isOpenEx = isOpenEx;
	}

	public double getJinCount() {
		return jinCount;
	}

	public void setJinCount(double jinCount) {
		this.jinCount = jinCount;
	}

	public ShowDishTagDTO getAlreadExperience() {
		return alreadExperience;
	}

	public void setAlreadExperience(ShowDishTagDTO alreadExperience) {
		this.alreadExperience = alreadExperience;
	}
	
	public double getUntilPrice() {
		return untilPrice;
	}

	public void setUntilPrice(double untilPrice) {
		this.untilPrice = untilPrice;
	}

	public String getDishSizeID() {
		return DishSizeID;
	}

	public void setDishSizeID(String dishSizeID) {
		DishSizeID = dishSizeID;
	}

	public Food getOrFood() {
		return orFood;
	}

	public void setOrFood(Food orFood) {
		this.orFood = orFood;
	}
	
}
