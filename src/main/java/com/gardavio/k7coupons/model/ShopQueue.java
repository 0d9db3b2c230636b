/*
 * Holds one table type's queue state for a store: the table type id, the store id, the table name,
 * the number now being served and how many are ahead. All five are strings passed straight through
 * plain accessors.
 */
package com.gardavio.k7coupons.model;

public class ShopQueue {

	// 桌位ID
	private String TableTypeID;

	// 门店ID
	private String BizID;

	// 桌位名称
	private String TableTypeName;
	// 当前排到的号码
	private String CurrentTickNum;
	// 您前面还有
	private String RemainTick;

	public String getTableTypeID() {
		return TableTypeID;
	}

	public void setTableTypeID(String tableTypeID) {
		TableTypeID = tableTypeID;
	}

	public String getBizID() {
		return BizID;
	}

	public void setBizID(String bizID) {
		BizID = bizID;
	}

	public String getTableTypeName() {
		return TableTypeName;
	}

	public void setTableTypeName(String tableTypeName) {
		TableTypeName = tableTypeName;
	}

	/**
	 * The ticket numbers are text, so parse them before comparing; as strings, "10" sorts before
	 * "9".
	 */
	public String getCurrentTickNum() {
		return CurrentTickNum;
	}

	public void setCurrentTickNum(String currentTickNum) {
		CurrentTickNum = currentTickNum;
	}

	public String getRemainTick() {
		return RemainTick;
	}

	public void setRemainTick(String remainTick) {
		RemainTick = remainTick;
	}

}
