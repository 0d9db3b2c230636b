/*
 * Builds H5 page URLs by appending query parameters taken from the shared AppContext: the
 * logged-in member's MID as USERID, an encrypted MID as uid, or the app id as APPKEY. Each method
 * joins with "&" when the URL already contains "?" and with "?" otherwise, and returns null for a
 * null or empty URL.
 */
package com.gardavio.k7coupons.utils;

import com.gardavio.k7coupons.core.AppContext;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 设置跳转h5默认拼接参数
 * @类名: WebSetParameter
 */
public class WebSetParameter {

	public static String setAPPkeyParameter(String url){
		String URl = null;
		if (AppContext.getInstance().getMemberUser() != null && url != null && !url.equals("")) {
			try {
				if (url.contains("?")) {
					URl = url + "&USERID="+AppContext.getInstance().getMemberUser().getMID()+"&APPKEY="+URLEncoder.encode(AppContext.getInstance().getAppId(), "UTF-8");
				}else{   
					URl = url + "?USERID="+AppContext.getInstance().getMemberUser().getMID()+"&APPKEY="+URLEncoder.encode(AppContext.getInstance().getAppId(), "UTF-8");
				} 
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return URl;
	}

	public static String setId(String url) {


		// An encoding exception here returns the input URL unchanged rather than null; the uid
		// value is the AESUtils.Encrypt result for the MID, then URL-encoded.
		if (AppContext.getInstance().getMemberUser() == null) {
			url = null;
		} else if (url != null && !url.equals("") ) {
			try {
				if (url.contains("?")) {
					url = url + "&uid="+URLEncoder.encode(AESUtils.Encrypt(AppContext.getInstance().getMemberUser().getMID()), "UTF-8");
				}else{   
					url = url + "?uid="+URLEncoder.encode(AESUtils.Encrypt(AppContext.getInstance().getMemberUser().getMID()), "UTF-8");
				} 
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}else{
			url = null;
		}

		return url;
	}
	/**
	 * 只加appkey字段
	 * @function: SetOnlyAPPkey
	 * @param url
	 * @return
	 */
	public static String SetOnlyAPPkey(String url){
		// Needs no member user, so it also works when logged out; "a?x=1" becomes
		// "a?x=1&APPKEY=<encoded app id>".
		String URl = null;
		if (url != null && !url.equals("")) {
			try {
				if (url.contains("?")) {
					URl = url + "&APPKEY="+URLEncoder.encode(AppContext.getInstance().getAppId(), "UTF-8");
				}else{   
					URl = url + "?APPKEY="+URLEncoder.encode(AppContext.getInstance().getAppId(), "UTF-8");
				} 
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return URl;
	}
}
