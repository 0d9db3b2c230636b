/*
 * Read-only holder of one pre-order: bill id and number, state, time, party size, coordinates,
 * store id and name, totals and a result code, plus a nested PreOrderInfo, dish list, store
 * functions and OrderShare. The getters hand back the stored objects and lists themselves, and any
 * of them may be null.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

/**
 * One pre-order of the user: the reservation, its dishes and the shop functions shown with it.
 * ResultType "1" or "2" means the server accepted an order update.
 */
public class PreOrderItem {
	private String OrderBillID;
	private String OrderNum;
	private String OrderState;
	private String OrderTime;
	private String ManNum;
	/**
	 * Coordinates are text here, unlike LocationEntity's Doubles, so they must be parsed before
	 * use as numbers.
	 */
	private String Lat;
	private String Lng;
	private String Rid;
	private String StoreName;
	/**
	 * Counts and prices are text as well; sums or comparisons need parsing first.
	 */
	private String TotalCount;
	private String TotalPrice;
	/**
	 * ResultType is text, so tests against result codes compare strings.
	 */
	private String ResultType;
	private PreOrderInfo PreOrderInfo;
	private List<ShowExperienceOrderDetailDTO> Dishes;
	private List<StoreFun> StoreFuns;
	private OrderShare OrderShare;

	public String getOrderBillID() {
		return OrderBillID;
	}

	public String getOrderNum() {
		return OrderNum;
	}

	public String getOrderState() {
		return OrderState;
	}

	public String getOrderTime() {
		return OrderTime;
	}

	public String getManNum() {
		return ManNum;
	}

	public String getLat() {
		return Lat;
	}

	public String getLng() {
		return Lng;
	}

	public String getRid() {
		return Rid;
	}

	public String getStoreName() {
		return StoreName;
	}

	public String getTotalCount() {
		return TotalCount;
	}

	public String getTotalPrice() {
		return TotalPrice;
	}

	public String getResultType() {
		return ResultType;
	}

	public PreOrderInfo getPreOrderInfo() {
		return PreOrderInfo;
	}

	public List<ShowExperienceOrderDetailDTO> getDishes() {
		return Dishes;
	}

	public List<StoreFun> getStoreFuns() {
		return StoreFuns;
	}

	public OrderShare getOrderShare() {
		return OrderShare;
	}
}
