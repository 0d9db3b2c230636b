/*
 * Plain holder for a sign-in token: token, openid, expiry text and client type, each read and
 * written through a getter and setter with no checks.
 */
package com.gardavio.k7coupons.model;

/**
 * QQ/Qzone sign-in token kept in SharedPreferences. expiresTime is the "expires_in" text
 * as the QQ reply gave it.
 */
public class AccessToken {
	private String token;
	private String openid;
	/**
	 * Kept as text, not a number or date, so callers must parse it before comparing times.
	 */
	private String expiresTime;
	private String clientType;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(String expiresTime) {
		this.expiresTime = expiresTime;
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}
}
