/*
 * Describes one order line for a dish: identity, name, price, amount, set-meal flag, size, unit,
 * image and tags, plus the chosen set-meal dishes. It also carries an error code and message and
 * two local flags, isFailed and isEnd, which start false. Everything is reached through getters
 * and setters with no checks.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class OrderDetail {
    private String ID;
    /**
     * Amount, Price and DishNum are boxed Double, so they can be null when absent; unboxing a null
     * into double throws NullPointerException.
     */
    private Double Amount;
    private String DishID;
    /**
     * 菜品名称
     */
    private String DishName;
    private Double Price;
    /**
     * Int flag with no stated values; left unset it reads as 0.
     */
    private int IsSetMeal;
    private String Comment;
    private String DishesTypeID;
    private String DishSizeName;
    private Double DishNum;
    
    private String Unit;
    private String ImageUrl;
    /**
     * An int item type kept apart from the dish data; it reads 0 until setItemType is called.
     */
    private int itemType;
    /**
     * Error code and message are text fields set by whoever fills this line; no member of this
     * class reads them.
     */
    private String ErrorCode;
    private String ErrorMessage;
    
    /**
     * Initialised to false so a new line counts as neither failed nor ended until setFailed or
     * setEnd says otherwise.
     */
    private boolean isFailed = false;
    private boolean isEnd = false;
    
    // 套餐选择的菜品
    private List<ExperienceOrderSetMeats> ExperienceOrderSetMeats;
    /**
     * Tag objects for the dish; the OrderSetMealDish constructor turns such a list into tag IDs.
     */
    private List<ShowDishTagDTO> DishTags;
    
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isEnd() {
        return isEnd;
    }

    /**
     * Boolean accessors follow the is/set pattern, so the bean property is named end even though
     * the field is isEnd.
     */
    public void setEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public boolean isFailed() {
        return isFailed;
    }

    public void setFailed(boolean isFailed) {
        this.isFailed = isFailed;
    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public Double getAmount() {
        return Amount;
    }

    public void setAmount(Double amount) {
        Amount = amount;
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

    public int getIsSetMeal() {
        return IsSetMeal;
    }

    public void setIsSetMeal(int isSetMeal) {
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
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<ExperienceOrderSetMeats> getExperienceOrderSetMeats() {
        return ExperienceOrderSetMeats;
    }

    public void setExperienceOrderSetMeats(
            List<ExperienceOrderSetMeats> experienceOrderSetMeats) {
        ExperienceOrderSetMeats = experienceOrderSetMeats;
    }

    public Double getDishNum() {
        return DishNum;
    }

    public void setDishNum(Double dishNum) {
        DishNum = dishNum;
    }

    public String getDishesTypeID() {
        return DishesTypeID;
    }

    public void setDishesTypeID(String dishesTypeID) {
        DishesTypeID = dishesTypeID;
    }

    public List<ShowDishTagDTO> getDishTags() {
        return DishTags;
    }

    public void setDishTags(List<ShowDishTagDTO> dishTags) {
        DishTags = dishTags;
    }

}
