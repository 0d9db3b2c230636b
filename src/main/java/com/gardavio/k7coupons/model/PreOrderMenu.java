/*
 * Write-only holder of a pre-order update: ids of the order, business and user, party size, a note
 * and the list of DishOrders. It has setters but no getters, so nothing in the class reads the
 * values back.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

/**
 * Body of a pre-order update, sent as JSON.
 */
public class PreOrderMenu {
	private String PreOrderID;
	private String BusinessID;
	private String UserID;
	private String ManNum;
	private String Note;
	private List<DishOrders> DishList;

	public void setPreOrderID(String preOrderID) {
		PreOrderID = preOrderID;
	}

	public void setBusinessID(String businessID) {
		BusinessID = businessID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public void setManNum(String manNum) {
		ManNum = manNum;
	}

	public void setNote(String note) {
		Note = note;
	}

	public void setDishList(List<DishOrders> dishList) {
		DishList = dishList;
	}
}
