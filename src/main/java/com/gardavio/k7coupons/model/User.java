/*
 * Holds a user's profile as String fields: IDs and names under QQ_ and Sina_ prefixes, an OpendID,
 * MID, real name, nickname, phone, gender, birthday, head address and PSW. Every accessor reads or
 * writes one field directly, so any field may be null until set. VipCard stores a User as its
 * UserInformation.
 */
package com.gardavio.k7coupons.model;

/**
 * 用户信息
 */

public class User {
    private String OpendID;
    /**
     * The QQ_ and Sina_ ID and name fields are set independently, so an ID can be present while
     * its matching name is null.
     */
    private String QQ_ID;
    private String Sina_ID;
    private String QQ_Name;
    private String Sina_Name;
    private String MID;
    private String RealName;
    private String Phone;
    /**
     * Gender and Birthday are free strings; no format or allowed values are checked here.
     */
    private String Gender;
    private String Birthday;
    private String HeadAddress;
    private String NickName;
    /**
     * getPSW returns the string exactly as it was set; this class applies no transformation to it.
     */
    private String PSW;

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getMID() {
        return MID;
    }

    public void setMID(String MID) {
        this.MID = MID;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getHeadAddress() {
        return HeadAddress;
    }

    public void setHeadAddress(String headAddress) {
        HeadAddress = headAddress;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getOpendID() {
        return OpendID;
    }

    public void setOpendID(String opendID) {
        OpendID = opendID;
    }

    public String getQQ_ID() {
        return QQ_ID;
    }

    public void setQQ_ID(String QQ_ID) {
        this.QQ_ID = QQ_ID;
    }

    public String getSina_ID() {
        return Sina_ID;
    }

    public void setSina_ID(String sina_ID) {
        Sina_ID = sina_ID;
    }

    public String getQQ_Name() {
        return QQ_Name;
    }

    public void setQQ_Name(String QQ_Name) {
        this.QQ_Name = QQ_Name;
    }

    public String getSina_Name() {
        return Sina_Name;
    }

    public void setSina_Name(String sina_Name) {
        Sina_Name = sina_Name;
    }

    public String getPSW() {
        return PSW;
    }

    public void setPSW(String PSW) {
        this.PSW = PSW;
    }
}
