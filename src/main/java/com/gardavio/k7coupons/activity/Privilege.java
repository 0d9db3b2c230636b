/*
 * Shows a pageable list of discount articles that can be filtered by area, discount type and sort
 * order, and opens a tapped article in GroupWeb. findview sets up the list, takes coordinates from
 * a recent cached location or starts a new location lookup, and asks the server for the first
 * screen of data. getData then receives either that first screen (filter tables plus articles),
 * which builds the three filter popups and default filter IDs, or a later page of articles.
 * Picking a filter in a popup calls back into finishGet, which stores the new ID and refetches
 * from page one; scrolling to the end asks for page + 1. The filter IDs, coordinates, page counter
 * and list are shared by all these callbacks.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.amap.api.location.AMapLocation;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.PrivilegtListAapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbLocation;
import com.gardavio.k7coupons.model.Article;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.LocationEntity;
import com.gardavio.k7coupons.model.PrivilegeMainViewWithTag;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.AESUtils;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.GetWindowSize;
import com.gardavio.k7coupons.utils.LocationUntil;
import com.gardavio.k7coupons.view.AreaPopwindow;
import com.gardavio.k7coupons.view.PullDownView;
import com.gardavio.k7coupons.view.TypePopWindow;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.privite_layout)
public class Privilege extends ModelActivity implements AreaPopwindow.GetDataFinish,
		TypePopWindow.GetDataFinishForType, AdapterView.OnItemClickListener, PullDownView.OnPullDownListener,
		RadioGroup.OnCheckedChangeListener, LocationUntil.locationCallback, BaseFinal.GetDataListener {

	@ViewById
	PullDownView listView;
	@Bean
	PrivilegtListAapter adapter;
	private List<Article> list;
	private AreaPopwindow areaPopwindow;
	private TypePopWindow sortPopWindow;
	private TypePopWindow privilegePopwindow;
	@ViewById
	RadioGroup radioGroup;
	/**
	 * Tags passed to the two TypePopWindow instances and handed back as the type argument of
	 * finishGet, so the callback can tell the sort popup from the discount-type popup.
	 */
	private final String SORT = "sort";
	private final String CATE = "cate";
	// 获取屏幕大小变量
	private int width;
	private int height;
	private PrivilegeMainViewWithTag privilegeMainViewWithTag;
	private DbLocation dbLocation;
	private String sortId;
	private String AreaID;
	private String PrivilegeTypeID;
	private String Mallid;
	// 当前页码
	private int page = 1;
	// 经纬度
	private String lat = "404";
	private String lng = "404";

	@AfterViews
	void init() {
		setTitle(getResources().getString(R.string.title_activity_privilege));
		findview();
		hideTitle(false);
	}

	private void findview() {
		GetWindowSize getWindowSize = new GetWindowSize(this);
		radioGroup.setOnCheckedChangeListener(this);
		// 获得弹出菜单的高度
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		radioGroup.measure(w, h);

		width = getWindowSize.getWindowWidth();
		height = radioGroup.getMeasuredHeight();
		// Popup height is whatever is left below the filter bar: window height minus status bar,
		// the measured bar height and 48 more, e.g. 1920 - 75 - 120 - 48 = 1677.
		height = getWindowSize.getWindowHeight() - getWindowSize.getStateHeight() - height
				- 48;

		list = new ArrayList<Article>();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnPullDownListener(this);
		listView.enableAutoFetchMore(true, 1);
		listView.getListView().setDivider(null);
		listView.getListView().setDividerHeight(
				getResources().getInteger(R.integer.priveheight));
		listView.setHideFooter();
		((RadioButton) findViewById(R.id.rbDishtype)).setText(getResources()
				.getString(R.string.private_rbType));

		// 获取本地存储位置信息，判断是否可用
		dbLocation = new DbLocation();
		// A cached city is reused only if it is non-empty and was stored less than 10 minutes ago
		// (600000 ms); otherwise a fresh lookup reports back through gaodeLocation.
		LocationEntity locationEntity = dbLocation.getCity(this);
		// 位置信息不为空且在存储时间范围内，使用存储位置，否则重新定位
		if (locationEntity.getCity() != null
				&& !locationEntity.getCity().equals("")
				&& System.currentTimeMillis() - (60 * 1000 * 10) < locationEntity
						.getTime()) {
			// Until a location is known, lat and lng keep their initial string values and are sent
			// as they are with search requests.
			lat = dbLocation.getCity(this).getLat() + "";
			lng = dbLocation.getCity(this).getLnt() + "";
		} else {
			new LocationUntil(this, this);
		}

		// 这里获取优惠信息
		new ServerFactory().getServer().GetRestaurantPreferentialFirstInfo(this, this, null);
	}

	/**
	 * Must run only after privilegeMainViewWithTag is set, because every popup is built from one
	 * of its filter lists; getData calls it before any popup can be shown.
	 */
	private void initPopo() {
		areaPopwindow = new AreaPopwindow(null, this, this, width, height,
				privilegeMainViewWithTag.getAreaList());
		areaPopwindow.setBackgroundDrawable(new BitmapDrawable());
		areaPopwindow.setOutsideTouchable(true);
		areaPopwindow.setFocusable(true);
		sortPopWindow = new TypePopWindow(this, this, width, height,
				privilegeMainViewWithTag.getSortFilter(), SORT);
		sortPopWindow.setBackgroundDrawable(new BitmapDrawable());
		sortPopWindow.setOutsideTouchable(true);
		sortPopWindow.setFocusable(true);
		privilegePopwindow = new TypePopWindow(this, this, width, height,
				privilegeMainViewWithTag.getPrivilegeTypeFilter(), CATE);
		privilegePopwindow.setBackgroundDrawable(new BitmapDrawable());
		privilegePopwindow.setOutsideTouchable(true);
		privilegePopwindow.setFocusable(true);
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		// Ends both the pull-to-refresh and load-more spinners so the list does not stay busy
		// after a failed request.
		listView.RefreshComplete();
		listView.notifyDidMore();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (list != null) {
			Intent intent = new Intent(this, GroupWeb.class);
			Bundle bundle = new Bundle();
			// The list position is one ahead of the list index, so a tap at position 1 reads entry
			// 0.
			String url = list.get(position - 1).getURL();
			if (url != null) {
				// Chooses the separator before the appended parameters: "a/p?x=1" gets "&", "a/p"
				// gets "?", and a URL whose "?" comes after its first "=" or that has a "?" but no
				// "=" gets none.
				if (url.contains("?") && url.contains("=")
						&& url.indexOf("?") < url.indexOf("=")) {
					url += "&";
				} else if (!url.contains("?")) {
					url += "?";
				}

				// Guests get only APPKEY; logged-in members also get their member ID,
				// AES-encrypted and URL-encoded, as USERID ahead of APPKEY.
				if (AppContext.getInstance().getMemberUser() == null) {
					url += "APPKEY="
							+ URLEncoder.encode(AppContext.getInstance()
									.getAppId());
				} else {
					String userid = AESUtils.Encrypt(AppContext.getInstance()
							.getMemberUser().getMID());
					url += "USERID=" + URLEncoder.encode(userid)
							+ "&APPKEY="
							+ URLEncoder.encode(AppContext.getInstance()
									.getAppId());

				}
			}
			// The article ID is passed as "bid" only while the discount-type button still shows
			// the privilege_nomoral text.
			if (((RadioButton) findViewById(R.id.rbDishtype))
					.getText()
					.equals(getResources().getString(
							R.string.privilege_nomoral))) {
				bundle.putString("bid", list.get(position - 1).getArticleID());
			}
			bundle.putString("title", list.get(position - 1).getStoreName());
			bundle.putString("url", url);
			intent.putExtras(bundle);
			startActivity(intent);

		}
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts at page 1; the "refresh" tag makes getData replace the list
		// instead of appending to it.
		page = 1;
		new ServerFactory().getServer().GetRestaurantPreferentialSearchInfo(this, Mallid,
				PrivilegeTypeID, AreaID, sortId, page + "", lng, lat, this,
				"refresh");
	}

	@Override
	public void onMore() {
		// Asks for the next page without advancing page; getData increments it only when that page
		// actually arrives, so a failed load retries the same page number.
		new ServerFactory().getServer().GetRestaurantPreferentialSearchInfo(this, Mallid,
				PrivilegeTypeID, AreaID, sortId, (page + 1) + "", lng, lat, this,
				"loadMore");
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ignored until the first data has arrived, since the popups do not exist before initPopo
		// runs.
		if (privilegeMainViewWithTag != null) {

			switch (checkedId) {
			case R.id.rbArea:
				((RadioButton) findViewById(R.id.rbArea)).setChecked(false);
				areaPopwindow.showAsDropDown(radioGroup, 0, 1);
				break;
			case R.id.rbDishtype:
				privilegePopwindow.showAsDropDown(radioGroup, 0, 1);
				((RadioButton) findViewById(R.id.rbDishtype)).setChecked(false);
				break;
			case R.id.rbSort:
				sortPopWindow.showAsDropDown(radioGroup, 0, 1);
				((RadioButton) findViewById(R.id.rbSort)).setChecked(false);
				break;
			default:
				break;
			}
		}
	}

	/** 初始化地区、优惠类型、排序的默认筛选数据 */
	private void initData() {

		// Defaults each filter to the first entry of its list, skipping a list that is null, empty
		// or starts with null; the first area's FKey fills both AreaID and Mallid.
		if (privilegeMainViewWithTag.getAreaList() != null
				&& privilegeMainViewWithTag.getAreaList().size() != 0
				&& privilegeMainViewWithTag.getAreaList().get(0) != null) {
			AreaID = privilegeMainViewWithTag.getAreaList().get(0).getFKey();
			Mallid = privilegeMainViewWithTag.getAreaList().get(0).getFKey();
		}
		if (privilegeMainViewWithTag.getSortFilter() != null
				&& privilegeMainViewWithTag.getSortFilter().size() != 0
				&& privilegeMainViewWithTag.getSortFilter().get(0) != null) {
			sortId = privilegeMainViewWithTag.getSortFilter().get(0).getTKey();
		}

		if (privilegeMainViewWithTag.getPrivilegeTypeFilter() != null
				&& privilegeMainViewWithTag.getPrivilegeTypeFilter().size() != 0
				&& privilegeMainViewWithTag.getPrivilegeTypeFilter().get(0) != null) {
			PrivilegeTypeID = privilegeMainViewWithTag
					.getPrivilegeTypeFilter().get(0).getTKey();
		}

	}

	/** 设置默认地区，菜系，排序 */
	private void setRadioButton(String Area, String CookStyle, String Sort) {
		// A null or empty label leaves that button's current text, which lets callers update just
		// one of the three buttons.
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
	public void finishGet(int position, String keyName, String value,
			String type) {
		// Any type other than SORT is handled as the discount-type popup.
		if (type.equals(SORT)) {
			setRadioButton(null, null, keyName);
			sortId = value;
			sortPopWindow.dismiss();
			onRefresh();
		} else {
			setRadioButton(null, keyName, null);
			PrivilegeTypeID = value;
			privilegePopwindow.dismiss();
			onRefresh();
		}

	}

	@Override
	public void finishGet(String type, int fatherPositon, int position,
			String keyName, String value) {
		setRadioButton(keyName, null, null);
		// The area popup is two-level: AreaID comes from the parent entry at fatherPositon, while
		// Mallid takes the chosen child's value.
		AreaID = privilegeMainViewWithTag.getAreaList().get(fatherPositon)
				.getFKey();
		Mallid = value;
		areaPopwindow.dismiss();
		onRefresh();
	}

	@Override
	public void gaodeLocation(AMapLocation location) {
		if (location != null && location.getCity() != null) {
			lat = location.getLatitude() + "";
			lng = location.getLongitude() + "";
			DbLocation dbLocation = new DbLocation();
			// Stores the new fix with "市" removed from the city name, so the cache check in
			// findview can reuse it for the next 10 minutes.
			dbLocation.setCity(this,
					location.getCity().replace("市", ""),
					location.getCityCode(), location.getProvince(),
					location.getLatitude(), location.getLongitude());
			// Requests the first screen again now that coordinates are known, in addition to the
			// request already made from findview.
			new ServerFactory().getServer().GetRestaurantPreferentialFirstInfo(this, this, null);

		}
	}

	@Override
	public void getData(Object data, String type) {
		// Every response, of any kind, ends the refresh and load-more spinners first.
		listView.RefreshComplete();
		listView.notifyDidMore();
		listView.setVisibility(View.VISIBLE);
		// First-screen response: sets the button labels from the first entry of each filter list,
		// builds the popups and default IDs, then shows the articles.
		if (data != null && data instanceof PrivilegeMainViewWithTag) {
			privilegeMainViewWithTag = (PrivilegeMainViewWithTag) data;
			if (privilegeMainViewWithTag != null) {
				setRadioButton(privilegeMainViewWithTag.getAreaList().get(0)
						.getFValue(), privilegeMainViewWithTag
						.getPrivilegeTypeFilter().get(0).getTValue(),
						privilegeMainViewWithTag.getSortFilter().get(0)
								.getTValue());
				initPopo();
				initData();
				list = privilegeMainViewWithTag.getArticleList();
				listView.setShowFooter();

				adapter.update(list);
				// The footer stays only when the count is a nonzero multiple of 20, read as a full
				// page with maybe more behind it: 20 or 40 show it, 0 or 13 hide it.
				if (list != null && list.size() % 20==0&& list.size() != 0) {
					listView.setShowFooter();
				} else {
					listView.setHideFooter();
				}
			}
		} else if (data != null && data instanceof List<?>) {
			@SuppressWarnings("unchecked")
			List<Article> temp = (List<Article>) data;
			if (type.equals("refresh")) {
				list = temp;
				adapter.update(list);
				listView.getListView().setSelection(0);
			}else{
				// Only a successful load-more advances page, matching the page + 1 sent by onMore.
				page++;
				list.addAll(temp);
				adapter.update(list);
			}
			if (temp != null && temp.size() %20==0&& temp.size() != 0) {
				listView.setShowFooter();
			} else {
				listView.setHideFooter();
			}
		} else if (data instanceof DataResult) {
			// A bare DataResult on a refresh empties the list and hides the footer; on a load-more
			// it leaves the current list unchanged.
			if (type != null && type.equals("refresh")) {
				list = new ArrayList<Article>();
				adapter.update(list);
				listView.setHideFooter();
			}

		}
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.title_activity_privilege));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.title_activity_privilege));
		MobclickAgent.onPause(this);
	}
}
