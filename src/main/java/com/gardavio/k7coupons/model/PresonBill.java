/*
 * Holds a bill summary: Users, Name, OrdersID, Time and AllPrice as Strings, plus an int State,
 * each with plain accessors.
 */
package com.gardavio.k7coupons.model;

public class PresonBill
{
    private String Users;

    private String Name;

    private String OrdersID;

    private String Time;

    /**
     * A String, so totals across bills need parsing first; null until set.
     */
    private String AllPrice;
    
    /**
     * Primitive int, so an unset State reads 0 and cannot be told apart from an explicit 0.
     */
    private int State;

    

    public String getUsers() {
        return Users;
    }

    
    public void setUsers(String users) {
        Users = users;
    }


    public String getName() {
        return Name;
    }


    public void setName(String name) {
        Name = name;
    }


    public String getOrdersID() {
        return OrdersID;
    }


    public void setOrdersID(String ordersID) {
        OrdersID = ordersID;
    }


    public String getTime() {
        return Time;
    }


    public void setTime(String time) {
        Time = time;
    }


    public String getAllPrice() {
        return AllPrice;
    }


    public void setAllPrice(String allPrice) {
        AllPrice = allPrice;
    }
    
    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

}
