/*
 * Holds a member's details as Strings: VipID, MID, real name, phone, gender, birthday, and
 * Favorite and NoFavorite text. The accessors store and return each value unchanged, so every
 * field stays null until set.
 */
package com.gardavio.k7coupons.model;

public class VipInformation {
    private String VipID;
    /**
     * MID and the fields after it share names with fields of User, but the two classes are
     * separate and nothing here keeps them in step.
     */
    private String MID;
    private String RealName;
    private String Phone;
    private String Gender;
    /**
     * Favorite and NoFavorite are set independently, and no check stops the same value from
     * appearing in both.
     */
    private String Favorite;
    private String NoFavorite;
    private String Birthday;

    public String getMID() {
        return MID;
    }

    public void setMID(String MID) {
        this.MID = MID;
    }

    public String getVipID() {
        return VipID;
    }

    public void setVipID(String vipID) {
        VipID = vipID;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getFavorite() {
        return Favorite;
    }

    public void setFavorite(String favorite) {
        Favorite = favorite;
    }

    public String getNoFavorite() {
        return NoFavorite;
    }

    public void setNoFavorite(String noFavorite) {
        NoFavorite = noFavorite;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }
}
