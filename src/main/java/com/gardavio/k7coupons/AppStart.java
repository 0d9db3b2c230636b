package com.gardavio.k7coupons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.activity.GpsAddressActivity;
import com.gardavio.k7coupons.activity.GuidePageActivity_;
import com.gardavio.k7coupons.activity.MainActivity;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbConfig;
import com.gardavio.k7coupons.dal.DbLocation;
import com.gardavio.k7coupons.model.City;
import com.gardavio.k7coupons.model.LocationEntity;
import com.gardavio.k7coupons.utils.LocationUntil;

import java.util.HashSet;
import java.util.Set;

import net.tsz.afinal.FinalBitmap;

/**
 * Splash screen: it fades in, sets up push, asks for a location fix (delivered to gaodeLocation),
 * then routes on to the next screen.
 */
public class AppStart extends Activity implements LocationUntil.locationCallback {
	private Context context = this;
	private FinalBitmap finalBitmap; // 图片加载类
	private City city;
	private String jpushState;
	private String alias;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		View view = View.inflate(this, R.layout.start, null);
		setContentView(view);

//		设置默认图片
		finalBitmap = FinalBitmap.create(context);// 初始化FinalBitmap
		finalBitmap.configLoadingImage(R.drawable.loading_image);
		finalBitmap.configLoadfailImage(R.drawable.image_default);
		city=AppContext.getInstance().getLocationCity();
		String version=AppContext.getInstance().getCurrentVersion();
		jpushState  = new DbConfig().getJPushState(this);
		PackageInfo appInfo=AppContext.getInstance().getPackageInfo(this);
		// Every "-" is removed from the alias before it reaches JPush, e.g. "ab-cd" becomes
		// "abcd".
		alias=AppContext.getInstance().getJPushAlias().replace("-", "");
		
		// Push setup runs before the version check, so it is applied on every launch, including
		// one that goes to the guide page.
		init();
		
		// The guide page shows when the stored version is null, empty or differs from the
		// installed versionName. The new version is stored first, so the guide shows once per
		// version.
		if (version == null || "".equals(version) || !appInfo.versionName.equals(version)) {
			AppContext.getInstance().setCurrentVersion(appInfo.versionName);
            Intent intent = new Intent(AppStart.this, GuidePageActivity_.class);
            startActivity(intent);
            finish();
		}
        
        //渐变展示启动屏
		AlphaAnimation aa = new AlphaAnimation(0.3f,1.0f);
		aa.setDuration(2000);
		view.startAnimation(aa);
		aa.setAnimationListener(new Animation.AnimationListener()	{
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				
				redirectTo();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
		});
		new LocationUntil(this, this);
	}
	
	/**
	 * With a city, MainActivity gets any extras this activity was started with. Without one,
	 * GpsAddressActivity is opened with the "redirect" flag. Both branches finish so Back does not
	 * return to the splash.
	 */
	private void redirectTo(){
		if (AppContext.getInstance().isHasCity()) {
			Intent intent = new Intent(AppStart.this, MainActivity.class);
			if (getIntent().getExtras() != null) {
				intent.putExtras(getIntent().getExtras());
			}
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent(AppStart.this, GpsAddressActivity.class);
			intent.putExtra("redirect", "redirect");
			startActivity(intent);
			finish();
		}
		
	}
	
	
	/**
	 * Super is not called, so default key handling, Back included, is skipped while the splash
	 * shows.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics are reported only when PRODUCTION_MODEL is false.
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onResume(this);
		}
	}
	
	@Override
	public void gaodeLocation(AMapLocation location) {
		if (location != null && location.getCity() != null) {
			//定位城市变化时更新推送标签
			LocationEntity locationEntity=new DbLocation().getCity(this);
			// The stored city carries a "定位" prefix, and "市" is dropped from the fix, e.g. "北京市"
			// is compared as "定位北京". Tags are reset only when the stored city is empty or differs.
			if (locationEntity.getCity() == null || locationEntity.getCity().equals("") || !locationEntity.getCity().equals("定位" + location.getCity().replaceAll("市", ""))) {
				Set<String> set = new HashSet<String>();
				set.add(locationEntity.getCity());
				if (AppContext.getInstance().getLocationCity()!= null) {
					set.add(AppContext.getInstance().getLocationCity().getCityName());
				}
				JPushInterface.setAliasAndTags(this, alias, set); // 调用JPush API设置Alias
			}
			// The fix is always saved, with every "市" removed from the city name.
			new DbLocation().setCity(this, location.getCity().replace("市", ""), location.getCityCode(), location.getProvince(), location.getLatitude(), location.getLongitude());
		}
	}

	/**
	 * 极光推送初始化
	 */
	private void init() {
		JPushInterface.init(this); // 初始化 JPush
		JPushInterface.setDebugMode(true);
		// "1" resumes push and sets tags, "0" stops push, and any other value, null included,
		// leaves push as it is.
		if ("1".equals(jpushState)) {
			JPushInterface.resumePush(this);
			Set<String> set = new HashSet<String>();
			LocationEntity locationEntity = new DbLocation().getCity(this);
			// An empty stored city is not sent as a tag. The HashSet keeps one copy if both names
			// match.
			if (locationEntity.getCity() != null && !locationEntity.getCity().equals("")) {
				set.add(locationEntity.getCity());	
			} 
			if (city != null) {
				set.add(city.getCityName());
			}
			JPushInterface.setAliasAndTags(this, alias, set); // 调用JPush API设置Alias
		} else if ("0".equals(jpushState)) {
			JPushInterface.stopPush(this);
		}
	}

}
