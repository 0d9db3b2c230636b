/*
 * Describes one restaurant in a shake result's list. Its identity, photo, name, address, average
 * spend and cuisine are strings, and its yes/no flags and counts are ints. Accessors pass values
 * straight through with no validation, so strings stay null and ints stay 0 until set.
 */
package com.gardavio.k7coupons.model;

/**
 * ShakeResult holds a list of these, and the setters fill each entry on its own.
 */
public class ShakeBiz {

	// 餐厅ID
	private String ResID;
	// 餐厅照片Url
	private String ResPhoto;
	// 餐厅名称
	private String ResName;
	// 餐厅地址
	private String ResAddress;
	// 人均
	private String PerCapita;
	// 菜系
	private String CookeStyle;
	// 是否外送
	private int IsTakeAway;
	// 是否排队
	private int IsQueue;
	// 是否有优惠数据
	private int HasPrivilegeData;
	// 是否有团购
	private int IsGroup;
	// 预定量
	private int BillCount;
	// 点赞数
	private int LikeCount;
	// 餐厅描述
	private String Desc;

	public String getResID() {
		return ResID;
	}

	public void setResID(String resID) {
		ResID = resID;
	}

	public String getResPhoto() {
		return ResPhoto;
	}

	public void setResPhoto(String resPhoto) {
		ResPhoto = resPhoto;
	}

	public String getResName() {
		return ResName;
	}

	public void setResName(String resName) {
		ResName = resName;
	}

	public String getResAddress() {
		return ResAddress;
	}

	public void setResAddress(String resAddress) {
		ResAddress = resAddress;
	}

	/**
	 * Average spend is kept as text, so callers must parse it before doing arithmetic.
	 */
	public String getPerCapita() {
		return PerCapita;
	}

	public void setPerCapita(String perCapita) {
		PerCapita = perCapita;
	}

	public String getCookeStyle() {
		return CookeStyle;
	}

	public void setCookeStyle(String cookeStyle) {
		CookeStyle = cookeStyle;
	}

	/**
	 * The flag getters return the raw int. A flag that was never set reads 0, and values other
	 * than 0 or 1 are stored unchanged.
	 */
	public int getIsTakeAway() {
		return IsTakeAway;
	}

	public void setIsTakeAway(int isTakeAway) {
		IsTakeAway = isTakeAway;
	}

	public int getIsQueue() {
		return IsQueue;
	}

	public void setIsQueue(int isQueue) {
		IsQueue = isQueue;
	}

	public int getHasPrivilegeData() {
		return HasPrivilegeData;
	}

	public void setHasPrivilegeData(int hasPrivilegeData) {
		HasPrivilegeData = hasPrivilegeData;
	}

	public int getIsGroup() {
		return IsGroup;
	}

	public void setIsGroup(int isGroup) {
		IsGroup = isGroup;
	}

	public int getBillCount() {
		return BillCount;
	}

	public void setBillCount(int billCount) {
		BillCount = billCount;
	}

	public int getLikeCount() {
		return LikeCount;
	}

	public void setLikeCount(int likeCount) {
		LikeCount = likeCount;
	}

	public String getDesc() {
		return Desc;
	}

	public void setDesc(String desc) {
		Desc = desc;
	}

}
