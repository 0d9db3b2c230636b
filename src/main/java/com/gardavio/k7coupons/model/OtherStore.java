/*
 * Read-only pair of a store id and name; nothing in the class sets them.
 */
package com.gardavio.k7coupons.model;

/**
 * Another branch of the same chain: its store id and name.
 */
public class OtherStore {
	private String RID;
	private String Name;

	public String getRID() {
		return RID;
	}

	public String getName() {
		return Name;
	}
}
