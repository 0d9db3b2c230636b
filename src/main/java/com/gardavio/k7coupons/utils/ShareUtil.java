/*
 * Shares text, web links and local images to WeChat chats or Moments through the WeChat SDK. The
 * constructor creates and registers the IWXAPI and records once whether the client is installed;
 * each share method checks that flag, validates its input, wraps a text, webpage or image object
 * in a WXMediaMessage, picks the Moments scene when isFriendCircle is true and the chat scene
 * otherwise, and calls sendReq. A missing client or rejected input is reported with a toast.
 */
package com.gardavio.k7coupons.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.core.AppContext;

import java.io.File;

public class ShareUtil {
    private IWXAPI api;
    private Context context;
    private boolean isInstalled;

    public ShareUtil(Context context){
        this.context=context;
        initWX();
    }


    protected void initWX() {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        // Installation is checked only here, so installing WeChat later is not seen until a new
        // ShareUtil is built.
        isInstalled = api.isWXAppInstalled();

    }

    public boolean isCanShareFriendCircle() {
        // Moments sharing needs a client API level strictly above TIMELINE_SUPPORTED_VERSION; an
        // equal level counts as unsupported.
        return api.getWXAppSupportAPI() > TIMELINE_SUPPORTED_VERSION;
    }

    public void openWXClient() {
        // Launches the client only if it was installed at construction; otherwise a toast is
        // shown.
        if (isInstalled) {
            api.openWXApp();
        } else {
            BinGoToast.showToast(AppContext.getInstance(), "微信客户端未安装！",Toast.LENGTH_SHORT);
        }
    }

    public void unRegistApp() {
        api.unregisterApp();
    }

    /**
     * 发送文本到微信或者朋友圈
     * @param text
     * @param des
     * @param isFriendCircle
     */
    public void shareText(String text, String des, boolean isFriendCircle) {
        if (isInstalled) {
            // A null description becomes empty; a null or empty text aborts with a toast.
            if (des == null) {
                des = "";
            }
            if (text == null || text.equals("")) {
                BinGoToast.showToast(AppContext.getInstance(), "请选择分享的文本内容",Toast.LENGTH_SHORT);
                return;
            }
            // The limit is on encoded bytes in the platform default charset, 10 * 1024 = 10240, so
            // multibyte text reaches it with fewer characters.
            if (text.getBytes().length > 10 * 1024) {
                BinGoToast.showToast(AppContext.getInstance(), "分享的文本太长，请适当删除部分文本后再分享",Toast.LENGTH_SHORT);
                return;
            }
            WXTextObject obj = new WXTextObject();
            obj.text = text;
            //初始化一个 WXTextObject对象
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = obj;
            //用WXTextObject对象 初始化 一个WXMediaMessage对象

            msg.description = des;
            SendMessageToWX.Req request = new SendMessageToWX.Req();
            //发送文本类型的消息时，title字段不起作用
            request.message = msg;
            if (isFriendCircle)
                request.scene = SendMessageToWX.Req.WXSceneTimeline;
            else
                request.scene = SendMessageToWX.Req.WXSceneSession;
            //调用api接口发送数据到微信

            api.sendReq(request);
        } else {
            BinGoToast.showToast(AppContext.getInstance(), "未安装微信客服端",Toast.LENGTH_SHORT);
        }

    }

    /**
     * 分享网页 url 网页地址（也可以是一个下载地址），如果没有使用默认地址 ; title、description 如果没有则为空
     *
     * @param url
     * @param title
     * @param des
     * @param isFriendCircle
     */
    public void shareUrl(String url, String title, String des, boolean isFriendCircle) {
        if (isInstalled) {
            // A null or empty URL is replaced by a fixed default address; a null title or
            // description becomes empty.
            if (url == null || url.equals("")) {
                url = "http://www.example-shop.example/";
            }
            if (title == null)
                title = "";
            if (des == null)
                des = "";
            if (url.getBytes().length > 10 * 1024) {
                BinGoToast.showToast(AppContext.getInstance(), "链接长度太长",Toast.LENGTH_SHORT);
                return;
            }
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            //初始化 WXWebpageObject，设置一个网页类型的 url
            WXMediaMessage msg = new WXMediaMessage(webpage);
            //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
            if (title != null)
                msg.title = title;
            if (des != null)
                msg.description = des;
            //用户分享到朋友圈时会显示title 和description

            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

            // The app launcher icon is decoded and used as the link thumbnail.
            msg.thumbData = WXUtil.bmpToByteArray(thumb, true);  // 设置缩略图
            //调用 api接口发送
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            if (isFriendCircle) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            api.sendReq(req);
        } else {
            BinGoToast.showToast(AppContext.getInstance(), "未安装微信客服端",Toast.LENGTH_SHORT);
        }
    }

    /**
     * Divisor for the image thumbnail, kept between calls; shareSDCardImage starts from 2 and
     * restores it to 2 after sending.
     */
    int scale = 2;

    /**
     * 分享图片  imgPath 图片来源的路径
     *
     * @param imgPath
     * @param isFriendCircle
     */
    public void shareSDCardImage(String imgPath, boolean isFriendCircle) {
        if (isInstalled) {
            File file = new File(imgPath);
            if (file.exists()) {
                WXImageObject imgObj = new WXImageObject();
                imgObj.setImagePath(imgPath);

                // 设置缩略图

                WXMediaMessage msg_img = new WXMediaMessage();
                msg_img.mediaObject = imgObj;
                Bitmap bmp = BitmapFactory.decodeFile(imgPath);
                // The first thumbnail is half size, e.g. 1080x1920 becomes 540x960.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth() / scale, bmp.getHeight() / scale, true);

                // While WXUtil.isOk accepts the current thumbnail the divisor grows by one and the
                // image is rescaled, so the next try for 1080x1920 is 360x640.
                while (WXUtil.isOk(thumbBmp)) {
                    scale++;
                    thumbBmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth() / scale, bmp.getHeight() / scale, true);
                }

                // The full-size bitmap is recycled once the final thumbnail exists; only the
                // thumbnail is encoded.
                bmp.recycle();
                msg_img.thumbData = WXUtil.bmpToByteArray(thumbBmp, false);
                SendMessageToWX.Req req_img = new SendMessageToWX.Req();
                // Every image request carries the same transaction string "img".
                req_img.transaction = "img";
                req_img.message = msg_img;

                if (isFriendCircle) {
                    req_img.scene = SendMessageToWX.Req.WXSceneTimeline;
                } else {
                    req_img.scene = SendMessageToWX.Req.WXSceneSession;
                }
                api.sendReq(req_img);
                scale = 2; //重置scale
            } else {
                BinGoToast.showToast(AppContext.getInstance(), "文件不存在",Toast.LENGTH_SHORT);
            }
        } else {
            BinGoToast.showToast(AppContext.getInstance(), "未安装微信客服端",Toast.LENGTH_SHORT);
        }
    }


    /**
     * Client API level that isCanShareFriendCircle compares against.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
}
