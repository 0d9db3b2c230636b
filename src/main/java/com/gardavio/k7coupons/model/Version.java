/*
 * Holds four Strings about an upgrade: whether an update exists, whether it is required, its info
 * text and a URL.
 */
package com.gardavio.k7coupons.model;

/**
 * 软件升级
 */

public class Version {
    /**
     * IsUpdate and MustUpdate are text, not booleans, so callers compare string values; neither is
     * checked or defaulted here.
     */
    private String IsUpdate;
    private String UpLoadUrl;
    private String MustUpdate;
    private String UpdateInfo;

    public String getIsUpdate() {
        return IsUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        IsUpdate = isUpdate;
    }

    public String getUpLoadUrl() {
        return UpLoadUrl;
    }

    public void setUpLoadUrl(String upLoadUrl) {
        UpLoadUrl = upLoadUrl;
    }

    public String getMustUpdate() {
        return MustUpdate;
    }

    public void setMustUpdate(String mustUpdate) {
        MustUpdate = mustUpdate;
    }

    public String getUpdateInfo() {
        return UpdateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        UpdateInfo = updateInfo;
    }
}
