/*
 * Holds one group-listing response: two MallFilter lists (business circle and group type), a
 * Diction list of sort options and the GroupList entries, all stored by reference and null until
 * set.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class GetGroupListView {
	private List<MallFilter> BusCircleFilter;
	/**
	 * The field keeps the spelling GroupTypeFileter, and its accessors match that spelling.
	 */
	private List<MallFilter> GroupTypeFileter;
	private List<Diction> SortFilter;
	private List<GroupList> GroupList;
	
	
	
	
	public List<MallFilter> getBusCircleFilter() {
		return BusCircleFilter;
	}
	public void setBusCircleFilter(List<MallFilter> busCircleFilter) {
		BusCircleFilter = busCircleFilter;
	}
	public List<MallFilter> getGroupTypeFileter() {
		return GroupTypeFileter;
	}
	public void setGroupTypeFileter(List<MallFilter> groupTypeFileter) {
		GroupTypeFileter = groupTypeFileter;
	}
	public List<Diction> getSortFilter() {
		return SortFilter;
	}
	public void setSortFilter(List<Diction> sortFilter) {
		SortFilter = sortFilter;
	}
	public List<GroupList> getGroupList() {
		return GroupList;
	}
	public void setGroupList(List<GroupList> groupList) {
		GroupList = groupList;
	}

	
}
