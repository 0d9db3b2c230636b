/*
 * Holds a title and URL with getters only; nothing in the class sets them.
 */
package com.gardavio.k7coupons.model;

/**
 * Home-page ticker line: its text and the page it opens.
 */
public class Broadcast {
	private String Title;
	private String Url;

	public String getTitle() {
		return Title;
	}

	public String getUrl() {
		return Url;
	}
}
