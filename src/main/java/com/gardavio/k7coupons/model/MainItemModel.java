/*
 * Carries one main-screen entry: an int Type code plus two payload fields, a MainChildNode
 * carousel list and a MainFather information object. The setters store values as given, and
 * nothing links either payload to Type.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class MainItemModel {
    /*
     * Type = 1 : 是广告图
     * Type = 2 : 是优惠券资讯
     * Type = 3 : 是KC风采
     * */
    private int Type;
    private List<MainChildNode> ImageCarousel;
    private MainFather Information;
    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public List<MainChildNode> getImageCarousel() {
        return ImageCarousel;
    }

    public void setImageCarousel(List<MainChildNode> imageCarousel) {
        ImageCarousel = imageCarousel;
    }

    public MainFather getInformation() {
        return Information;
    }

    public void setInformation(MainFather information) {
        Information = information;
    }
}
