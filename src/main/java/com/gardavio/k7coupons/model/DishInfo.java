/*
 * Groups a production code with the list of Dish categories, each held and returned as stored.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class DishInfo {

    /*
     * 餐厅生产编码
     */
    private String ProductionCode;
    /*
     * 类别列表
     */
    private List<Dish> DishTypeList;

    public List<Dish> getDishTypeList() {
        return DishTypeList;
    }

    public void setDishTypeList(List<Dish> dishTypeList) {
        DishTypeList = dishTypeList;
    }

    /**
     * ProductionCode is plain text and stays null until set.
     */
    public String getProductionCode() {
        return ProductionCode;
    }

    public void setProductionCode(String productionCode) {
        ProductionCode = productionCode;
    }
}
