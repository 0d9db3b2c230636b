/*
 * Holds a shop's state and dish menu for a takeaway order: an int operating state with a separate
 * text form, an int collect flag, a phone, an int online-order flag, and a list of TDishType
 * groups, each carrying its own TDish list.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

/**
 * 外卖订单中的商家和菜品
 */
public class TakaAwayShopFood {
    private int OperatingState;
    /**
     * This text is set separately from OperatingState, so the two can disagree; nothing here
     * derives one from the other.
     */
    private String OperationgStateText;
    private int IsCollect;
    private String Phone;
    private int HasOnlineOrder;

    public int getOperatingState() {
        return OperatingState;
    }

    public void setOperatingState(int operatingState) {
        OperatingState = operatingState;
    }

    public String getOperationgStateText() {
        return OperationgStateText;
    }

    public void setOperationgStateText(String operationgStateText) {
        OperationgStateText = operationgStateText;
    }

    public int getIsCollect() {
        return IsCollect;
    }

    public void setIsCollect(int isCollect) {
        IsCollect = isCollect;
    }

    public List<TDishType> getTakeAwayDishesTypeInfo() {
        return TakeAwayDishesTypeInfo;
    }

    public void setTakeAwayDishesTypeInfo(List<TDishType> takeAwayDishesTypeInfo) {
        TakeAwayDishesTypeInfo = takeAwayDishesTypeInfo;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public int getHasOnlineOrder() {
        return HasOnlineOrder;
    }

    public void setHasOnlineOrder(int hasOnlineOrder) {
        HasOnlineOrder = hasOnlineOrder;
    }

    /**
     * The getter returns this list itself, so edits made through it change the shop's menu held
     * here.
     */
    private List<TDishType> TakeAwayDishesTypeInfo;


}
