/*
 * Splash screen that fades in a launch image, sets up the image cache and JPush, and starts a
 * location request while the two-second animation runs. When the fade ends it picks the next
 * screen: the guide page on first run, after an upgrade or when no located city exists, and
 * otherwise the main or city-selection screen through redirectTo. Location results arrive in
 * gaodeLocation, which saves the new city and refreshes the JPush alias and tags when the city
 * changed. Push setup and gaodeLocation both read the stored city from DbLocation and the alias
 * field set in init.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbConfig;
import com.gardavio.k7coupons.dal.DbLocation;
import com.gardavio.k7coupons.model.City;
import com.gardavio.k7coupons.model.LocationEntity;
import com.gardavio.k7coupons.utils.ImageLoader;
import com.gardavio.k7coupons.utils.LocationUntil;

import java.util.HashSet;
import java.util.Set;

import net.tsz.afinal.FinalBitmap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.start)
public class AppStart extends Activity implements LocationUntil.locationCallback{
	private Bitmap bitmap_One;
	private FinalBitmap finalBitmap ;
	@ViewById(R.id.welcome_imgView) ImageView imgWelcome;
	private City city;
	private String jpushState;
	private String alias;
	private ImageLoader imageLoader;

	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 关闭默认的Activity页面统计
		MobclickAgent.openActivityDurationTrack(false);
	}

	@AfterViews void init(){
		try {
			imageLoader = new ImageLoader(this);
			finalBitmap = FinalBitmap.create(this);
			// 500*1024*1024 gives 524,288,000 bytes of disk cache.
			finalBitmap.configDiskCacheSize(500*1024*1024);
			finalBitmap.configLoadingImage(R.drawable.loading_image);
			finalBitmap.configLoadfailImage(R.drawable.loading_image);
			city = AppContext.getInstance().getLocationCity();
			jpushState = new DbConfig().getJPushState(AppStart.this);
			// Dashes are stripped from the stored alias before it is sent to JPush.
			alias=AppContext.getInstance().getJPushAlias().replace("-", "");
			// Push setup has its own try, so an exception there still lets the splash animation
			// run.
			try {
				initJush();
			} catch (Exception e) {
				e.printStackTrace();
			}
			//读取app启动图片
			bitmap_One = ImageLoader.readBitMap(this,R.drawable.app_load_image);
			imgWelcome.setBackgroundDrawable(new BitmapDrawable(bitmap_One));
			//生成动画
			AlphaAnimation aa = new AlphaAnimation(0.1f,1.0f);
			// Fades from 10% to full opacity over 2000 ms; the listener added below chooses the
			// next screen when the fade ends.
			aa.setDuration(2000);
			//启动动画
			imgWelcome.startAnimation(aa);
			aa.setAnimationListener(new Animation.AnimationListener(){
				@Override
				public void onAnimationEnd(Animation arg0) {
					//动画结束时，启动主窗体或引导页并关闭起始窗体
					String version = AppContext.getInstance().getCurrentVersion();
					PackageInfo appInfo = AppContext.getInstance().getPackageInfo(AppStart.this);
					// The guide page opens when no version is stored, the stored version differs
					// from the installed versionName, or the located city has no ID. The installed
					// version is saved first, so the next launch skips the guide.
					if(version == null || "".equals(version) || !appInfo.versionName.equals(version)
							|| city==null || city.getCityID()==null || city.getCityID().equals("")) {
						AppContext.getInstance().setCurrentVersion(appInfo.versionName);
						Intent intent = new Intent(AppStart.this, GuidePageActivity_.class);
						startActivity(intent);
						AppStart.this.finish();
					}else {
						redirectTo();
					}
				}
				@Override
				public void onAnimationRepeat(Animation arg0) {
				}
				@Override
				public void onAnimationStart(Animation arg0) {
				}
			});
			// Constructing LocationUntil starts the lookup; the result comes back through
			// gaodeLocation on this activity.
			new LocationUntil(this,this);
		} catch (OutOfMemoryError e) {
			finish(); 
		}
	}
	/**
	* 已有当前城市时跳转到首页，否则跳转到城市选择页
	*/
	private void redirectTo(){
		DbLocation location=new DbLocation();
		String temp = location.getCurrentCity(this);
		// Any extras this activity was launched with are forwarded to MainActivity.
		if(temp!=null&&!temp.equals("")){
			Intent intent = new Intent(this, MainActivity.class);
			if(getIntent().getExtras()!=null){
				intent.putExtras(getIntent().getExtras());
			}
			startActivity(intent);
			finish();
		}else{
			Intent intent = new Intent(this, GpsAddressActivity.class);
			// The "redirect" extra marks that the city screen was reached from launch.
			intent.putExtra("redirect", "redirect");
			startActivity(intent);
			finish();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super keeps every key, back included, from being handled
		// by Activity during the splash.
		return false;
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public void gaodeLocation(AMapLocation aMapLocation) {
		if(aMapLocation!=null&&aMapLocation.getCity()!=null){
			DbLocation location=new DbLocation();
			LocationEntity locationEntity = location.getCity(this);
			// The comparison expects the stored name to be "定位" followed by the located city with
			// "市" removed; tags are resent only when the stored name is empty or does not match.
			if(locationEntity.getCity()==null||locationEntity.getCity().equals("")||!locationEntity.getCity().equals("定位"+aMapLocation.getCity().replaceAll("市",""))){
				Set<String> set=new HashSet<String>();
				// The set holds the previously stored city and the app context's city; equal names
				// collapse into one tag.
				set.add(locationEntity.getCity());
				if(AppContext.getInstance().getLocationCity()!=null){
					set.add(AppContext.getInstance().getLocationCity().getCityName());
				}
				JPushInterface.setAliasAndTags(this, alias, set);
			}
			// The new city is always saved with "市" removed, whether or not tags were resent.
			location.setCity(this,aMapLocation.getCity().replace("市",""),aMapLocation.getCityCode(),aMapLocation.getProvince(),aMapLocation.getLatitude(),aMapLocation.getLongitude());
		}
	}
	private void initJush(){
		// 初始化推送
		JPushInterface.init(this);
		JPushInterface.setDebugMode(false);
		// "1" resumes push and resets the alias and tags, "0" stops push, and any other stored
		// state leaves push as JPushInterface.init left it.
		if ("1".equals(jpushState)) {
			JPushInterface.resumePush(this);
			Set<String> set=new HashSet<String>();
			DbLocation location=new DbLocation();
			LocationEntity locationEntity = location.getCity(this);
			
			if(locationEntity.getCity()!=null&&!locationEntity.getCity().equals("")){
				set.add(locationEntity.getCity());
			}
			if(city!=null){
				set.add(city.getCityName());
			}
			JPushInterface.setAliasAndTags(this, alias, set);
		} else if ("0".equals(jpushState)) {
			JPushInterface.stopPush(this);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(imageLoader!=null){
			// Releases the loader's in-memory images before the reference is dropped.
			imageLoader.clearMemory();
			imageLoader = null;
		}
		bitmap_One.recycle();
		bitmap_One=null;
	}
}
