/*
 * Read-only holder of one comment's author nickname, time, body and avatar link; the time is a
 * String, so any ordering or formatting is left to callers.
 */
package com.gardavio.k7coupons.model;

/**
 * One user comment on a shop or take-away shop. HeadPortrait is the avatar URL, possibly empty.
 */
public class Comment {
	private String NickName;
	private String CommentTime;
	private String CommentText;
	private String HeadPortrait;

	public String getNickName() {
		return NickName;
	}

	public String getCommentTime() {
		return CommentTime;
	}

	public String getCommentText() {
		return CommentText;
	}

	public String getHeadPortrait() {
		return HeadPortrait;
	}
}
