/*
 * Holds one booked order for the user's order pages: owner nickname, order and restaurant IDs,
 * restaurant name and coordinates, status code and its text, and a remark. It also has the booking
 * day and time with a time-zone value, party size, seat, a list of StoreFun entries, and revise
 * and delete flags. All fields are plain values behind getters and setters, and no field is
 * derived from another.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

/**
 * 我的订单--
 *
 */
public class OrderDetailModel {

    private String UserName;//--------订单所属人昵称

    // 订单编号
    private String DID;

    /**
     * 餐馆id
     */
    private String RID;

    /**
     * 餐馆名
     */
    private String Name;
    /**
     * 纬度
     */
    private String Latitude;
    /**
     * 经度
     */
    private String Longitude;
    // 订单状态
    private int Status;
    // 订单状态文字
    private String StatusType;
    /**
     * 订单详情备注
     */
    private String remark;
    /**
     * 预订日期
     */
    private String DTimeDay;
    /**
     * 时区
     */
    private int GreenwichTime;
    /**
     * 订单详情预订日期、时间
     */
    private String DTime;
    /**
     * 订单人数
     */
    private int PeopleCount;
    /**
     * 订单详情包厢包间
     */
    private String seat;
    /**
     * List of StoreFun entries; getFuns returns the list itself, not a copy.
     */
    private List<StoreFun> Funs;
    // 是否修改过，才显示修改状态
    private int IsRevise;
    // 订单删除标志位
    private int IsDelete;
    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getDID() {
        return DID;
    }

    public void setDID(String dID) {
        DID = dID;
    }

    public String getRID() {
        return RID;
    }

    public void setRID(String rID) {
        RID = rID;
    }
    
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDTimeDay() {
        return DTimeDay;
    }

    public void setDTimeDay(String dTimeDay) {
        DTimeDay = dTimeDay;
    }

    /**
     * Time-zone value as an int; its unit is not fixed here, and an unset value reads as 0.
     */
    public int getGreenwichTime() {
        return GreenwichTime;
    }

    public void setGreenwichTime(int greenwichTime) {
        GreenwichTime = greenwichTime;
    }

    /**
     * DTime carries date and time together, while DTimeDay holds only the booking date.
     */
    public String getDTime() {
        return DTime;
    }

    public void setDTime(String dTime) {
        DTime = dTime;
    }

    public int getPeopleCount() {
        return PeopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        PeopleCount = peopleCount;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    /**
     * Coordinates are stored as strings, so callers parse them, for example with
     * Double.parseDouble, before numeric use; a null or blank value would throw there.
     */
    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }
    
    /**
     * Int flag, 0 when unset; its nonzero values are not defined in this class.
     */
    public int getIsRevise() {
        return IsRevise;
    }

    public void setIsRevise(int isRevise) {
        IsRevise = isRevise;
    }

    public List<StoreFun> getFuns() {
        return Funs;
    }

    public void setFuns(List<StoreFun> funs) {
        Funs = funs;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Status holds the numeric code and StatusType the display text; setting one leaves the other
     * unchanged.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getStatusType() {
        return StatusType;
    }

    public void setStatusType(String statusType) {
        StatusType = statusType;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int isDelete) {
        IsDelete = isDelete;
    }
    
}
