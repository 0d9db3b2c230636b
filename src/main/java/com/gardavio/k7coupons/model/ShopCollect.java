/*
 * Carries one shop entry with a photo, name, id, phone, average spend, type, like count and
 * several flags, and every field is a string. Values pass straight through the getters and setters
 * with no parsing or checks.
 */
package com.gardavio.k7coupons.model;

public class ShopCollect {

	/**
	 * Unlike Store and ShakeBiz, the counts and flags here, such as LikeCount and IsQueue, are
	 * strings. Compare them as text or parse them first, and expect null rather than 0 when they
	 * are unset.
	 */
	private String StorePhoto;
	private String IsQueue;
	private String StoreName;
	private String IsPointMenu;
	private String Bid;
	private String LikeCount;
	private String PerCapita;
	private String StoreType;

	/**
	 * These accessors sit above the fields they use. Java resolves fields regardless of
	 * declaration order, so moving the accessors changes nothing.
	 */
	public String getHasOnlineOrder() {
		return HasOnlineOrder;
	}

	public void setHasOnlineOrder(String hasOnlineOrder) {
		HasOnlineOrder = hasOnlineOrder;
	}

	public String getOnlineOrderMsg() {
		return OnlineOrderMsg;
	}

	public void setOnlineOrderMsg(String onlineOrderMsg) {
		OnlineOrderMsg = onlineOrderMsg;
	}

	private String StorePhone;

	private String HasOnlineOrder;

	private String OnlineOrderMsg;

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

	public String getStorePhone() {
		return StorePhone;
	}

	public void setStorePhone(String storePhone) {
		StorePhone = storePhone;
	}

	public String getPerCapita() {
		return PerCapita;
	}

	public void setPerCapita(String perCapita) {
		PerCapita = perCapita;
	}

	public String getLikeCount() {
		return LikeCount;
	}

	public void setLikeCount(String likeCount) {
		LikeCount = likeCount;
	}

	public String getStoreType() {
		return StoreType;
	}

	public void setStoreType(String storeType) {
		StoreType = storeType;
	}

	public String getIsPointMenu() {
		return IsPointMenu;
	}

	public void setIsPointMenu(String isPointMenu) {
		IsPointMenu = isPointMenu;
	}

	public String getIsQueue() {
		return IsQueue;
	}

	public void setIsQueue(String isQueue) {
		IsQueue = isQueue;
	}

}
