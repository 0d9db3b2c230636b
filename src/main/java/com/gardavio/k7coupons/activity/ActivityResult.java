package com.gardavio.k7coupons.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.DrawAwardResult;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.FinalUtil;
import com.gardavio.k7coupons.utils.GetWindowSize;
import com.gardavio.k7coupons.utils.ImageLoader;
import com.gardavio.k7coupons.utils.ShakeListener;
import com.gardavio.k7coupons.utils.WebSetParameter;
import com.gardavio.k7coupons.utils.startIntent;

/**
 * 摇一摇,参与活动
 * 
 */
public class ActivityResult extends ModelActivity implements View.OnClickListener,ShakeListener.OnShakeListener,FinalUtil.GetDataListener {
	/**
	 * Expects the "id" and "title" extras and a logged-in member, whose user ID is read directly
	 * in findview.
	 */
	private RelativeLayout layout;
	private ImageView imgIndex, imgPic;
	/**
	 * While true, a shake asks whether to give up the prize instead of drawing again.
	 */
	private boolean isWiner = false;// 记录当前用户是否获奖
	private String uerId;
	private Dialog dialog;
	private TextView txtPrizeName;
	private String ActivityID;
	private AlertDialog.Builder builder;
	private ImageLoader imageLoader;
	private ShakeListener shakeListener;
	private DrawAwardResult result;
	/**
	 * True when a shake may start a draw. It is false while a draw request is pending and reset by
	 * getData or getDataError.
	 */
	private boolean isSnake=true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onError(this);
		}
		setContentView(R.layout.activityresult_layout);
		findview();		
	}

	private void findview() {
		imgPic = (ImageView) findViewById(R.id.imgPic);
		// The variable holds the window width. The prize image is a square 60 px narrower, e.g.
		// 720 gives 660x660.
		int Height = new GetWindowSize(this).getWindowWidth();
		RelativeLayout.LayoutParams iParams = new RelativeLayout.LayoutParams(Height - 60, Height - 60);
		imgPic.setLayoutParams(iParams);
		
		findViewById(R.id.txtGet).setOnClickListener(this);
		findViewById(R.id.txtAgain).setOnClickListener(this);
		layout = (RelativeLayout) findViewById(R.id.layout);
		imgIndex = (ImageView) findViewById(R.id.imgIndexPic);
		ActivityID=getIntent().getStringExtra("id");
		
		setTitle(getIntent().getStringExtra("title"));
		txtPrizeName = (TextView) findViewById(R.id.txtPrizeName);
		uerId=AppContext.getInstance().getMemberUser().getMID();
		imageLoader=new ImageLoader(this);
		imageLoader.setDefaultBackgroup(R.drawable.awdpic);
		imageLoader.setFailBackgroup(R.drawable.awdpic);
		shakeListener=new ShakeListener(this);
		shakeListener.setOnShakeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txtGet://领取奖品
			Bundle bundle=new Bundle();
			bundle.putString("url",WebSetParameter.setAPPkeyParameter(result.getPrizeUrl()));
			bundle.putString("title",result.getPrize());
			// Claiming clears the win so the next shake draws again.
			isWiner=false;
			new startIntent(this, GroupWeb.class, bundle);
			break;
		case R.id.txtAgain://摇一摇
			layout.setVisibility(View.GONE);
			txtPrizeName.setVisibility(View.GONE);
			imgIndex.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Shakes are only detected between onResume and onPause.
		shakeListener.stop();
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onPageEnd(getResources().getString(R.string.page_ActivityResult));
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		shakeListener.start();
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onPageStart(getResources().getString(R.string.page_ActivityResult));
			MobclickAgent.onResume(this);
		}
	}
	
	// 中奖
	private void Winning() {
		isWiner = true;
		layout.setVisibility(View.VISIBLE);
		imgIndex.setVisibility(View.GONE);
		findViewById(R.id.txtGet).setVisibility(View.VISIBLE);
		findViewById(R.id.txtAgain).setVisibility(View.GONE);
		txtPrizeName.setVisibility(View.VISIBLE);
		txtPrizeName.setText(result.getPrize());	
	}

	// 未中奖
	private void lost() {
		isWiner = false;
		layout.setVisibility(View.VISIBLE);
		imgIndex.setVisibility(View.GONE);
		findViewById(R.id.txtGet).setVisibility(View.GONE);
		findViewById(R.id.txtAgain).setVisibility(View.VISIBLE);
		txtPrizeName.setVisibility(View.GONE);
	}	

	@Override
	public void getData(String data, String type) {
		isSnake=true;
		if (data!=null && !data.equals("")) {
			try {
				result = new Gson().fromJson(data, DrawAwardResult.class);
				imageLoader.setBackgroup(result.getPrizeImg(), imgPic);
				// drawResult "10" means a win and "20" a loss. Any other value, or a null msg,
				// leaves the view unchanged, though the prize image is still loaded.
				if (result.getMsg()!=null && result.getDrawResult().equals("10")) {//中奖
					Winning();
				} else if (result.getMsg()!=null && result.getDrawResult().equals("20")) {//没中奖
					lost();
				}
			} catch (JsonSyntaxException e) {

			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		isSnake=true;
		Toast.makeText(this, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onShake() {
		if (isSnake) {
			if (isWiner) {//中奖
				// A non-null builder means the dialog is already open, so repeated shakes do not
				// stack dialogs. Both buttons clear it, and only "放弃" drops the prize.
				if (builder==null) {
					builder = new AlertDialog.Builder(this);
					builder.setMessage("确认放弃此次奖品吗？");
					builder.setTitle("提示");
					builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							builder=null;
						}
					});
					builder.setNegativeButton("放弃", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							isWiner = false;
							dialog.dismiss();
							builder=null;
						}
					});
					builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							builder=null;
						}
					});
					dialog = builder.create();
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
				}	
			} else {
				// Return to the shake prompt before requesting a draw. isSnake then blocks further
				// shakes until a response or error arrives.
				onClick(findViewById(R.id.txtAgain));
				new ServerFactory().getServer().DrawAward(ActivityResult.this, uerId, ActivityID, ActivityResult.this, null);
				isSnake=false;
			}
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (imageLoader != null) {
			imageLoader.clearMemory();
		}
	}

}
