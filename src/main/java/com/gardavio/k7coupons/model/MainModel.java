/*
 * Has the same shape as MainItemModel, except that the single payload is a MainChildNode item
 * rather than a MainFather. It sits beside the Type code and carousel list, and the setters store
 * values without checking them against Type.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class MainModel {
   /*
    * Type = 1 : 是广告图
    * Type = 2 : 是优惠券资讯
    * Type = 3 : 是KC风采
    * */
    private int type;
    private List<MainChildNode> imageCarousel;
    private MainChildNode item;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<MainChildNode> getImageCarousel() {
        return imageCarousel;
    }

    public void setImageCarousel(List<MainChildNode> imageCarousel) {
        this.imageCarousel = imageCarousel;
    }

    public MainChildNode getItem() {
        return item;
    }

    public void setItem(MainChildNode item) {
        this.item = item;
    }
}
