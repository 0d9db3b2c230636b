/*
 * Holds the detail of one takeaway shop: ID, name, business hours, two phone fields, address,
 * coordinates, delivery figures and a list of Comment objects. Every field except CommentList is a
 * String, including operating state and the coordinates, so a caller converts values before
 * comparing or computing with them. The accessors only get and set fields.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

/**
 * 外卖店铺详细信息:
 */
public class TakeAwayInfo {
    private String TakeAwayID;
    private String TakeAwayName;
    private String BusHours;
    /**
     * Phone and PhoneShow are independent; setting one leaves the other unchanged.
     */
    private String Phone;
    /**
     * OperatingState is a String here, while TakaAwayShopFood keeps a field of the same name as an
     * int, so values moved between the two need conversion.
     */
    private String OperatingState;
    private String SendCount;
    private String ShippingPrice;
    private String DeliveryConditions;
    /**
     * Lat and Lng are separate strings with no pairing check, so one can be set while the other
     * stays null.
     */
    private String Lat;
    private String Lng;
    /**
     * getCommentList returns the stored list itself, so edits made through it change this object's
     * list.
     */
    private List<Comment> CommentList;
    private String Address;
    private String PhoneShow;

    public String getPhoneShow() {
        return PhoneShow;
    }

    public void setPhoneShow(String phoneShow) {
        PhoneShow = phoneShow;
    }

    public String getTakeAwayID() {
        return TakeAwayID;
    }

    public void setTakeAwayID(String takeAwayID) {
        TakeAwayID = takeAwayID;
    }

    public String getTakeAwayName() {
        return TakeAwayName;
    }

    public void setTakeAwayName(String takeAwayName) {
        TakeAwayName = takeAwayName;
    }

    public String getBusHours() {
        return BusHours;
    }

    public void setBusHours(String busHours) {
        BusHours = busHours;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getOperatingState() {
        return OperatingState;
    }

    public void setOperatingState(String operatingState) {
        OperatingState = operatingState;
    }

    public String getSendCount() {
        return SendCount;
    }

    public void setSendCount(String sendCount) {
        SendCount = sendCount;
    }

    public String getShippingPrice() {
        return ShippingPrice;
    }

    public void setShippingPrice(String shippingPrice) {
        ShippingPrice = shippingPrice;
    }

    public String getDeliveryConditions() {
        return DeliveryConditions;
    }

    public void setDeliveryConditions(String deliveryConditions) {
        DeliveryConditions = deliveryConditions;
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

    public List<Comment> getCommentList() {
        return CommentList;
    }

    public void setCommentList(List<Comment> commentList) {
        CommentList = commentList;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
}
