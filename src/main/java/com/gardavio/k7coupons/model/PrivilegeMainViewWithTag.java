/*
 * Bundles a list of Article entries with the filter options beside them: MallFilter areas, plus
 * Diction lists for privilege type and sort order. Each list is stored and returned by reference,
 * with no copying or checks.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class PrivilegeMainViewWithTag {
	private List<Article> ArticleList;

	private List<MallFilter> AreaList;

	private List<Diction> PrivilegeTypeFilter;

	private List<Diction> SortFilter;

	public List<Article> getArticleList() {
		return ArticleList;
	}

	public void setArticleList(List<Article> articleList) {
		ArticleList = articleList;
	}

	public List<MallFilter> getAreaList() {
		return AreaList;
	}

	public void setAreaList(List<MallFilter> areaList) {
		AreaList = areaList;
	}

	public List<Diction> getPrivilegeTypeFilter() {
		return PrivilegeTypeFilter;
	}

	public void setPrivilegeTypeFilter(List<Diction> privilegeTypeFilter) {
		PrivilegeTypeFilter = privilegeTypeFilter;
	}

	public List<Diction> getSortFilter() {
		return SortFilter;
	}

	public void setSortFilter(List<Diction> sortFilter) {
		SortFilter = sortFilter;
	}
}
