/*
 * Groups StoreItem results with three option lists, MallFilter items for areas and Diction items
 * for sorts and cook styles. Each getter hands back the stored list reference, and each field
 * stays null until its setter runs.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class StoreListView {
    private List<StoreItem> ResList;

    public List<StoreItem> getResList() {
        return ResList;
    }

    public void setResList(List<StoreItem> resList) {
        ResList = resList;
    }

    public List<MallFilter> getAreas() {
        return Areas;
    }

    public void setAreas(List<MallFilter> areas) {
        Areas = areas;
    }

    public List<Diction> getSorts() {
        return Sorts;
    }

    public void setSorts(List<Diction> sorts) {
        Sorts = sorts;
    }

    public List<Diction> getCookStyles() {
        return CookStyles;
    }

    public void setCookStyles(List<Diction> cookStyles) {
        CookStyles = cookStyles;
    }

    private List<MallFilter> Areas;
    private List<Diction> Sorts;
    private List<Diction> CookStyles;
}
