/*
 * One dish category, holding its id and name, a count, a total, and the list of Food items in it.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class Dish {
    /*
     * 分类ID
     */
    private String DishesTypeID;
    /*
     * 分类名称
     */
    private String DishesTypeName;
    /**
     * 数量
     */
    private double Count;

    /***
     * 分类总价
     */
    private double total;

    /**
     * total and Count are stored as set and are never computed from DishesList here. They match
     * the list only if whoever fills the object keeps them in step.
     */
    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getCount() {
        return Count;
    }

    public void setCount(double count) {
        Count = count;
    }

    /*
     * 菜品信息列表
     */

    private List<Food> DishesList;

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

    public List<Food> getDishesList() {
        return DishesList;
    }

    public void setDishesList(List<Food> dishesList) {
        DishesList = dishesList;
    }
}
