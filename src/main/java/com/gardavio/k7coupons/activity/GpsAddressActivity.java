/*
 * Shows a city picker: the saved located city on top, and an indexed list of open cities. The list
 * is loaded first from a comma-joined string kept in DbLocation and then refreshed from the
 * server. Each open city is held as a "spell,name" string in cityData for the adapter and as a
 * City in mCityList, and getData keeps the two in step when it accepts new data. A location
 * callback rewrites the located city and push tags, while tapping the located city or a list row
 * goes through checkCityChange, which saves the current city and finishes. Leaving without a
 * current city asks whether to quit.
 */
package com.gardavio.k7coupons.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.SliderItemAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbLocation;
import com.gardavio.k7coupons.model.City;
import com.gardavio.k7coupons.model.LocationEntity;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.LocationUntil;
import com.gardavio.k7coupons.utils.UIHelper;
import com.gardavio.k7coupons.utils.startIntent;
import com.gardavio.k7coupons.view.BaseDialog;
import com.gardavio.k7coupons.view.SlideBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GpsAddressActivity extends ModelActivity implements
		View.OnClickListener, LocationUntil.locationCallback,
		BaseFinal.GetDataListener, SliderItemAdapter.CityItemClick, BaseDialog.BaseListener {
	private Context context = this;
	private TextView tv_location;
	private List<City> mCityList;
	private SlideBar slideBar; // 右侧字母索引
	private ListView lv_main;
	private SliderItemAdapter adapter;

	private TextView mDialogText; // 中部显示的字母Dialog
	private WindowManager mWindowManager;
	private DbLocation dbLocation; // 本地数据库人工城市服务
	/**
	 * Entries are "firstSpell,cityName", built by ToArrays from mCityList in the same order;
	 * cityItemClick splits on the comma to get the name back.
	 */
	private String[] cityData; // 渲染的城市数据
	private final int ATTENTION = 2; // 标识 进入城市列表

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_gps_address);
		
		/**
		 * 自定义标题栏显示 title 加载定位更新按钮
		 */
		setBackButtonListener(this);
		setTitle(this.getResources().getString(R.string.gps_address_title_txt));
		setRightButtonListener(this, R.drawable.refresh);
		
		// findView must run before initExcuteData, which writes to tv_location and calls
		// adapter.update.
		this.findView();
		initExcuteData();
	}

	private void findView() {
		tv_location = (TextView) this.findViewById(R.id.tv_location); // 定位城市
		tv_location.setOnClickListener(this);

		slideBar = (SlideBar) this.findViewById(R.id.sb_sliderBar); // 索引自定义控件

		lv_main = (ListView) this.findViewById(R.id.lv_main); // listView，侧边栏

		// cityData is still null at this point; initExcuteData and getData later hand the adapter
		// real rows through update.
		adapter = new SliderItemAdapter(context, cityData, ATTENTION, this);
		lv_main.setAdapter(adapter); // 城市item

		mDialogText = (TextView) LayoutInflater.from(this).inflate(
				R.layout.list_position, null);
		mDialogText.setVisibility(View.GONE);
		mWindowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		// The letter popup lives in its own window above the activity, not touchable and not
		// focusable, so touches reach the list beneath it. It has to be taken out of the
		// WindowManager in onDestroy.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);

		mWindowManager.addView(mDialogText, lp);

		// SlideBar gets the list to scroll and the popup in which to show the touched letter.
		slideBar.setListView(lv_main);
		slideBar.setTextView(mDialogText);

		// 显示数据库中保存的定位城市
		LocationEntity locationEntity = new DbLocation().getCity(this);
		if (locationEntity.getCity() != null && !locationEntity.getCity().equals("")) {
			// Strips "市" and "定位" for display, e.g. a stored "定位上海市" shows as "上海".
			tv_location.setText(locationEntity.getCity().replace("市", "")
					.replace("定位", ""));
		}
	}

	private void initExcuteData() {
		dbLocation = new DbLocation();
		mCityList = new ArrayList<City>();
		// 如果数据库数据不为空渲染页面 然后执行网络请求
		if (dbLocation.getCity(context).getCity() != null
				&& !dbLocation.getCity(context).getCity().equals("")) {
			tv_location.setText(dbLocation.getCity(context).getCity()
					.replace("市", "").replace("定位", ""));
		} else {
			tv_location.setText(getResources().getString(
					R.string.gps_address_location_txt));
		}

		// Cached open cities are rendered at once, so the list shows before the request made by
		// getOpenCityData answers.
		if (dbLocation.getOpenCity(context) != null && !dbLocation.getOpenCity(context).equals("")) {
			mCityList = getlocalCity(dbLocation.getOpenCity(context));
			if (mCityList.size() > 0) {
				cityData = ToArrays(mCityList);
				adapter.update(cityData);
			}
		}

		getOpenCityData();
	}

	public String[] ToArrays(List<City> cityList) {
		// Each City becomes "firstSpell,name", e.g. spell "S" and name "上海" give "S,上海"; a null
		// spell is concatenated as "null".
		String[] temp = new String[cityList.size()];
		for (int i = 0; i < cityList.size(); i++) {
			temp[i] = cityList.get(i).getCityFistSpell() + "," + cityList.get(i).getCityName();
		}
		return temp;
	}

	/** 返回键：已选择当前城市则关闭页面，否则弹出退出确认框 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is handled here; other keys get the default handling. Returning false
		// leaves the event unconsumed.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// A non-empty current city means one was already chosen, so the page just closes;
		// otherwise the quit dialog decides.
		if (dbLocation.getCurrentCity(this) != null
				&& !dbLocation.getCurrentCity(this).equals("")) {
			finish();
		} else {
			dialog();
		}

		return false;
	}

	/** 高德地图定位 */
	@Override
	public void gaodeLocation(AMapLocation location) {
		// A location without a city changes nothing.
		if (location == null || location.getCity() == null) {
			return;
		}
		tv_location.setText(location.getCity().replaceAll("市", ""));
		// 定位城市变化时 设置极光推送的别名和标签
		LocationEntity locationEntity = new DbLocation().getCity(this);
		// Push tags are reset only when nothing is saved or the saved name differs from "定位" plus
		// the new city without "市". The tag set holds the previously saved city and, when set,
		// AppContext's chosen city name; the alias is the push alias with dashes removed.
		if (locationEntity.getCity() == null || locationEntity.getCity().equals("") 
				|| !locationEntity.getCity().equals("定位" + location.getCity().replaceAll("市", ""))) {
			Set<String> set = new HashSet<String>();
			set.add(locationEntity.getCity());
			if (AppContext.getInstance().getLocationCity() != null) {
				set.add(AppContext.getInstance().getLocationCity().getCityName());
			}
			JPushInterface.setAliasAndTags(this, AppContext.getInstance().getJPushAlias().replace("-", ""), set);
		}

		// The location is saved after the tag check, so that check compares against the previous
		// value.
		new DbLocation().setCity(this, location.getCity().replace("市", ""),
				location.getCityCode(), location.getProvince(),
				location.getLatitude(), location.getLongitude());
	}

	/** 开始定位并获取开放城市 */
	private void getOpenCityData() {
		// Each call starts a new LocationUntil with this activity as its callback, plus a new
		// open-city request answered in getData or getDataError.
		new LocationUntil(this, this);
		new ServerFactory().getServer().GetOpenCitys(this, this, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnModelBack:  // 返回
			// The title-bar back button tests AppContext's chosen city, while the back key in
			// onKeyDown tests DbLocation's current city.
			if (AppContext.getInstance().getLocationCity().getCityName() != null 
					&& !AppContext.getInstance().getLocationCity().getCityName().equals("")) {
				finish();
			} else {
				dialog();
			}
			break;

		case R.id.btnInfo:  // 刷新城市列表
			getOpenCityData();
			break;

		case R.id.tv_location:  // 定位城市 同步“当前城市”
			// 定位成功 并且 开放城市存在 才能 点击城市
			if (dbLocation.getCity(context).getCity() != null
					&& !dbLocation.getCity(context).getCity().equals("")) {
				if (mCityList != null && mCityList.size() > 0) {
					// The first open city whose name contains the trimmed located name wins, e.g.
					// "定位广州市" becomes "广州" and matches "广州". The toast fires only after the last
					// entry is checked without a match.
					for (int i = 0; i < mCityList.size(); i++) {
						City city = mCityList.get(i);
						if (city.getCityName().contains(
								dbLocation.getCity(context).getCity()
										.replace("市", "").replace("定位", ""))) {
							checkCityChange(city);
							break;
						}
						
						if (i == mCityList.size() - 1) {
							BinGoToast.showToast(getApplicationContext(),
									"小7正在赶往此城市，敬请期待哦！",
									Toast.LENGTH_SHORT);
						}
					}
					
				} else {
					BinGoToast.showToast(getApplicationContext(),
							"小7正在赶往此城市，敬请期待哦！", Toast.LENGTH_SHORT);
				}
			} else {
				BinGoToast.showToast(getApplicationContext(),
						"请连接网络，好让小7找到客官！",
						Toast.LENGTH_SHORT);
			}
			break;
		}
	}

	private void removeView() {
		// Nulling mDialogText makes a second call do nothing; exceptions from removeView are
		// printed, not thrown.
		try {
			if (mDialogText != null) {
				mWindowManager.removeView(mDialogText);
				mDialogText = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mDialogText != null) {
			removeView();
		}

		// A dialog still showing is dismissed here so it does not outlive the activity's window.
		if (baseDialog != null && baseDialog.isShowing()) {
			baseDialog.dismiss();
			baseDialog = null;
		}
	}

	// 自定义弹出框
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		default:
			super.onPrepareDialog(id, dialog);
		}
	}

	private BaseDialog baseDialog;
	protected void dialog() {
		// The dialog is created once and reused; each call toggles it, closing it if it is showing
		// and opening it otherwise.
		if (baseDialog == null) {
			baseDialog = new BaseDialog(context, this,
					"您确定要退出吗?", "确定", "取消", 1);
		}

		if (baseDialog.isShowing()) {
			baseDialog.dismiss();
		} else {
			baseDialog.show();
		}
	}

	/** 网络请求数据失败 回调 */
	@Override
	public void getDataError(Throwable t, String strMsg) {

	}
	
	/** 将拼接的字符串 转换为 city数组 **/
	private List<City> getlocalCity(String localCitys) {
		List<City> temp = new ArrayList<City>();
		// Input is "name:id[:spell]" entries joined by commas, as getData writes them, e.g.
		// "上海:21:S," gives one City. The trailing comma adds no entry because split drops trailing
		// empty strings. An entry without a colon throws ArrayIndexOutOfBoundsException on the id.
		if (localCitys == null || localCitys.equals("")) {
			return temp;
		}
		
		String[] str_temp = localCitys.split(",");
		for (int i = 0; i < str_temp.length; i++) {
			City city = new City();
			String[] str_city = str_temp[i].split(":");
			city.setCityName(str_city[0]);
			city.setCityID(str_city[1]);
			// The spell part is optional; without it the City keeps its default spell.
			if (str_city.length > 2) {
				city.setCityFistSpell(str_city[2]);
			}
			temp.add(city);
		}
		
		return temp;
	}
	
	/**
	 * 更新系统城市信息 
	 *   1.选择新的城市 更新城市
	 *   2.选择当前城市 直接返回
	 * 
	 * @param itemCity
	 */
	public void checkCityChange(City itemCity) {
		// AppContext gets the clicked city before any branch, even when it matches the saved one.
		AppContext.getInstance().setLocationCity(itemCity, context);
		// There are three outcomes. A different city is saved and RESULT_OK returned. The same
		// city returns RESULT_CANCELED. With no saved current city this is the first choice, so
		// the city is saved and MainActivity opened instead.
		if (dbLocation.getCurrentCity(context) != null
				&& !dbLocation.getCurrentCity(context).equals("")) {
			if (!dbLocation.getCurrentCity(context).equals(
					itemCity.getCityName())) {
				dbLocation.setCurrentCity(context, itemCity.getCityName());
				setResult(RESULT_OK);
				finish();
			} else {
				setResult(RESULT_CANCELED);
				finish();
			}
		} else {
			dbLocation.setCurrentCity(context, itemCity.getCityName());
			new startIntent(this, MainActivity.class);
			finish();
		}
	}

	/**
	 * 城市点击事件
	 */
	@Override
	public void cityItemClick(int position) {
		// Rows are "spell,name", so index 1 is the name; the first City with that name is used.
		String temp = cityData[position].split(",")[1];
		City itemCity = null;
		for (int i = 0; i < mCityList.size(); i++) {
			if (temp.equals(mCityList.get(i).getCityName())) {
				itemCity = mCityList.get(i);
				break;
			}
		}
		checkCityChange(itemCity);
	}

	@Override
	public void onOkClick(int actionTag) {
		// The reference is dropped before finishing, so onDestroy skips dismissing this dialog.
		baseDialog = null;
		finish();
		UIHelper.Exit(this);
	}

	@Override
	public void onCancelClick() {
		
	}
	
	/**
	 *  开放城市数据获取 回调
	 */
	@Override
	public void getData(Object data, String type) {
		// Only a List is accepted. It is serialized in the same "name:id:spell," form that
		// getlocalCity reads. The list, rows and cache change only when nothing is cached or that
		// string differs from the cached one.
		if (!(data == null || data.equals("")) && data instanceof List) {
			@SuppressWarnings("unchecked") List<City> temp = (List<City>) data;
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < temp.size(); i++) {
				sb.append(temp.get(i).getCityName() + ":" + temp.get(i).getCityID() 
						+ ":" + temp.get(i).getCityFistSpell()).append(",");
			}
			String cityMsg = dbLocation.getOpenCity(context);
			if (cityMsg != null && !cityMsg.equals("")) {
				if (!cityMsg.equals(sb.toString())) {
					mCityList = temp;
					cityData = null;
					cityData = ToArrays(mCityList);
					adapter.update(cityData);
					
					dbLocation.saveOpenCity(context, sb.toString());
				}
			} else {
				mCityList = temp;
				cityData = null;
				cityData = ToArrays(mCityList);
				adapter.update(cityData);
				
				dbLocation.saveOpenCity(context, sb.toString());
			}
		}
	}
	
	/** umeng统计 */
	@Override
	public void onResume() {
		super.onResume();
		// The page name must match the one ended in onPause so the analytics page start and end
		// pair up.
		MobclickAgent.onPageStart(getResources().getString(
				R.string.gps_address_title_txt));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.gps_address_title_txt));
		MobclickAgent.onPause(this);
	}

}
