/*
 * One dish tag shown when ordering, with an id, a name, a price and a selected flag.
 */
package com.gardavio.k7coupons.model;

/**
 * 点菜展示的菜品标签
 */
public class ShowDishTagDTO {

	private String ID;

	private String TagName;

	private double DishPrice;

	private boolean IsSelected;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getTagName() {
		return TagName;
	}

	public void setTagName(String tagName) {
		TagName = tagName;
	}

	public double getDishPrice() {
		return DishPrice;
	}

	public void setDishPrice(double dishPrice) {
		DishPrice = dishPrice;
	}

	/**
	 * Exposes the IsSelected field under the property name acquiescence. Accessor-based mappers
	 * see acquiescence, while field-based ones see IsSelected. A new instance reads false.
	 */
	public boolean isAcquiescence() {
		return IsSelected;
	}

	public void setAcquiescence(boolean acquiescence) {
		IsSelected = acquiescence;
	}

}
