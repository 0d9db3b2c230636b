/*
 * Groups three Diction lists, MallList, CookeStyleList and SortList, with plain accessors; all
 * three start null until set.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

/**
 * 智能点菜筛选条件集合
 *
 */
public class PredictMenu
{
	//点菜条件
	private List<Diction> MallList;
	/**
	 * Set independently of MallList; nothing here requires the three lists to be filled together
	 * or to be non-empty.
	 */
	private List<Diction> CookeStyleList;
	private List<Diction> SortList;

	public List<Diction> getMallList() {
		return MallList;
	}

	public void setMallList(List<Diction> mallList) {
		MallList = mallList;
	}

	public List<Diction> getCookeStyleList() {
		return CookeStyleList;
	}

	public void setCookeStyleList(List<Diction> cookeStyleList) {
		CookeStyleList = cookeStyleList;
	}

	public List<Diction> getSortList() {
		return SortList;
	}

	public void setSortList(List<Diction> sortList) {
		SortList = sortList;
	}

}
