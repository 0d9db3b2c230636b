/*
 * Holds one takeaway shop entry: ID, name, photo, phone, distance and delivery text, a like count,
 * an animation int, and an online-order flag with its message. Each accessor reads or writes one
 * field directly, with no validation.
 */
package com.gardavio.k7coupons.model;

/**
 * 外卖商家
 */

public class TakeAway {
    private String TakeID;
    private String Phone;
    private String TakeName;
    private String TakePhoto;
    /**
     * The int fields read 0 until set, while the String fields read null.
     */
    private int LikeCount;
    /**
     * Distance is kept as text, so sorting or comparing by it needs parsing by the caller.
     */
    private String Distance;
    private String SendDesc;
    /**
     * Animation is an int this class never interprets; it only stores what is set.
     */
    private int Animation;
    /**
     * OnlineOrderMsg is a separate String that is neither cleared nor filled when this flag
     * changes.
     */
    private int HasOnlineOrder;
    private String OnlineOrderMsg;

    public String getTakeID() {
        return TakeID;
    }

    public void setTakeID(String takeID) {
        TakeID = takeID;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getTakeName() {
        return TakeName;
    }

    public void setTakeName(String takeName) {
        TakeName = takeName;
    }

    public String getTakePhoto() {
        return TakePhoto;
    }

    public void setTakePhoto(String takePhoto) {
        TakePhoto = takePhoto;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public String getSendDesc() {
        return SendDesc;
    }

    public void setSendDesc(String sendDesc) {
        SendDesc = sendDesc;
    }

    public int getAnimation() {
        return Animation;
    }

    public void setAnimation(int animation) {
        Animation = animation;
    }

    public int getHasOnlineOrder() {
        return HasOnlineOrder;
    }

    public void setHasOnlineOrder(int hasOnlineOrder) {
        HasOnlineOrder = hasOnlineOrder;
    }

    public String getOnlineOrderMsg() {
        return OnlineOrderMsg;
    }

    public void setOnlineOrderMsg(String onlineOrderMsg) {
        OnlineOrderMsg = onlineOrderMsg;
    }
}
