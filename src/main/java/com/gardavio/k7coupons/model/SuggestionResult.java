/*
 * Holds only the reply text, read through getErrormsg; nothing in the class sets it.
 */
package com.gardavio.k7coupons.model;

/**
 * Reply to a feedback message: Errormsg is the server's answer text.
 */
public class SuggestionResult {
	private String Errormsg;

	public String getErrormsg() {
		return Errormsg;
	}
}
