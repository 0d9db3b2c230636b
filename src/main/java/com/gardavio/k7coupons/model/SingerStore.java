/*
 * Describes one restaurant with its id, name, logo, hours, average spend, counters, amenity flags,
 * coordinates and collection state. It also holds two lists, one of StoreFun entries and one of
 * OtherStore entries. Flags and counters are ints that default to 0, and the rest are strings or
 * lists that default to null. Every accessor passes its value straight through.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

/**
 * Much of this overlaps Store, but the fields are named differently, such as RID and RName against
 * Bid and StoreName. Moving data between the two means matching fields by meaning, not by name.
 */
public class SingerStore {

	// 餐厅的ID
	private String RID;

	// 餐厅的名称
	private String RName;

	// 是否有连锁
	private int HasChainStore;
	// 餐厅的logo
	private String Logo;

	// 营业时间
	private String StoreHour;

	// 餐厅的人均消费
	private String PerCapita;

	// 累计订单数
	private int BillCount;

	// 就餐人数
	private int EatenCount;

	// 是否有停车场
	private int IsPark;

	// 是否服务存酒
	private int IsBox;

	// 是否有网络
	private int IsWifi;

	// 是否有购物车坐位
	private int IsPayCar;

	// 是否是外卖
	private int IsTakeAway;

	// 是否有团购
	private int IsGroup;

	// 是否有儿童椅
	private int IsChildrenChair;

	// 是否是无烟区
	private int IsNoSmoking;

	// 餐厅系统Id
	private String OrganizationID;

	// 餐厅的优惠信息
	private List<StoreFun> Funs;

	// 经度
	private String Longitude;

	// 纬度
	private String Latitude;

	// 是否已收藏
	private int IsCollection;

	// 其他门店信息
	private List<OtherStore> OtherStore;

	// 是否有店内点菜
	private int HasDish;

	public String getRID() {
		return RID;
	}

	public void setRID(String rID) {
		RID = rID;
	}

	public String getRName() {
		return RName;
	}

	public void setRName(String rName) {
		RName = rName;
	}

	public int getHasChainStore() {
		return HasChainStore;
	}

	public void setHasChainStore(int hasChainStore) {
		HasChainStore = hasChainStore;
	}

	public String getLogo() {
		return Logo;
	}

	public void setLogo(String logo) {
		Logo = logo;
	}

	public String getStoreHour() {
		return StoreHour;
	}

	public void setStoreHour(String storeHour) {
		StoreHour = storeHour;
	}

	public String getPerCapita() {
		return PerCapita;
	}

	public void setPerCapita(String perCapita) {
		PerCapita = perCapita;
	}

	public int getBillCount() {
		return BillCount;
	}

	public void setBillCount(int billCount) {
		BillCount = billCount;
	}

	public int getEatenCount() {
		return EatenCount;
	}

	public void setEatenCount(int eatenCount) {
		EatenCount = eatenCount;
	}

	/**
	 * The amenity flags from IsPark to IsNoSmoking are stored as given, and nothing limits them to
	 * 0 or 1.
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

	public int getIsPayCar() {
		return IsPayCar;
	}

	public void setIsPayCar(int isPayCar) {
		IsPayCar = isPayCar;
	}

	public int getIsTakeAway() {
		return IsTakeAway;
	}

	public void setIsTakeAway(int isTakeAway) {
		IsTakeAway = isTakeAway;
	}

	public int getIsGroup() {
		return IsGroup;
	}

	public void setIsGroup(int isGroup) {
		IsGroup = isGroup;
	}

	public int getIsChildrenChair() {
		return IsChildrenChair;
	}

	public void setIsChildrenChair(int isChildrenChair) {
		IsChildrenChair = isChildrenChair;
	}

	public int getIsNoSmoking() {
		return IsNoSmoking;
	}

	public void setIsNoSmoking(int isNoSmoking) {
		IsNoSmoking = isNoSmoking;
	}

	/**
	 * Returns the stored list itself, or null if it was never set; the same holds for
	 * getOtherStore.
	 */
	public List<StoreFun> getFuns() {
		return Funs;
	}

	public void setFuns(List<StoreFun> funs) {
		Funs = funs;
	}

	/**
	 * Coordinates are strings, so parse them before computing a distance, and expect null when
	 * they are unset.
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

	public int getIsCollection() {
		return IsCollection;
	}

	public void setIsCollection(int isCollection) {
		IsCollection = isCollection;
	}

	/**
	 * The field OtherStore has the same name as its element type. In an expression inside this
	 * class the simple name means the field, so reach the type by its fully qualified name there.
	 */
	public List<OtherStore> getOtherStore() {
		return OtherStore;
	}

	public void setOtherStore(List<OtherStore> otherStore) {
		OtherStore = otherStore;
	}

	public int getHasDish() {
		return HasDish;
	}

	public void setHasDish(int hasDish) {
		HasDish = hasDish;
	}

	/**
	 * OrganizationID is kept apart from RID, and nothing here relates the two.
	 */
	public String getOrganizationID() {
		return OrganizationID;
	}

	public void setOrganizationID(String organizationID) {
		OrganizationID = organizationID;
	}

}
