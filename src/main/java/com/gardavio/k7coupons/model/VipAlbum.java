/*
 * Pairs an album name with a list of Photo objects; getPhoto returns the stored list itself, not a
 * copy.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class VipAlbum {
    private String Name;
    private List<Photo> Photo;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public List<Photo> getPhoto() {
        return Photo;
    }

    public void setPhoto(List<Photo> photo) {
        Photo = photo;
    }
}
