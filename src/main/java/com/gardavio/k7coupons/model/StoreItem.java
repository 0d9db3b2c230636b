/*
 * Holds one store entry as plain fields: two IDs, a name, a logo, a bill count, per-capita and
 * discount text, and five int flags. Every getter returns its field exactly as stored, and every
 * setter overwrites it without checks, so the object holds whatever the caller last wrote.
 */
package com.gardavio.k7coupons.model;

/**
 * 商家
 */

public class StoreItem {
    /**
     * RID and OID are opaque strings; nothing here parses or compares them.
     */
    private String RID;
    private String OID;
    private String Logo;

    public String getRID() {
        return RID;
    }

    public void setRID(String RID) {
        this.RID = RID;
    }

    public String getOID() {
        return OID;
    }

    public void setOID(String OID) {
        this.OID = OID;
    }

    public String getRName() {
        return RName;
    }

    public void setRName(String RName) {
        this.RName = RName;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public int getBillCount() {
        return BillCount;
    }

    public void setBillCount(int billCount) {
        BillCount = billCount;
    }

    public String getPerCapita() {
        return PerCapita;
    }

    public void setPerCapita(String perCapita) {
        PerCapita = perCapita;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    /**
     * Each Is* getter returns the raw int last set, 0 by default; no range is enforced, so a
     * caller cannot assume only 0 and 1 appear.
     */
    public int getIsQueue() {
        return IsQueue;
    }

    public void setIsQueue(int isQueue) {
        IsQueue = isQueue;
    }

    public int getIsGroup() {
        return IsGroup;
    }

    public void setIsGroup(int isGroup) {
        IsGroup = isGroup;
    }

    public int getIsPreferential() {
        return IsPreferential;
    }

    public void setIsPreferential(int isPreferential) {
        IsPreferential = isPreferential;
    }

    public int getIsTakeAway() {
        return IsTakeAway;
    }

    public void setIsTakeAway(int isTakeAway) {
        IsTakeAway = isTakeAway;
    }

    public int getIsVip() {
        return IsVip;
    }

    public void setIsVip(int isVip) {
        IsVip = isVip;
    }

    /**
     * These fields sit below the accessors, but Java lets methods use fields declared later in the
     * class, so their position changes nothing.
     */
    private String RName;
    private int  BillCount;
    private String PerCapita;
    private String Discount;
    private int  IsQueue;
    private int  IsGroup;
    private int  IsPreferential;
    private int  IsTakeAway;
    private int  IsVip;
}
