/*
 * Describes one ordered dish line that can nest child lines of the same type, so a set meal holds
 * its component dishes. Nothing here checks that children appear only when IsSetMeal marks a set
 * meal. Nothing checks that child prices or amounts add up to the parent's either.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class D_ExOrderDish {
    private String DishID;
    /*
     * 品项名称
     */
    private String DishName;
    /*
     * 价格
     */
    private double Price;
    /*
     * 数量
     */
    private double Amount;

    /*
     * 规格id
     */
    private String DishSizeID;

    /*
     * 品项说明(规格名称)
     */
    private String DishSizeName;

    /***
     * 是否套菜
     */
    private int IsSetMeal;

    /*
     * 选购品项下的子项
     */
    private List<D_ExOrderDish> OrderSetMealDish;

    /*
     * 标签(做法) 
     */
    private List<String> DishTags;
    /**
     * SetMealDishID is kept apart from DishID, and nothing here ties the two together.
     */
    private String SetMealDishID;

    public String getDishID() {
        return DishID;
    }

    public void setDishID(String dishID) {
        DishID = dishID;
    }

    public String getSetMealDishID() {
        return SetMealDishID;
    }

    public void setSetMealDishID(String setMealDishID) {
        SetMealDishID = setMealDishID;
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
     * Amount is a double, so fractional quantities such as 0.5 are allowed. Sums of doubles carry
     * rounding, for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getDishSizeID() {
        return DishSizeID;
    }

    public void setDishSizeID(String dishSizeID) {
        DishSizeID = dishSizeID;
    }

    public String getDishSizeName() {
        return DishSizeName;
    }

    public void setDishSizeName(String dishSizeName) {
        DishSizeName = dishSizeName;
    }

    public int getIsSetMeal() {
        return IsSetMeal;
    }

    public void setIsSetMeal(int isSetMeal) {
        IsSetMeal = isSetMeal;
    }

    /**
     * The child list may be null. Code that walks nested set meals must handle null and recurse
     * through each child's own list.
     */
    public List<D_ExOrderDish> getOrderSetMealDish() {
        return OrderSetMealDish;
    }

    public void setOrderSetMealDish(List<D_ExOrderDish> orderSetMealDish) {
        OrderSetMealDish = orderSetMealDish;
    }

    public List<String> getDishTags() {
        return DishTags;
    }

    public void setDishTags(List<String> dishTags) {
        DishTags = dishTags;
    }

}
