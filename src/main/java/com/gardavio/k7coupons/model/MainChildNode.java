/*
 * Mutable holder of one item's title, content text, URL and WAP URL, all Strings with plain
 * getters and setters; MainFather keeps these in its InfoItems list.
 */
package com.gardavio.k7coupons.model;

/**
 * One item of the home page (carousel image or info line). WapUrl is the page it opens.
 */
public class MainChildNode {
	private String Title;
	private String Content;
	private String Url;
	private String WapUrl;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public String getWapUrl() {
		return WapUrl;
	}

	public void setWapUrl(String wapUrl) {
		WapUrl = wapUrl;
	}
}
