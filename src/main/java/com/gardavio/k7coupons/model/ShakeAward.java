/*
 * Holds the prize part of a shake result as strings: a name, an image path, a claim path and two
 * identifiers. Each getter and setter passes its value straight through with no checks, so a field
 * that is never set stays null.
 */
package com.gardavio.k7coupons.model;

public class ShakeAward {

	// 宴席名称
	private String Prize;
	// 宴席图片路径
	private String PrizeImg;

	// 宴席领取路径
	private String PrizeUrl;

	// 奖券的ID
	private String AwardID;
	private String PrizeID;

	public String getPrize() {
		return Prize;
	}

	public void setPrize(String prize) {
		Prize = prize;
	}

	public String getPrizeImg() {
		return PrizeImg;
	}

	public void setPrizeImg(String prizeImg) {
		PrizeImg = prizeImg;
	}

	public String getPrizeUrl() {
		return PrizeUrl;
	}

	public void setPrizeUrl(String prizeUrl) {
		PrizeUrl = prizeUrl;
	}

	public String getAwardID() {
		return AwardID;
	}

	public void setAwardID(String awardID) {
		AwardID = awardID;
	}

	public String getPrizeID() {
		return PrizeID;
	}

	public void setPrizeID(String PrizeID) {
		this.PrizeID = PrizeID;
	}

}
