/*
 * Shows the group-buying home page: a header of eight category tiles above a pull-to-refresh list
 * of hot deals fetched for the saved location. Each tile opens GroupPurchaseList_ with a parent
 * category, a tag id and a label. A list row opens GroupWeb with that deal's title, link and
 * business id. Replies come back through getData or getDataError, both of which end the pull-down
 * state first, and on destroy the tiles drop their images.
 */
package com.gardavio.k7coupons.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.GroupHotTeam;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.dal.DbLocation;
import com.gardavio.k7coupons.model.Group;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.view.PullDownView;

import java.util.ArrayList;
import java.util.List;

public class GroupHot extends ModelActivity implements View.OnClickListener,
									AdapterView.OnItemClickListener, BaseFinal.GetDataListener,
									PullDownView.OnPullDownListener {
	private Context context = this;
	private ImageView iv_buffetDinner; // 自助餐
	private ImageView iv_hotPot; // 火锅
	private ImageView iv_fineFood; // 美食
	private ImageView iv_jpFood; // 日韩料理
	private ImageView iv_westenFood; // 西餐
	private ImageView iv_ktv; // KTV
	private ImageView iv_film; // 电影
	private ImageView iv_goAround; // 逛一逛
	
	private PullDownView lv_hotTeamPurchaseList;
	private List<Group> hotTeamPurchaseList; // 热门团购实体类
	private GroupHotTeam hotTeamPurchaseAdapter; // 热门团购Adapter

	/**
	 * These are sent as "tagId"; several tiles share "0".
	 */
	private final String buffetDinneId = "1005"; // 自助餐ID 1
	private final String hotPotId = "1001";  // 火锅ID 2
	private final String fineFoodId = "0";  // 美食ID  3
	private final String jpFoodId = "1002";  // 日韩ID  4
	private final String westenFoodId = "1011"; // 西餐  5
	private final String ktvId = "0";  // ktv  6
	private final String filmId = "0";  // 电影  7
	private final String goAroundId = "0"; // 逛一逛  8

	private final String str_buffetDinne = "自助餐"; // 自助餐 1
	private final String str_hotPot = "火锅";  // 火锅 2
	private final String str_fineFood = "美食";  // 美食  3
	private final String str_jpFood = "日韩料理";  // 日韩  4
	private final String str_westenFood = "西餐"; // 西餐  5
	private final String str_ktv = "KTV";  // ktv  6
	private final String str_film = "电影";  // 电影  7
	private final String str_goAround = "逛一逛"; // 逛一逛  8
	
	/**
	 * These are sent as "fatherId"; the KTV and film tiles both pass FILM, and the 逛一逛 tile passes
	 * "0".
	 */
	private final String CATE = "226"; // 团购分类 226
	private final String FILM = "208"; // 电影分类 208
	private final String KTV = "208"; // KTV分类 208
	private List<ImageView> imageViews;
	/**
	 * These stay empty strings when no saved location exists and are sent as they are with the
	 * request.
	 */
	private String lat = "";
	private String lng = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_hotteampurchase);
		hideTitle(false);
		setTitle(getResources().getString(R.string.page_Group));
		
		initComponent();
	}
	
	/** 跳转  */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_teampurchase_buffetDinner:  // 自助餐
			this.goForward(GroupPurchaseList_.class, CATE, buffetDinneId, str_buffetDinne);
			break;
			
		case R.id.iv_teampurchase_hotpot:  // 火锅
			this.goForward(GroupPurchaseList_.class, CATE, hotPotId, str_hotPot);
			break;
			
		case R.id.iv_teampurchase_finefood:  // 美食
			this.goForward(GroupPurchaseList_.class, CATE, fineFoodId, str_fineFood);
			break;
			
		case R.id.iv_teampurchase_jpfood:  // 日韩美食
			this.goForward(GroupPurchaseList_.class, CATE, jpFoodId, str_jpFood);
			break;
			
		case R.id.iv_teampurchase_westenfood:  // 西餐
			this.goForward(GroupPurchaseList_.class, CATE, westenFoodId, str_westenFood);
			break;
			
		case R.id.iv_teampurchase_ktv:  // KTV
			this.goForward(GroupPurchaseList_.class, FILM, ktvId, str_ktv);
			break;
			
		case R.id.iv_teampurchase_film:  // 电影
			this.goForward(GroupPurchaseList_.class, FILM, filmId, str_film);
			break;

		case R.id.iv_teampurchase_goaround:  // 逛一逛
			this.goForward(GroupPurchaseList_.class, "0", goAroundId, str_goAround);
			break;
			
		default:
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row positions count the header set in initComponent, so position - 1 indexes the deal
		// list, e.g. the first deal under the header is position 1 and item 0.
		if (null != hotTeamPurchaseList) {
			Intent it = new Intent(context, GroupWeb.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", hotTeamPurchaseList.get(position - 1)
					.getRestName());
			bundle.putString("url", hotTeamPurchaseList.get(position - 1)
					.getWapURL());
			bundle.putString("bid", hotTeamPurchaseList.get(position - 1)
					.getBizID());
			it.putExtras(bundle);
			startActivity(it);
		}
	}

	private void initComponent() {
		imageViews = new ArrayList<ImageView>();
		DbLocation dbLocation = new DbLocation();
		// Coordinates are taken from the saved location only when a latitude exists; getLnt
		// supplies the longitude.
		if (dbLocation.getCity(this) != null && dbLocation.getCity(this).getLat() != null) {
			lat = "" + dbLocation.getCity(this).getLat();
			lng = "" + dbLocation.getCity(this).getLnt();
		}
		// The request starts here, before the list view is built; its reply reaches getData.
		onRefresh();
		getWindowManager();
		View headView = LayoutInflater.from(context).inflate(
				R.layout.layout_hotteampurchase_head, null);
		
		lv_hotTeamPurchaseList = (PullDownView) this.findViewById(R.id.lv__teampurchase_list);  // listView
		// hotTeamPurchaseList is still null here; the adapter receives real data through updata in
		// getData.
		hotTeamPurchaseAdapter = new GroupHotTeam(context, hotTeamPurchaseList);
		lv_hotTeamPurchaseList.setAdapter(hotTeamPurchaseAdapter);
		lv_hotTeamPurchaseList.setHeader(headView);
		lv_hotTeamPurchaseList.getListView().setDivider(null);
		lv_hotTeamPurchaseList.getListView().setDividerHeight(10);
		lv_hotTeamPurchaseList.enableAutoFetchMore(true, 1);
		lv_hotTeamPurchaseList.setOnPullDownListener(this);
		lv_hotTeamPurchaseList.setOnItemClickListener(this);
		lv_hotTeamPurchaseList.setHideFooter();
		
		iv_buffetDinner = (ImageView) headView.findViewById(R.id.iv_teampurchase_buffetDinner);
		iv_hotPot = (ImageView) headView.findViewById(R.id.iv_teampurchase_hotpot);
		iv_fineFood = (ImageView) headView.findViewById(R.id.iv_teampurchase_finefood);
		iv_jpFood = (ImageView) headView.findViewById(R.id.iv_teampurchase_jpfood);
		iv_westenFood = (ImageView) headView.findViewById(R.id.iv_teampurchase_westenfood);
		iv_ktv = (ImageView) headView.findViewById(R.id.iv_teampurchase_ktv);
		iv_film = (ImageView) headView.findViewById(R.id.iv_teampurchase_film);
		iv_goAround = (ImageView) headView.findViewById(R.id.iv_teampurchase_goaround);
		
		imageViews.add(iv_buffetDinner);
		imageViews.add(iv_hotPot);
		imageViews.add(iv_fineFood);
		imageViews.add(iv_jpFood);
		imageViews.add(iv_westenFood);
		imageViews.add(iv_ktv);
		imageViews.add(iv_film);
		imageViews.add(iv_goAround);
		
		iv_buffetDinner.setOnClickListener(this);
		iv_hotPot.setOnClickListener(this);
		iv_fineFood.setOnClickListener(this);
		iv_jpFood.setOnClickListener(this);
		iv_westenFood.setOnClickListener(this);
		iv_ktv.setOnClickListener(this);
		iv_film.setOnClickListener(this);
		iv_goAround.setOnClickListener(this);
		
		// The list starts empty so onItemClick has a list before the first reply; getData replaces
		// it.
		hotTeamPurchaseList = new ArrayList<Group>();
	}
	
	/** 网络请求失败 */
	@Override
	public void getDataError(Throwable t, String strMsg) {
		// Both pull states also end on failure, so the list leaves its loading state.
		lv_hotTeamPurchaseList.RefreshComplete();
		lv_hotTeamPurchaseList.notifyDidMore();
	}
	
	/**
	 * 跳转方法
	 * 
	 * @param c
	 * @param fatherId
	 * @param id
	 * @param keyWord
	 */
	private void goForward(Class c, String fatherId, String id, String keyWord) {
		Bundle bundle = new Bundle();
		// The intent opens GroupPurchaseList_. Its extras carry the trimmed tag id as "tagId", the
		// label as "type" and the parent id as "fatherId".
		Intent intent = new Intent(context, GroupPurchaseList_.class);
		if (id != null || id != "") {
			bundle.putString("tagId", id.trim());
			bundle.putString("type", keyWord);
			bundle.putString("fatherId",fatherId);
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}
	
	/** 网络请求数据 */
	@Override
	public void onRefresh() {
		// Sends the saved coordinates with the tag "refresh", which getData receives as type but
		// does not check.
		new ServerFactory().getServer().GetGroupMainInfo(this, lat, lng, this, "refresh");
	}

	@Override
	public void onMore() {
		
	}
	
	/** 数据回调 */
	@Override
	public void getData(Object data, String type) {
		// 刷新--数据
		lv_hotTeamPurchaseList.RefreshComplete();
		lv_hotTeamPurchaseList.notifyDidMore();
		// 验证数据
		if (null != data && data instanceof List<?>) {
			hotTeamPurchaseList = (List<Group>) data;
			hotTeamPurchaseAdapter.updata(hotTeamPurchaseList);
		}
	}
	
	// umeng
	@Override
	public void onResume() {
		super.onResume();
		// The page name must match the one ended in onPause so the analytics page start and end
		// pair up.
		MobclickAgent.onPageStart(getResources().getString(
				R.string.page_HotGroup));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.page_HotGroup));
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		clearMemory();
	}

	private void clearMemory() {
		// Only the eight header tiles are cleared; list rows are left to their adapter.
		if (imageViews == null || imageViews.size() == 0) {
			return;
		}
		for (int i = 0; i < imageViews.size(); i++) {
			// The drawable is read before setImageBitmap(null) replaces it, so that its callback can
			// be cleared. Its bitmap is not recycled: tiles from resources share it with the
			// resource cache, and the next tiles drawn from it would fail.
			Drawable drawable = imageViews.get(i).getDrawable();
			imageViews.get(i).setImageBitmap(null);
			if (drawable != null) {
				drawable.setCallback(null);
			}
		}
	}
}
