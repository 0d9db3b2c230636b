/*
 * Holds one image's description and two address strings, one for a small and one for a big
 * version, with plain getters and setters.
 */
package com.gardavio.k7coupons.model;

public class Photo {
    private String Description;
    private String SmallUrl;
    private String BigUrl;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getSmallUrl() {
        return SmallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        SmallUrl = smallUrl;
    }

    public String getBigUrl() {
        return BigUrl;
    }

    public void setBigUrl(String bigUrl) {
        BigUrl = bigUrl;
    }
}
