/*
 * Shows a pageable list of restaurants for the current city and lets the user narrow it by area,
 * dish style and sort order. When the views are ready it asks the server for the initial data.
 * That first reply fills the list and the three filter lists, picks the first entry of each filter
 * as the default, and builds the three popup windows. Choosing in a popup stores the chosen ID,
 * relabels the matching radio button and calls onRefresh, which reloads page 1 with all four
 * filter IDs. onMore asks for the next page. Every reply arrives in getData, which tells the cases
 * apart by the type tag sent with the request: null, "refresh" or "loadMore".
 */
package com.gardavio.k7coupons.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.StoreItemAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.core.Config;
import com.gardavio.k7coupons.dal.DbLocation;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.Diction;
import com.gardavio.k7coupons.model.MallFilter;
import com.gardavio.k7coupons.model.StoreItem;
import com.gardavio.k7coupons.model.StoreListView;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.startActivityForResult;
import com.gardavio.k7coupons.utils.startIntent;
import com.gardavio.k7coupons.view.AreaPopwindow;
import com.gardavio.k7coupons.view.PullDownView;
import com.gardavio.k7coupons.view.TypePopWindow;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.shop_list)
public class ShopListActivity extends ModelActivity implements
		TypePopWindow.GetDataFinishForType, AreaPopwindow.GetDataFinish,
		View.OnClickListener, AdapterView.OnItemClickListener,
		BaseFinal.GetDataListener, RadioGroup.OnCheckedChangeListener,
		PullDownView.OnPullDownListener {
	private Context context = ShopListActivity.this;

	/**
	 * Each TypePopWindow is given one of these flags and hands it back in finishGet, so the
	 * callback can tell the sort popup from the dish-style popup.
	 */
	private final String FLAG_SORT = "sort";// 排序
	private final String FLAG_TYPE = "type";// 菜系

	private DisplayMetrics dm;// 获取当前屏幕的分辨率
	private int width;// 屏幕宽
	private int height;// 屏幕高

	@ViewById
	PullDownView listView;
	@Bean
	StoreItemAdapter adapter;
	@ViewById
	RadioGroup radioGroup;
	@ViewById
	Button btnCollect;

	private TypePopWindow SortPopWindow;
	private TypePopWindow typePopwindow;
	private AreaPopwindow searchPopwindow;

	/** 商圈 */
	private List<MallFilter> mall;
	/** 排序 */
	private List<Diction> sort;
	/** 菜系 */
	private List<Diction> dishStyle;

	/** 整体数据 */
	private StoreListView allData;
	/** 商家列表 */
	private List<StoreItem> storeList;

	/**
	 * These are the current filter IDs, sent with every search request. The first reply fills them
	 * from the first entry of each filter list, and popup choices replace them later. AreaID and
	 * Mallid both start as the first area's key.
	 */
	String AreaID;
	String Mallid;
	String sortID;
	String dishStyleID;

	/**
	 * This is the last page appended to storeList. onRefresh resets it to 1, and it grows only
	 * when a loadMore reply is appended.
	 */
	int page = 1;

	@AfterViews
	// 初始化View
	void findview() {
		setTitle(getResources().getString(R.string.shop_list_title_txt));
		setRightButtonListener(this, R.drawable.modal_search);

		// Empty containers are created first, so storeList and the filter lists are non-null
		// before any reply arrives.
		getData();
		initCompontent();
		btnCollect.setVisibility(View.VISIBLE);
		btnCollect.setBackgroundResource(R.drawable.modal_collect);

	}

	// 获取屏幕分辨率
	private void getWindowData() {
		dm = new DisplayMetrics();
		// 取得窗口属性
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// 窗口的高度
		int screenHeight = dm.heightPixels;
		this.width = dm.widthPixels;
		// The popup height is the screen height minus 25dp, converted to pixels for this display,
		// minus two dimension resources. For example, on a 1920px screen at density 3, 25dp is
		// 75px, which leaves 1845px before the two dimensions are taken off.
		int mac = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				25, getResources().getDisplayMetrics());
		this.height = screenHeight - mac
				- getResources().getDimensionPixelOffset(R.dimen.nSize38) - getResources().getDimensionPixelOffset(R.dimen.nSize48);
	}

	// 初始话数据容器
	private void getData() {
		// 商家列表
		storeList = new ArrayList<StoreItem>();

		// 筛选的条件
		mall = new ArrayList<MallFilter>();
		sort = new ArrayList<Diction>();
		dishStyle = new ArrayList<Diction>();
	}

	private void initCompontent() {
		listView.setAdapter(adapter);
		listView.setHideFooter();
		listView.setOnPullDownListener(this);
		listView.setOnItemClickListener(this);
		listView.enableAutoFetchMore(true, 1);

		int w_content = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h_content = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);

		// Measuring with UNSPECIFIED specs gives each view its natural size before layout. The
		// height computed here is replaced when getWindowData runs at the end of this method.
		radioGroup.measure(w_content, h_content);
		btnBack.measure(w_content, h_content);
		height = radioGroup.getMeasuredHeight() / 2
				+ btnBack.getMeasuredHeight();
		radioGroup.setOnCheckedChangeListener(this);
		DbLocation d = new DbLocation();
		String lat = d.getCity(this).getLat() + "";
		String lng = d.getCity(this).getLnt() + "";
		// The initial request passes a null type tag, and getData relies on that null to recognize
		// the first-entry reply that carries a StoreListView. Latitude and longitude come from the
		// stored city and are sent as strings.
		new ServerFactory().getServer().GetRestaurantListInfo(context,
				AppContext.getInstance().getLocationCity().getCityID(), lat,
				lng, this, null);
		// 存放窗口尺寸的数据
		getWindowData();

	}

	/** 初始化筛选控件 */
	private void initPopo() {// 商圈筛选

		// This runs only after the first reply, because each popup is built with the filter list
		// it shows. Each popup is made 10px wider than the screen.
		searchPopwindow = new AreaPopwindow(null, this,this, width + 10,
				height, mall);
		// Setting a background drawable together with outside-touchable lets a touch outside the
		// popup dismiss it. Focusable lets the popup take input.
		searchPopwindow.setBackgroundDrawable(new BitmapDrawable());
		searchPopwindow.setOutsideTouchable(true);
		searchPopwindow.setFocusable(true);

		// 排序筛选
		SortPopWindow = new TypePopWindow(this, this, width + 10, height, sort,
				FLAG_SORT);
		SortPopWindow.setBackgroundDrawable(new BitmapDrawable());
		SortPopWindow.setOutsideTouchable(true);
		SortPopWindow.setFocusable(true);

		typePopwindow = new TypePopWindow(this, this, width + 10, height,
				dishStyle, FLAG_TYPE);
		typePopwindow.setBackgroundDrawable(new BitmapDrawable());
		typePopwindow.setOutsideTouchable(true);
		typePopwindow.setFocusable(true);
	}
	
	
	/**
	 * Only the buttons whose argument is non-null and non-empty are relabelled, so callers pass
	 * null for the filters they leave unchanged.
	 */
	private void setRadioButton(String mall,String dish,String sort) {
		if (mall != null && !mall.equals("")) {
			RadioButton mRbArea = (RadioButton) findViewById(R.id.rbArea);
			mRbArea.setText(mall);
		}
		if (dish != null && !dish.equals("")) {
			RadioButton mbDishtype = (RadioButton) findViewById(R.id.rbDishtype);
			mbDishtype.setText(dish);
		}
		if (sort != null && !sort.equals("")) {
			RadioButton mRbSort = (RadioButton) findViewById(R.id.rbSort);
			mRbSort.setText(sort);
		}
		
	}
	
	/**
	 * On failure both loading indicators are stopped so the list does not stay in a loading state.
	 * The list content is left as it was.
	 */
	@Override
	public void getDataError(Throwable t,String strMsg) {
		listView.RefreshComplete();// 下拉刷新完成
		listView.notifyDidMore();// 上滑加载完成
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int checkedId) {
		// Taps are ignored until the first reply has arrived, because the popups are created only
		// then.
		if (allData == null) {
			return;
		}

		switch (checkedId) {
		case R.id.rbArea:// 商圈
			((RadioButton) findViewById(R.id.rbArea)).setChecked(false);
			searchPopwindow.showAsDropDown(arg0, 0, 1);
			break;
		case R.id.rbDishtype:// 菜系数据
			((RadioButton) findViewById(R.id.rbDishtype)).setChecked(false);
			typePopwindow.showAsDropDown(arg0, 0, 1);
			break;
		case R.id.rbSort:// 排序数据
			((RadioButton) findViewById(R.id.rbSort)).setChecked(false);
			SortPopWindow.showAsDropDown(arg0, 0, 1);
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The code reads position 1 as the first entry of storeList, so tapping the first store
		// gives position 1 and index 0.
		StoreItem myStore = storeList.get(position - 1);
		// An IsVip of 0 opens the regular store page, and any other value opens the
		// special-partner page. Both pages get the store's RID as bid and its name as title.
		if (myStore.getIsVip() == 0) {
			Bundle mBundle = new Bundle();
			mBundle.putString("bid", myStore.getRID());
			mBundle.putString("title", myStore.getRName());
			new startIntent(ShopListActivity.this, StoreActivity_.class,
					mBundle);
		} else {// 特约商家跳至特约商家界面
			Bundle mBundle = new Bundle();
			mBundle.putString("bid", myStore.getRID());
			mBundle.putString("title", myStore.getRName());
			new startIntent(ShopListActivity.this, VipStore_.class, mBundle);

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnInfo:
			Bundle mBundle = new Bundle();
			mBundle.putBoolean("isStore", true);
			new startIntent(ShopListActivity.this, SearchActivity.class,
					mBundle);
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// The list restarts from page 1 with all four current filter IDs. The "refresh" tag makes
		// getData replace storeList instead of appending to it.
		page = 1;
		new ServerFactory().getServer().GetRestaurantListSearchInfo(context,
				AreaID, page + "", dishStyleID, Mallid, sortID, this, "refresh");
	}

	/**
	 * The same filter IDs as onRefresh are sent, so appended pages match the list already shown.
	 */
	@Override
	public void onMore() {
		// The next page is requested, and the page number goes up only when the reply is
		// appended to storeList.
		new ServerFactory().getServer().GetRestaurantListSearchInfo(context,
				AreaID, (page + 1) + "", dishStyleID, Mallid, sortID, this,
				"loadMore");
	}

	/**
	 * This is the area popup callback. fatherPositon indexes the area list to get the area key,
	 * value is the chosen mall ID, and keyName becomes the area button's label before the list
	 * reloads.
	 */
	@Override
	public void finishGet(String type, int fatherPositon, int position,
			String keyName, String value) {
		setRadioButton(keyName, null,null);
		AreaID = mall.get(fatherPositon).getFKey();
		Mallid = value;
		onRefresh();
		searchPopwindow.dismiss();

	}

	// 菜系和排序 type: 区分是什么类型的调用
	@Override
	public void finishGet(int position, String dishtypeName, String dishtypeid,
						  String type) {

		// Any type other than FLAG_SORT is treated as the dish-style popup.
		if (type.equals(FLAG_SORT)) {
			setRadioButton(null, null,dishtypeName);
			sortID = dishtypeid;
			onRefresh();
			SortPopWindow.dismiss();
		} else {
			setRadioButton(null, dishtypeName,null);
			dishStyleID = dishtypeid;
			onRefresh();
			typePopwindow.dismiss();
		}

	}

	// 数据获取
	@SuppressWarnings("unchecked")
	@Override
	public void getData(Object data, String type) {
		// Both loading indicators are stopped and the list is shown for every reply, whichever
		// branch follows.
		listView.RefreshComplete();// 下拉刷新完成
		listView.notifyDidMore();// 上滑加载完成
		listView.setVisibility(View.VISIBLE);

		// A refresh reply replaces storeList and scrolls to the top. Fewer than 20 items hides the
		// load-more footer and 20 or more shows it, so 19 items hides the footer and 20 shows it.
		if (data != null && data instanceof List<?>
				&& type.equals("refresh")) {
			storeList = (List<StoreItem>) data;
			adapter.updata(storeList);
			listView.getListView().setSelection(0);
			if (storeList.size() < 20) {
				listView.setHideFooter();
			} else {
				listView.setShowFooter();
			}
		} else if (data != null && data instanceof List<?>
				&& type.equals("loadMore")) {
			if (data == null || data.equals("")) {
				return;
			}
			List<StoreItem> temp = (List<StoreItem>) data;
			// page advances only here, after a loadMore reply arrives, so a failed request makes
			// the next onMore ask for the same page again. Footer visibility depends on the size
			// of this page alone, not on the whole list.
			page = page + 1;
			storeList.addAll(temp);
			adapter.updata(storeList);

			if (temp.size() < 20) {
				listView.setHideFooter();
			} else {
				listView.setShowFooter();
			}

		} else if (type == null && data instanceof StoreListView) {// 首次进入
			if (data == null || data.equals("")) {
				return;
			}
			// The first-entry reply is recognized by its null type tag together with a
			// StoreListView payload.
			allData = (StoreListView) data;

			// 商家列表
			storeList = allData.getResList();
			adapter.updata(storeList);
			if (storeList.size() < 20) {
				listView.setHideFooter();
			} else {
				listView.setShowFooter();
			}

			// 筛选条件
			mall = allData.getAreas();
			// The filter lists are replaced here, and initPopo below builds the popups from these
			// new lists.
			sort = allData.getSorts();
			dishStyle = allData.getCookStyles();
			String mallName = null;
			// The first entry of each filter list becomes the default selection and its label goes
			// on the radio buttons. When the area list is null or empty, the area defaults are
			// skipped and mallName stays null, so the area button keeps its label.
			if (mall != null && mall.size() != 0) {
				AreaID = mall.get(0).getFKey();
				Mallid = mall.get(0).getFKey();
				mallName = mall.get(0).getFValue();
			}
			dishStyleID = dishStyle.get(0).getTKey();
			sortID = sort.get(0).getTKey();
			setRadioButton(mallName, dishStyle.get(0).getTValue() , sort.get(0).getTValue());
			initPopo();

		} else if (data instanceof DataResult && type != null
				&& type.equals("refresh")) {
			// 搜索结果为零
			storeList = new ArrayList<StoreItem>();
			// A DataResult on refresh means the search found nothing, so the list is emptied and
			// the footer hidden.
			adapter.updata(storeList);
			listView.setHideFooter();
		}

	}

	@Click
	// 收藏列表
	void btnCollect() {
		// Without a logged-in member the login screen is opened for a result. onActivityResult
		// then opens the collection list once login succeeds.
		if (getAppContext().getMemberUser() == null) {
			new startActivityForResult(this, LoginActivity_.class, Config.LOGIN_requestCode);
			return;
		}
		new startIntent(ShopListActivity.this, MyCollectActivity_.class);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This goes ahead only for a successful login, and it checks again that a member user is
		// now set.
		if(requestCode == Config.LOGIN_requestCode && resultCode == Config.LOGIN_Success){
			if(getAppContext().getMemberUser() != null){
				new startIntent(ShopListActivity.this, MyCollectActivity_.class);
			}
		}
	}
	

	/**********************************************************************************
	 * //友盟统计
	 **********************************/
	@Override
	public void onResume() {
		super.onResume();
		// The page start and end calls are paired with onResume and onPause, so the analytics SDK
		// records time spent on this page under the page_ShopListActivity name.
		MobclickAgent.onPageStart(getResources().getString(
				R.string.page_ShopListActivity)); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.page_ShopListActivity));
		MobclickAgent.onPause(this);
	}
}
