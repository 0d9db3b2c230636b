/*
 * Builds the request body for uploading contact phone entries. The constructor stores the Diction
 * list and fills the app key, version, city ID and user ID from the AppContext singleton at that
 * moment. Method stays null until setMethod is called.
 */
package com.gardavio.k7coupons.model;

import com.gardavio.k7coupons.core.AppContext;

import java.util.List;

public class PostContactsModel {
    private String AppKey;
    private String Version;//获取版本号
    private String CityID;//获取城市ID，没有传空
    private String UserID;//获取登录用户ID，没有传空
    private String Method;
    private List<Diction> ListPhone;

    public PostContactsModel(List<Diction> phones) {
    	this.ListPhone = phones;
    	
    	AppKey = AppContext.getInstance().getAppId();
    	Version = AppContext.getInstance().getCurrentVersion();
    	// Requires a located city with a non-null ID, since equals is called on it; an empty ID
    	// gives an empty string.
    	CityID = AppContext.getInstance().getLocationCity().getCityID().equals("")?
    			"":AppContext.getInstance().getLocationCity().getCityID();
    	// With no logged-in member, the user ID is an empty string rather than null.
    	UserID = AppContext.getInstance().getMemberUser() == null ? 
    			"": AppContext.getInstance().getMemberUser().getMID();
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

	public List<Diction> getListPhone() {
		return ListPhone;
	}

	public void setListPhone(List<Diction> listPhone) {
		ListPhone = listPhone;
	}

}
