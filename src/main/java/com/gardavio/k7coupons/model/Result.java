/*
 * Holds a code and a message set only in the constructor; no getter exposes them.
 */
package com.gardavio.k7coupons.model;

/**
 * Outcome of a file upload: an HTTP-like code (404 when the file is missing) and its message.
 */
public class Result {
	private int Code;
	private String Msg;

	public Result(int code, String msg) {
		Code = code;
		Msg = msg;
	}
}
