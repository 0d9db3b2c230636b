/*
 * Bundles the values of an ex-order with its list of ExOrderDishes. The constructor fills all nine
 * fields at once, and the setters then allow changes field by field.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class CreateExOrderInfo {

    private String MemberID;

    private int PeopleNum;

    private String DeskID;

    private String RestaurantID;

    private String OrderID;

    private String Description;

    private String ExOrderCode;

    private String PreOrderID;

    private List<ExOrderDishes> ExOrderDishes;

    /**
     * The arguments are eight values in a fixed order, seven of them Strings. Swapping two String
     * arguments, such as DeskID and RestaurantID, still compiles and stores wrong values. The
     * parameters share the field names, which is why each assignment needs this.
     */
    public CreateExOrderInfo(String MemberID, int PeopleNum,
                             String DeskID, String RestaurantID, String OrderID,
                             String Description, String ExOrderCode, String PreOrderID, List<ExOrderDishes> ExOrderDishes) {
        this.MemberID = MemberID;
        this.PeopleNum = PeopleNum;
        this.DeskID = DeskID;
        this.RestaurantID = RestaurantID;
        this.OrderID = OrderID;
        this.Description = Description;
        this.ExOrderCode = ExOrderCode;
        this.PreOrderID = PreOrderID;
        // The list reference is stored as given, so later changes the caller makes to that list
        // show up here. A null list stays null.
        this.ExOrderDishes = ExOrderDishes;
    }

    public String getMemberID() {
        return MemberID;
    }

    public void setMemberID(String memberID) {
        MemberID = memberID;
    }

    public int getPeopleNum() {
        return PeopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        PeopleNum = peopleNum;
    }

    public String getDeskID() {
        return DeskID;
    }

    public void setDeskID(String deskID) {
        DeskID = deskID;
    }

    public String getRestaurantID() {
        return RestaurantID;
    }

    public void setRestaurantID(String restaurantID) {
        RestaurantID = restaurantID;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getExOrderCode() {
        return ExOrderCode;
    }

    public void setExOrderCode(String exOrderCode) {
        ExOrderCode = exOrderCode;
    }

    public String getPreOrderID() {
        return PreOrderID;
    }

    public void setPreOrderID(String preOrderID) {
        PreOrderID = preOrderID;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ExOrderDishes> getExOrderDishes() {
        return ExOrderDishes;
    }

    public void setExOrderDishes(List<ExOrderDishes> exOrderDishes) {
        ExOrderDishes = exOrderDishes;
    }
}
