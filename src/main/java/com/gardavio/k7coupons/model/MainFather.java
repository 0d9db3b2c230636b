/*
 * Read-only holder of a block's title, content, URL and image plus a list of MainChildNode items;
 * getInfoItems hands back the stored list itself, which may be null.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

/**
 * Information block of the home page: its own head item plus the items under it.
 */
public class MainFather {
	private String Title;
	private String Content;
	private String Url;
	private String Image;
	private List<MainChildNode> InfoItems;

	public String getTitle() {
		return Title;
	}

	public String getContent() {
		return Content;
	}

	public String getUrl() {
		return Url;
	}

	public String getImage() {
		return Image;
	}

	public List<MainChildNode> getInfoItems() {
		return InfoItems;
	}
}
