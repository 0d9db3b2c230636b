/*
 * Holds one activity entry in plain fields whose accessors store and return values unchanged, with
 * no checks. The String fields start as null and the int fields start as 0 until set. ActivityTime
 * is kept as text and is never parsed here.
 */
package com.gardavio.k7coupons.model;

public class ActivityList {
    /*
     * 活动ID
     */
    private String ActivityID;
    /*
     * 标题
     */
    private String ActivityName;
    /*
     * 类型
     */
    private String ActivityType;

    /*
     * 日期
     */
    private String ActivityTime;
    /*
     * 图片
     */
    private String ImgUrl;

    /*
     * 链接
     */
    private String WebUrl;
    /*
     * 参与状态
     */
    private int ActivityState;
    /*
     *子类别名称
     */
    private String SubName;
    /*
     * 是否参与过此活动
     */
    private int HasJoin;

    /**
     * ActivityUrl is a separate field from WebUrl, and setting one leaves the other untouched.
     */
    private String ActivityUrl;

    public String getActivityID() {
        return ActivityID;
    }

    public void setActivityID(String activityID) {
        ActivityID = activityID;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

    public String getActivityType() {
        return ActivityType;
    }

    public void setActivityType(String activityType) {
        ActivityType = activityType;
    }

    public String getActivityTime() {
        return ActivityTime;
    }

    public void setActivityTime(String activityTime) {
        ActivityTime = activityTime;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getWebUrl() {
        return WebUrl;
    }

    public void setWebUrl(String webUrl) {
        WebUrl = webUrl;
    }

    public int getActivityState() {
        return ActivityState;
    }

    public void setActivityState(int activityState) {
        ActivityState = activityState;
    }

    public String getSubName() {
        return SubName;
    }

    public void setSubName(String subName) {
        SubName = subName;
    }

    /**
     * Returns 0 both for an entry never set and for an explicit 0, since an int has no null.
     */
    public int getHasJoin() {
        return HasJoin;
    }

    public void setHasJoin(int hasJoin) {
        HasJoin = hasJoin;
    }

    public String getActivityUrl() {
        return ActivityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        ActivityUrl = activityUrl;
    }
}
