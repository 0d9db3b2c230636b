/*
 * Summarises one booking for the user's personal list: bill ID and number, time, price, state, a
 * second state text and store name. All are strings behind getters and setters.
 */
package com.gardavio.k7coupons.model;

public class PersonalPredictModel {
    private String orderBillID;//-----订单ID
    private String billNum;//------预订单号
    /**
     * Time is kept as received text; nothing here parses it.
     */
    private String billTime;//------预订时间
    /**
     * Price is text, so it must be parsed before any arithmetic.
     */
    private String billPrice;//-----金额
    private String billState;//-----预订状态
    /**
     * Text kept beside billState; no code here keeps the two in step.
     */
    private String billStateString;
    private String storeName;//-----店名
    
    public String getOrderBillID() {
        return orderBillID;
    }
    public void setOrderBillID(String orderBillID) {
        this.orderBillID = orderBillID;
    }
    public String getBillNum() {
        return billNum;
    }
    public void setBillNum(String billNum) {
        this.billNum = billNum;
    }
    public String getBillTime() {
        return billTime;
    }
    public void setBillTime(String billTime) {
        this.billTime = billTime;
    }
    public String getBillPrice() {
        return billPrice;
    }
    public void setBillPrice(String billPrice) {
        this.billPrice = billPrice;
    }
    public String getBillState() {
        return billState;
    }
    public void setBillState(String billState) {
        this.billState = billState;
    }
    public String getBillStateString() {
        return billStateString;
    }
    public void setBillStateString(String billStateString) {
        this.billStateString = billStateString;
    }
    public String getStoreName() {
        return storeName;
    }
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
