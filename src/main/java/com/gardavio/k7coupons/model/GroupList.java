/*
 * Groups the Group items that belong to one restaurant, identified by ResID and RestName; the item
 * list is held by reference and is null until set.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class GroupList {
	private String ResID;
	private String RestName;
	private List<Group> GroupItemList;
	
	
	
	public String getResID() {
		return ResID;
	}
	public void setResID(String resID) {
		ResID = resID;
	}
	public String getRestName() {
		return RestName;
	}
	public void setRestName(String restName) {
		RestName = restName;
	}
	public List<Group> getGroupItemList() {
		return GroupItemList;
	}
	public void setGroupItemList(List<Group> groupItemList) {
		GroupItemList = groupItemList;
	}
	

}
