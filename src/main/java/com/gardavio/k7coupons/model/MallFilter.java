/*
 * Read-only filter entry that nests itself: Child holds further MallFilter entries, so filters
 * form a tree. getChild hands back the stored list itself, which may be null.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

/**
 * One filter choice. FKey/FValue name a father entry (an area) and Child its sub-entries;
 * TKey/TValue are the id and text of a plain entry (sort order, type).
 */
public class MallFilter {
	private String FKey;
	private String FValue;
	private String TKey;
	private String TValue;
	private List<MallFilter> Child;

	public String getFKey() {
		return FKey;
	}

	public String getFValue() {
		return FValue;
	}

	public String getTKey() {
		return TKey;
	}

	public String getTValue() {
		return TValue;
	}

	public List<MallFilter> getChild() {
		return Child;
	}
}
