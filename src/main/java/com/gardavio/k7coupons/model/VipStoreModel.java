/*
 * Extends SingerStore with store-page data: dishes type, slogan, explanation, brand, sub name, a
 * like number, six int flags, and lists of Diction, StoreFun and MallFilter items for menu,
 * FunsTwo, recommendations and home pictures. It adds no logic of its own; each accessor reads or
 * writes one field, and the list getters return the stored lists themselves.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

/**
 * 会员中心商家列表模型:
 */

public class VipStoreModel extends SingerStore {
    private String DishesType;

    public int getLikeNumber() {
        return LikeNumber;
    }

    public void setLikeNumber(int likeNumber) {
        LikeNumber = likeNumber;
    }

    /**
     * Fields are declared between the accessors; their position does not change how they are
     * initialised, and each int reads 0 until set.
     */
    private int LikeNumber;

    public String getSlogan() {
        return Slogan;
    }

    public void setSlogan(String slogan) {
        Slogan = slogan;
    }

    private String Slogan;
    private String Explanation;
    /**
     * Each Is* flag is a plain int with no range check, and its getter returns exactly what was
     * last set.
     */
    private int IsDishes;
    private int IsDestine;
    /**
     * IsBrand is kept apart from the Brand string, so a brand name can be set while IsBrand stays
     * 0.
     */
    private int IsBrand;
    private int IsVip;
    private int IsRecommend;
    /**
     * Menu and HomePicture hold Diction lists and Recommend holds MallFilter items; each is null
     * until set, so callers check before iterating.
     */
    private List<Diction> Menu;
    private int IsThisVip;
    /**
     * Each StoreFun entry in FunsTwo carries its own int type, title, text and param.
     */
    private List<StoreFun> FunsTwo;
    private String Brand;
    private List<MallFilter> Recommend;

    public List<Diction> getHomePicture() {
        return HomePicture;
    }

    public void setHomePicture(List<Diction> homePicture) {
        HomePicture = homePicture;
    }

    private List<Diction> HomePicture;

    public String getDishesType() {
        return DishesType;
    }

    public void setDishesType(String dishesType) {
        DishesType = dishesType;
    }

    public String getExplanation() {
        return Explanation;
    }

    public void setExplanation(String explanation) {
        Explanation = explanation;
    }

    public int getIsDishes() {
        return IsDishes;
    }

    public void setIsDishes(int isDishes) {
        IsDishes = isDishes;
    }

    public int getIsDestine() {
        return IsDestine;
    }

    public void setIsDestine(int isDestine) {
        IsDestine = isDestine;
    }

    public int getIsBrand() {
        return IsBrand;
    }

    public void setIsBrand(int isBrand) {
        IsBrand = isBrand;
    }

    public int getIsVip() {
        return IsVip;
    }

    public void setIsVip(int isVip) {
        IsVip = isVip;
    }

    public int getIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        IsRecommend = isRecommend;
    }

    public List<Diction> getMenu() {
        return Menu;
    }

    public void setMenu(List<Diction> menu) {
        Menu = menu;
    }

    public int getIsThisVip() {
        return IsThisVip;
    }

    public void setIsThisVip(int isThisVip) {
        IsThisVip = isThisVip;
    }

    public List<StoreFun> getFunsTwo() {
        return FunsTwo;
    }

    public void setFunsTwo(List<StoreFun> funsTwo) {
        FunsTwo = funsTwo;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public List<MallFilter> getRecommend() {
        return Recommend;
    }

    public void setRecommend(List<MallFilter> recommend) {
        Recommend = recommend;
    }

    public String getSubName() {
        return SubName;
    }

    public void setSubName(String subName) {
        SubName = subName;
    }

    private String SubName;

}
