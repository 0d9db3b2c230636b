/*
 * Holds one menu record as Strings: an ID, a person count, total money, a date and the dishes,
 * each stored and returned unchanged.
 */
package com.gardavio.k7coupons.model;

/**
 * 菜单模块
 */

public class UserMenu {
    private String PreOrderID;
    /**
     * ManNum and TotalMoney are text, so a caller must parse them before arithmetic; neither is
     * checked here.
     */
    private String ManNum;
    private String TotalMoney;
    private String MenuDate;
    /**
     * Dishes is one String, not a list, so any splitting into dishes happens outside this class.
     */
    private String Dishes;

    public String getPreOrderID() {
        return PreOrderID;
    }

    public void setPreOrderID(String preOrderID) {
        PreOrderID = preOrderID;
    }

    public String getManNum() {
        return ManNum;
    }

    public void setManNum(String manNum) {
        ManNum = manNum;
    }

    public String getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        TotalMoney = totalMoney;
    }

    public String getMenuDate() {
        return MenuDate;
    }

    public void setMenuDate(String menuDate) {
        MenuDate = menuDate;
    }

    public String getDishes() {
        return Dishes;
    }

    public void setDishes(String dishes) {
        Dishes = dishes;
    }
}
