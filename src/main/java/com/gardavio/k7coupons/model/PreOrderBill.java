/*
 * Carries a pre-order bill in six private fields with paired getters and setters: business, user
 * and pre-order IDs, a DishOrder list, a note and ManNum. Every field except the list is text, and
 * nothing is checked or derived.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class PreOrderBill {
	private String BusinessID;
	private String UserID;
	private String PreOrderID;
	private List<DishOrder> DishList;
	private String Note;
	private String ManNum;
	public String getBusinessID() {
		return BusinessID;
	}
	public void setBusinessID(String businessID) {
		BusinessID = businessID;
	}
	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public String getPreOrderID() {
		return PreOrderID;
	}
	public void setPreOrderID(String preOrderID) {
		PreOrderID = preOrderID;
	}
	public List<DishOrder> getDishList() {
		return DishList;
	}
	/**
	 * Stores the caller's list reference as is, so later edits to that list show through
	 * getDishList.
	 */
	public void setDishList(List<DishOrder> dishList) {
		DishList = dishList;
	}
	public String getNote() {
		return Note;
	}
	public void setNote(String note) {
		Note = note;
	}
	public String getManNum() {
		return ManNum;
	}
	public void setManNum(String manNum) {
		ManNum = manNum;
	}
	
}
