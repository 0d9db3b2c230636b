/*
 * Holds one voucher record as plain mutable properties, each read and written through a matching
 * getter and setter with no checks or conversion. Until set, Type is 0 and every other property,
 * the store list included, is null. The setter for PayStoreList keeps the caller's list reference,
 * so later changes to that list show through getPayStoreList.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class Vouchers {
    
    /**
     * The only int field; an unset record reports 0 here, so a 0 cannot be told apart from a value
     * never assigned.
     */
    private int Type;
    
    private String VouchersID;
    
    private String AValue;
    
    private String BValue;
    
    private String CValue;
    
    private String DValue;
    
    private String Time;
    
    private String Explanation;
    
    private String PayExplanationKey;
    
    private String PayExplanationValue;
    
    /**
     * Entries are Diction objects; the list may be null and is shared with whoever set it, not
     * copied.
     */
    private List<Diction>  PayStoreList;

    private String Code;
    
    
    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getVouchersID() {
        return VouchersID;
    }

    public void setVouchersID(String vouchersID) {
        VouchersID = vouchersID;
    }

    public String getAValue() {
        return AValue;
    }

    public void setAValue(String aValue) {
        AValue = aValue;
    }

    public String getBValue() {
        return BValue;
    }

    public void setBValue(String bValue) {
        BValue = bValue;
    }

    public String getCValue() {
        return CValue;
    }

    public void setCValue(String cValue) {
        CValue = cValue;
    }

    public String getDValue() {
        return DValue;
    }

    public void setDValue(String dValue) {
        DValue = dValue;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getExplanation() {
        return Explanation;
    }

    public void setExplanation(String explanation) {
        Explanation = explanation;
    }

    public String getPayExplanationKey() {
        return PayExplanationKey;
    }

    public void setPayExplanationKey(String payExplanationKey) {
        PayExplanationKey = payExplanationKey;
    }

    public String getPayExplanationValue() {
        return PayExplanationValue;
    }

    public void setPayExplanationValue(String payExplanationValue) {
        PayExplanationValue = payExplanationValue;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this record too.
     */
    public List<Diction> getPayStoreList() {
        return PayStoreList;
    }

    public void setPayStoreList(List<Diction> payStoreList) {
        PayStoreList = payStoreList;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    

}
