/*
 * Wraps a single list of Diction entries under the field name SictionList.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class DictionList {
    private List<Diction> SictionList;

    public List<Diction> getSictionList() {
        return SictionList;
    }

    public void setSictionList(List<Diction> sictionList) {
        SictionList = sictionList;
    }
}
