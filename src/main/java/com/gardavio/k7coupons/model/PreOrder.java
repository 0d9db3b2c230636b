/*
 * Holds the confirmation of a pre-meal booking with dishes: business and order IDs, address, phone
 * and coordinates, article fields, order number and time, and dish count. It also has the
 * group-failure and buffet fields, total price, party size, note, store name and the selected
 * DishOrder list. Every value, including flags and numbers, is a String, and the class only stores
 * them with no checks.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

/*
 * 餐前点菜－点菜－提交预订
 * */
public class PreOrder {
    /**
     * BizID and OrderBillID identify the business and the booking; both are opaque strings here.
     */
    private String BizID;//----商家ID
    private String OrderBillID;//----预订单号ID、
    
    private String Address;//----预订地址
    private String Phone;//------预订联系人电话
    /**
     * Coordinates are text; parse them before computing a distance or placing a map marker.
     */
    private String Lat;//------预订纬度
    private String Lng;//------预订经度
    
    /**
     * Flags such as HasKcArtic, HasGroup and HasEate are strings, so any test of them is a text
     * comparison, not a boolean one.
     */
    private String HasKcArtic;//-----预订单是否存在优惠券文章
    private String KCArtic;//-----优惠券文章标题
    private String KCArticURL;//------优惠券文章地址
    private String OrderNum;//------预订单号
    private String OrderTime;//-----预订时间
    /**
     * Counts and totals (DishCount, TotalPrice, ManNum) are text; for example "2" plus "3"
     * concatenates to "23" unless parsed first.
     */
    private String DishCount;//-----预订菜品总份数
    
    private String HasGroup;//----预订单是否流团
    private String ResultType;//---流团 餐馆掉线：1、无预点状态：2
    
    private String HasEate;//-----预订单是否自助餐
    private String PreMsg;//-----预订单自助餐提醒消息
    private String TotalPrice;//---总价
    private String ManNum;//-------用餐人数
    private String Note;//------预点备注
    
    /**
     * The field and its accessors spell the name StroeName; callers must use that spelling.
     */
    private String StroeName;//-----店名
    
    /**
     * getDishOrderList returns this list itself, so changes by the caller are shared with this
     * object.
     */
    private List<DishOrder> DishOrderList;//选中的菜品
    
    
    
    
    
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
    public List<DishOrder> getDishOrderList() {
        return DishOrderList;
    }
    public void setDishOrderList(List<DishOrder> dishOrderList) {
        DishOrderList = dishOrderList;
    }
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
