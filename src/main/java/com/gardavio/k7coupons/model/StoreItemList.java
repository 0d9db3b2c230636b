/*
 * Wraps a list of StoreItem objects; the getter returns the same list reference that was set, not
 * a copy.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

/**
 * 商家列表
 * */
public class StoreItemList {
    private List<StoreItem> StoreList;

    public List<StoreItem> getStoreList() {
        return StoreList;
    }

    public void setStoreList(List<StoreItem> storeList) {
        StoreList = storeList;
    }
}
