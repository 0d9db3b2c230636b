/*
 * Describes one group offer: its ids, subtitle, Price and OPrice as Strings, sales count, image
 * and wap links, a jump flag, source, list position, restaurant name and a Diction list of
 * restaurants. Fields are stored and returned as is, with no derived values.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class Group {
	private String GroupID;
	private String BizID;
	private String SubTitle;
	private String Price;
	private String OPrice;
	/**
	 * SellNum and HasJumpRes are ints that default to 0; HasJumpRes is not a boolean, so callers
	 * compare its value themselves.
	 */
	private int SellNum;
	private String ImageURL;
	private String WapURL;
	private int HasJumpRes;
	private String GroupSource;
	/**
	 * The only lower-case field, so its setter needs this.position; every other field differs from
	 * its parameter by the case of the first letter and needs no qualifier.
	 */
	private int position;
	private String RestName;
	private List<Diction> RestList;



	
	public String getGroupID() {
		return GroupID;
	}
	public void setGroupID(String groupID) {
		GroupID = groupID;
	}
	public String getBizID() {
		return BizID;
	}
	public void setBizID(String bizID) {
		BizID = bizID;
	}
	public String getSubTitle() {
		return SubTitle;
	}
	public void setSubTitle(String subTitle) {
		SubTitle = subTitle;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public String getOPrice() {
		return OPrice;
	}
	public void setOPrice(String oPrice) {
		OPrice = oPrice;
	}
	public int getSellNum() {
		return SellNum;
	}
	public void setSellNum(int sellNum) {
		SellNum = sellNum;
	}
	public String getImageURL() {
		return ImageURL;
	}
	public void setImageURL(String imageURL) {
		ImageURL = imageURL;
	}
	public String getWapURL() {
		return WapURL;
	}
	public void setWapURL(String wapURL) {
		WapURL = wapURL;
	}
	public int getHasJumpRes() {
		return HasJumpRes;
	}
	public void setHasJumpRes(int hasJumpRes) {
		HasJumpRes = hasJumpRes;
	}
	public String getGroupSource() {
		return GroupSource;
	}
	public void setGroupSource(String groupSource) {
		GroupSource = groupSource;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public String getRestName() {
		return RestName;
	}
	public void setRestName(String restName) {
		RestName = restName;
	}
	public List<Diction> getRestList() {
		return RestList;
	}
	public void setRestList(List<Diction> restList) {
		RestList = restList;
	}
	
	
	
}
