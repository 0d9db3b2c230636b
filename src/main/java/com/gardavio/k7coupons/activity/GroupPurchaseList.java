/*
 * Shows a paged, pull-to-refresh list of group-purchase deals that can be filtered by area and
 * mall, by category, and by sort order. On start it reads category ids from the intent and asks
 * the server for a first load. That reply, a GetGroupListView, carries the filter options; they
 * are used to build the three popups and to seed the filter fields. Picking a popup option calls
 * one of the finishGet methods, which stores the chosen key and calls onRefresh. Refresh and
 * load-more both go through getdataForInternet, whose List reply reaches getData tagged "refresh"
 * or "loadMore" and is flattened by getGroupList before the adapter shows it.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.GroupFiltrateAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.model.Diction;
import com.gardavio.k7coupons.model.GetGroupListView;
import com.gardavio.k7coupons.model.Group;
import com.gardavio.k7coupons.model.GroupList;
import com.gardavio.k7coupons.model.MallFilter;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.view.AreaPopwindow;
import com.gardavio.k7coupons.view.PullDownView;
import com.gardavio.k7coupons.view.TypePopWindow;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.privite_layout)
public class GroupPurchaseList extends ModelActivity implements
		BaseFinal.GetDataListener, AreaPopwindow.GetDataFinish, TypePopWindow.GetDataFinishForType,
		RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener, PullDownView.OnPullDownListener {
	/**
	 * The three radio buttons only open popups: each one is unchecked again as soon as it is
	 * checked, so the group never keeps a selection.
	 */
	private RadioGroup radioGroup;
	private AreaPopwindow searchPopwindow;
	private TypePopWindow SortPopWindow;
	private AreaPopwindow typePopwindow;
	@ViewById
	PullDownView listView;
	/**
	 * Both values are passed to every popup as its size; height is reduced in findview to the
	 * space left below the filter bar.
	 */
	private int height, width;
	private DisplayMetrics dm;
	/**
	 * Tags given to the two AreaPopwindow instances; finishGet compares the returned tag with AREA
	 * to decide which filter changed.
	 */
	private final String AREA = "area", TYPE = "type";
	/**
	 * Stays true until the first GetGroupListView is handled, so the popups and the initial list
	 * are built only once.
	 */
	private boolean isFirst = true;
	private GroupFiltrateAdapter teamAdapter;
	/** 详细内容 */
	private GetGroupListView getGroupList;
	/**
	 * Tag for the first-load request; getData does not check it, because it tells that reply apart
	 * by its class.
	 */
	private final String GEtGROUP = "GetGroup";
	/**
	 * Flattened rows shown by the adapter: header rows have position 1, and the last item of each
	 * group has position 2.
	 */
	private List<Group> groupLists;

	@AfterViews
	void init() {
		setTitle(getResources().getString(R.string.page_Group));

		findview();
	}

	private void findview() {
		groupLists = new ArrayList<Group>();
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		radioGroup.setOnCheckedChangeListener(this);
		// Measuring with UNSPECIFIED size 0 lets both views report their natural heights before
		// layout has run.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		radioGroup.measure(w, h);
		btnBack.measure(w, h);
		// With a 80px radio group and a 60px back button this gives 40 + 60 = 100.
		height = radioGroup.getMeasuredHeight() / 2 + btnBack.getMeasuredHeight();
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
        int h1 = dm.heightPixels;
        width = dm.widthPixels;
        
        // 25dp converted to pixels for this screen's density, for example 50px at density 2.0.
        int height5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
         
        // Continuing the example on a 1280px screen: 1280 - 50 - 100 = 1130px for each popup.
        height = h1-height5-height;

		// The adapter starts empty and is filled by updata once getData runs.
		teamAdapter = new GroupFiltrateAdapter(null, this);
		listView.setAdapter(teamAdapter);
		listView.getListView().setDivider(null);
		listView.setVerticalScrollBarEnabled(true);
		listView.getListView().setVerticalScrollBarEnabled(true);
		listView.setOnItemClickListener(this);
		listView.setOnPullDownListener(this);
		listView.enableAutoFetchMore(true, 1);

		// The category ids from the intent are the starting filter; the "type" extra is used only
		// as the category button label.
		CateId = getIntent().getStringExtra("tagId");
		CateFatherId = getIntent().getStringExtra("fatherId");
		setRadioButton(null, getIntent().getStringExtra("type"), null);
		// The first load sends only the category ids; its reply is the GetGroupListView that
		// getData uses to build the filters.
		new ServerFactory().getServer().GetGroupInfoFirstLoad_3_1(this,
				CateFatherId, CateId, this, GEtGROUP);

	}

	/**
	 * Must run only after getGroupList is set, because each popup takes one of its filter lists;
	 * getData calls it once.
	 */
	private void initPopo() {
		// 筛选按钮的弹窗
		searchPopwindow = new AreaPopwindow(AREA, this, this, width, height,
				getGroupList.getBusCircleFilter());

		// An empty BitmapDrawable background, together with outside touch and focus, lets a tap
		// outside the popup dismiss it.
		searchPopwindow.setBackgroundDrawable(new BitmapDrawable());
		searchPopwindow.setOutsideTouchable(true);
		searchPopwindow.setFocusable(true);
		// 排序按钮的弹窗
		SortPopWindow = new TypePopWindow(this, this, width, height,
				getGroupList.getSortFilter(), null);
		SortPopWindow.setBackgroundDrawable(new BitmapDrawable());
		SortPopWindow.setOutsideTouchable(true);
		SortPopWindow.setFocusable(true);
		// 类别按钮的弹窗
		typePopwindow = new AreaPopwindow(TYPE, this, this, width, height,
				getGroupList.getGroupTypeFileter());

		typePopwindow.setBackgroundDrawable(new BitmapDrawable());
		typePopwindow.setOutsideTouchable(true);
		typePopwindow.setFocusable(true);

	}

	/**
	 * Taps are ignored until the first reply arrives, because the popups do not exist before then.
	 * Each branch unchecks its button so that the next tap on the same button checks it again and
	 * fires this callback.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (getGroupList != null) {
			switch (checkedId) {
			case R.id.rbArea:
				RadioButton rbArea = (RadioButton) findViewById(R.id.rbArea);
				rbArea.setChecked(false);
				searchPopwindow.showAsDropDown(radioGroup, 0, 1);
				break;
			case R.id.rbDishtype:
				typePopwindow.showAsDropDown(radioGroup, 0, 1);
				RadioButton rbDishtype = (RadioButton) findViewById(R.id.rbDishtype);
				rbDishtype.setChecked(false);
				break;
			case R.id.rbSort:
				SortPopWindow.showAsDropDown(radioGroup, 0, 1);
				RadioButton rbSort = (RadioButton) findViewById(R.id.rbSort);
				rbSort.setChecked(false);
				break;
			}
		}
	}

	/**
	 * 将服务器返回的分组数据展开为列表，每组前加一个标题项
	 * 
	 * @param data
	 * @return
	 */
	private List<Group> getGroupList(List<GroupList> data) {
		// Groups whose item list is null or empty are skipped. Each remaining group adds a header
		// Group that holds only restName and position 1, followed by its items, and the last item
		// is marked position 2 on the server object itself. Example: groups of 3 items and 0 items
		// give 4 rows, which are the header, two items and a position-2 item.
		List<Group> result = new ArrayList<Group>();
		for (int i = 0; i < data.size(); i++) {
			if (data.get(i).getGroupItemList() == null
					|| data.get(i).getGroupItemList().size() == 0) {
				continue;
			}
			Group group = new Group();
			group.setRestName(data.get(i).getRestName());
			group.setPosition(1);
			data.get(i)
					.getGroupItemList()
					.get(data.get(i).getGroupItemList().size() - 1)
					.setPosition(2);
			result.add(group);
			result.addAll(data.get(i).getGroupItemList());
		}
		return result;

	}

	/**
	 * A null or empty argument leaves that button's label unchanged, so callers pass null for the
	 * buttons they are not updating.
	 */
	private void setRadioButton(String Area, String CookStyle, String Sort) {
		if (Area != null && !Area.equals("")) {
			// 筛选
			RadioButton rbArea = (RadioButton) findViewById(R.id.rbArea);
			rbArea.setText(Area);
		}
		if (CookStyle != null && !CookStyle.equals("")) {
			// 类别
			RadioButton rbDishtype = (RadioButton) findViewById(R.id.rbDishtype);
			rbDishtype.setText(CookStyle);
		}
		if (Sort != null && !Sort.equals("")) {
			// 排序按钮
			RadioButton rbSort = (RadioButton) findViewById(R.id.rbSort);
			rbSort.setText(Sort);
		}
	}

	/**
	 * Only stops the refresh and load-more indicators; the list and page are not changed.
	 */
	@Override
	public void getDataError(Throwable t, String strMsg) {
		listView.RefreshComplete();
		listView.notifyDidMore();
	}

	/**
	 * Called by both AreaPopwindow instances. fatherPositon indexes the parent filter list to get
	 * the parent key, and value is the chosen child key. An area pick sets AreaID and Mallid; any
	 * other tag sets CateFatherId and CateId. onRefresh then reloads from page 1.
	 */
	@Override
	public void finishGet(String type, int fatherPositon, int position,
			String keyName, String value) {
		if (type.equals(AREA)) {
			setRadioButton(keyName, null, null);
			// 获取筛选商圈下的商场信息
			AreaID = getGroupList.getBusCircleFilter().get(fatherPositon)
					.getFKey();
			Mallid = value;
			onRefresh();
			searchPopwindow.dismiss();
		} else {
			setRadioButton(null, keyName, null);
			CateFatherId = getGroupList.getGroupTypeFileter().get(fatherPositon)
					.getFKey();
			CateId = value;
			typePopwindow.dismiss();
			onRefresh();
		}
	}

	/**
	 * Called by the sort popup; the chosen value becomes sortId for the next reloads.
	 */
	@Override
	public void finishGet(int position, String keyName, String value,
			String type) {
		setRadioButton(null, null, keyName);
		sortId = value;
		SortPopWindow.dismiss();
		onRefresh();
	}

	/**
	 * Seeds the defaults from the first filter entries: AreaID and Mallid both take the first
	 * business circle's FKey, and sortId takes the first sort entry's TKey. If a list is null or
	 * empty, its fields are left unchanged.
	 */
	private void initData() {
		if (getGroupList.getBusCircleFilter() != null
				&& getGroupList.getBusCircleFilter().size() != 0
				&& getGroupList.getBusCircleFilter().get(0) != null) {
			// 获取筛选商圈下的商场信息
			AreaID = getGroupList.getBusCircleFilter().get(0).getFKey();
			Mallid = getGroupList.getBusCircleFilter().get(0).getFKey();
		}
		if (getGroupList.getSortFilter() != null
				&& getGroupList.getSortFilter().size() != 0
				&& getGroupList.getSortFilter().get(0) != null) {
			sortId = getGroupList.getSortFilter().get(0).getTKey();
		}

	}

	// 刷新
	@Override
	public void onRefresh() {
		// Page is reset here, but it is only advanced when a load-more reply arrives, so a failed
		// load-more can be retried for the same page.
		page = 1;
		getdataForInternet(page + "", "refresh");
	}

	// 加载更多
	@Override
	public void onMore() {
		// Asks for the next page without changing page; getData increments it once the reply comes
		// back.
		getdataForInternet((page + 1) + "", "loadMore");
	}

	/**
	 * Last page that was loaded successfully; it is 1 after any refresh.
	 */
	int page = 1;
	/**
	 * The filter fields sent with each screen load. They come from the intent, from the popups
	 * through finishGet, or from initData.
	 */
	String CateFatherId;
	private String CateId;
	String AreaID;
	String Mallid;
	String sortId;

	// 当类别和商场改变或者点刷新按钮的时候
	private void getdataForInternet(String page, String type) {
		new ServerFactory().getServer().GetGroupInfoScreenLoad(this,
				CateFatherId, CateId, AreaID, Mallid, sortId, page, this, type);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list view's positions are offset by one from groupLists, so one is subtracted before
		// indexing.
		int postion = position - 1;
		// Header rows (position 1) do nothing. Other rows open GroupWeb, and the business id is
		// passed only when hasJumpRes is 1, which is what makes GroupWeb show its store button.
		if (groupLists != null && groupLists.get(postion).getPosition()!=1) {
			Intent intent = new Intent(this, GroupWeb.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", groupLists.get(postion).getRestName());
			bundle.putString("url", groupLists.get(postion).getWapURL());
			bundle.putString(
					"bid",
					groupLists.get(postion).getHasJumpRes() == 1 ? groupLists
							.get(postion).getBizID() : null);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getData(Object data, String type) {
		listView.RefreshComplete();
		listView.notifyDidMore();
		listView.setVisibility(View.VISIBLE);
		if (data!=null&&data instanceof GetGroupListView) {
			getGroupList = (GetGroupListView) data;
			// 初次加载完成后的处理
			if (getGroupList != null) {
				// Each GetGroupListView reply resets the area and sort labels to the first option
				// of each filter.
				setRadioButton(getGroupList.getBusCircleFilter().get(0)
						.getFValue(),
						null,
						getGroupList.getSortFilter().get(0).getTValue());

				if (isFirst) {
					initPopo();
					groupLists =getGroupList(getGroupList.getGroupList());
					initData();
					isFirst = false;
					
					// The footer is shown only when a full page of 20 groups arrives, as a sign
					// that more may exist. For example, 20 or 40 groups show it, and 13 or 0 hide
					// it. The count is of groups, not of the flattened rows.
					if (getGroupList.getGroupList() != null
							&& getGroupList.getGroupList().size() % 20 == 0
							&& getGroupList.getGroupList().size() != 0) {
						listView.setShowFooter();
					} else {
						listView.setHideFooter();
					}
				}
				
			}
		}
		if (data != null && data instanceof List) {
			List<GroupList> temp = (List<GroupList>) data;
			// A refresh rebuilds the adapter from the new rows and scrolls back to the top. A
			// load-more bumps page and appends the new rows.
			if (type.equals("refresh")) {
				groupLists.clear();
				groupLists =getGroupList(temp);
				teamAdapter = new GroupFiltrateAdapter(groupLists, this);
				listView.setAdapter(teamAdapter);
				listView.getListView().setSelection(0);
			} else {
				page++;
				groupLists.addAll(getGroupList(temp));
			}
			
			if (temp!=null&&temp.size()%20==0&&temp.size()!=0) {
				listView.setShowFooter();
			}else{
				listView.setHideFooter();
			}
		}
		// Runs for every reply, including null and unmatched types, and pushes the current rows to
		// the adapter.
		teamAdapter.updata(groupLists);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Opens the Umeng analytics page session that onPause closes.
		MobclickAgent.onPageStart(getResources().getString(
				R.string.page_Group));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.page_Group));
		MobclickAgent.onPause(this);
	}
}
