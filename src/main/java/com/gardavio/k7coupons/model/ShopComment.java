/*
 * Wraps a list of Comment; getComments hands back the stored list, possibly null.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

/**
 * One page of shop comments.
 */
public class ShopComment {
	private List<Comment> Comments;

	public List<Comment> getComments() {
		return Comments;
	}
}
