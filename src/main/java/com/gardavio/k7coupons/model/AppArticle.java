/*
 * Carries one article entry with store, article, image, timing and permission values. Each
 * accessor reads or writes its field directly with no validation or conversion, so null Strings
 * pass through and PublishTime stays unparsed text. The int fields default to 0 when never set.
 */
package com.gardavio.k7coupons.model;

public class AppArticle {
    /*
     * 资讯仓库名称 
     */
    private String StoreName;
    /*
     * 文章ID 
     */
    private String ArticleID;
    /*
     * 资讯仓库LOGO 
     */
    private String StoreLogo;
    /*
     * 文章标题 
     */
    private String ArticleTitle;
    /*
     * 文章子标题 
     */
    private String ArticleSubTitle;
    /*
     * 图片路径 
     */
    private String ImageUrl;
    /*
     * 发布时间
     */
    private String PublishTime;
    /*
     * 被阅读次数
     */
    private int ViewCount;
    /*
     * 资讯文章目标链接 
     */
    private String ArticleUrl;

    /*
     * 餐厅ID
     */
    private String StoreID;

    /*
     * 查看权限
     */
    private int StoreFlag;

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

    public String getStoreLogo() {
        return StoreLogo;
    }

    public void setStoreLogo(String storeLogo) {
        StoreLogo = storeLogo;
    }

    public String getArticleTitle() {
        return ArticleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        ArticleTitle = articleTitle;
    }

    public String getArticleSubTitle() {
        return ArticleSubTitle;
    }

    public void setArticleSubTitle(String articleSubTitle) {
        ArticleSubTitle = articleSubTitle;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    /**
     * ViewCount is an int, so it cannot hold a count above 2147483647. It is stored as given, and
     * nothing here increments it.
     */
    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }

    public String getArticleUrl() {
        return ArticleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        ArticleUrl = articleUrl;
    }

    public String getStoreID() {
        return StoreID;
    }

    public void setStoreID(String storeID) {
        StoreID = storeID;
    }

    /**
     * The values of StoreFlag are not checked here. An unset flag reads 0, the same as an explicit
     * 0.
     */
    public int getStoreFlag() {
        return StoreFlag;
    }

    public void setStoreFlag(int storeFlag) {
        StoreFlag = storeFlag;
    }
}
