/*
 * Runs the home tab: it shows the cached home data for the current city at once, then asks the
 * server for fresh data and redraws when the result arrives. getData takes the server result,
 * shows it and writes it back to the cache on a worker thread. changeData turns a Main into list
 * rows for the adapter. updata drives the banner carousel and the notice bar, which live in a list
 * header view inflated by findview. The call order in find matters, because init and the list
 * setup both read views from that header.
 */
package com.gardavio.k7coupons.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.BranerAdapter;
import com.gardavio.k7coupons.adapter.MainItemAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DataMain;
import com.gardavio.k7coupons.dal.DbConfig;
import com.gardavio.k7coupons.dal.DbLocation;
import com.gardavio.k7coupons.model.Broadcast;
import com.gardavio.k7coupons.model.Diction;
import com.gardavio.k7coupons.model.Main;
import com.gardavio.k7coupons.model.MainChildNode;
import com.gardavio.k7coupons.model.MainFather;
import com.gardavio.k7coupons.model.MainItemModel;
import com.gardavio.k7coupons.model.MainModel;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.ImageLoader;
import com.gardavio.k7coupons.utils.UIHelper;
import com.gardavio.k7coupons.utils.startActivityForResult;
import com.gardavio.k7coupons.utils.startIntent;
import com.gardavio.k7coupons.view.CircleFlowIndicator;
import com.gardavio.k7coupons.view.HeightListView;
import com.gardavio.k7coupons.view.MarqueeText;
import com.gardavio.k7coupons.view.MyViewFlow;
import com.gardavio.k7coupons.view.PullDownView;
import com.gardavio.k7coupons.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.main_layout)
public class TabIndexActivity extends Activity implements BaseFinal.GetDataListener,
		MyViewFlow.OnSingleTouchListener, PullDownView.OnPullDownListener,
		PullToRefreshView.OnHeaderRefreshListener, View.OnClickListener {
	@ViewById WebView cnzz_webview;
	/**
	 * List header inflated from tabhead; it holds the carousel, the notice bar and the shortcut
	 * buttons that findview wires up.
	 */
	private View view;
	private CircleFlowIndicator indic;
	private ImageLoader imageLoader;
	/**
	 * Latest Main on screen, from the cache or the server; the shortcut handlers read its button
	 * list, so a null here makes those taps do nothing.
	 */
	private Main main;

	MyViewFlow viewflow;
	MarqueeText tvNoticeMsg;
	RelativeLayout layoutNotice;
	ImageView line;
	ImageView topNotivityLine;//通告线
    @ViewById PullToRefreshView pull;

	private List<MainModel> list;
	/**
	 * Carousel items from the last updata call; onResume and onSingleTouch read it, so it must
	 * match what the viewflow adapter holds.
	 */
	public List<MainChildNode> mBrannerList;
	private Context context;
	/**
	 * Notice of the last non-null Main; tapping the notice opens its title and url.
	 */
	private Broadcast broadcast;
	private DbLocation dbLocation;
	RelativeLayout relativeLayout;
	@ViewById HeightListView listView;
	@ViewById TextView tvCity;
	@Bean MainItemAdapter adapter;
 

	@Click void btnInfo(){
		new startIntent(TabIndexActivity.this, SearchActivity.class);
	}
	@Click void tvCity(){
		new startActivityForResult(this, GpsAddressActivity.class, 1);
	}
	
	/**
	 * initView must create dbLocation before any getData callback uses it. findview must inflate
	 * the header before init reads relativeLayout and the indicator from it. The header is added
	 * before setAdapter, and only then is the cached data shown and a refresh started.
	 */
	@AfterViews
	void find() {
		context = this;
		initView();
		findview();
		init();
		listView.setDivider(null);//去掉分割线
		listView.setDividerHeight(0);
		listView.addHeaderView(view);
		listView.setAdapter(adapter);
		tvCity.setText(AppContext.getInstance().getLocationCity().getCityName());
		pull.setOnHeaderRefreshListener(this);
		initExecuteData();
	}

	@SuppressLint("SetJavaScriptEnabled") private void initView() {
		dbLocation = new DbLocation();
		cnzz_webview.getSettings().setJavaScriptEnabled(true);
		cnzz_webview.loadUrl("http://wap.app.example/App/KCWap/AndroidCnzz");
	}

	/**
	 * 检测城市值发生变化
	 */
	private void checkCityChange() {
		//获取缓存数据
		initExecuteData();
		tvCity.setText(AppContext.getInstance().getLocationCity().getCityName());
		onRefresh();
	}

	/**
	 * Loads the cache by city id and shows it; a null result gives an empty list and carousel. It
	 * then starts the server request, whose answer replaces the cached view.
	 */
	private void initExecuteData() {
		main = new DataMain(this).getMainData(AppContext.getInstance().getLocationCity().getCityID());
		changeData(main);
		onRefresh();
	}

 

	/**
	 * A first back-key press goes to UIHelper.Exit and skips the default handling; repeats and
	 * other keys fall through to super.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			UIHelper.Exit(this);			
			return false;
		}
		return super.dispatchKeyEvent(event);
	}

 
	// 请求接口返回的数据
	public void getData(Object data, String type) {
		//0未更换城市
		dbLocation.setIsChange(this, "0");
		// The pull header is always closed, even when the data can't be used, so the spinner never
		// hangs.
		pull.onHeaderRefreshComplete("更新于:" + new Date().toLocaleString());
		// Only a Main result is shown and cached; anything else leaves the current display as it
		// is.
		if (data != null && !data.equals("")
				&& data instanceof Main) {
			main = (Main) data;
			changeData(main);
			// The cache write runs off the UI thread. It reads the main field and the city when
			// the thread runs, not when it was started.
			new Thread(new Runnable() {
				@Override
				public void run() {
					new DataMain(TabIndexActivity.this).insertMain(main,AppContext.getInstance().getLocationCity().getCityID());
				}
			}).start();
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the GPS city picker started from tvCity; any other result is
		// ignored.
		if(requestCode==1&&resultCode==RESULT_OK){
			checkCityChange();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.page_TabIndexActivity));
		MobclickAgent.onPause(this);
		viewflow.stopAutoFlowTimer();
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.page_TabIndexActivity));
		MobclickAgent.onResume(this);
		// Auto-scroll runs only with two or more banners; a single banner or none stays still.
		if (null != mBrannerList && mBrannerList.size() > 1) {
			viewflow.startAutoFlowTimer();
		}else{
			viewflow.stopAutoFlowTimer();			
		}
	}
	@Override
	public void getDataError(Throwable t, String strMsg) {
		pull.onHeaderRefreshComplete("更新于:" + new Date().toLocaleString());
	}


	// 初始化数据
	private void changeData(Main main) {
		// Flattens info items into rows. A type-1 item gives a type-3 row from its information,
		// then one row per sub-item: type 4, except the last, which is type 5. For example, three
		// sub-items give the rows 3, 4, 4, 5. Any other item gives one type-1 row that carries its
		// image carousel. A null main clears the list and the carousel, and hides the notice.
		if (null != main) {
			list = new ArrayList<MainModel>();

			for (int i = 0; i < main.getInfoItemList().size(); i++) {
				MainItemModel itemModel = main.getInfoItemList().get(i);
				if (itemModel.getType() == 1) {// 商家动态
					MainModel ma = new MainModel();
					ma.setType(3);
					MainFather m2 = itemModel.getInformation();
					MainChildNode ma2 = new MainChildNode();
					ma2.setContent(m2.getContent());
					ma2.setWapUrl(m2.getUrl());
					ma2.setTitle(m2.getTitle());
					ma2.setUrl(m2.getImage());
					ma.setItem(ma2);
					list.add(ma);
					if (null != itemModel.getInformation().getInfoItems()) {

						for (int j = 0; j < m2.getInfoItems().size(); j++) {
							// The last sub-item is tagged 5 instead of 4. With a single sub-item,
							// j=0 equals size-1, so only a type-5 row is added.
							if (j == m2.getInfoItems().size() - 1) {
								MainChildNode mm = m2
										.getInfoItems().get(j);
								MainModel ma3 = new MainModel();
								ma3.setType(5);
								MainChildNode ma4 = new MainChildNode();
								ma4.setContent(mm.getContent());
								ma4.setWapUrl(mm.getWapUrl());
								ma4.setTitle(mm.getTitle());
								ma4.setUrl(mm.getUrl());
								ma3.setItem(ma4);
								list.add(ma3);
							} else {
								MainChildNode mm = m2
										.getInfoItems().get(j);
								MainModel ma3 = new MainModel();
								ma3.setType(4);
								MainChildNode ma4 = new MainChildNode();
								ma4.setContent(mm.getContent());
								ma4.setWapUrl(mm.getWapUrl());
								ma4.setTitle(mm.getTitle());
								ma4.setUrl(mm.getUrl());
								ma3.setItem(ma4);
								list.add(ma3);
							}

						}
					}
				} else {// 优惠信息、最新推荐
					MainModel ma = new MainModel();
					ma.setType(1);
					ma.setImageCarousel(itemModel.getImageCarousel());
					list.add(ma);
				}

			}
			adapter.updata(list);
			updata(main);

		}else{
			list = new ArrayList<MainModel>();
			adapter.updata(list);
			mBrannerList=new ArrayList<MainChildNode>();
			updata(main);
		}

	}

	@Override
	public void onRefresh() {
		// The activity is passed in, and it implements BaseFinal.GetDataListener; the answer comes
		// back through getData, a failure through getDataError.
		new ServerFactory ().getServer ().GetHomeInfo (this, this, null);
	}

	@Override
	public void onMore() {
	}

	protected void onDestroy() {
		super.onDestroy();
		if(imageLoader!=null){
			imageLoader.clearMemory();			
		}
	}
	//下拉刷新，本开始刷新
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		onRefresh();
	}

	/**
	 * Every clickable view in the header routes to onClick, which maps view ids to handlers.
	 */
	public void findview() { 
		view = LayoutInflater.from(this).inflate(R.layout.tabhead, null);//listview头部
		viewflow = (MyViewFlow) view.findViewById(R.id.viewflow);
		line = (ImageView) view.findViewById(R.id.line);
		topNotivityLine= (ImageView) view.findViewById(R.id.topNotivityLine);
		layoutNotice = (RelativeLayout) view.findViewById(R.id.layoutNotice);
		tvNoticeMsg = (MarqueeText) view.findViewById(R.id.tvNoticeMsg);
		relativeLayout=(RelativeLayout) view.findViewById(R.id.relativeLayout);
		view.findViewById(R.id.tvNoticeMsg).setOnClickListener(this);
		view.findViewById(R.id.layoutStore).setOnClickListener(this);
		view.findViewById(R.id.imgStore).setOnClickListener(this);
		view.findViewById(R.id.imgTakeAway).setOnClickListener(this);
		view.findViewById(R.id.layoutTakeAway).setOnClickListener(this);
		view.findViewById(R.id.layoutPrive).setOnClickListener(this);
		view.findViewById(R.id.imgPrive).setOnClickListener(this);
		view.findViewById(R.id.layoutKaiChi).setOnClickListener(this);
		view.findViewById(R.id.imgKaichi).setOnClickListener(this);
		view.findViewById(R.id.imgDelect).setOnClickListener(this);
	}

	public void init() {
		imageLoader=new ImageLoader(this);
		imageLoader.setFailBackgroup(R.drawable.def_branner_img);
		imageLoader.setDefaultBackgroup(R.drawable.def_branner_img);
		int screemWidth=0;
		DbConfig config=new DbConfig();
		// DbConfig caches the screen width; 0 means nothing is stored yet, so the width is
		// measured once and saved.
		screemWidth=config.getscreemWeight(this);//获取屏幕宽度
		if(screemWidth==0){
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm); // 获取屏幕分辨率宽度
			screemWidth = dm.widthPixels;
			config.setScreem(this, screemWidth);
		}
		LinearLayout.LayoutParams bParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
		// The banner is two-thirds as high as the screen is wide; for example, a width of 1080
		// gives a height of 720.
		bParams.height=screemWidth*2/3;
		relativeLayout.setLayoutParams(bParams);
		
		indic = (CircleFlowIndicator) view.findViewById(R.id.viewflowindic);
		indic.setFillColor(getResources().getColor(R.color.darkOrange));
		indic.setStrokeColor(getResources().getColor(R.color.darkOrange));
		viewflow.setFlowIndicator(indic);
		viewflow.setOnSingleTouchListener(this);
	}

	// 更新轮播内容并判断通告栏是否显示
	public void updata(Main main) {
		// Without data, the notice text is cleared and an empty carousel is set, which also stops
		// the timer.
		if(null==main){
			tvNoticeMsg.setText("");
			tvNoticeMsg.setVisibility(View.GONE);
			mBrannerList=new ArrayList<MainChildNode>();
			mBrannerList = new ArrayList<MainChildNode>();
			updateEvent(mBrannerList);
		}else{
			broadcast = main.getBroadcast();
			mBrannerList = main.getImageCarousel();
			// The notice bar and its two lines show only for a non-empty broadcast title;
			// otherwise all three are hidden.
			if (broadcast != null && null != broadcast.getTitle()
					&& !broadcast.getTitle().equals("")) {
				tvNoticeMsg.setText(broadcast.getTitle());
				tvNoticeMsg.setVisibility(View.VISIBLE);
				tvNoticeMsg.startMarquee(12);//滚动速率12
				layoutNotice.setVisibility(View.VISIBLE);
				line.setVisibility(View.VISIBLE);
				topNotivityLine.setVisibility(View.VISIBLE);//通告线
			} else {//无通告
				layoutNotice.setVisibility(View.GONE);
				line.setVisibility(View.GONE);
				topNotivityLine.setVisibility(View.GONE);//通告线
			}
			updateEvent(mBrannerList);
		}
	}

	@Override
	public void onSingleTouch(int screen) {
		// The screen index can exceed the list size, because the carousel is set to start at
		// position 100. The modulo maps it back: with 3 banners, screen 100 is item 1. Banners
		// with no wapUrl are not clickable.
		if (mBrannerList == null || mBrannerList.size() == 0
				|| mBrannerList.get(screen % mBrannerList.size()).getWapUrl() == null
				|| mBrannerList.get(screen % mBrannerList.size()).getWapUrl().equals("")) {

			return;
		}

		Bundle bundle = new Bundle();
		bundle.putString("title", mBrannerList.get(screen % mBrannerList.size()).getTitle());
		bundle.putString("url", mBrannerList.get(screen % mBrannerList.size()).getWapUrl());
		new startIntent(context, WebDetailActivity.class, bundle);

	}

	// 轮播事件
	private void updateEvent(List<MainChildNode> mBrannerList) {
		if (null != mBrannerList && mBrannerList.size() != 0) {
			// The side buffer equals the banner count, and the adapter is rebuilt on every update.
			viewflow.setmSideBuffer(mBrannerList.size());
			viewflow.setAdapter(new BranerAdapter(mBrannerList, context,
					imageLoader));
			viewflow.setSelection(100);// 设置初始位置
			viewflow.setTimeSpan(4200);// 设置轮播切换时间间隔
			// A single banner is not rotated.
			if (mBrannerList.size() != 1) {
				viewflow.startAutoFlowTimer();
			}

		} else {
			// With no banners, the side buffer is 1 and the adapter gets the same empty or null
			// list; the timer is stopped.
			viewflow.setmSideBuffer(1);
			viewflow.setAdapter(new BranerAdapter(
					mBrannerList, context, imageLoader));
			viewflow.stopAutoFlowTimer();
		}
	}
	/**
	 * 通知
	 */
	void tvNoticeMsg(){
			// Opens the notice page only when a broadcast has been loaded; otherwise the tap does
			// nothing.
			if (broadcast != null) {
				Bundle bundle=new Bundle();
				bundle.putString("title", broadcast.getTitle());
				bundle.putString("url", broadcast.getUrl());
				new startIntent(context, WebDetailActivity.class,bundle);
			}
	}

	/**
	 * 商家列表
	 */
	void layoutStore(){
		// Button 0 is the store list. A TKey of "1" opens the screen; any other key shows its
		// TValue as a toast.
		if(main!=null&&main.getListButton()!=null){
			if (main.getListButton().get(0).getTKey().equals("1")) {
				Intent i=new Intent(context,ShopListActivity_.class);
				startActivity(i);
			}else{
				BinGoToast.showToast(AppContext.getInstance(),
						main.getListButton().get(0).getTValue(), Toast.LENGTH_SHORT);
			}
		}
	}
	
	/**
	 * 外卖
	 */
	void imgTakeAway(){
		if(main!=null&&main.getListButton()!= null){
			// Button 1 is takeaway, using the same key-or-toast rule.
			if (main.getListButton().get(1).getTKey().equals("1")) {
				Intent i=new Intent(context, TakeAwayMain_.class);
				startActivity(i);
			}else{
				BinGoToast.showToast(AppContext.getInstance(),
						main.getListButton().get(1).getTValue(), Toast.LENGTH_SHORT);
			}
		}
	}
	
	/**
	 * 优惠信息
	 */
	void imgPrive(){
		if(main!=null&&main.getListButton()!=null){
			// Button 2 is the offers screen, using the same key-or-toast rule.
			if (main.getListButton().get(2).getTKey().equals("1")) {
				//跳新优惠
				new startIntent(context, NewsActivity_.class);
			}else{
				BinGoToast.showToast(AppContext.getInstance(),
						main.getListButton().get(2).getTValue(), Toast.LENGTH_SHORT);
			}
		}
	}
	
	/**
	 * 开吃时间
	 */
	void layoutKaiChi(){
		// Always opens CaptureActivity_ with type 2, whatever the home data holds.
		CaptureActivity_.intent(this).Type(2).start();
	}
	
	
	/**
	 * 关闭通告
	 */
	void imgDelect(){
		// Hides the notice only until the next updata that brings a titled broadcast, which shows
		// it again.
		layoutNotice.setVisibility(View.GONE);
		line.setVisibility(View.GONE);
		topNotivityLine.setVisibility(View.GONE);
	}

	/**
	 * setStartPlay and setStopPlay let other code control the carousel timer directly.
	 */
	public void setStartPlay(){
		viewflow.startAutoFlowTimer();	
	}
	
	public void setStopPlay() {
		viewflow.stopAutoFlowTimer();
	}

	@Override
	public void onClick(View v) {
		// Each shortcut maps both its layout id and its image id to the same handler, so taps on
		// either area act the same.
		switch (v.getId()) {
			case R.id.imgDelect:
			//关闭通告
			imgDelect();
			break;
			case R.id.layoutStore:
				//商家列表
				layoutStore();
				break;
			case R.id.imgStore:
				//商家列表
				layoutStore();
				break;
			case R.id.layoutTakeAway:
				//外卖
				imgTakeAway();
				break;
			case R.id.imgTakeAway:
				//外卖
				imgTakeAway();
				break;
				case R.id.layoutPrive:
				//优惠信息
				imgPrive();
				break;
				case R.id.imgPrive:
				//优惠信息
				imgPrive();
				break;
			case R.id.layoutKaiChi:
				//开吃时间
				layoutKaiChi();
				break;
			case R.id.imgKaichi:
				//开吃时间
				layoutKaiChi();
				break;
			case R.id.tvNoticeMsg:
					//通告
					tvNoticeMsg();
				break;
			default:
				break;
		}
	}
}
