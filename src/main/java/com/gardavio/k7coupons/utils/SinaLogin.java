/*
 * Starts Sina Weibo single sign-on as soon as it is constructed and hands the resulting access
 * token to a callback. init builds a WeiboAuth with the app key, redirect URL and scope list, then
 * creates an SsoHandler and calls authorize with an AuthListener. On a valid session the listener
 * notifies the callback and saves the token through SharedPreferencesHelper; invalid results,
 * cancellation and SDK exceptions only show toasts.
 */
package com.gardavio.k7coupons.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.SharedPreferencesHelper;

public class SinaLogin {
    private Activity context;
    private OauthCompleteCallBack listinerBack;
    private WeiboAuth mWeiboAuth;
    private SsoHandler mSsoHandler;
    private Oauth2AccessToken mAccessToken;
    SharedPreferencesHelper sharedPreferencesHelper;
    private Oauth2AccessToken oauth2AccessToken;

    /**
     * Exposes the SSO handler created in init so the hosting Activity can reach it after
     * authorization starts.
     */
    public SsoHandler getmSsoHandler() {
        return mSsoHandler;
    }

    public void setmSsoHandler(SsoHandler mSsoHandler) {
        this.mSsoHandler = mSsoHandler;
    }

    public SinaLogin(Activity context, OauthCompleteCallBack listinerBack) {
        this.context = context;
        this.listinerBack = listinerBack;
        init();
    }

    private void init() {
          /*
           * 说明:
           * 1. 初始化微博的授权SDK 实例,需要使用应用中心分配的appkey
           * 2. WeiboAuth的几个参数分别是: 上下文的Activiyt对象、 申请应用时分配的AppKey、
           *    授权完成后的回调页面(在申请应用时填写,应用也可以根据此url获得Code,最后通过
           *    code获得Access Token)、 申请的权限
           *  */
        mWeiboAuth = new WeiboAuth(context, "YOUR_WEIBO_APP_KEY", "http://www.example-shop.example", "email,direct_messages_read,direct_messages_write,"
                + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                + "follow_app_official_microblog," + "invitation_write");
          /*
           * show SSO 授权界面
		   * 注意： 此处的context 必须为 Activity
		   */
        if (mSsoHandler == null) {
            mSsoHandler = new SsoHandler(context, mWeiboAuth);
            mSsoHandler.authorize(new AuthListener());
        }

    }

    class AuthListener implements WeiboAuthListener {
        @Override
        public void onComplete(Bundle values) {
            // 从授权结果中解析出 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            // For a valid token the callback runs first, then the token is written to preferences;
            // a null callback still saves it.
            if (mAccessToken.isSessionValid()) {//获取成功的token
                if (listinerBack != null) {
                    listinerBack.sinaOauthCallBACK(mAccessToken);
                }
                SharedPreferencesHelper.writeAccessToken(context, mAccessToken);
            } else {
                // 当您注册的应用程序签名不正确时，就会收到错误Code，请确保签名正确
                String code = values.getString("code");
                String mes = "授权失败";
                if (!TextUtils.isEmpty(code)) {
                    mes = mes + "\nObtained the code: " + code;
                }
                BinGoToast.showToast(AppContext.getInstance(), mes, Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onCancel() {
            BinGoToast.showToast(AppContext.getInstance(), "取消授权",Toast.LENGTH_SHORT);
        }

        @Override
        public void onWeiboException(WeiboException e) {
            BinGoToast.showToast(AppContext.getInstance(), "Auth exception : " + e.getMessage(),Toast.LENGTH_SHORT);
        }

    }

    public static interface OauthCompleteCallBack {
        public void sinaOauthCallBACK(Oauth2AccessToken mAccessToken);
    }
}
