/*
 * Groups four String values (a state, an order id, RID and a desk id) behind accessors that store
 * and return them unchanged.
 */
package com.gardavio.k7coupons.model;

public class CodeInfo {
    /*
     * 状态
     */
    private String State;
    /*
     * 订单ID
     */
    private String OrdersID;

    /*
     * 用餐编号
     */
    private String RID;

    /*
     * 餐桌ID
     */
    private String DeskID;

    /**
     * State is text, so checks against it compare strings, and an unset state reads null.
     */
    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getOrdersID() {
        return OrdersID;
    }

    public void setOrdersID(String ordersID) {
        OrdersID = ordersID;
    }

    public String getRID() {
        return RID;
    }

    public void setRID(String RID) {
        this.RID = RID;
    }

    public String getDeskID() {
        return DeskID;
    }

    public void setDeskID(String deskID) {
        DeskID = deskID;
    }
}
