/*
 * Shows one VIP merchant's page: banner carousel, logo, details, two function lists, and buttons
 * for booking, menu, comments, branches, collecting, liking and membership. After the views are
 * bound, init sets up the image loaders, sizes the banner and asks the server for the merchant
 * whose id came in the "bid" extra, with this activity as listener. getData then sorts each answer
 * by its runtime type and type tag. A VipStoreModel fills the page, and DataResult answers update
 * the collect state or the like count. Click handlers and onActivityResult read the shared
 * storeModel, so they rely on that first answer having arrived.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.SingerStoreAdapter;
import com.gardavio.k7coupons.adapter.VipBranerAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.core.Config;
import com.gardavio.k7coupons.dal.DbMyPoint;
import com.gardavio.k7coupons.dal.ShopLikeDalHelper;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.Diction;
import com.gardavio.k7coupons.model.VipStoreModel;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.LikeAnimation;
import com.gardavio.k7coupons.utils.startActivityForResult;
import com.gardavio.k7coupons.utils.startIntent;
import com.gardavio.k7coupons.view.CircleFlowIndicator;
import com.gardavio.k7coupons.view.HeightListView;
import com.gardavio.k7coupons.view.MyViewFlow;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 会员商家信息
 * 
 */
@EActivity(R.layout.vipstore_layout)
public class VipStore extends ModelActivity implements
BaseFinal.GetDataListener, MyViewFlow.OnSingleTouchListener {
	
	@ViewById
	TextView tvStoreName, tvTime, tvPurpose, tvSub, tvPer, tvOrder,
			  tvStyle, tvScene, tvLike, tvCollect;
	@ViewById 
	RelativeLayout relativeLayout,layout,top;
	/**
	 * Not bound by annotation: init looks it up by id and attaches it to viewflow as the
	 * carousel's dot indicator.
	 */
	private CircleFlowIndicator indic;
	@ViewById
	ImageView imgPic,imgvip;
	@ViewById
	TextView txtLike;
	@ViewById
	MyViewFlow viewflow;
	@ViewById
	HeightListView listView,listviewTwo;
	@Bean
	SingerStoreAdapter adapter,adapterTwo;
	@ViewById
	TextView imgLike;
	@ViewById
	Button btnNext;

	/**
	 * Assigned only in getData when a VipStoreModel arrives, and replaced on each reload.
	 */
	private VipStoreModel storeModel;
	private List<Diction> homePicture;
	/**
	 * Taken from the launching intent in init, and replaced by the chosen branch's id in
	 * onActivityResult for request 700.
	 */
	private String bid;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	// 主动获取网络图片
	private com.gardavio.k7coupons.utils.ImageLoader loader;
	/**
	 * Passed as the type argument of the collect and uncollect requests and handed back to
	 * getData, which uses it to tell the two DataResult replies apart.
	 */
	private final String COllECT = "collect";
	private final String DELCOllECT = "delcollect";

	
	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	@Override
	protected void onNewIntent(Intent intent) {
		// A re-delivered intent with "position" 2 opens order details and closes this page; any
		// other position is ignored.
		if (intent.getIntExtra("position", 0) == 2) {
			new startIntent(this, OrderDetailActivity_.class);
			finish();
		}
	}
	@Click
	void layoutOrder() {
		imgOk();
	}
	@Click
	void layoutBook(){
		// A zero IsDestine flag stops here with a toast before any login check.
		if (storeModel.getIsDestine()==0) {
			BinGoToast.showToast(AppContext.getInstance(), "商家不支持预订", Toast.LENGTH_SHORT);
			return;
		}
		// When no member is logged in, the login screen opens for a result; onActivityResult
		// builds this same booking bundle after a successful login.
		if (getAppContext().getMemberUser() == null) {
			new startActivityForResult(this, LoginActivity_.class, Config.LOGIN_requestCode);
		}else {
			Bundle bundle=new Bundle();
			bundle.putString("bid", bid);
			bundle.putInt("iscanorder",storeModel.getIsDishes());
			new startIntent(this, BookOrderActivity_.class,bundle);
		}
	}
	@Click
	void imgLike() {
		// 如果赞过
		if (new ShopLikeDalHelper(this)
				.isExistEntity(storeModel.getRID())) {
			BinGoToast.showToast(AppContext.getInstance(), this
					.getResources().getString(R.string.alreadZang),
					Toast.LENGTH_SHORT);
			return;
		}
		// The animation plays before the server replies, so it shows even if the like later fails.
		new LikeAnimation().sezation(imgLike, txtLike, this);
		new ServerFactory().getServer().EditLikeCount(this, storeModel.getRID()+"",this, "praise");
	}

	@Click(R.id.noOpen)
	void noOpen(){
		// IsBrand 0 means there is no brand page; otherwise the Brand field is opened as a URL in
		// WebDetailActivity.
		if (storeModel.getIsBrand()==0) {
			BinGoToast.showToast(AppContext.getInstance(), "暂无品牌信息", Toast.LENGTH_SHORT);
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("title", "品牌");
		bundle.putString("url", storeModel.getBrand());
		new startIntent(this, WebDetailActivity.class,bundle);
	}
	
	@Click void layoutVip(){
		// Does nothing unless IsVip is 1. Non-members (IsThisVip 0) go to the application form for
		// request 100, with isLogin true only when a logged-in member has a phone number. Existing
		// members go straight to the card screen.
		if (storeModel.getIsVip() == 1) {
			if (storeModel.getIsThisVip() == 0) {
				if (getAppContext().getMemberUser() != null
						&& getAppContext().getMemberUser().getPhone() != null) {
					VipApplyFromMemberActivity_
							.intent(this)
							.OrganizationID(storeModel.getOrganizationID())
							.bid(bid).isLogin(true)
							.startForResult(100);
				} else {
					VipApplyFromMemberActivity_
							.intent(this)
							.OrganizationID(storeModel.getOrganizationID())
							.bid(bid).isLogin(false)
							.startForResult(100);
				}
			} else {
				VipCardInfoActivity_.intent(this).bid(bid)
						.start();
			}
		}
	}

	@AfterViews
	void init() {
		// 加载网络图片初始化
		loader = new com.gardavio.k7coupons.utils.ImageLoader(this);
		loader.setDefaultBackgroup(R.drawable.def_branner_img);
		loader.setFailBackgroup(R.drawable.def_branner_img);// 设置网络加载失败加载的图片
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// 图片加载参数
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.showImageOnLoading(R.drawable.vipstoredefault)
				.showImageOnFail(R.drawable.vipstoredefault)
				.cacheOnDisk(true).build();
		// 设置轮播图片高度
		LinearLayout.LayoutParams bParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Integer math keeps the banner at a 3:2 ratio; for example, a 1080 px wide screen gives
		// 1080*2/3 = 720 px.
		bParams.height =dm.widthPixels*2/3; 
		relativeLayout.setLayoutParams(bParams);
		indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
		indic.setFillColor(this.getResources().getColor(R.color.darkOrange));
		indic.setStrokeColor(this.getResources().getColor(R.color.darkOrange));
		viewflow.setFlowIndicator(indic);
		viewflow.setOnSingleTouchListener(this);
		bid = getIntent().getStringExtra("bid");
		
		listView.setAdapter(adapter);
		listviewTwo.setAdapter(adapterTwo);
		setTitle(getResources().getString(R.string.page_Vip));
		// The type is null, and getData recognises this reply by its VipStoreModel class instead.
		new ServerFactory().getServer().GetVipRestaurantInfo(this, bid, this, null);
	}

	private void initVipData() {
		tvStoreName.setText(storeModel.getRName());
		imageLoader.displayImage(storeModel.getLogo(), imgPic, options);
		tvTime.setText(storeModel.getStoreHour());
		// Appends the currency unit to the per-person price; the next line appends a count unit to
		// the order total.
		tvPer.setText(storeModel.getPerCapita() + "元");
		tvOrder.setText(storeModel.getBillCount() + "次");
		tvLike.setText(storeModel.getLikeNumber()+"");
		tvPurpose.setText(storeModel.getSlogan());
		tvStyle.setText(storeModel.getDishesType());
		tvScene.setText(storeModel.getExplanation());
		// The sub-name is shown in parentheses only when it is non-null and non-empty; otherwise
		// the text is cleared so an earlier branch's value does not remain.
		if ((storeModel.getSubName()!=null)&&(!storeModel.getSubName().equals(""))) {
			tvSub.setText("("+storeModel.getSubName()+")");
		}else {
			tvSub.setText("");
		}
		
		if ((storeModel.getOtherStore()!=null)&&(storeModel.getOtherStore().size()!=0)) {
			btnNext.setText("分店");
			btnNext.setVisibility(View.VISIBLE);
		}
		
		// Both adapters get the same merchant context (id, logo, name, location, organisation); a
		// null list leaves that adapter's earlier content in place.
		if (storeModel.getFuns() != null) {
			adapter.upData(storeModel.getFuns(), bid,
					storeModel.getLogo(), storeModel.getRName(),storeModel.getLatitude(),
					storeModel.getLongitude(),storeModel.getOrganizationID());
		}
		
		if (storeModel.getFunsTwo()!=null) {
			adapterTwo.upData(storeModel.getFunsTwo(), bid, 
					storeModel.getLogo(), storeModel.getRName(),storeModel.getLatitude(),
					storeModel.getLongitude(),storeModel.getOrganizationID());
		}
		
		// 轮播图
		homePicture = storeModel.getHomePicture();
		if (storeModel.getIsVip() == 0) {
			imgvip.setBackgroundResource(R.drawable.vip_novip);
		} else {
			imgvip.setBackgroundResource(R.drawable.vip_vip);
		}
		updateEvent();
	}
	
	@Click
	void btnNext(){
		//分店
		Intent intent = new Intent(this, SubShopDialogActivity.class);
		// Sends the branch list to the dialog as JSON; the chosen branch comes back under request
		// code 700.
		intent.putExtra("mChainStoreJson", new Gson().toJson(storeModel.getOtherStore()));
		startActivityForResult(intent, 700);
	}
	
	@Click
	void tvCollect(){
		isCollect();
	}
	
	@Click
	void tvComment(){
		Bundle bundle=new Bundle();
		// The comment screen gets the model's RID under the key "bid", not the bid field.
		bundle.putString("bid", storeModel.getRID());
		new startIntent(this, StoreCommet_.class,bundle);
	}
	@Click
	void imgOk() {
		// IsDishes 0 means there is no menu, so a toast is shown instead of opening the menu
		// screen.
		if (storeModel.getIsDishes()==0) {
			BinGoToast.showToast(this, "菜单越狱，追捕中！", Toast.LENGTH_SHORT);
		}else {
			Bundle bundle = new Bundle();
			bundle.putString("bid",bid);
			new startIntent(this, FoodMenuActivity_.class, bundle);
		}
	}
	
	private void isCollect() {
		// The tag is "1" when the merchant is collected; getData sets it from IsCollection and
		// after each successful collect or uncollect.
		if (tvCollect.getTag().equals("1")) {
			new ServerFactory().getServer().CancelCollectRestaurant(this, storeModel.getRID(), this, DELCOllECT);
		}else {
			new ServerFactory().getServer().CollectRestaurant(this, storeModel.getRID(), this, COllECT);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Picking a branch swaps bid and repeats the merchant request, so getData redraws the
		// whole page for that branch.
		if (requestCode==700) {
			if (data!=null) {
				bid=data.getStringExtra("bid");
				new ServerFactory().getServer().GetVipRestaurantInfo(this, bid, this,null);
			}
		}else if ((Config.LOGIN_requestCode== requestCode&&resultCode==Config.LOGIN_Success)) {
			//登录成功
			if (getAppContext().getMemberUser()!=null) {
				Bundle bundle=new Bundle();
				bundle.putString("bid", bid);
				bundle.putInt("iscanorder",storeModel.getIsDishes());
				new startIntent(this, BookOrderActivity_.class,bundle);
			}
		}else if(100 == requestCode&&resultCode==RESULT_OK){
			// Marks the user as a member locally so the next layoutVip goes straight to the card
			// screen without reloading.
			storeModel.setIsThisVip(1);
			VipCardInfoActivity_.intent(this).bid(bid).start();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both image loaders hold cached bitmaps, and both are cleared when the page is destroyed.
		imageLoader.clearMemoryCache();
		loader.clearMemory();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Page tracking starts here under the page title string and ends with the same string in
		// onPause.
		MobclickAgent.onPageStart(this.getResources().getString(R.string.page_Vip)); 
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getResources().getString(R.string.page_Vip));
		MobclickAgent.onPause(this);
	}

	
	private void updateEvent() {
		// With no banner pictures, the adapter gets a null list and a side buffer of 1, and
		// auto-rotation stops.
		if (homePicture == null || homePicture.size() == 0) {
			viewflow.setmSideBuffer(1);
			viewflow.setAdapter(new VipBranerAdapter(null, this, loader));
			viewflow.stopAutoFlowTimer();
			return;
		}
		// The side buffer matches the picture count, and slides change every 4200 ms.
		viewflow.setmSideBuffer(homePicture.size());
		viewflow.setAdapter(new VipBranerAdapter(homePicture, this, loader));
		viewflow.setTimeSpan(4200);
		viewflow.startAutoFlowTimer();
	}

	@Override
	public void onSingleTouch(int Position) {
		// The carousel position can run past the list, so it is taken modulo the size; for
		// example, position 7 with 3 pictures gives index 1. An empty TValue means the slide has
		// no link.
		if (homePicture == null || homePicture.size() == 0
				|| homePicture.get(Position % homePicture.size()).getTValue().equals("")) {
			return;
		}
		
		Bundle bundle = new Bundle();
		bundle.putString("title", storeModel.getRName());
		bundle.putString("url", homePicture.get(Position % homePicture.size()).getTValue());
		new startIntent(this, WebDetailActivity.class,bundle);
	}

	@Override
	public void getData(Object data, String type) {
		if (data!=null&&data instanceof VipStoreModel) {
			// The content layout becomes visible only once the merchant model has arrived.
			layout.setVisibility(View.VISIBLE);
			storeModel=(VipStoreModel) data;
			if (storeModel.getIsCollection()==1) {
				tvCollect.setBackgroundResource(R.drawable.takeaway_collect_click);
				tvCollect.setTag("1");
			}else {
				tvCollect.setTag("0");
				tvCollect.setBackgroundResource(R.drawable.takeaway_collect_unclick);
			}
			initVipData();
		}else if (data!=null&&data instanceof DataResult&& type!=null &&type.equals(COllECT)) {
			DataResult dataResult=(DataResult) data;
			if (dataResult.getFlag()==1) {
				tvCollect.setBackgroundResource(R.drawable.takeaway_collect_click);
				tvCollect.setTag("1");
				// After a successful collect, the "mycollect" point is set to 1 in local storage
				// alongside the icon and tag change.
				DbMyPoint dbMyPoint=new DbMyPoint(this);
				dbMyPoint.setPoint("mycollect", 1);
				BinGoToast.showToast(AppContext.getInstance(), dataResult.getMsg(), Toast.LENGTH_SHORT);
			}
		}else if (data!=null&&data instanceof DataResult&& type!=null &&type.equals(DELCOllECT)) {
			DataResult dataResult=(DataResult) data;
			if (dataResult.getFlag()==1) {
				tvCollect.setTag("0");
				tvCollect.setBackgroundResource(R.drawable.takeaway_collect_unclick);
				BinGoToast.showToast(AppContext.getInstance(), dataResult.getMsg(), Toast.LENGTH_SHORT);
			}
		}else if (data!=null&&data instanceof DataResult&& type!=null &&type.equals("praise")) {
			DataResult dataResult = (DataResult) data;
			if (dataResult.getFlag() == 1) {
				BinGoToast.showToast(AppContext.getInstance(), dataResult.getMsg(), Toast.LENGTH_SHORT);
				// Storing the RID makes imgLike refuse later likes; the shown count is parsed and
				// increased by one instead of being reloaded.
				new ShopLikeDalHelper(this).SynchronyData2DB(storeModel.getRID());
				tvLike.setText((Integer.parseInt(tvLike.getText().toString())+1)+"");
			}
		}
	}
}
