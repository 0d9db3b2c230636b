/*
 * Holds the scan-ordering status of an order as four Strings, State, OrdersID, RID and DeskID,
 * with plain accessors. State is text, so it is compared with equals and is null until set.
 */
package com.gardavio.k7coupons.model;

/**
 * 订单扫描点菜状态
 */
public class ScanStateModel {
    private String State;

    private String OrdersID;

    private String RID;

    private String DeskID;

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

    
    public void setRID(String rID) {
        RID = rID;
    }

    
    public String getDeskID() {
        return DeskID;
    }

    
    public void setDeskID(String deskID) {
        DeskID = deskID;
    }

    
}
