/*
 * Holds one dish line: the dish ID, its count as a String, and an int set-meal flag.
 */
package com.gardavio.k7coupons.model;

public class TDishOrder {
    private String DishesID;
    /**
     * The count is text, so a caller must parse it before arithmetic; nothing here checks that it
     * is numeric.
     */
    private String DishesCount;
    private int IsSetMeal;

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

    public int getIsSetMeal() {
        return IsSetMeal;
    }

    public void setIsSetMeal(int isSetMeal) {
        IsSetMeal = isSetMeal;
    }
}
