/*
 * Pairs a share image URL with a list of Diction key/value entries, both returned as stored.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class D_Share {

	private String ShareImageUrl;
	private List<Diction> ShareList;

	public String getShareImageUrl() {
		return ShareImageUrl;
	}

	public void setShareImageUrl(String shareImageUrl) {
		ShareImageUrl = shareImageUrl;
	}

	public List<Diction> getShareList() {
		return ShareList;
	}

	public void setShareList(List<Diction> shareList) {
		ShareList = shareList;
	}
}
