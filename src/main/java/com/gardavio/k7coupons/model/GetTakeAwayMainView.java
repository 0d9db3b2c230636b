/*
 * Holds one take-away main-view response: category and sort options as Diction lists, mall filters
 * as a MallFilter list, and the TakeAway entries. Each list is kept by reference and is null until
 * set, and no member combines or checks them.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class GetTakeAwayMainView {
	private List<Diction> CateFilter;
	private List<MallFilter> MallFilter;
	private List<Diction> SortFilter;
	private List<TakeAway> TakeAwayList;
	
	
	public List<Diction> getCateFilter() {
		return CateFilter;
	}
	public void setCateFilter(List<Diction> cateFilter) {
		CateFilter = cateFilter;
	}
	public List<MallFilter> getMallFilter() {
		return MallFilter;
	}
	public void setMallFilter(List<MallFilter> mallFilter) {
		MallFilter = mallFilter;
	}
	public List<Diction> getSortFilter() {
		return SortFilter;
	}
	public void setSortFilter(List<Diction> sortFilter) {
		SortFilter = sortFilter;
	}
	public List<TakeAway> getTakeAwayList() {
		return TakeAwayList;
	}
	public void setTakeAwayList(List<TakeAway> takeAwayList) {
		TakeAwayList = takeAwayList;
	}
	
	
}
