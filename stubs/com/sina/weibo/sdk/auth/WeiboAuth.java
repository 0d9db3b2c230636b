// Stand-in for the weibo sign-in service's WeiboAuth (com.sina.weibo.sdk.auth): the app's
// authorisation settings, unused since no authorisation ever takes place.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {

	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
	}
}
