/*
 * Holds the main view payload: banner entries of type Branner, a Diction flag list and a version
 * string for that list. Each is reached through a plain getter and setter pair.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class MainView {
    private List<Branner> Banner;
    private List<Diction> FlagList;
    private String FlagVersion;

    public List<Diction> getFlagList() {
        return FlagList;
    }

    public void setFlagList(List<Diction> flagList) {
        FlagList = flagList;
    }

    public String getFlagVersion() {
        return FlagVersion;
    }

    public void setFlagVersion(String flagVersion) {
        FlagVersion = flagVersion;
    }

    public List<Branner> getBanner() {
        return Banner;
    }

    public void setBanner(List<Branner> banner) {
        Banner = banner;
    }
}
