/*
 * Wraps a single list of MallFilter entries so it can be passed or parsed as one object.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class MallFilterList {
    private List<MallFilter> mallFilterList;//推荐商圈

    public List<MallFilter> getMallFilterList() {
        return mallFilterList;
    }

    public void setMallFilterList(List<MallFilter> mallFilterList) {
        this.mallFilterList = mallFilterList;
    }
}
