/*
 * Holds two strings for an upgrade, the update content text and a path, each stored and returned
 * unchanged.
 */
package com.gardavio.k7coupons.model;

/**
 * 软件升级数据模块
 */

public class UpDataModel {
    private String UpdateContent;
    private String Path;

    public String getUpdateContent() {
        return UpdateContent;
    }

    public void setUpdateContent(String updateContent) {
        UpdateContent = updateContent;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }
}
