/*
 * Holds one review with its text, nickname, date, URL, rating and three flags. Every field is a
 * String, including the flags and the rating, so callers compare text rather than booleans or
 * numbers. An unset field reads null.
 */
package com.gardavio.k7coupons.model;

public class CommentModel {
    /*
     * 评论 
     */
    private String commentText;

    /*
     * 是否为大众点评或者美团点评 
     */
    private String isDaZhong;
    /*
     * 是否为客户最后一次订餐点评 
     */
    private String isAfterDinner;

    /*
     * 评论时间 
     */
    private String date;

    /*
     * 用户名字
     */
    private String userNickName;

    /*
     * 评论点评的网址
     */
    private String reviewURL;
    /*
     * 是否需要跳转到大众网评论界面 
     */
    private String hasToLinkDazhong;
    /*
     * 评分 
     */
    private String rating;

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    /**
     * isDaZhong is text rather than a boolean, and its allowed values are not checked here.
     */
    public String getIsDaZhong() {
        return isDaZhong;
    }

    public void setIsDaZhong(String isDaZhong) {
        this.isDaZhong = isDaZhong;
    }

    public String getIsAfterDinner() {
        return isAfterDinner;
    }

    public void setIsAfterDinner(String isAfterDinner) {
        this.isAfterDinner = isAfterDinner;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getReviewURL() {
        return reviewURL;
    }

    public void setReviewURL(String reviewURL) {
        this.reviewURL = reviewURL;
    }

    /**
     * This class does not tie hasToLinkDazhong to isDaZhong or reviewURL, so each must be set on
     * its own.
     */
    public String getHasToLinkDazhong() {
        return hasToLinkDazhong;
    }

    public void setHasToLinkDazhong(String hasToLinkDazhong) {
        this.hasToLinkDazhong = hasToLinkDazhong;
    }

    /**
     * rating is a String, so "4.5" must be parsed before any numeric use. A non-numeric value is
     * stored without complaint.
     */
    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
