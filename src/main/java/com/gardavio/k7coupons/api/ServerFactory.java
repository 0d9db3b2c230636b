/*
 * Builds one shared Api on first request and reuses it. Its inputs are the app id and two
 * endpoints, each a base address (overridable by a system property) joined to a fixed path.
 */
package com.gardavio.k7coupons.api;

import com.gardavio.k7coupons.core.AppContext;

public class ServerFactory {

	private static Api api;
	private static final String WebURL = System.getProperty("k7coupons.web", "http://api.coupons.example");
	private static final String Pic  = System.getProperty("k7coupons.pic", "http://img.coupons.example");
	private static final String WebHttpURL = "/KCAPP/HD_Android.ashx";
	private static String FileHttpURL = "/APPManage/UploadHeadPortraitImg";
	/**
	 * Read once when the class initialises, so AppContext must be ready before ServerFactory is
	 * first used.
	 */
	private static String AppKey = AppContext.getInstance().getAppId();

	/**
	 * 获取服务接口
	 */
	public Api getServer() {
		if (api == null) {
			// Each base is concatenated with its path, for example the k7coupons.web value
			// followed by /KCAPP/HD_Android.ashx.
			api = new Api(AppKey,WebURL + WebHttpURL,Pic + FileHttpURL);
		}
		return api;
	}

}
