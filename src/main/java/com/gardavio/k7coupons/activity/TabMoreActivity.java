/*
 * Runs the "more" tab: it opens info pages in a web view, keeps the image-loading and push
 * switches stored in DbConfig as "1" or "0", and clears the app cache after a confirm dialog. The
 * cache is cleared on a background thread, and the result is shown on the UI thread. On each
 * resume it redraws the red dots from the DbMyPoint keys "410" and "420", and writes the combined
 * key "400", which also drives MainActivity.tv_newMore.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbConfig;
import com.gardavio.k7coupons.dal.DbMyPoint;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.AppCache;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.startIntent;
import com.gardavio.k7coupons.view.BaseDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.tab_more)
public class TabMoreActivity  extends ModelActivity {

	@ViewById TextView tvAboutUs,tvAboutKai,tvSuggest,tvJoinUs,tvClear,tvNotification;
    @ViewById ImageView ivNotificaiton,ivVersion;//系统通知、版本更新
	@ViewById ToggleButton tbShow,btPush;
	
	private AppCache appCache;
 

    private DbConfig config;//配置信息
    private DbMyPoint dbMyPoint;
    
    BaseDialog baseDialog;
    /**
     * Built once and reused; it asks before turning push off.
     */
    BaseDialog pushDialog;//用于控制推送的

	private final String ABOUTURL="http://wap.app.example/App/KCWap/About";//关于
	private final String SYSNOTIFY="http://wap.app.example/App/KCWap/SysMsg";//系统通知
	private final String STOREJoin="http://wap.app.example/App/KCWap/JoinIn";//商家加盟
	@Click void tvNotification(){
		// Marks the notification dot ("420") as read before opening the page; the next onResume
		// hides the dot.
		dbMyPoint.setLightValue("420", "0");
		Bundle bun=new Bundle();
		bun.putString("title", this.getResources().getString(R.string.system_notification));
		bun.putString("url", SYSNOTIFY);	
		new startIntent(TabMoreActivity.this, GroupWeb.class, bun);
	}
	@Click void tvAboutUs(){
		Bundle bundle=new Bundle();
		bundle.putString("title", this.getResources().getString(R.string.system_about_us_txt));
		// The about page gets the city id, while the join page below gets the city name.
		bundle.putString("url", ABOUTURL+"?City="+AppContext.getInstance().getLocationCity().getCityID());
        new  startIntent(this,GroupWeb.class, bundle);
	}
	@Click void tvAboutKai(){
		Intent i=new Intent(this,CouponsActivity_.class);
		startActivity(i);

	}
	@Click void tvSuggest(){
		Intent s=new Intent(this,RecommendActivity_.class);
		startActivity(s);
	}
	@Click void tvJoinUs(){
		Intent it=new Intent(TabMoreActivity.this,WebDetailActivity.class);
		it.putExtra("title", "商家加盟");
		it.putExtra("url", STOREJoin+"?City="+AppContext.getInstance().getLocationCity().getCityName());
		startActivity(it);
	}
	
	
	
	
	@Click void tvClear(){
		// Built lazily and reused; a tap while it is showing closes it instead.
		if(baseDialog==null){
			baseDialog=new BaseDialog(this, new BaseDialog.BaseListener() {

				@Override
				public void onOkClick(int actionTag) {
					// The progress dialog opens here and closes in toastMsg once the background
					// clear ends.
					showLoadingProgressDialog();
					clearData();
				}

				@Override
				public void onCancelClick() {
					
				}
			}, "你确定要清除吗？");
		}
			if(baseDialog.isShowing()){
				baseDialog.dismiss();
			}else{
				baseDialog.show();
			}
	}
	@Background
	void clearData() {
		// finally makes sure the toast shows and the progress dialog closes, even if clearCache
		// throws.
		try {
			appCache.clearCache();	
		} catch (Exception e) {
		}finally{
			toastMsg("缓存清除成功");
		}

		
	}
	@UiThread
	void toastMsg(String msg){
		BinGoToast.showToast(AppContext.getInstance(),msg,Toast.LENGTH_SHORT);
		dismissProgressDialog();
	}

	@AfterViews
	void findView(){
		setTitle(getResources().getString(R.string.page_TabMoreActivity));
		hideBack();
		dbMyPoint=new DbMyPoint(this);
		appCache=new AppCache(this);
		tvClear.setCompoundDrawables(null, null, null, null);
		config = new DbConfig();
		// The switches are restored before initListener, so setting the saved state doesn't fire
		// the listeners that write config or open the push dialog.
		if(config.getJPushState(this).equals("1")){
			btPush.setChecked(true);
		}else{
			btPush.setChecked(false);
		}
		//检测是否加载图片
		if(config.getLoadImage(this).equals("1")){
			tbShow.setChecked(true);
		}else{
			tbShow.setChecked(false);
		}
		initListener();
	}
	
	public void initListener(){
		//加载图片开关监听
		tbShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					config.setLoadImage(TabMoreActivity.this, "1");
				}else{
					config.setLoadImage(TabMoreActivity.this, "0");
				}
			}
		});
		//推送开关监听
				btPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							config.setJPushState(TabMoreActivity.this, "1");
						}else {
							// Turning push off isn't saved until it is confirmed in the dialog;
							// cancel turns the switch back on and keeps "1".
							showDialog();
						}
					}
				});
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.page_TabMoreActivity));
		MobclickAgent.onResume(this);
		// The dots are redrawn on every resume, so a notification read elsewhere shows here.
		setNewMarks();
	}
	
	/**
	 * 判断用户如果关闭推送时提示
	 */
	private void showDialog(){
		if(pushDialog==null){
			pushDialog =new BaseDialog(this, new BaseDialog.BaseListener() {
				
				@Override
				public void onOkClick(int actionTag) {
					config.setJPushState(TabMoreActivity.this, "0");
					
				}
				
				@Override
				public void onCancelClick() {
					btPush.setChecked(true);
					config.setJPushState(TabMoreActivity.this, "1");

				}
			}, "亲关闭推送,接受不到优惠信息哦!","关闭推送","不关闭", 1);
			// Not cancelable, so the user must choose; the switch can't be left off with "1" still
			// stored.
			pushDialog.setCancelable(false);
		}
			pushDialog.show();
	}
	
	/**
	 * 更新红点判断
	 */
	private void setNewMarks(){
		//判断版本则显示更新
		if(dbMyPoint.getLightValue("410").equals("1")){
			ivVersion.setVisibility(View.VISIBLE);
		}else{
			ivVersion.setVisibility(View.GONE);
		}
		//判断消息
		if(dbMyPoint.getLightValue("420").equals("1")){
			ivNotificaiton.setVisibility(View.VISIBLE);
		}else{
			ivNotificaiton.setVisibility(View.GONE);
		}
		//判断是否显示更多页的红点
		if(dbMyPoint.getLightValue("410").equals("0")&&dbMyPoint.getLightValue("420").equals("0")){
			dbMyPoint.setLightValue("400", "0");
			MainActivity.tv_newMore.setVisibility(View.GONE);
		}else{
			dbMyPoint.setLightValue("400", "1");
			MainActivity.tv_newMore.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();	
		MobclickAgent.onPageEnd(getResources().getString(R.string.page_TabMoreActivity));
		MobclickAgent.onPause(this);
	}
}
