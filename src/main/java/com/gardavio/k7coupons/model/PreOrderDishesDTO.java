/*
 * Describes one dish line of a pre-order: dish and size identifiers, name, remark, unit, unit
 * price, amount, a total, sold-out and set-meal flags, image, type ID, nested set-meal entries and
 * tags. Each field has a plain getter and setter, and no value is computed from another, so
 * TotalPrice is not kept in step with Price times Amount here. Price and Amount are primitives
 * that read 0.0 until set. TotalPrice, SoldOut and IsSetMeal are boxed and read null until set.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class PreOrderDishesDTO
{
    /**
     * ID
     */
    private String ID;
    /**
     * 数据库的菜品Id
     */
    private String DishID;
    /**
     * 名称
     */
    private String Name;
    /**
     * 菜品规格
     */
    private String Size;
    /**
     * 菜品规格ID
     */
    private String SizeID;
    /**
     * 备注
     */
    private String Remark;
    /**
     * 菜品单位
     */
    private String Unit;
    /**
     * 价格
     */
    private double Price;

    /**
     * Boxed Double, so it can be null; unboxing an unset value into a double throws
     * NullPointerException.
     */
    private Double TotalPrice;

    /**
     * 购买份数
     */
    private double Amount;

    /**
     * Boxed Boolean with three states: true, false or null. Testing it with Boolean.TRUE.equals
     * avoids the NullPointerException that unboxing an unset value would throw.
     */
    private Boolean SoldOut;

    private String ImageUrl;

    private String DishesTypeID;

    /**
     * The field shares its name with the ShowPreOrderSetMealDtos type; Java reads the name in a
     * generic argument as the type, so the two don't clash.
     */
    private List<ShowPreOrderSetMealDtos> ShowPreOrderSetMealDtos;

    private Boolean IsSetMeal;
    /**
     * 菜品标签
     */
    private List<ShowDishTagDTO> DishTags;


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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }


    public String getSize() {
        return Size;
    }


    public void setSize(String size) {
        Size = size;
    }


    public String getSizeID() {
        return SizeID;
    }


    public void setSizeID(String sizeID) {
        SizeID = sizeID;
    }


    public String getRemark() {
        return Remark;
    }


    public void setRemark(String remark) {
        Remark = remark;
    }


    public String getUnit() {
        return Unit;
    }


    public void setUnit(String unit) {
        Unit = unit;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public Double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        TotalPrice = totalPrice;
    }


    public Boolean getSoldOut() {
        return SoldOut;
    }


    public void setSoldOut(Boolean soldOut) {
        SoldOut = soldOut;
    }


    public String getImageUrl() {
        return ImageUrl;
    }


    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }


    public String getDishesTypeID() {
        return DishesTypeID;
    }


    public void setDishesTypeID(String dishesTypeID) {
        DishesTypeID = dishesTypeID;
    }


    public List<ShowPreOrderSetMealDtos> getShowPreOrderSetMealDtos() {
        return ShowPreOrderSetMealDtos;
    }


    public void setShowPreOrderSetMealDtos(List<ShowPreOrderSetMealDtos> showPreOrderSetMealDtos) {
        ShowPreOrderSetMealDtos = showPreOrderSetMealDtos;
    }


    public Boolean getIsSetMeal() {
        return IsSetMeal;
    }


    public void setIsSetMeal(Boolean isSetMeal) {
        IsSetMeal = isSetMeal;
    }


    public List<ShowDishTagDTO> getDishTags() {
        return DishTags;
    }


    public void setDishTags(List<ShowDishTagDTO> dishTags) {
        DishTags = dishTags;
    }
}
