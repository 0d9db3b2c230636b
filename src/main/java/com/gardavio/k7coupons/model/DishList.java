/*
 * Wraps one list of Dish categories under the field DishList.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class DishList {
	private List<Dish> DishList;

	public List<Dish> getDishList() {
		return DishList;
	}

	public void setDishList(List<Dish> dishList) {
		DishList = dishList;
	}
}
