/*
 * Lists take-away businesses near the user, with area, category and sort filters and paged
 * loading. findView takes coordinates from the stored location if it is under ten minutes old.
 * Otherwise it starts a location lookup, and the callback gaodeLocation saves the new location;
 * both paths ask for the first info. That reply, a GetTakeAwayMainView, reaches getData, which
 * labels the filter tabs, builds the three popups and picks default filter ids. A choice in a
 * popup sets an id and calls onRefresh, and both onRefresh and onMore send a list request whose
 * reply returns to getData tagged "refresh" or "loadMore".
 */
package com.gardavio.k7coupons.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.TakeAwayAdapter;
import com.gardavio.k7coupons.adapter.TakeAwayMainAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbLocation;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.Diction;
import com.gardavio.k7coupons.model.GetTakeAwayMainView;
import com.gardavio.k7coupons.model.LocationEntity;
import com.gardavio.k7coupons.model.MallFilter;
import com.gardavio.k7coupons.model.TakeAway;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.GetWindowSize;
import com.gardavio.k7coupons.utils.LocationUntil;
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

/**
 * 外卖别表
 * 
 *
 */
@EActivity(R.layout.shop_list)
public class TakeAwayMain extends ModelActivity implements RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener,
		AreaPopwindow.GetDataFinish, TypePopWindow.GetDataFinishForType, PullDownView.OnPullDownListener, BaseFinal.GetDataListener,LocationUntil.locationCallback,
		TakeAwayAdapter.OntakeAwayOnclick,View.OnClickListener {
	
	@ViewById Button btnCollect;
	@ViewById PullDownView listView;
	@Bean TakeAwayMainAdapter adapter;
	private RadioGroup radioGroup;
	/**
	 * Created in initPopo only after the first info reply, so they are null before that.
	 */
	private TypePopWindow SortPopWindow, typePopwindow;
	private int height, width;
	private AreaPopwindow areaPopwindow;
	private GetTakeAwayMainView takeAwayMain;
	private List<TakeAway> list;
	/**
	 * Tags passed to the two TypePopWindow instances; each comes back as the type in finishGet to
	 * tell sort from category.
	 */
	private final String SORT="sort";
	private final String CATE="cate";
	private String lat;
	private String lng;
	
	private DbLocation dbLocation;
	private int page=1;//页面
	/**
	 * Filter ids sent with every list request. initData sets their defaults from the first
	 * entries, and the finishGet methods overwrite them.
	 */
	private String Mallid;
	private String sortId;
	private String CateTAGid;
	private String AreaID;
	
	@AfterViews void findView(){
		btnCollect.setVisibility(View.VISIBLE);
		btnCollect.setBackgroundResource(R.drawable.modal_collect);
		setTitle(getResources().getString(R.string.takeAway));
		setRightButtonListener(this, R.drawable.modal_search);
		GetWindowSize getWindowSize = new GetWindowSize(this);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		radioGroup.setOnCheckedChangeListener(this);
		// 测量该控件的宽高 --- 通过构造宽高规格
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		radioGroup.measure(w, h);
		btnBack.measure(w, h);
		width = getWindowSize.getWindowWidth();
		// Popup height is the window height less the status bar and the two dimension offsets.
		height = getWindowSize.getWindowHeight()
				- getWindowSize.getStateHeight()
				- getResources().getDimensionPixelOffset(R.dimen.nSize38)
				- getResources().getDimensionPixelOffset(R.dimen.nSize48);
		
		dbLocation=new DbLocation();
		LocationEntity locationEntity=dbLocation.getCity(this);
		// The cached location is used only when it has a city and was saved less than 600,000 ms
		// ago. One saved 5 minutes ago passes, because now minus 10 minutes is earlier than its
		// time; one saved 12 minutes ago fails.
		if (locationEntity.getCity() != null
				&& !locationEntity.getCity().equals("")
				&& System.currentTimeMillis() - 10 * 60 * 1000 < locationEntity.getTime()) {
			lat=""+dbLocation.getCity(this).getLat();
			lng=""+dbLocation.getCity(this).getLnt();
			ServerFactory serverFactory = new ServerFactory();
			serverFactory.getServer().GetTakeAwayFirstInfo(TakeAwayMain.this, lat,lng, TakeAwayMain.this, null);
		} else {
			showLoadingProgressDialog();
			BinGoToast.showToast(AppContext.getInstance(), "正在定位", Toast.LENGTH_SHORT);
			// The callback is gaodeLocation, which dismisses the dialog shown above.
			new LocationUntil(this, this);
		}
		// An empty list lets the adapter and onItemClick work before any reply arrives.
		list=new ArrayList<TakeAway>();
		listView.setBackgroundColor(getResources().getColor(R.color.background));
		listView.setOnItemClickListener(TakeAwayMain.this);
		listView.setAdapter(adapter);
		listView.setOnPullDownListener(TakeAwayMain.this);
		listView.enableAutoFetchMore(true, 1);
		listView.setHideFooter();
		adapter.update(list);
		// Sets the category tab's label until the first reply relabels it.
		setRadioButton(null, "不限分类", null);
		
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The popups and filters exist only after the first info reply, so tab taps made before it
		// are ignored.
		if (takeAwayMain==null) {
			return;
		}
		switch (checkedId) {
		case R.id.rbArea:
			((RadioButton) findViewById(R.id.rbArea)).setChecked(false);
			areaPopwindow.showAsDropDown(radioGroup, 0, 1);
			break;
		case R.id.rbDishtype:
			typePopwindow.showAsDropDown(radioGroup, 0, 1);
			((RadioButton) findViewById(R.id.rbDishtype)).setChecked(false);
			break;

		case R.id.rbSort:
			SortPopWindow.showAsDropDown(radioGroup, 0, 1);
			((RadioButton) findViewById(R.id.rbSort)).setChecked(false);
			break;
		}
	}
	
	private void initPopo() {
		areaPopwindow = new AreaPopwindow(null, this, this, width,
				height, takeAwayMain.getMallFilter());
		areaPopwindow.setBackgroundDrawable(new BitmapDrawable());
		areaPopwindow.setOutsideTouchable(true);
		areaPopwindow.setFocusable(true);
		SortPopWindow = new TypePopWindow(this, this, width,
				height, takeAwayMain.getSortFilter(),SORT);
		SortPopWindow.setBackgroundDrawable(new BitmapDrawable());
		SortPopWindow.setOutsideTouchable(true);
		SortPopWindow.setFocusable(true);
		typePopwindow = new TypePopWindow(this, this, width,
				height, takeAwayMain.getCateFilter(),CATE);
		typePopwindow.setBackgroundDrawable(new BitmapDrawable());
		typePopwindow.setOutsideTouchable(true);
		typePopwindow.setFocusable(true);
	}

	@Override
	public void finishGet(String type, int fatherPositon, int position,
			String keyName, String value) {
		setRadioButton(keyName, null, null);
		// The mall id comes from the parent entry at fatherPositon, while the area id is the
		// chosen child value.
		Mallid=takeAwayMain.getMallFilter().get(fatherPositon).getFKey();
		AreaID=value;
		areaPopwindow.dismiss();
		// Reloads from page 1 with the new filter applied.
		onRefresh();
	}

	private void setRadioButton(String Area, String CookStyle, String Sort) {
		if (Area != null && !Area.equals("")) {
			((RadioButton) findViewById(R.id.rbArea)).setText(Area);
		}
		if (CookStyle != null && !CookStyle.equals("")) {
			((RadioButton) findViewById(R.id.rbDishtype)).setText(CookStyle);
		}
		if (Sort != null && !Sort.equals("")) {
			((RadioButton) findViewById(R.id.rbSort)).setText(Sort);
		}
	}

	@Override
	public void finishGet(int position, String keyName, String value,String type) {
		// Any type other than SORT is handled as the category popup.
		if(type.equals(SORT)){
			setRadioButton(null, null, keyName);
			sortId=value;
			SortPopWindow.dismiss();
			onRefresh();
		}else{
			setRadioButton(null, keyName, null);
			CateTAGid=value;
			typePopwindow.dismiss();
			onRefresh();
		}
	}
	

	@Override
	public void onRefresh() {
		// A refresh always restarts at page 1; onMore asks for the next page and the page is raised
		// only when that reply is appended, so the first "more" asks for page 2.
		this.page = 1;
		ServerFactory serverFactory = new ServerFactory();
		serverFactory.getServer().GetTakeAwayInfo(this, Mallid, AreaID, sortId, page+"",CateTAGid, lng, lat, this, "refresh");
	}

	@Override
	public void onMore() {
		// page is not changed here. If the request fails, getDataError only ends the loading
		// views, so the next attempt asks for the same page again.
		ServerFactory serverFactory = new ServerFactory();
		serverFactory.getServer().GetTakeAwayInfo(this, Mallid, AreaID, sortId, (page+1)+"",CateTAGid, lng, lat, this, "loadMore");
	}
	
	/**
	 * Sets each filter id to the first entry of its list, and both AreaID and Mallid take the
	 * first mall entry's FKey. A missing or empty list leaves the previous id, which is null on
	 * the first reply.
	 */
	private void initData() {
		if (takeAwayMain.getMallFilter() != null
				&& takeAwayMain.getMallFilter().size() != 0
				&& takeAwayMain.getMallFilter().get(0) != null) {
			AreaID = takeAwayMain.getMallFilter().get(0).getFKey();
			Mallid=takeAwayMain.getMallFilter().get(0).getFKey();
		}
		if (takeAwayMain.getSortFilter() != null
				&& takeAwayMain.getSortFilter().size() != 0
				&& takeAwayMain.getSortFilter().get(0) != null) {
			sortId = takeAwayMain.getSortFilter().get(0).getTKey();
		}
		if (takeAwayMain.getCateFilter() != null
				&& takeAwayMain.getCateFilter().size() != 0
				&& takeAwayMain.getCateFilter().get(0) != null) {
			CateTAGid = takeAwayMain.getCateFilter().get(0).getTKey();
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		// Both loading indicators are ended on any failure, whether it came from a refresh or a
		// more request.
		listView.RefreshComplete();
		listView.notifyDidMore();
	}

	@Override
	public void gaodeLocation(AMapLocation location) {
		dismissProgressDialog();
		// Without a city nothing is requested and nothing is saved, so the list stays empty.
		if (location==null||location.getCity()==null) {
			BinGoToast.showToast(AppContext.getInstance(), getResources().getString(R.string.takeAway_location_error), Toast.LENGTH_SHORT);
			return;
		}
		lat=location.getLatitude()+"";
		lng=location.getLongitude()+"";
		ServerFactory serverFactory = new ServerFactory();
		serverFactory.getServer().GetTakeAwayFirstInfo(TakeAwayMain.this, lat,lng, TakeAwayMain.this, null);
		DbLocation dbLocation = new DbLocation();
		// Stores the city with that character removed from its name, along with the coordinates;
		// findView reads these back as the cached location.
		dbLocation.setCity(this, location.getCity().replace("市", ""), location.getCityCode(), location.getProvince(),location.getLatitude(),location.getLongitude());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is reduced by one before indexing list, so position 1 opens the first
		// entry.
		int postion=position - 1;
		Bundle bundle=new Bundle();
		bundle.putString("bid", list.get(postion).getTakeID());
		bundle.putString("title", list.get(postion).getTakeName());
		bundle.putString("phone", list.get(postion).getPhone());
		new startIntent(TakeAwayMain.this, TakeAwayOrderDishes_.class, bundle);
	}

	@Override
	public void onclickLike(int position) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnInfo:
			Bundle bundle=new Bundle();
			bundle.putBoolean("isStore", false);
			new startIntent(TakeAwayMain.this, SearchActivity.class, bundle);
			break;
		}
	}

	@Override
	public void getData(Object data, String type) {
		// Every reply first ends the pull and more indicators, whatever its type.
		listView.RefreshComplete();
		listView.notifyDidMore();
		listView.setVisibility(View.VISIBLE);
		if (data!=null&&data instanceof GetTakeAwayMainView) {
			takeAwayMain=(GetTakeAwayMainView) data;
			if (takeAwayMain!=null) {
				// The first entry of each filter list labels its tab; an empty or missing list leaves
				// its tab as it is.
				List<MallFilter> mall = takeAwayMain.getMallFilter();
				List<Diction> cate = takeAwayMain.getCateFilter(), sort = takeAwayMain.getSortFilter();
				setRadioButton(mall == null || mall.isEmpty() ? null : mall.get(0).getFValue(),
						cate == null || cate.isEmpty() ? null : cate.get(0).getTValue(),
						sort == null || sort.isEmpty() ? null : sort.get(0).getTValue());
				initPopo();
				initData();
				list=takeAwayMain.getTakeAwayList();
				adapter.update(list);
				// The footer shows only when the count is a nonzero multiple of 20: 40 shows it,
				// while 37 or 0 hides it.
				if (list != null && list.size() % 20 == 0 && list.size() != 0) {
					listView.setShowFooter();
				} else {
					listView.setHideFooter();
				}
			}
		} 
		if (data!=null&&data instanceof List) {
			List<TakeAway> temp=(List<TakeAway>) data;
			// A refresh reply replaces the list and scrolls to the top; any other list reply is
			// appended.
			if (type.equals("refresh")) {
				list=temp;
				adapter.update(list);
				listView.getListView().setSelection(0);
			} else {
				this.page++;
				list.addAll(temp);
				adapter.update(list);
			}
			// The footer is decided by this reply's size, not the whole list, so appending 20 rows
			// keeps it shown and appending 13 hides it.
			if (temp != null && temp.size() % 20 == 0 && temp.size() != 0) {
				listView.setShowFooter();
			} else {
				listView.setHideFooter();
			}
		}
		// When a refresh returns a DataResult instead of a list, the shown rows are cleared and
		// the footer is hidden.
		if (data instanceof DataResult&&type!=null&&type.equals("refresh")) {
			list.clear();
			adapter.update(list);
			listView.setHideFooter();
		}
	}
	
	@Click void btnCollect(){
		new startIntent(TakeAwayMain.this, MyCollect_TakeAway_.class);
	}
	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent.onResume在onPageStart之后调用
		MobclickAgent.onPageStart(getResources().getString(R.string.page_TakeAwayMaint));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// onPageEnd在MobclickAgent.onPause之前调用
		MobclickAgent.onPageEnd(getResources().getString(R.string.page_TakeAwayMaint));
		MobclickAgent.onPause(this);
	}
	
}
