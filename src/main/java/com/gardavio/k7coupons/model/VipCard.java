/*
 * Holds one card: organization ID, card number, an int CardIntegration, an image URL, a
 * VipInformation object and a User. Both nested objects are held by reference, so changes made
 * through a getter's result show in this card.
 */
package com.gardavio.k7coupons.model;

public class VipCard {
    private String OrganizationID;
    private String CardNumber;
    private int CardIntegration;
    private String CardImageUrl;
    /**
     * VipInformation and UserInformation both carry MID, real name, phone, gender and birthday;
     * this class never copies or compares them between the two.
     */
    private VipInformation VipInformation;
    private User UserInformation;

    public String getOrganizationID() {
        return OrganizationID;
    }

    public void setOrganizationID(String organizationID) {
        OrganizationID = organizationID;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public int getCardIntegration() {
        return CardIntegration;
    }

    public void setCardIntegration(int cardIntegration) {
        CardIntegration = cardIntegration;
    }

    public String getCardImageUrl() {
        return CardImageUrl;
    }

    public void setCardImageUrl(String cardImageUrl) {
        CardImageUrl = cardImageUrl;
    }

    /**
     * The return type is written with its full package name, but it is the same VipInformation
     * type as the field.
     */
    public com.gardavio.k7coupons.model.VipInformation getVipInformation() {
        return VipInformation;
    }

    public void setVipInformation(com.gardavio.k7coupons.model.VipInformation vipInformation) {
        VipInformation = vipInformation;
    }

    public User getUserInformation() {
        return UserInformation;
    }

    public void setUserInformation(User userInformation) {
        UserInformation = userInformation;
    }
}
