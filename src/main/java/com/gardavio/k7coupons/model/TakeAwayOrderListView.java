/*
 * Holds one takeaway order summary: IDs, store name, creation date, dish count, total price,
 * phone, an online-order flag and message, and a list of TakeAwayOrderDish. Every field except the
 * list is a String, and the accessors store and return values unchanged.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class TakeAwayOrderListView {
    private String BizID;
    private String BillID;
    private String StoreName;
    private String CreateDate;
    /**
     * DishCount is text set apart from DishList; no code here checks that it matches the list
     * size.
     */
    private String DishCount;
    private List<TakeAwayOrderDish> DishList;
    /**
     * TotalPrice is a String, so any sum or comparison needs parsing by the caller, and nothing
     * here recomputes it from the dishes.
     */
    private String TotalPrice;
    private String Phone;
    /**
     * HasOnlineOrder is a String here but an int in TakeAway, so code reading both must convert
     * one of them.
     */
    private String HasOnlineOrder;
    private String OnlineOrderMsg;

    public String getHasOnlineOrder() {
        return HasOnlineOrder;
    }

    public void setHasOnlineOrder(String hasOnlineOrder) {
        HasOnlineOrder = hasOnlineOrder;
    }

    public String getOnlineOrderMsg() {
        return OnlineOrderMsg;
    }

    public void setOnlineOrderMsg(String onlineOrderMsg) {
        OnlineOrderMsg = onlineOrderMsg;
    }

    public String getBizID() {
        return BizID;
    }

    public void setBizID(String bizID) {
        BizID = bizID;
    }

    public String getBillID() {
        return BillID;
    }

    public void setBillID(String billID) {
        BillID = billID;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getDishCount() {
        return DishCount;
    }

    public void setDishCount(String dishCount) {
        DishCount = dishCount;
    }

    public String getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        TotalPrice = totalPrice;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public List<TakeAwayOrderDish> getDishList() {
        return DishList;
    }

    public void setDishList(List<TakeAwayOrderDish> dishList) {
        DishList = dishList;
    }
}
