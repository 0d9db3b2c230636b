/*
 * Holds a dish ID and its state code as text; the fields are public, so code may bypass the
 * accessors.
 */
package com.gardavio.k7coupons.model;

public class OrderCom_Disehs {
    public String DishesID;
    public String State;//---4已付款　　5退订

    public String getDishesID() {
        return DishesID;
    }

    public void setDishesID(String dishesID) {
        DishesID = dishesID;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }
}
