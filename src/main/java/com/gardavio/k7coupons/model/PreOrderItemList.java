/*
 * Wraps a single list of PreOrderItem in a holder object; the field name repeats the class name
 * without clashing.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class PreOrderItemList {
	private List<PreOrderItem> PreOrderItemList;

	public List<PreOrderItem> getPreOrderItemList() {
		return PreOrderItemList;
	}

	public void setPreOrderItemList(List<PreOrderItem> preOrderItemList) {
		PreOrderItemList = preOrderItemList;
	}
	
	
}
