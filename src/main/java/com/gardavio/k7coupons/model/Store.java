/*
 * Describes one store in full: identity, contact, photo, counters, address, average spend, amenity
 * and service flags, and queue, privilege and group-buy text. It also holds coordinates, chain
 * stores, a description, menus, cuisine, features and a pre-order flag. Flags and counters are
 * ints that default to 0, while most other values are strings or lists that default to null. Every
 * accessor stores or returns its value unchanged, with no parsing or checks.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

/**
 * Field names start with a capital letter. Getters such as getBid give bean property names like
 * bid, while field-based mappers would see Bid.
 */
public class Store {

	// 门店ID
	private String Bid;
	// 门店名称
	private String StoreName;
	// 门店电话
	private String StorePhone;
	// 门店LOGO
	private String StorePhoto;
	// 已订餐数
	private int BillCount;
	// 点赞次数
	private int LikeCount;
	// 门店地址
	private String StoreAddress;
	// 人均
	private String PerCapita;
	// 餐厅可用标记 -停车场
	private int IsPark;
	// 餐厅可用标记 - 包
	private int IsBox;
	// 餐厅可用标记-无线网 IsWifi
	private int IsWifi;
	// 餐厅可用标记 -外送IsTakeAway
	private int IsTakeAway;
	// 餐厅可用标记 -购物车
	private int IsPayCar;
	// 餐厅可用标记 -无烟区
	private int IsNoSmook;
	// 餐厅可用标记 -儿童椅
	private int IsChildrenChair;
	// 营业时间
	private String StoreHour;
	// QueueText
	private String QueueText;
	// HasPrivilegeData
	private String HasPrivilegeData;
	// PrivilegeText
	private String PrivilegeText;
	// IsQueue
	private int IsQueue;
	// IsGroup
	private int IsGroup;
	// GroupText
	private String GroupText;
	// Longitude
	private String Longitude;
	// Latitude
	private String Latitude;
	/**
	 * 是否有连锁店
	 */
	private int HasChainStore;
	/**
	 * 连锁店相关信息
	 */
	private List<OtherStore> OtherStore;
	/**
	 * 是否有门店简介
	 */
	private String HasDesc;
	/**
	 * 门店简介
	 */
	private String Desc;
	/**
	 * 门店简介网址
	 */
	private String DescURL;
	/**
	 * 是否有菜谱
	 */
	private String UserMenuCount;
	/**
	 * 菜谱内容
	 */
	private List<UserMenu> UserMenu;
	/**
	 * 菜系
	 */
	private String CookeStyle;
	/**
	 * 特色
	 */
	private List<StoreFun> Funs;
	/**
	 * 是否有预订
	 */
	private int HasPreOrder;

	public String getStorePhone() {
		return StorePhone;
	}

	public void setStorePhone(String storePhone) {
		StorePhone = storePhone;
	}

	public String getBid() {
		return Bid;
	}

	public void setBid(String bid) {
		Bid = bid;
	}

	public String getStoreName() {
		return StoreName;
	}

	public void setStoreName(String storeName) {
		StoreName = storeName;
	}

	public String getStorePhoto() {
		return StorePhoto;
	}

	public void setStorePhoto(String storePhoto) {
		StorePhoto = storePhoto;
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

	public String getStoreAddress() {
		return StoreAddress;
	}

	public void setStoreAddress(String storeAddress) {
		StoreAddress = storeAddress;
	}

	public String getPerCapita() {
		return PerCapita;
	}

	public void setPerCapita(String perCapita) {
		PerCapita = perCapita;
	}

	/**
	 * The amenity flags from IsPark through IsChildrenChair hold raw ints, and each reads 0 on a
	 * store where it was never set.
	 */
	public int getIsPark() {
		return IsPark;
	}

	public void setIsPark(int isPark) {
		IsPark = isPark;
	}

	public int getIsBox() {
		return IsBox;
	}

	public void setIsBox(int isBox) {
		IsBox = isBox;
	}

	public int getIsWifi() {
		return IsWifi;
	}

	public void setIsWifi(int isWifi) {
		IsWifi = isWifi;
	}

	public int getIsTakeAway() {
		return IsTakeAway;
	}

	public void setIsTakeAway(int isTakeAway) {
		IsTakeAway = isTakeAway;
	}

	public int getIsPayCar() {
		return IsPayCar;
	}

	public void setIsPayCar(int isPayCar) {
		IsPayCar = isPayCar;
	}

	/**
	 * This flag is spelled IsNoSmook here, while SingerStore uses IsNoSmoking, so the names do not
	 * line up between the two.
	 */
	public int getIsNoSmook() {
		return IsNoSmook;
	}

	public void setIsNoSmook(int isNoSmook) {
		IsNoSmook = isNoSmook;
	}

	public int getIsChildrenChair() {
		return IsChildrenChair;
	}

	public void setIsChildrenChair(int isChildrenChair) {
		IsChildrenChair = isChildrenChair;
	}

	public String getStoreHour() {
		return StoreHour;
	}

	public void setStoreHour(String storeHour) {
		StoreHour = storeHour;
	}

	public String getQueueText() {
		return QueueText;
	}

	public void setQueueText(String queueText) {
		QueueText = queueText;
	}

	/**
	 * HasPrivilegeData and HasDesc are strings here, whereas ShakeBiz keeps HasPrivilegeData as an
	 * int. Compare them as text.
	 */
	public String getHasPrivilegeData() {
		return HasPrivilegeData;
	}

	public void setHasPrivilegeData(String hasPrivilegeData) {
		HasPrivilegeData = hasPrivilegeData;
	}

	public String getPrivilegeText() {
		return PrivilegeText;
	}

	public void setPrivilegeText(String privilegeText) {
		PrivilegeText = privilegeText;
	}

	public int getIsQueue() {
		return IsQueue;
	}

	public void setIsQueue(int isQueue) {
		IsQueue = isQueue;
	}

	public int getIsGroup() {
		return IsGroup;
	}

	public void setIsGroup(int isGroup) {
		IsGroup = isGroup;
	}

	public String getGroupText() {
		return GroupText;
	}

	public void setGroupText(String groupText) {
		GroupText = groupText;
	}

	/**
	 * Longitude and Latitude are strings, so parse them before any numeric use.
	 */
	public String getLongitude() {
		return Longitude;
	}

	public void setLongitude(String longitude) {
		Longitude = longitude;
	}

	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public int getHasChainStore() {
		return HasChainStore;
	}

	public void setHasChainStore(int hasChainStore) {
		HasChainStore = hasChainStore;
	}

	/**
	 * The getters for OtherStore, UserMenu and Funs return the stored list reference, so callers
	 * share it and may see null.
	 */
	public List<OtherStore> getOtherStore() {
		return OtherStore;
	}

	public void setOtherStore(List<OtherStore> otherStore) {
		OtherStore = otherStore;
	}

	public String getHasDesc() {
		return HasDesc;
	}

	public void setHasDesc(String hasDesc) {
		HasDesc = hasDesc;
	}

	public String getDesc() {
		return Desc;
	}

	public void setDesc(String desc) {
		Desc = desc;
	}

	public String getDescURL() {
		return DescURL;
	}

	public void setDescURL(String descURL) {
		DescURL = descURL;
	}

	/**
	 * UserMenuCount is a string, so it cannot be compared or summed as a number without parsing.
	 * The UserMenu list holds the entries themselves, and nothing keeps the two in step.
	 */
	public String getUserMenuCount() {
		return UserMenuCount;
	}

	public void setUserMenuCount(String userMenuCount) {
		UserMenuCount = userMenuCount;
	}

	public List<UserMenu> getUserMenu() {
		return UserMenu;
	}

	/**
	 * The field UserMenu shares its name with its element type, so in expressions inside this
	 * class the simple name refers to the field.
	 */
	public void setUserMenu(List<UserMenu> userMenu) {
		UserMenu = userMenu;
	}

	public String getCookeStyle() {
		return CookeStyle;
	}

	public void setCookeStyle(String cookeStyle) {
		CookeStyle = cookeStyle;
	}

	public List<StoreFun> getFuns() {
		return Funs;
	}

	public void setFuns(List<StoreFun> funs) {
		Funs = funs;
	}

	/**
	 * HasPreOrder is an int flag while HasDesc is a string, so each must be tested in its own
	 * type.
	 */
	public int getHasPreOrder() {
		return HasPreOrder;
	}

	public void setHasPreOrder(int hasPreOrder) {
		HasPreOrder = hasPreOrder;
	}
	
	

}
