/*
 * Groups a list of TDish under a dish type ID and name, alongside a separate int count.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class TDishType {
    private String DishesTypeID;
    private String DishesTypeName;
    /**
     * count is set apart from DishesList, and no code here keeps it equal to the list size, so it
     * reads 0 until set even when dishes are present.
     */
    private int    count;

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

    public List<TDish> getDishesList() {
        return DishesList;
    }

    public void setDishesList(List<TDish> dishesList) {
        DishesList = dishesList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private List<TDish> DishesList;

}
