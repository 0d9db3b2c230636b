/*
 * Holds one banner item, with every field kept as a String behind plain accessors.
 */
package com.gardavio.k7coupons.model;

public class Branner {
    /*
     * 条目ID
     */
    private String Id;
    /*
     * 点击图片链接URL 
     */
    private String Url;
    /*
     * 图片路径
     */
    private String ImgPath;
    /*
     * 排序
     */
    private String Sort;
    /*
     * 版本号
     */
    private String Version;
    /*
     * 标题 
     */
    private String Title;
    /*
     * 打开类型
     */
    private String OpenType;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getImgPath() {
        return ImgPath;
    }

    public void setImgPath(String imgPath) {
        ImgPath = imgPath;
    }

    /**
     * Sort is a String, so ordering by it compares text: "10" sorts before "2" unless the value is
     * parsed to a number first.
     */
    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * OpenType is kept as text, and no set of allowed values is checked here.
     */
    public String getOpenType() {
        return OpenType;
    }

    public void setOpenType(String openType) {
        OpenType = openType;
    }
}
