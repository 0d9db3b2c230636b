/*
 * App-wide constants: activity action codes, request and result codes, preference keys, database
 * and table names, section keys, list item types and sharing settings. Except for the mutable
 * isShowPic flag, every value is a compile-time constant.
 */
package com.gardavio.k7coupons.core;

public class Config {

    public static final String LOADMORE = "loadMore";
    public static final String REFRESH = "refresh";

    /**
     * Action codes are spaced by 10.
     */
    public static final int ACTION_MAIN = 0;
    public static final int ACTION_QUEUE = 10;
    public static final int ACTION_REDIRECT_WEBVIEW= 20;
    public static final int ACTION_SHOP_DETAIL = 30;
    public static final int ACTION_PERSONAL = 40;
    public static final int ACTION_ORDER = 50;
    public static final int ACTION_CITYCHOOSE=60;


    /**
     * Request and result codes passed between activities.
     */
    public static final int RESULTQUEST=100;
    public static final int RESULCode=200;
    public static final int LOGIN_Success=201;
    public static final int LOGIN_requestCode=303;
    public static final int RESUCancell=220;

    public static final String APP_INDICATE = "app_indicate_activity";
    public static final String APP_UNIQUEID="APP_UNIQUEID";
    public static final String APP_VERSION="APP_VERSION";
    public static final String APP_LOGIN_STATE = "app_login_state";
    public static final String APP_JPUSH_STATE = "app_jpush_state";

    /**
     * Database file name, followed by the table names stored in it.
     */
    public static final String DB_FILE_NAME = "k7coupons";
    public static final String DB_ORDERCAR_TABLE = "dbordercar";
    public static final String DB_USERORDER_TABLE = "dbuserorder";
    public static final String DB_USERORDERINFO_TABLE = "dbuserorderinfo";
    
    public static final String DB_SHOPLIKE_TABLE = "dbshoplike";

    /**
     * Keys that name each of the user's personal sections.
     */
    public static final String MYACTIVITY = "myactivity";
    public static final String MYBOOK = "mybookorder";
    public static final String MYCOLLECT = "mycollect";
    public static final String MYCoupon = "MYCoupon";
    public static final String MYGROUP = "mygroup";
    public static final String MYMENU = "mymenu";
    public static final String MYQUEUE = "myqueue";
    public static final String MYTAKEAWAY = "mytakeaway";


    public static final int ACTIVITMAXCOUNT=8;                     //活动创建数量
    public static final int GROUPMAXCOUNT=20;


    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";



    /**
     * 统计
     */
    public final static boolean YouMengOpen=true;
    /**
     * 订单列表项类型
     */
    public static final int ItemViewDefaule=0;
    /**
     * Row types set by FoodContor: One to Four are set-meal component rows, with One and Three
     * used when the component has saved tags, and Two and Four without. Five is the last plain
     * dish and Six a middle row or a later set-meal header. Sever is a lone plain dish.
     */
    public static final int ItemViewOne=1;
    public static final int ItemViewTwo=2;
    public static final int ItemViewThree=3;
    public static final int ItemViewFour=4;
    public static final int ItemViewFive=5;
    public static final int ItemViewSix=6;
    public static final int ItemViewSever=7;
    public static final int ItemViewEight=8;


    /**
     * 订餐参数设置
     */
    public static final String OLorder_Type="online";   //标志是否在线预订
    public static final String OLorder="http://www.shop.example/mobile/app/takeAwayCart.aspx"; //在线预订 路径

    /**
     * 图片展示设置
     */
    public static boolean isShowPic=true;                          //是否展示图片，true展示,false不展示

    /**
     * 分享展示
     */
    // 新浪微博开放平台注册的应用的key
    public final static String CONSUMER_KEY = "YOUR_WEIBO_APP_KEY";
    // 新浪微博开放平台中申请应用成功后,回调页的地址
    public final static String REDIRECT_URL = "http://www.shop.example";
    // 应用申请的高级权限
    public final static String SCOPE = "email,direct_messages_read,"
            + "direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,"
            + "statuses_to_me_read,follow_app_official_microblog,"
            + "invitation_write";


    }
