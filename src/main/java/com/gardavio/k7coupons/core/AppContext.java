/*
 * Application subclass that sets up shared services at startup and gives access to app-wide
 * settings. onCreate stores the singleton, configures the image loader, computes the device key
 * and starts location lookup with itself as the callback. Location results and the chosen city are
 * saved through DbLocation and DbConfig, and the chosen city also updates the push tags.
 */
package com.gardavio.k7coupons.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.gardavio.k7coupons.dal.DbConfig;
import com.gardavio.k7coupons.dal.DbLocation;
import com.gardavio.k7coupons.dal.DbMember;
import com.gardavio.k7coupons.model.City;
import com.gardavio.k7coupons.model.LocationEntity;
import com.gardavio.k7coupons.model.User;
import com.gardavio.k7coupons.utils.AESUtils;
import com.gardavio.k7coupons.utils.GetUniqueKey;
import com.gardavio.k7coupons.utils.LocationUntil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class AppContext extends Application implements LocationUntil.locationCallback {

    private static AppContext instance;

    /** Analytics run while this is false. */
    public static boolean PRODUCTION_MODEL;

    private String AppKey;

    private String JPushAlias;

    private String Vision;

    /**
     * Backs the version, city and image-loading settings read and written below.
     */
    private DbConfig dbConfig=new DbConfig();

    private DbMember dbMember;

    public User memberUser;

    /**
     * Shared map of objects that any component holding the application can read or write.
     */
    public HashMap<String ,Object> hashMap=new HashMap<String, Object>();

    public String getJPushAlias() {
        return JPushAlias;
    }

    public void setJPushAlias(String jPushAlias) {
        JPushAlias = jPushAlias;
    }

    public static void initImageLoader(Context context) {
        // Image loader setup: threads below normal priority, one cached size per image in memory,
        // 50 MB disk cache (50 * 1024 * 1024 bytes) with MD5 file names, and newest tasks served
        // first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024).tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
    }

    public User getMemberUser() {
        // A cached user counts only when it has an MID; otherwise the member is read from DbMember
        // each time, because that result is not stored back into memberUser.
        if (memberUser!=null&&memberUser.getMID()!=null){
            return memberUser;
        }else {
            if (dbMember==null){
                dbMember=new DbMember(getApplicationContext());
            }
            return dbMember.getMember();
        }
    }

    public void setMemberUser(User memberUser) {
        this.memberUser = memberUser;
    }

    public static AppContext getInstance() {
        // Outside onCreate this creates a plain instance that the framework has not initialised,
        // so the instance should be used only after the application has started.
        if (instance == null)
            instance = new AppContext();
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        init();
    }

    private void init() {
        initImageLoader(getApplicationContext());
        getAppId();
        // Registers this object as the location callback, so results arrive in gaodeLocation.
        new LocationUntil(this, this);
    }

    public PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            // 获取程序的信息
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        // If lookup fails, an empty PackageInfo is used, whose null versionName becomes the string
        // "null" once concatenated, and that string is saved as the current version.
        if (pi == null) {
            pi = new PackageInfo();
        }
        setCurrentVersion(pi.versionName+"");
        return pi;
    }

    public String getCurrentVersion() {
        Vision=dbConfig.getVaule(this, Config.APP_VERSION);
        return Vision;
    }

    public void setCurrentVersion(String currentVersion) {
        dbConfig.setVaule(this, Config.APP_VERSION,currentVersion);

    }

    public String getAppId() {
        // Computed once per process: the plain device UUID becomes the JPush alias and the stored
        // key is its AES-encrypted form, so the alias is set only after this first call, which
        // init makes.
        if (AppKey == null) {
            AppKey = new GetUniqueKey(this).getDeviceUuid();
            JPushAlias=AppKey;
            AppKey = AESUtils.Encrypt(AppKey);
        }
        return AppKey;
    }

    /** True when the "load images" switch in settings is on ("1"). */
    public boolean getLoadImage(Context context) {
        return "1".equals(dbConfig.getLoadImage(context));
    }

    public boolean isHasCity(){
        String cityId=dbConfig.getVaule(this,"city.id");
        String cityName=dbConfig.getVaule(this,"city.name");
        // Both the city ID and the city name must be present and non-empty for a city to count as
        // chosen.
        if (cityId==null||cityName==null||"".equals(cityId)||"".equals(cityName)){
            return false;
        }
        return true;
    }

    public City getLocationCity(){
        City city=new City();
        city.setCityID(dbConfig.getVaule(this,"city.id"));
        city.setCityName(dbConfig.getVaule(this,"city.name"));
        return city;
    }

    public void setLocationCity(City city,Context context){
        dbConfig.setVaule(context, "city.id", city.getCityID());
        dbConfig.setVaule(context, "city.name", city.getCityName());
        // The push tags are the located city (when known) and the chosen city, and the set keeps
        // one tag when the two names are equal. The alias argument is passed as null.
        Set<String> tags = new HashSet<String>();
        DbLocation db=new DbLocation();
        LocationEntity locationEntity=db.getCity(context);
        if (locationEntity.getCity()!=null&&!locationEntity.getCity().equals("")){
            tags.add(locationEntity.getCity());
        }
        tags.add(city.getCityName());
        JPushInterface.setAliasAndTags(context, null, tags);
    }

    @Override
    public void gaodeLocation(AMapLocation location) {

        if(location!=null&&location.getCity()!=null)
        {
            DbLocation db=new DbLocation();
            // The "市" suffix is stripped from the city name before it is stored together with the
            // city code, province and coordinates.
            db.setCity(this, location.getCity().replace("市", ""), location.getCityCode(), location.getProvince(),location.getLatitude(),location.getLongitude());
        }
    }

}
