/*
 * Builds the envelope for a request: caller-supplied Data plus AppKey, Version, CityID and UserID,
 * read from the AppContext singleton when the object is constructed.
 */
package com.gardavio.k7coupons.model;

import com.gardavio.k7coupons.core.AppContext;

import java.util.HashMap;

public class RequestModel {
	private String Method;
	private HashMap<String, String> Data;
	private String AppKey;
	private String Version;
	private String CityID;
	private String UserID;

	/**
	 * Takes a snapshot of AppContext at construction, so a later login or city change does not
	 * update an existing instance. The map is held by reference, not copied. Method stays null
	 * until setMethod is called.
	 */
	public RequestModel(HashMap<String, String> Data) {
		this.Data = Data;
		this.AppKey = AppContext.getInstance().getAppId();
		this.Version = AppContext.getInstance().getCurrentVersion();
		this.CityID = AppContext.getInstance().getLocationCity().getCityID()
				.equals("") ? "" : AppContext.getInstance().getLocationCity()
				.getCityID();
		// With no member user the ID is the empty string; otherwise it is that user's MID.
		this.UserID = AppContext.getInstance().getMemberUser() == null ? ""
				: AppContext.getInstance().getMemberUser().getMID();
	}

	public String getAppKey() {
		return AppKey;
	}

	public void setAppKey(String appKey) {
		AppKey = appKey;
	}

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
	}

	public String getCityID() {
		return CityID;
	}

	public void setCityID(String cityID) {
		CityID = cityID;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getMethod() {
		return Method;
	}

	public void setMethod(String method) {
		Method = method;
	}

	public HashMap<String, String> getData() {
		return Data;
	}

	public void setData(HashMap<String, String> data) {
		Data = data;
	}

}
