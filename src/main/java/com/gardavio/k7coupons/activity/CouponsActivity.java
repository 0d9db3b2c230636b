/*
 * Shows the app version and a "new" badge, plus entries opening a feature page, a web profile, the
 * app store, the guide and an update check. The badge state lives in DbMyPoint under key "410" and
 * is visible only while the stored value is "1". Checking for updates stores "0" to hide the
 * badge, then asks the server; getData either shows a dialog whose confirm button starts
 * DownloadService with the update path, or a toast saying the app is already the latest version.
 */
package com.gardavio.k7coupons.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.Server.DownloadService;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbMyPoint;
import com.gardavio.k7coupons.model.UpDataModel;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.startIntent;
import com.gardavio.k7coupons.view.BaseDialog;
import com.gardavio.k7coupons.view.UpDataAppDialog;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 版本信息
 */
@EActivity(R.layout.layout_coupons)
public class CouponsActivity extends ModelActivity implements BaseFinal.GetDataListener {
	private DbMyPoint dbMyPoint;
 	@ViewById
	TextView tvVersion, tvCheckNew, tvScoreMark, tvWeibo;

	@ViewById
	ImageView ivVersionNew, ivWeiboNew;
 	private UpDataAppDialog upDataBaseDialog;
	/**
	 * Profile page opened by tvWeibo through GroupWeb; FunctionUrl below is opened by tvFunction
	 * through WebDetailActivity.
	 */
	private String weiboUrl = "http://social.example/u/100000";
	private  String FunctionUrl = "http://wap.app.example/about";
 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 		setTitle(getResources().getString(R.string.system_coupons_txt));
		dbMyPoint = new DbMyPoint(this);
	}

	@AfterViews
	void findView() {
		tvVersion.setText(AppContext.getInstance().getCurrentVersion());
		checkLight("410");
 	}
	
	
	private void checkLight(String key){
		// Always reads the "410" entry; any value other than "1" hides the badge.
		String s = dbMyPoint.getLightValue("410");
		if(s.equals("1")){
			ivVersionNew.setVisibility(View.VISIBLE);
		}else{
			ivVersionNew.setVisibility(View.GONE);
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
	}

	@Click
	void tvFunction() {
 		Bundle bundle = new Bundle();
		bundle.putString("title", getResources().getString(R.string.system_functionIntroduction));
		bundle.putString("url",FunctionUrl);
		new startIntent(this, WebDetailActivity.class, bundle);
 	}
	@Click
	void tvCheckNew() {
		 // Storing "0" before the request hides the badge even if the check fails or finds no
		 // update.
		 dbMyPoint.setLightValue("410", "0");
		 checkLight("410");
		 new ServerFactory().getServer().CheckUpdate(this,
				getAppContext().getCurrentVersion(), this, null);
	}

	@Click
	void tvScoreMark() {
		goMarket(this);
	}

	@Click
	void tvWeibo() {
	 	Bundle bundle = new Bundle();
		bundle.putString("title", getResources().getString(R.string.page_authWeibo));
		
		bundle.putString("url",
				weiboUrl);
		new startIntent(this, GroupWeb.class, bundle);
	}

	private void goMarket(Context context) {

		String strUri = "market://details?id=" + context.getPackageName();
		Uri uri = Uri.parse(strUri);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		List<ResolveInfo> markets = context.getPackageManager()
				.queryIntentActivities(it, PackageManager.GET_INTENT_FILTERS);
		// The store page opens only when some installed app handles the market URI; otherwise the
		// click does nothing.
		if ((markets != null) && (markets.size() > 0))
			startActivity(it);
	}

	@Click
	void tvGuide() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isSystem", true);
		new startIntent(this, GuidePageActivity_.class, bundle);
	}

	@Override
	public void getData(final Object data, String type) {
		// Only an UpDataModel opens the dialog; null, an empty string or any other type shows the
		// already-latest toast.
		if (data != null&&!data.equals("") && data instanceof UpDataModel) {
			final UpDataModel dataModel = (UpDataModel) data;
			// The dialog is built once and reused, so its text and download path stay those of the
			// first response.
			if (upDataBaseDialog == null) {
				upDataBaseDialog = new UpDataAppDialog(this, new BaseDialog.BaseListener() {
	
							@Override
							public void onOkClick(int actionTag) {
								Intent it = new Intent(CouponsActivity.this,
										DownloadService.class);
								// The update's path is handed to DownloadService as the "url"
								// extra.
								it.putExtra("url", dataModel.getPath());
								startService(it);
							}
	
							@Override
							public void onCancelClick() {
	
							}
						}, dataModel.getUpdateContent(), "后台升级", "下次更新",
						1);
	
			}
			upDataBaseDialog.show();
		}else{
			BinGoToast.showToast(getApplicationContext(), "已经是最新版本", Toast.LENGTH_SHORT);
		}
	}
	
	 @Override  
	  public void onResume() {  
	    super.onResume();  
		 MobclickAgent.onPageStart(getResources().getString(R.string.system_coupons_txt));
	    MobclickAgent.onResume(this);  
	  }  
	  @Override  
	  public void onPause() {  
	    super.onPause();  
	    MobclickAgent.onPageEnd(getResources().getString(R.string.system_coupons_txt));
	    MobclickAgent.onPause(this);  
	  }  

}
