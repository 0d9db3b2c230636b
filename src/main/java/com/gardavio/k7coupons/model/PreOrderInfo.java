/*
 * Holds one bill record: identifiers, shop contact and location, article fields, order number,
 * time and counts, status flags, a message, a DishOrder list, a result code, a total, ManNum and a
 * note. Every scalar field is a String, including the flags, coordinates, counts and prices, so a
 * caller parses the text before any comparison or arithmetic. The accessors only store and return
 * values. Nothing here ties DishCount or TotalPrice to the contents of DishList, and ResultType is
 * not consulted before the other fields are read.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

/**
 * 获取账单信息
 */
public class PreOrderInfo
{
    /**
     * 店铺ID
     */
    private String BizID;
    /**
     * 账单ID
     */
    private String OrderBillID;
    /**
     * 位置
     */
    private String Address;
    /**
     * 电话
     */
    private String Phone;
    /**
     * 纬度
     */
    private String Lat;
    /**
     * 经度
     */
    private String Lng;
    /**
     * 是否有KC文章
     */
    private String HasKcArtic;
    /**
     * KC文章
     */
    private String KCArtic;
    /**
     * KC文章URL
     */
    private String KCArticURL;
    /**
     * 订单号
     */
    private String OrderNum;
    /**
     * 订单日期
     */
    private String OrderTime;
    /**
     * 点菜个数
     */
    private String DishCount;
    /**
     * 是否有团购
     */
    private String HasGroup;
    /**
     * 是否已用餐
     */
    private String HasEate;
    /**
     * 预订消息
     */
    private String PreMsg;

    /**
     * Stored by reference; the DishCount string is set separately and can disagree with this
     * list's size.
     */
    private List<DishOrder> DishList;
    /**
     * 店铺名称
     */
    private String StroeName;

    /**
     * Held as a String, so a check compares with equals against "0" or "1" rather than ==, and the
     * field is null when unset.
     */
    private String ResultType;//0:成功；1：失败
    /**
     * Kept as text, unlike the Double TotalPrice of PreOrderDishesDTO, so putting a sum of dish
     * totals here means formatting a number back into a string.
     */
    private String TotalPrice;
    private String ManNum;
    private String Note;

    
    public String getBizID() {
        return BizID;
    }

    
    public void setBizID(String bizID) {
        BizID = bizID;
    }


    public String getOrderBillID() {
        return OrderBillID;
    }


    public void setOrderBillID(String orderBillID) {
        OrderBillID = orderBillID;
    }


    public String getAddress() {
        return Address;
    }


    public void setAddress(String address) {
        Address = address;
    }


    public String getPhone() {
        return Phone;
    }


    public void setPhone(String phone) {
        Phone = phone;
    }


    /**
     * Latitude and longitude come back as strings; Double.parseDouble is needed before any numeric
     * use, and it throws NumberFormatException on blank or malformed text.
     */
    public String getLat() {
        return Lat;
    }


    public void setLat(String lat) {
        Lat = lat;
    }


    public String getLng() {
        return Lng;
    }


    public void setLng(String lng) {
        Lng = lng;
    }


    public String getHasKcArtic() {
        return HasKcArtic;
    }


    public void setHasKcArtic(String hasKcArtic) {
        HasKcArtic = hasKcArtic;
    }


    public String getKCArtic() {
        return KCArtic;
    }


    public void setKCArtic(String kCArtic) {
        KCArtic = kCArtic;
    }


    public String getKCArticURL() {
        return KCArticURL;
    }


    public void setKCArticURL(String kCArticURL) {
        KCArticURL = kCArticURL;
    }


    public String getOrderNum() {
        return OrderNum;
    }


    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }


    public String getOrderTime() {
        return OrderTime;
    }


    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }


    public String getDishCount() {
        return DishCount;
    }


    public void setDishCount(String dishCount) {
        DishCount = dishCount;
    }


    public String getHasGroup() {
        return HasGroup;
    }


    public void setHasGroup(String hasGroup) {
        HasGroup = hasGroup;
    }


    public String getHasEate() {
        return HasEate;
    }


    public void setHasEate(String hasEate) {
        HasEate = hasEate;
    }


    public String getPreMsg() {
        return PreMsg;
    }


    public void setPreMsg(String preMsg) {
        PreMsg = preMsg;
    }


    public List<DishOrder> getDishList() {
        return DishList;
    }


    public void setDishList(List<DishOrder> dishList) {
        DishList = dishList;
    }


    /**
     * The accessor names keep the field's spelling, so renaming the field also changes the getter
     * and setter names callers use.
     */
    public String getStroeName() {
        return StroeName;
    }


    public void setStroeName(String stroeName) {
        StroeName = stroeName;
    }


    public String getResultType() {
        return ResultType;
    }


    public void setResultType(String resultType) {
        ResultType = resultType;
    }


    public String getTotalPrice() {
        return TotalPrice;
    }


    public void setTotalPrice(String totalPrice) {
        TotalPrice = totalPrice;
    }


    public String getManNum() {
        return ManNum;
    }


    public void setManNum(String manNum) {
        ManNum = manNum;
    }


    public String getNote() {
        return Note;
    }


    public void setNote(String note) {
        Note = note;
    }
    

}
