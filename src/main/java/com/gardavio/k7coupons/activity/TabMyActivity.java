/*
 * Runs the "Me" tab screen. On each resume it shows either the member's nickname and avatar or a
 * login prompt, and sets "new" badges from DbMyPoint values. Its clicks open the member's pages,
 * some as native screens and some as web pages through JumpActivity. Changing the avatar is a
 * chain of steps. The dialog first fixes origUri, cropUri and protraitPath. Then a gallery pick
 * with crop, or a camera shot followed by a crop, returns through onActivityResult. uploadNewPhoto
 * sends the cropped file, and getData stores and shows the returned path.
 */
package com.gardavio.k7coupons.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.core.Config;
import com.gardavio.k7coupons.dal.DbMember;
import com.gardavio.k7coupons.dal.DbMyPoint;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.AESUtils;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.ImageLoader;
import com.gardavio.k7coupons.utils.WebSetParameter;
import com.gardavio.k7coupons.utils.startActivityForResult;
import com.gardavio.k7coupons.utils.startIntent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * "我"主界面
 *
 */
@EActivity(R.layout.tab_my)
public class TabMyActivity extends ModelActivity implements BaseFinal.GetDataListener {
	@ViewById
	ImageView imgFace, ivCollect, ivMessageNews, ivActivityNews, ivJuan, ivCardNews,ivRun;
	@ViewById
	TextView tvName, tvCollect, tvMessage, tvActivity, tvJuan, tvCard, tvInfor,tvLogin;
	
	/**
	 * The two slides that runAnimation chains into an endless back-and-forth loop on ivRun.
	 */
	TranslateAnimation right;
	TranslateAnimation left;
	

	/**
	 * Created in init. It holds integer points and string "light" flags by key, and both drive the
	 * badges in setNewMarks.
	 */
	private DbMyPoint dbMyPoint;
	private ImageLoader imageLoader;
	
	/**
	 * The dialog item index is compared with these codes: index 0 (album) equals BYSDCARD 0 and
	 * index 1 (camera) equals BYCAMERA 1.
	 */
	private final int REQUEST_CODE_GETIMAGE_BYCAMERA = 1;
	private final int REQUEST_CODE_GETIMAGE_BYCROP = 2;
	private final int REQUEST_CODE_GETIMAGE_BYSDCARD = 0;

	/**
	 * Web pages for messages, cards and activities. JumpActivity opens them after
	 * WebSetParameter.setId processes the address.
	 */
	private final String Mymessage = "http://wap.coupon-site.example/App/KCWap/UserMsgs";
	private final String MYCAR = "http://wap.coupon-site.example/App/KCWap/UserCards";
	private final String MYACTIVITY = "http://wap.coupon-site.example/App/KCWap/UserActivitys";
	private final String MYYOUHUI = "http://wap.coupon-site.example/App/KCWap/UserCoupons";
	
	/**
	 * Set by the dialog before any picker starts, then read by uploadNewPhoto. It is the same file
	 * as cropUri.
	 */
	private String protraitPath;
	/**
	 * Evaluated once when the class loads.
	 */
	private static final String FILE_SAVEPATH = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/k7coupons/Portrait/";
	/**
	 * origUri receives the full camera photo, and cropUri receives the cropped result that is
	 * later uploaded.
	 */
	private Uri origUri;
	private Uri cropUri;
	private File protraitFile;
	/**
	 * Width and height in pixels requested for the square crop.
	 */
	private static final int CROP = 200;

	@Click
	void tvInfor() {
		if (!toastNoLogin()) {
			Intent intent = new Intent(TabMyActivity.this,
					UserInfoActivity_.class);
			// Code 102 with result 201 makes onActivityResult refresh the logged-in header.
			startActivityForResult(intent, 102);
		}
	}
	
	@Click
	void tvCollect() {
		Intent intent = new Intent(TabMyActivity.this,
				MyCollectActivity_.class);
		startActivity(intent);
		// Clears the collection badge point after the screen is started. No login is required
		// here.
		dbMyPoint.setPoint("mycollect", 0);
	}

	@Click
	void tvActivity() {
		if (!toastNoLogin()) {
			JumpActivity(MYACTIVITY, getResources().getString(R.string.tab_my_activity_title_txt));
			// Both the point and light "330" feed ivActivityNews, so both are cleared.
			dbMyPoint.setPoint("myactivity",0);
			dbMyPoint.setLightValue("330","0");
		}
	}

	@Click
	void tvMessage() {
		if (!toastNoLogin()) {
			// Light "340" alone drives ivMessageNews.
			dbMyPoint.setLightValue("340","0");
			JumpActivity(Mymessage, getResources().getString(R.string.tab_my_Message_txt));
		}
	}

	@Click
	void tvJuan() {
		// The coupon point is cleared before the login check, so it resets even when the login
		// screen opens instead.
		dbMyPoint.setPoint("MYCoupon",0);
		if (!toastNoLogin()) {
			MyCoupon_.intent(this).start();
		}
	}

	@Click
	void tvCard() {
		if (!toastNoLogin()) {
			JumpActivity(MYCAR, getResources().getString(R.string.tab_my_activity_card_txt));
		}
	}
	
	@Click
	void tvLogin() {
		Intent intent = new Intent(TabMyActivity.this,
				LoginActivity_.class);
		// A successful result is handled in onActivityResult, which shows the member header.
		startActivityForResult(intent, Config.LOGIN_requestCode);
	}

	@Click
	void imgFace() {
		// Only a logged-in member can change the avatar, which uploadNewPhoto relies on for
		// getMID.
		if (getAppContext().getMemberUser() != null) {
			try {
				CharSequence[] items = { "从相册选择", "拍照" };
				imageChooseItem(items);
			} catch (OutOfMemoryError ex) {
				BinGoToast.showToast(AppContext.getInstance(), "内存不足", Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * dbMyPoint and imageLoader are created before noLogin or isLogin, because both of those use
	 * them.
	 */
	@AfterViews
	void init() {
		setTitle(getResources().getString(R.string.tab_my_title_txt));
		dbMyPoint = new DbMyPoint(this);
		hideBack();
		if (imageLoader == null) {
			imageLoader = new ImageLoader(this);
			imageLoader.setFailBackgroup(R.drawable.default_face);
		}

		if (AppContext.getInstance().getMemberUser() == null) {
			noLogin();
		} else {
			isLogin();
		}
		runAnimation();
	}
	
	@Override
	protected void onResume() {
		if(imageLoader==null){
			imageLoader = new ImageLoader(this);
			imageLoader.setFailBackgroup(R.drawable.default_face);
		}
		// When logged out, setNewMarks runs first, so noLogin's flag clearing and hiding of
		// ivActivityNews comes after it.
		if (AppContext.getInstance().getMemberUser() == null) {
			setNewMarks();
			noLogin();
		} else {
			isLogin();
			setNewMarks();
		}
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.tab_my_title_txt));
		MobclickAgent.onResume(this);
	}

	/***
	 * 更改图像对话框
	 */
	public void imageChooseItem(CharSequence[] items) {
		AlertDialog imageDialog = new AlertDialog.Builder(TabMyActivity.this)
				.setTitle("上传头像")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						// 判断存储卡是否可以用，可用进行存储
						if (Environment.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED)) {

							File savedir = new File(FILE_SAVEPATH);
							if (!savedir.exists()) {
								savedir.mkdirs();
							}

							// Both names share one timestamp at second resolution, so the crop
							// file pairs with its original.
							String timeStamp = new SimpleDateFormat(
									"yyyyMMddHHmmss").format(new Date());
							String origFileName = "k7_" + timeStamp + ".jpg";
							String cropFileName = "k7_crop_" + timeStamp
									+ ".jpg";

							protraitPath = FILE_SAVEPATH + cropFileName;
							protraitFile = new File(protraitPath);

							origUri = Uri.fromFile(new File(FILE_SAVEPATH,
									origFileName));
							cropUri = Uri.fromFile(protraitFile);

							// Album picking requests cropping directly, while the camera path gets
							// its crop in a second step.
							if (item == REQUEST_CODE_GETIMAGE_BYSDCARD) {
								startActionPickCrop(cropUri);

							} else if (item == REQUEST_CODE_GETIMAGE_BYCAMERA) {
								startActionCamera(origUri);
							}
						} else {
							BinGoToast.showToast(AppContext.getInstance(),
									"无法保存上传的头像，请检查SD卡是否挂载", Toast.LENGTH_SHORT);
						}
					}
				}).create();
		imageDialog.show();
	}

	/**
	 * 从相册选择并裁剪图片
	 */
	private void startActionPickCrop(Uri output) {
		// The pick result comes back with code BYSDCARD, and onActivityResult uploads it at once
		// as already cropped to cropUri.
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", CROP);
		intent.putExtra("outputY", CROP);
		startActivityForResult(Intent.createChooser(intent, "选择图片"),
				REQUEST_CODE_GETIMAGE_BYSDCARD);
	}

	/**
	 * 拍照获取图片
	 */
	private void startActionCamera(Uri output) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 指定照片保存路径（SD卡）
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		// The result returns with code BYCAMERA, and onActivityResult then crops origUri into
		// cropUri.
		startActivityForResult(intent, REQUEST_CODE_GETIMAGE_BYCAMERA);
	}

	private void startActionCrop(Uri data, Uri putUri) {
		// Crops the camera photo to a 1:1 square of CROP×CROP pixels. The result arrives with code
		// BYCROP and triggers the upload.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(data, "image/*");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, putUri);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", CROP);
		intent.putExtra("outputY", CROP);
		startActivityForResult(intent, REQUEST_CODE_GETIMAGE_BYCROP);
	}

	private void uploadNewPhoto() {
		// Sends the file at protraitPath as Base64 with the member id. Results return to getData
		// or getDataError, because this activity is the listener.
		ServerFactory server = new ServerFactory();
		server.getServer().UploadHeadPortraitImg(TabMyActivity.this,
				AESUtils.encodeBase64File(protraitPath),
				getAppContext().getMemberUser().getMID(), this, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches are tested in order. Any result other than RESULT_CANCELED continues the avatar
		// chain: a camera result leads to cropping, and a gallery or crop result leads to upload.
		if (requestCode == Config.LOGIN_requestCode && resultCode == Config.LOGIN_Success) {
			if (AppContext.getInstance().getMemberUser() != null) {
				isLogin();
			}
		} else if (requestCode == 102 && resultCode == 201) {
			isLogin();
		} else if (requestCode == REQUEST_CODE_GETIMAGE_BYCAMERA
				&& resultCode != RESULT_CANCELED) {
			startActionCrop(origUri, cropUri);
		} else if ((requestCode == REQUEST_CODE_GETIMAGE_BYSDCARD || requestCode == REQUEST_CODE_GETIMAGE_BYCROP)
				&& resultCode != RESULT_CANCELED) {
			uploadNewPhoto();
		}
	}

	/* 请求网络失败 */
	@Override
	public void getDataError(Throwable t, String strMsg) {
	}

	/*
	 * 设置新标志
	 */
	private void setNewMarks() {

		// A nonzero point or a light value equal to "1" shows a badge. The activity badge shows if
		// either of its sources is set.
		if (dbMyPoint.getpoint("mycollect") != 0) {
			ivCollect.setVisibility(View.VISIBLE);
		} else {
			ivCollect.setVisibility(View.GONE);
		}

		if (dbMyPoint.getLightValue("340").equals("1")) {
			ivMessageNews.setVisibility(View.VISIBLE);
		} else {
			ivMessageNews.setVisibility(View.GONE);
		}

		if (dbMyPoint.getpoint("myactivity") != 0 || dbMyPoint.getLightValue("330").equals("1")) {
			ivActivityNews.setVisibility(View.VISIBLE);
		} else {
			ivActivityNews.setVisibility(View.GONE);
		}

		if (dbMyPoint.getpoint("MYCoupon") != 0) {
			ivJuan.setVisibility(View.VISIBLE);
		} else {
			ivJuan.setVisibility(View.GONE);
		}
	}
	
	public void runAnimation(){
		//设置动画效果
		right = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, 
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, 
				Animation.RELATIVE_TO_PARENT, 0.0f);
		left = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -1.0f, 
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, 
				Animation.RELATIVE_TO_PARENT, 0.0f);
		right.setDuration(25000);
		left.setDuration(25000);
		// setFillAfter keeps the end position, so the next slide starts where the last one stopped
		// without a jump.
		right.setFillAfter(true);
		left.setFillAfter(true);
		right.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Each end starts the opposite animation, so the loop never stops by itself.
				ivRun.startAnimation(left);
			}
		});
		left.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				ivRun.startAnimation(right);
			}
		});
		ivRun.startAnimation(right);
		
	}
	
	/**
	 * Assumes a logged-in member, and loads its head address into imgFace.
	 */
	private void isLogin(){
		tvLogin.setVisibility(View.GONE);
		tvName.setVisibility(View.VISIBLE);
		tvName.setText(getAppContext().getMemberUser().getNickName());
		imageLoader.setBackgroup(getAppContext().getMemberUser()
				.getHeadAddress(), imgFace);
	}
	
	private void noLogin(){
		tvLogin.setVisibility(View.VISIBLE);
		tvName.setVisibility(View.GONE);
		imageLoader.setBackgroup(imgFace, R.drawable.default_face);
		// The message and activity flags and the activity badge are reset only while
		// MainActivity.txtmy is visible.
		if (MainActivity.txtmy.getVisibility() == View.VISIBLE) {
			dbMyPoint.setLightValue("340", "0");
			dbMyPoint.setPoint("myactivity",0);
			dbMyPoint.setLightValue("330","0");
			ivActivityNews.setVisibility(View.GONE);
		}
	}

	/* 请求网络成功 */
	@Override
	public void getData(Object obj, String strId) {
		// Only a map carrying "FilePath" counts. The stored member picture and the shown avatar
		// are then both updated to it, and other results are ignored.
		if (obj != null && obj instanceof HashMap<?, ?>) {
			HashMap<String, String> hashMap = (HashMap<String, String>) obj;
			if (hashMap.get("FilePath") != null) {
				// 更新用户表
				DbMember dbMember = new DbMember(this);
				dbMember.upPic(hashMap.get("FilePath"));
				imageLoader.setBackgroup(hashMap.get("FilePath"), imgFace);
			}
		}
	}

	// 用户未登录时跳转Login
	private boolean toastNoLogin() {
		// Returns true after opening login for a result when no member is logged in. Callers go on
		// only when it returns false.
		boolean isLogin = false;
		if (AppContext.getInstance().getMemberUser() == null) {
			new startActivityForResult(this, LoginActivity_.class, Config.LOGIN_requestCode);
			isLogin = true;
		}
		return isLogin;
	}

	private void JumpActivity(String url, String title) {
		// WebDetailActivity receives the title and the processed address under the keys "title"
		// and "url".
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", WebSetParameter.setId(url));
		new startIntent(this, WebDetailActivity.class, bundle);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Uses the same title string as onPageStart in onResume, so the page start and end pair
		// up.
		MobclickAgent.onPageEnd(getResources().getString(R.string.tab_my_title_txt));
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The loader may be null if the views were never initialised, hence the check.
		if (imageLoader != null) {
			imageLoader.clearMemory();
		}
	}

}
