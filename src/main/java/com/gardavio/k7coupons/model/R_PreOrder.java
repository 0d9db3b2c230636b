/*
 * Describes a pre-order in a bill list: ManNum, time, number, dish count and TotlePrice as
 * Strings, plus a list of R_Preorder_Dishes.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

/**
 * 获取预订账单列表
 * 
 */
public class R_PreOrder
{
	/**
	 * 预点人数
	 */
	public String ManNum;
	/**
	 * 预点时间
	 */
	public String OrderTime;
	/**
	 * 预定单号
	 */
	public String OrderNum;
	/**
	 * 预点菜品数量
	 */
	public String DishCount;
	/**
	 * 预点菜品总额
	 */
	public String TotlePrice;
	/**
	 * 预点菜品列表
	 */
	public List<R_Preorder_Dishes> DishesList;
	
	/**
	 * The fields are public and the accessors wrap the same storage, so direct field writes and
	 * setter calls are interchangeable, and neither path validates.
	 */
	public String getManNum() {
		return ManNum;
	}

	public void setManNum(String manNum) {
		ManNum = manNum;
	}

	public String getOrderNum() {
		return OrderNum;
	}

	public void setOrderNum(String orderNum) {
		OrderNum = orderNum;
	}

	public String getOrderTime() {
		return OrderTime;
	}

	public void setOrderTime(String orderTime) {
		OrderTime = orderTime;
	}

	public String getDishCount() {
		return DishCount;
	}

	public void setDishCount(String dishCount) {
		DishCount = dishCount;
	}

	/**
	 * The accessor keeps the TotlePrice spelling; nothing sums the dishes' TotalPrice values into
	 * it.
	 */
	public String getTotlePrice() {
		return TotlePrice;
	}

	public void setTotlePrice(String totlePrice) {
		TotlePrice = totlePrice;
	}

	public List<R_Preorder_Dishes> getDishesList() {
		return DishesList;
	}

	public void setDishesList(List<R_Preorder_Dishes> dishesList) {
		DishesList = dishesList;
	}

	
}
