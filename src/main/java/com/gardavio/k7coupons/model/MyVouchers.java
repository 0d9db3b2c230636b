/*
 * Describes one voucher the user holds: its record ID, name, time window, pickup or use time and
 * place, the underlying Vouchers details and a source type code. All are kept as plain fields
 * behind getters and setters.
 */
package com.gardavio.k7coupons.model;

/**
 * 我的优惠劵
 */
public class MyVouchers {

      private String MyVouchersID;//用户持有优惠券ID
      private String Name;//优惠券名称
      /**
       * Times are kept as text exactly as received; parse them before comparing.
       */
      private String VouchersTime;//优惠券限定领取时间/限定使用时间
      private String PayTime;//用户领取时间/用户使用时间
      private String PayAddress;//领取地点/使用地点
      /**
       * The field shares its type's name; Java allows this, and in an expression inside this class
       * the name Vouchers means the field.
       */
      private Vouchers Vouchers;//优惠券信息
      private int VouchersType;//-------优惠券消息类型 1-免费领取 2-自己购买

    public String getMyVouchersID() {
        return MyVouchersID;
    }

    public void setMyVouchersID(String myVouchersID) {
        MyVouchersID = myVouchersID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getVouchersTime() {
        return VouchersTime;
    }

    public void setVouchersTime(String vouchersTime) {
        VouchersTime = vouchersTime;
    }

    public String getPayTime() {
        return PayTime;
    }

    public void setPayTime(String payTime) {
        PayTime = payTime;
    }

    public String getPayAddress() {
        return PayAddress;
    }

    public void setPayAddress(String payAddress) {
        PayAddress = payAddress;
    }

    public Vouchers getVouchers() {
        return Vouchers;
    }

    public void setVouchers(Vouchers vouchers) {
        Vouchers = vouchers;
    }

    public int getVouchersType() {
        return VouchersType;
    }

    public void setVouchersType(int vouchersType) {
        VouchersType = vouchersType;
    }
}
