/*
 * Mutable holder of an int status flag and a message; the flag is 0 until set.
 */
package com.gardavio.k7coupons.model;

/**
 * A server reply without data: Flag 1 is success, 0 failure; Msg is the server's message.
 */
public class DataResult {
	private int Flag;
	private String Msg;

	public int getFlag() {
		return Flag;
	}

	public void setFlag(int flag) {
		Flag = flag;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}
}
