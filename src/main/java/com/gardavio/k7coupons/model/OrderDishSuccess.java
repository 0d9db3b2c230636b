/*
 * Holds the confirmed result of ordering dishes before a meal: order and restaurant IDs, serial
 * code, the three money amounts, payment deadline, member, post-meal code and state. It also has
 * the table, party size, creation date, dish count and the list of OrderDetail lines. It only
 * stores values, so the totals are not recomputed from the detail lines and stay as set.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

/*
 * 餐前点菜－确认点点菜
 * */
public class OrderDishSuccess {

    private String ID; // 订单编号
    
    private String RestaurantID; // 商家编号
    
    private String OrderCode; // 流水号
    
    /**
     * The three amounts are boxed Double and may be null; nothing here makes RealMoney equal Money
     * minus DiscountMoney, so 100.0 and 20.0 do not produce 80.0 automatically.
     */
    private Double Money; // 总消费金额，不含折扣
    
    private Double DiscountMoney; // 折扣金额
    
    private Double RealMoney; // 实收金额
    
    private String RestaurantName; // 商家名称
    
    private String PayTime; // 最后支付时间
    
    private String MemberID; // 用户编号
    
    private String ProductionCode; // 餐后二维码
    
    /**
     * Primitive int, so a state never set reads as 0, which is outside the listed codes.
     */
    private int State; // 状态 1未支付 2已支付 3已退订 4已完成 5作废 6修改
    
    private String DeskID; // 餐桌ID
    
    private String DeskName; // 餐桌名称
    
    private int PeopleNum; // 就餐人数
    
    private String CreateTime; // 订单日期
    
    /**
     * Portions as Double, so fractional counts such as 1.5 fit.
     */
    private Double DishesCount; //--订单菜品份数
    
    /**
     * The field has the same name as its element type OrderDetail; in expressions inside this
     * class the name means the field.
     */
    private List<OrderDetail> OrderDetail; // 订单明细

    
    public Double getDishesCount() {
        return DishesCount;
    }

    public void setDishesCount(Double dishesCount) {
        DishesCount = dishesCount;
    }

    public String getDeskID() {
        return DeskID;
    }

    public void setDeskID(String deskID) {
        DeskID = deskID;
    }

    public String getDeskName() {
        return DeskName;
    }

    public void setDeskName(String deskName) {
        DeskName = deskName;
    }

    public int getPeopleNum() {
        return PeopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        PeopleNum = peopleNum;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getRestaurantID() {
        return RestaurantID;
    }

    public void setRestaurantID(String restaurantID) {
        RestaurantID = restaurantID;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public Double getMoney() {
        return Money;
    }

    public void setMoney(Double money) {
        Money = money;
    }

    public Double getDiscountMoney() {
        return DiscountMoney;
    }

    public void setDiscountMoney(Double discountMoney) {
        DiscountMoney = discountMoney;
    }

    public Double getRealMoney() {
        return RealMoney;
    }

    public void setRealMoney(Double realMoney) {
        RealMoney = realMoney;
    }

    public String getRestaurantName() {
        return RestaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        RestaurantName = restaurantName;
    }

    public String getPayTime() {
        return PayTime;
    }

    public void setPayTime(String payTime) {
        PayTime = payTime;
    }

    public String getMemberID() {
        return MemberID;
    }

    public void setMemberID(String memberID) {
        MemberID = memberID;
    }

    public String getProductionCode() {
        return ProductionCode;
    }

    public void setProductionCode(String productionCode) {
        ProductionCode = productionCode;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    /**
     * Returns the list itself, so edits by the caller change this order's lines.
     */
    public List<OrderDetail> getOrderDetail() {
        return OrderDetail;
    }

    public void setOrderDetail(List<OrderDetail> orderDetail) {
        OrderDetail = orderDetail;
    }

    /**
     * Accessors for ID are spelled getiD and setiD rather than getID; callers and any name-based
     * mapping must use that spelling.
     */
    public String getiD() {
        return ID;
    }

    public void setiD(String iD) {
        ID = iD;
    }

}
