/*
 * Shows the detail page of one restaurant, found by the bid extra. From here the user can mark it
 * as a favorite, open comments, the menu, branch stores and per-store function pages. init
 * requests the restaurant info, and the reply in getData stores the SingerStore, gives its
 * function list to the adapter and fills the header through initData. Collect and uncollect
 * replies also come back to getData, tagged "collect" or "delcollect". tvCollect's tag, "1" or
 * "0", records the current state, and isCollect reads it to choose the request. Choosing a branch
 * returns a new bid through onActivityResult, which reloads the page for that branch.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.SingerStoreAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.Config;
import com.gardavio.k7coupons.dal.DbMyPoint;
import com.gardavio.k7coupons.groupview.TempStart;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.SingerStore;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.ImageLoadeOption;
import com.gardavio.k7coupons.utils.startActivityForResult;
import com.gardavio.k7coupons.utils.startIntent;
import com.gardavio.k7coupons.view.HeightListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.store)
public class StoreActivity extends ModelActivity implements BaseFinal.GetDataListener {

	@ViewById
	TextView tvTime, tvPer, tvOrder, tvEat, tvCollect;
	@ViewById
	ImageView imgIspark, imgIswifi, imgIspaycar, imgIsgroup, imgIssmokep, imgIsBaby,
			imgIsbox, imgIstakeaway,imgPic;
	@ViewById
	HeightListView listView;
	@ViewById
	RelativeLayout top;
	@Bean
	SingerStoreAdapter adapter;
	@ViewById
	Button btnNext;
	

	private SingerStore store;
	private String bid;
	private DisplayImageOptions options;
	
	/**
	 * These type tags are sent with the collect requests, and getData matches them against the
	 * same literal strings.
	 */
	private final String COllECT = "collect";
	private final String DELCOllECT = "delcollect";

	/**
	 * Each facility flag equal to 1 shows the positive icon, and any other value shows the
	 * negative one. The branch button is shown only when the store lists other branches. The title
	 * changes from the intent's title to the store's name.
	 */
	public void initData(SingerStore store) {
		tvTime.setText(store.getStoreHour());
		tvPer.setText(store.getPerCapita());
		tvOrder.setText(store.getBillCount() + "次");
		tvEat.setText(store.getEatenCount() + "");

		imgIsBaby
				.setBackgroundDrawable(store.getIsChildrenChair() == 1 ? getResources()
						.getDrawable(R.drawable.shop_baby) :getResources()
								.getDrawable(R.drawable.shop_nobaby));
		imgIspark.setBackgroundDrawable(store.getIsPark() == 1 ? getResources()
				.getDrawable(R.drawable.shop_ispark) :getResources().getDrawable(
				R.drawable.shop_nopark));
		imgIsbox.setBackgroundDrawable(store.getIsBox() == 1 ? getResources()
				.getDrawable(R.drawable.shop_isbox) : getResources()
				.getDrawable(R.drawable.shop_nobox));
		imgIswifi.setBackgroundDrawable(store.getIsWifi() == 1 ? getResources()
				.getDrawable(R.drawable.shop_iswifi) :getResources().getDrawable(
				R.drawable.shop_nowifi));
		imgIspaycar
				.setBackgroundDrawable(store.getIsPayCar() == 1 ? getResources()
						.getDrawable(R.drawable.shop_ispaycar) :getResources()
								.getDrawable(R.drawable.shop_nopaycar));
		imgIstakeaway.setBackgroundDrawable(store.getIsTakeAway() == 1 ? getResources()
				.getDrawable(R.drawable.shop_istakeaway) :getResources()
				.getDrawable(R.drawable.shop_noistakeaway));
		imgIsgroup
				.setBackgroundDrawable(store.getIsGroup() == 1 ? getResources()
						.getDrawable(R.drawable.shop_isgroup) :getResources()
								.getDrawable(R.drawable.shop_nogroupo));
		imgIssmokep.setBackgroundDrawable(store.getIsNoSmoking() == 1 ? getResources()
				.getDrawable(R.drawable.shop_issmoke) :getResources()
				.getDrawable(R.drawable.shop_nosmoke));
		ImageLoader.getInstance().displayImage(store.getLogo(), imgPic,options);
		
		//分店
		if(store.getOtherStore() != null &&store.getOtherStore().size() != 0 ){
			btnNext.setText("分店");
			btnNext.setVisibility(View.VISIBLE);
		}

		setTitle(store.getRName());
	}

	@Click
	void btnNext() {
		// The branch list goes through the intent as JSON. Request code 700 lets onActivityResult
		// pick up the chosen branch's bid.
		Intent mIntent = new Intent(this,SubShopDialogActivity.class);
		mIntent.putExtra("mChainStoreJson", new Gson().toJson(store.getOtherStore()));
		startActivityForResult(mIntent,700);
	}
	
	@Click
	void tvCollect() {
		// Without a logged-in member the login screen opens first. onActivityResult calls
		// isCollect once login succeeds, so the tap is completed after login.
		if (getAppContext().getMemberUser() == null) {
			new startActivityForResult(this, LoginActivity_.class, Config.LOGIN_requestCode);
			return;
		}
		isCollect();
	}

	@Click
	void tvComment() {
		Bundle mBundle = new Bundle();
		mBundle.putString("bid", store.getRID());
		new startIntent(this, StoreCommet_.class, mBundle);
	}

	@Click
	void imgOk() {
		// A HasDish value of 0 shows a toast instead of opening the menu. Otherwise the menu opens
		// with the current bid.
		if (store.getHasDish() == 0) {//菜单为空
			BinGoToast.showToast(getApplicationContext(), "菜单越狱，追捕中！", Toast.LENGTH_SHORT);
		} else {
			Bundle mBundle = new Bundle();
			mBundle.putString("bid", bid);
			new startIntent(this, FoodMenuActivity_.class, mBundle);
		}

	}

	//收藏、取消收藏
	private void isCollect() {
		// getData sets the tag from the server's IsCollection flag and again after each successful
		// toggle. A tag of "1" sends the cancel request, and anything else sends the collect
		// request.
		if(tvCollect.getTag().equals("1")){
			new ServerFactory().getServer().CancelCollectRestaurant(this,
					store.getRID(), this, DELCOllECT);
		}else{
			new ServerFactory().getServer().CollectRestaurant(this,
					store.getRID(), this, COllECT);
		}
	}

	@AfterViews
	void init() {
		// The image options must be ready before initData displays the logo. The intent's title
		// stays on screen until the reply replaces it with the store name.
		options = new ImageLoadeOption().setOption(this);
		bid = getIntent().getStringExtra("bid");
		listView.setAdapter(adapter);
		setTitle(getIntent().getStringExtra("title"));
		// The reply is recognized in getData by its SingerStore type, not by this tag.
		new ServerFactory().getServer().GetRestaurantInfo(this, bid, this, "1");
		
	}

	@Override
	public void getData(Object data, String type) {
		// A store reply refreshes the adapter's function list and sets tvCollect's background and
		// tag from IsCollection. After that, initData fills the header.
		if (data != null && data instanceof SingerStore) {// 商家详情
			top.setVisibility(View.VISIBLE);
			store = (SingerStore) data;
			adapter.upData(store.getFuns(), bid, store.getLogo(),
					store.getRName(), store.getLatitude(), store.getLongitude(),"");
			if(store.getIsCollection() == 1){
				tvCollect.setBackgroundResource(R.drawable.takeaway_collect_click);
				tvCollect.setTag("1");
			}else{
				tvCollect.setTag("0");
				tvCollect.setBackgroundResource(R.drawable.takeaway_collect_unclick);
			}
			initData(store);
		}else if(data != null && data instanceof DataResult && type.equals("collect")){//收藏
			DataResult	dataResult = (DataResult) data;
			// Only a flag of 1 changes the icon and tag; any other flag leaves the state as it
			// was. A successful collect also records a "mycollect" point of 1 in DbMyPoint.
			if(dataResult.getFlag() == 1){
				tvCollect.setBackgroundResource(R.drawable.takeaway_collect_click);
				tvCollect.setTag("1");
				new DbMyPoint(StoreActivity.this).setPoint("mycollect", 1);
				BinGoToast.showToast(getApplicationContext(), dataResult.getMsg(), Toast.LENGTH_SHORT);
			}
		}else if(data != null && data instanceof DataResult && type.equals("delcollect")){//取消收藏
			DataResult	dataResult = (DataResult) data;
			// As with collecting, the tag and icon go back to uncollected only when the server
			// reports a flag of 1, and the server's message is shown.
			if(dataResult.getFlag() == 1){
				tvCollect.setTag("0");
				tvCollect.setBackgroundResource(R.drawable.takeaway_collect_unclick);
				BinGoToast.showToast(getApplicationContext(), dataResult.getMsg(), Toast.LENGTH_SHORT);
			}
			
		}
	}

	/**
	 * Errors are ignored here, so the page keeps whatever it already showed.
	 */
	@Override
	public void getDataError(Throwable t,String strMsg) {

	}

	// Store function tiles (adapter.StoreFunAdapter), doing what groupview.SingerStoreItem does.
	public void redirectShopQueue() {
		// These redirect methods read store, so they depend on the store info having loaded. This
		// one passes the bid, the logo URL and the name to the queue screen.
		Intent it = new Intent(this, Myquese_choose.class);
		it.putExtra("bid", bid);
		it.putExtra("url", store.getLogo());
		it.putExtra("storeName", store.getRName());
		startActivity(it);
	}

	public void redirectShopPrivilege() {
		new TempStart().startIntentStorePrivate(this, bid, store.getRName());
	}

	public void redirectShopGroup() {
		new TempStart().startInterntGroup(this, bid, store.getRName());
	}

	public void redirectShopMap(String address) {
		// If the latitude or longitude is null or empty, a toast is shown instead of opening the
		// map.
		if (store.getLatitude() == null || "".equals(store.getLatitude())
				|| store.getLongitude() == null || "".equals(store.getLongitude())) {
			BinGoToast.showToast(getApplicationContext(), getResources().getString(R.string.shop_detail_address_latlng), Toast.LENGTH_SHORT);
			return;
		}
		Intent it = new Intent(this, MapViewActivity.class);
		it.putExtra("lat", store.getLatitude());
		it.putExtra("lng", store.getLongitude());
		it.putExtra("title", store.getRName());
		it.putExtra("address", address);
		startActivity(it);
	}

	public void redirectShopDesc(String url) {
		// A null or empty description URL does nothing.
		if (url == null || "".equals(url)) {
			return;
		}
		Intent it = new Intent(this, WebDetailActivity.class);
		it.putExtra("title", store.getRName());
		it.putExtra("url", url);
		startActivity(it);
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After a successful login the pending collect toggle is sent. A result for request 700
		// that carries data replaces bid with the chosen branch and reloads, and getData then
		// redraws the page for the new store.
		if(Config.LOGIN_requestCode == requestCode && resultCode == Config.LOGIN_Success){
			isCollect();
		}else if(requestCode == 700 && data != null){
			bid = data.getStringExtra("bid");
			new ServerFactory().getServer().GetRestaurantInfo(this, bid, this, "1");
		}
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	/**********************************************************************************
	 * //友盟统计
	 **********************************/
			@Override
			public void onResume() {
				super.onResume();
				// These analytics calls are paired with onPause, so the time spent on this page is
				// recorded under the page_ShopSinger name.
				MobclickAgent.onPageStart(getResources().getString(R.string.page_ShopSinger)); // 统计页面
				MobclickAgent.onResume(this);
			}

			@Override
			public void onPause() {
				super.onPause();
				MobclickAgent.onPageEnd(getResources().getString(R.string.page_ShopSinger));
				MobclickAgent.onPause(this);
			}
	
}
