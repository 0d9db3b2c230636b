/*
 * Despite the list-style name, it holds a single tag: its id, name and price, each a String
 * returned as last set.
 */
package com.gardavio.k7coupons.model;

public class DishTagList {

	   private String ID;
       private String TagName;
       private String DishPrice;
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
	public String getDishPrice() {
		return DishPrice;
	}
	public void setDishPrice(String dishPrice) {
		DishPrice = dishPrice;
	}
       
       
}
