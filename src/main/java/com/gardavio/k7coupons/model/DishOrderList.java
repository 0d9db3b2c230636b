/*
 * Wraps a list of DishOrder entries; the list is stored and returned by reference and is null
 * until set.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class DishOrderList {

	private List<DishOrder> DishOrderList;

	public List<DishOrder> getDishOrderList() {
		return DishOrderList;
	}

	public void setDishOrderList(List<DishOrder> dishOrderList) {
		DishOrderList = dishOrderList;
	}
	
	
}
