/*
 * Runs the shake page. Each shake reported by ShakeListener reaches onShake, which sends a Shake
 * request with the stored location and the shake count, and the reply comes back through getData.
 * A ShakeResult with show type "10" is a prize: it plays a falling-flake animation for six seconds
 * and shows the award panel, where the user can claim the prize (GetAward) or give it up
 * (GiveUpAward). Any other show type fills the store gallery, with one page dot per store. The
 * isShaking and iscreated flags gate the requests, and after a prize they hold back further shakes
 * until the round is closed.
 */
package com.gardavio.k7coupons.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.SnakeStoreAdatper;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.core.Config;
import com.gardavio.k7coupons.dal.DbConfig;
import com.gardavio.k7coupons.dal.DbLocation;
import com.gardavio.k7coupons.dal.DbMyPoint;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.LocationEntity;
import com.gardavio.k7coupons.model.ShakeBiz;
import com.gardavio.k7coupons.model.ShakeResult;
import com.gardavio.k7coupons.model.User;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.GetWindowSize;
import com.gardavio.k7coupons.utils.ImageLoader;
import com.gardavio.k7coupons.utils.ShakeListener;
import com.gardavio.k7coupons.utils.WebSetParameter;
import com.gardavio.k7coupons.utils.startActivityForResult;
import com.gardavio.k7coupons.view.BaseDialog;
import com.gardavio.k7coupons.view.FlakeView;
import com.gardavio.k7coupons.view.GalleryView;
import com.gardavio.k7coupons.view.GetAwardDialog;

import java.util.ArrayList;
import java.util.List;

public class TabSnakeActivity extends ModelActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, BaseFinal.GetDataListener, AdapterView.OnItemSelectedListener,
		ShakeListener.OnShakeListener {

	private Context context = this;
	// 摇一摇监听
	private ShakeListener shakeListener;
	// 摇一摇次数
	private int shakeTimes = 0;
	// 商家列表适配器
	private SnakeStoreAdatper shakeStoreAdatper;
	// 画廊
	private GalleryView g_shop;
	// 分页指示点
	private LinearLayout ll_line;
	// 线性布局参数
	private LinearLayout.LayoutParams params;
	private RelativeLayout.LayoutParams rlParams;
	private GetAwardDialog getAwardDialog;
	private List<ImageView> snakeImageDotList;
	/**
	 * Stores from the latest ShakeResult. Gallery positions index into this list, and its size
	 * sets both the dot count and the centred selection.
	 */
	private List<ShakeBiz> snakeBizList;
	/**
	 * Set only when a reply has HasDetail "1"; the btnNext case of onClick appends the user and
	 * app parameters to it.
	 */
	private String detailUrl;
	// 标签
	private TextView tvLable;
	private RelativeLayout rlAward;
	private ShakeResult shakeResult;
	private DbConfig dbConfig;
	// 摇一摇声音开关
	private Boolean voideOpen;
	private ImageView imgBack;
	// 标签显示类型
	private String resultType = "";

	private ImageView logo;
	private TextView tvTips;
	// 下载图片的 ImageLoader
	public ImageLoader imageLoader;
	private ImageView tvDelete;
	private TextView tvGetaward;

	/**
	 * Award of the latest reply, sent with both the claim request and the give-up request.
	 */
	private String AwardID;
	private RelativeLayout rlin;
	private String lat = "",lng = "";

	private String prizeUrl,prizeName;
	private User user;
	private BaseDialog baseDialog;
	/**
	 * False while a Shake request is outstanding; getData and getDataError set it back to true so
	 * the next shake is accepted.
	 */
	private boolean isShaking = true;
	/**
	 * After a prize reply, a further shake is sent only once this is true. Claiming, giving up,
	 * changeView(1) and a request error all set it, and sending the shake clears it again.
	 */
	private boolean iscreated= false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_snake);
		setTitle("摇一摇");
		initConponent();

	}

	private void initConponent() {
		// 初始化配置文件工具
		dbConfig = new DbConfig();
		// 初始化分页指示点
		snakeImageDotList = new ArrayList<ImageView>();
		tvLable = (TextView) findViewById(R.id.tvLable);
		ll_line = (LinearLayout) findViewById(R.id.ll_imageline);
		rlAward = (RelativeLayout) findViewById(R.id.rlAward);
		rlin = (RelativeLayout) findViewById(R.id.rlin);
		tvDelete = (ImageView) findViewById(R.id.delete);
		tvTips = (TextView) findViewById(R.id.tvTips);
		logo = (ImageView) findViewById(R.id.logo);

		tvGetaward = (TextView) findViewById(R.id.tvGetaward);
		tvDelete.setOnClickListener(this);
		tvGetaward.setOnClickListener(this);
		int i = new GetWindowSize(context).getWindowWidth();

		// The logo is as wide as the window less the snke_weight resource, with a 4:3 aspect; for
		// example, width 720 and weight 40 give 680 by 510.
		rlParams = new RelativeLayout.LayoutParams(i
				- context.getResources().getInteger(R.integer.snke_weight), (i
				- context.getResources().getInteger(R.integer.snke_weight))
				* 3 / 4);
		rlParams.setMargins(5, 10, 5, 0);
		rlParams.addRule(RelativeLayout.BELOW, tvTips.getId());
		logo.setLayoutParams(rlParams);

		imageLoader = new ImageLoader(context);
		imageLoader.setDefaultBackgroup(R.drawable.awdpic);
		imageLoader.setFailBackgroup(R.drawable.awdpic);
		// 初始化商家适配器
		shakeStoreAdatper = new SnakeStoreAdatper(context, shakeResult,
				resultType);
		// 初始化画廊
		g_shop = (GalleryView) findViewById(R.id.g_shop);
		g_shop.setAdapter(shakeStoreAdatper);

		// 画廊点击监听
		g_shop.setOnItemClickListener(this);
		g_shop.setOnItemSelectedListener(this);

		imgBack = (ImageView) findViewById(R.id.imgBack);

		// 声音开关按钮初始化
		if (dbConfig.getShakeVoice(TabSnakeActivity.this)) {
			setBackButtonDraw(R.drawable.openvoide, this);
			voideOpen = true;

		} else {
			setBackButtonDraw(R.drawable.closevoid, this);
			voideOpen = false;

		}

		// The location is read once here. With no stored latitude, both coordinates stay empty
		// strings in every Shake request.
		LocationEntity locationEntity = new DbLocation().getCity(this);
		if(locationEntity.getLat()!=null){
			lat = locationEntity.getLat()+"";
			lng = locationEntity.getLnt()+"";
		}

	}

	@Override
	public void getDataError(Throwable t,String strMsg) {
		isShaking = true;
		iscreated = true;
		
	}

	// 分页指示点改变
	public void setChangePointer(int pos) {

		for (int i = 0; i < snakeImageDotList.size(); i++) {
			ImageView dot = snakeImageDotList.get(i);
			if (i == pos) {

				dot.setImageResource(R.drawable.snake_dot_while);
			} else {
				dot.setImageResource(R.drawable.snake_dot_gray);
			}

		}
	}

	// 画廊点击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (resultType != null && resultType.equals("0")) {
			ShakeBiz snakeBiz = snakeBizList.get(position);

			Intent intent = new Intent(TabSnakeActivity.this,
					StoreActivity_.class);
			intent.putExtra("bid", snakeBiz.getResID());
			intent.putExtra("title", snakeBiz.getResName());
			startActivity(intent);
		}else{
			if(user==null){
				new startActivityForResult(this,
						LoginActivity_.class,Config.LOGIN_requestCode);
				
				
			}else{
				Bundle bundle = new Bundle();
				bundle.putString("url", WebSetParameter.setId(prizeUrl));
				bundle.putString("title", prizeName);
				new startActivityForResult(this,
						WebDetailActivity.class,100,bundle); 
				//修改任务完成信息
				new DbMyPoint(this).setPoint("myactivity", 1);
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		setChangePointer(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	// 页面恢复
	@Override
	protected void onResume() {
		super.onResume();
		user = AppContext.getInstance().getMemberUser();
		if (shakeListener == null) {
			shakeListener = new ShakeListener(this);
			shakeListener.setOnShakeListener(this);
		} else {
			shakeListener.start();
		}
		MobclickAgent.onPageStart(context.getResources().getString(
				R.string.tab_snake_title_txt));
		MobclickAgent.onResume(TabSnakeActivity.this);
	}

	// 页面暂停
	@Override
	protected void onPause() {
		shakeListener.stop();
		super.onPause();
		MobclickAgent.onPageEnd(context.getResources().getString(
				R.string.tab_snake_title_txt));
		MobclickAgent.onPause(TabSnakeActivity.this);
	}

	// 关闭
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {

		super.onStop();
	}

	// 控件点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnModelBack:
			if (voideOpen) {
				dbConfig.setShakeVoice(TabSnakeActivity.this, false);
				setBackButtonDraw(R.drawable.closevoid, this);
				voideOpen = false;

			} else {
				voideOpen = true;
				dbConfig.setShakeVoice(TabSnakeActivity.this, true);
				setBackButtonDraw(R.drawable.openvoide, this);

			}

			break;
		// Adds USERID (the member ID, or -1 with no member) and APPKEY to detailUrl, joining with
		// & when it already has a query; for example, detail?id=3 becomes
		// detail?id=3&USERID=-1&APPKEY=... before it opens in GroupWeb.
		case R.id.btnNext:
			String str_userid = "";
			if (AppContext.getInstance().getMemberUser() != null) {
				str_userid = AppContext.getInstance().getMemberUser().getMID();
			} else {
				str_userid = "-1";
			}
			String temp = "";
			if (detailUrl.contains("?")) {
				temp = detailUrl + "&" + "USERID" + "=" + str_userid
						+ "&APPKEY="
						+ AppContext.getInstance().getAppId();
			} else {
				temp = detailUrl + "?" + "USERID" + "=" + str_userid
						+ "&APPKEY="
						+ AppContext.getInstance().getAppId();
			}

			Bundle bundle = new Bundle();
			bundle.putString("url", temp);
			bundle.putString("title", "中奖详情");
			Intent intent = new Intent(TabSnakeActivity.this, GroupWeb.class);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.delete:
			shwoTipoDialog();
			break;
		// Claiming needs a member. With one, GetAward is sent only for a non-empty AwardID, and
		// its reply arrives in getData with type "getaward".
		case R.id.tvGetaward:
			if(user==null){
				new startActivityForResult(this,
						LoginActivity_.class,Config.LOGIN_requestCode);
				
				
			}else{
				if(AwardID!=null && !AwardID.equals("")){
					new ServerFactory().getServer().GetAward(this,AwardID, this,
							"getaward");
				}

			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 切换视图
	public void changeView(int flag) {
		switch (flag) {
		case 0:
			rlAward.setVisibility(View.GONE);
			tvLable.setVisibility(View.GONE);
			imgBack.setVisibility(View.GONE);
			g_shop.setVisibility(View.VISIBLE);
			ll_line.setVisibility(View.VISIBLE);
			break;
		case 1:
			rlAward.setVisibility(View.GONE);
			tvLable.setVisibility(View.GONE);
			imgBack.setVisibility(View.VISIBLE);
			g_shop.setVisibility(View.GONE);
			ll_line.setVisibility(View.GONE);
			isShaking = true;
			iscreated = true;
			setHideInfo();
			break;
		case 2:
			rlAward.setVisibility(View.VISIBLE);
			tvLable.setVisibility(View.GONE);
			imgBack.setVisibility(View.GONE);
			g_shop.setVisibility(View.GONE);
			ll_line.setVisibility(View.GONE);
			break;
		}
	}

	// 摇一下后通知
	@Override
	public void onShake() {
		if(isShaking){
			if (shakeTimes != 0) {
				if (resultType != null && resultType.equals("10")) {
					if(iscreated){
						isShaking = false;
						new ServerFactory().getServer().Shake(this, lat,
								lng, shakeTimes, this,null);
						iscreated = false;
					}
				}else{
					new ServerFactory().getServer().Shake(this, lat,
							lng, shakeTimes, this,null);
					isShaking = false;
				}
	
				
			}else{
				new ServerFactory().getServer().Shake(this, lat,
						lng, shakeTimes, this,null);
				isShaking = false;
			}

		}

	}

	/**
	 * The confirmation dialog is built once and reused. Confirming sets iscreated and sends
	 * GiveUpAward, whose reply comes back with type "giveup".
	 */
	private void shwoTipoDialog() {
		if (baseDialog == null) {
			baseDialog = new BaseDialog(TabSnakeActivity.this,
					new BaseDialog.BaseListener() {

						@Override
						public void onOkClick(int actionTag) {
							iscreated = true;
							new ServerFactory().getServer().GiveUpAward(TabSnakeActivity.this,AwardID, TabSnakeActivity.this, "giveup");
						}

						@Override
						public void onCancelClick() {
						}
					}, "确认放弃此次奖品吗？", "放弃", "取消", 0);

		}
		baseDialog.show();

	}

	@Override
	public void getData(Object data, String type) {
		isShaking = true;
		if (data != null && !data.equals("")) {
			DataResult model;
			if (data != null && data instanceof DataResult && type.equals("getaward")) {
				model = (DataResult) data;
				
				// For a claim, the reply message is kept as the prize URL that the dialog's
				// confirm button opens.
				prizeUrl = model.getMsg();
				
				if (model.getFlag()==1) {
					isShaking = true;
					iscreated = true;
					// The dialog is created once, and both of its buttons end with changeView(1),
					// which returns to the shake screen.
					if (getAwardDialog == null) {
						getAwardDialog = new GetAwardDialog(
								TabSnakeActivity.this, new BaseDialog.BaseListener() {

									@Override
									public void onOkClick(int actionTag) {
										Bundle bundle = new Bundle();
										bundle.putString("url", prizeUrl);
										bundle.putString("title", prizeName);
										new startActivityForResult(TabSnakeActivity.this,
												WebDetailActivity.class,100,bundle);
										
										changeView(1);
										

									}

									@Override
									public void onCancelClick() {
										changeView(1);
									}
								}, "", "去看看","取消",0);
						
					}
					
					getAwardDialog.show();
					// After a successful claim, the static MainActivity.txtmy view is shown and
					// the "MYCoupon" task point is recorded.
					MainActivity.txtmy.setVisibility(View.VISIBLE);
					//修改任务完成信息
					new DbMyPoint(this).setPoint("MYCoupon", 1);

				} else {
					BinGoToast.showToast(AppContext.getInstance(), model.getMsg(), Toast.LENGTH_SHORT);
				}
			}
			
			if (data != null && data instanceof DataResult && type.equals("giveup")) {
				model = (DataResult) data;

				if (model.getFlag()==1) {
					isShaking = true;
					iscreated = true;
					changeView(1);
				} else {
					BinGoToast.showToast(AppContext.getInstance(), model.getMsg(), Toast.LENGTH_SHORT);
				}
			}
			
			if (data != null && data instanceof ShakeResult) {

				 shakeResult = (ShakeResult) data;
				tvLable.setText(shakeResult.getMsg());
				// The count rises on replies rather than on shakes, so a failed request does not
				// advance it.
				shakeTimes++;
				snakeBizList = shakeResult.getShakeResList();
				resultType = shakeResult.getShowType();
				
				prizeUrl = shakeResult.getShakeAward().getPrizeUrl();
				prizeName = shakeResult.getShakeAward().getPrize();
				AwardID = shakeResult.getShakeAward().getAwardID();

				// Without detail, setHideInfo is called and detailUrl keeps its previous value.
				if (shakeResult.getHasDetail() != null
						&&	 shakeResult.getHasDetail().equals("1")) {
					
					detailUrl = shakeResult.getDetailUrl();

				} else {
					setHideInfo();
				}

				// For a prize reply: start the flakes, show the prize name and image (no_image
				// when the image URL is empty), switch to the award panel and drop the page dots.
				if (resultType != null && resultType.equals("10")
						) {
					fly();
					tvTips.setText(shakeResult.getShakeAward().getPrize());
					if (shakeResult.getShakeAward().getPrizeImg() != null
							&& !shakeResult.getShakeAward().getPrizeImg()
									.equals("")) {
						imageLoader.setBackgroup(
								shakeResult.getShakeAward().getPrizeImg(), logo);
					}else{
						logo.setBackgroundResource(R.drawable.no_image);
					}
					
					changeView(2);
					snakeImageDotList.clear();
					ll_line.removeAllViewsInLayout();

				} else {
					setHideInfo();
					shakeStoreAdatper.updata(shakeResult.getShakeResList(),
							shakeResult.getShowType());

					// Adds one dot per store, each white at first; setChangePointer below then
					// grays every dot except the centre one.
					if (snakeBizList.size() == 0) {
						ll_line.removeAllViews();
					} else {
						ll_line.removeAllViews();
						snakeImageDotList.clear();
						if (params == null) {
							params = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							params.setMargins(5, 0, 5, 0);

						}
						for (int i = 0; i < snakeBizList.size(); i++) {
							ImageView imageView = new ImageView(context);
							imageView.setImageResource(R.drawable.snake_dot_while);
							imageView.setLayoutParams(params);
							snakeImageDotList.add(imageView);

							ll_line.addView(imageView);
						}
					}

					changeView(0);

				}
				// Prize replies select the first item. Otherwise the middle store is selected and
				// its dot highlighted; for example, five stores select index 2.
				if (shakeResult.getShowType() != null
						&& shakeResult.getShowType().equals("10")) {
					g_shop.setSelection(0);
				} else {
					g_shop.setSelection(snakeBizList.size() / 2);
				}

				setChangePointer(snakeBizList.size() / 2);
			}

		}

	}


	private RelativeLayout container;
	private FlakeView flakeView;
	private MyHandler myHandler;

	/**
	 * A new FlakeView is added only when none is showing, so repeated prize replies within six
	 * seconds do not stack animations. A background thread sleeps six seconds and then messages
	 * MyHandler, which is created here on the main thread, so the view is removed on that thread.
	 */
	private void fly() {
		container = (RelativeLayout) findViewById(R.id.layout);
		myHandler = new MyHandler();
		if (flakeView == null) {
			flakeView = new FlakeView(this);
			container.addView(flakeView);
			flakeView.resume();
			// 6秒后飞屏停止
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(6000);
						myHandler.sendEmptyMessage(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}

	}

	/**
	 * On any message, pauses the flakes, removes the view and clears flakeView so that the next
	 * prize can start a new one.
	 */
	class MyHandler extends Handler {

		public MyHandler() {
			super();
		}

		public MyHandler(Looper L) {
			super(L);
		}
		@Override
		public void handleMessage(Message msg) {
			flakeView.pause();
			container.removeView(flakeView);
			flakeView = null;
		}
	}

}
