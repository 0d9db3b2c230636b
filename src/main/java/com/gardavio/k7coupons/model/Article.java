/*
 * Plain article record whose accessors copy values in and out unchanged. The String fields default
 * to null, and ViewCount and IsNew default to 0.
 */
package com.gardavio.k7coupons.model;

public class Article {
    /*
     * 餐厅
     */
    private String StoreName;
    /*
     * 文章id
     */
    private String ArticleID;
    /*
     * 标题 
     */
    private String ArticleTitle;
    /*
     * 图片地址 
     */
    private String ImageUrl;
    /*
     * 发布时间
     */
    private String PublishTime;
    /*
     * 链接
     */
    private String URL;
    /*
     * 阅读次数
     */
    private int ViewCount;

    /**
     * IsNew is an int, not a boolean, so any value can be stored and callers decide how to read
     * it.
     */
    private int IsNew;

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    public String getArticleID() {
        return ArticleID;
    }

    public void setArticleID(String articleID) {
        ArticleID = articleID;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getArticleTitle() {
        return ArticleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        ArticleTitle = articleTitle;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }

    public int getIsNew() {
        return IsNew;
    }

    public void setIsNew(int isNew) {
        IsNew = isNew;
    }
    /**
     * BizID has a getter but no setter, and no method here assigns it, so getBizID returns null
     * unless reflection fills the field.
     */
    private String BizID;
    public String getBizID() { return BizID; }
}
