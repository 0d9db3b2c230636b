/*
 * Shows the user's takeaway orders in a swipeable pull-to-refresh list. findViews sends the page 1
 * request, then initExcuteData fills the list from the local database, and the server reply
 * replaces that list when it arrives. Every server reply goes to getData, which branches on the
 * tag sent with the request: "refresh" replaces the list and caches it in the database, "loadMore"
 * appends, and "multiDelete" or "singleDelete" remove rows when the reply's flag is 1. The fields
 * mPage, LoadMoreFlag, selectedItems and seletedModel carry state from a request to its reply, so
 * each is set before its request is sent.
 */
package com.gardavio.k7coupons.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListSwiperView;
import com.handmark.pulltorefresh.library.SwipeListView;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.MytakeAwayItemAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.dal.DbTakeAway;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.UserTakeOrder;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 外卖MyTakenAway
 */
public class MyTakenAway extends ModelActivity implements
		BaseFinal.GetDataListener, PullToRefreshBase.OnRefreshListener,
		PullToRefreshBase.OnLastItemVisibleListener, AbsListView.OnScrollListener,
		MytakeAwayItemAdapter.DeleteTakeawayItem {

	/**
	 * Built over the first empty list; datalist is replaced rather than mutated on refresh, so
	 * every change is pushed to the adapter through updata.
	 */
	private MytakeAwayItemAdapter adapter;
	private SwipeListView listview;
	private PullToRefreshListSwiperView pullview;
	/**
	 * Index i here matches list position i+1, because the list's positions run one ahead.
	 */
	private List<UserTakeOrder> datalist;
	/**
	 * Page numbers start at 1; onRefresh resets to 1 and each appended load-more reply adds one.
	 */
	private int mPage = 1;
	private int position = 0;
	/**
	 * Action mode of the running multi-select, set in onCreateActionMode so that a server reply
	 * can close it.
	 */
	private ActionMode mode;
	/**
	 * Orders picked for a batch delete, filled just before the multiDelete request and read when
	 * its reply arrives.
	 */
	private List<UserTakeOrder> selectedItems;
	private DbTakeAway dbTakeAway;
	//单个删除传递的外卖model
	private UserTakeOrder seletedModel;
	
	private final String DEL = "del";
	// 加载更多的标识
	private boolean LoadMoreFlag = false;
	
	private String delId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.mytakeorder_layout);
		setTitle(getResources().getString(R.string.tab_my_takeaway_txt));
		// findViews must run first: it creates the list, the adapter and selectedItems, which
		// initExcuteData and the reply handlers use.
		findViews();
		initExcuteData();

	}

	private void findViews() {
		this.datalist = new ArrayList<UserTakeOrder>();
		adapter = new MytakeAwayItemAdapter(this, datalist, this);

		pullview = (PullToRefreshListSwiperView) this
				.findViewById(R.id.pullview);
		listview = pullview.getRefreshableView();
		pullview.setOnRefreshListener(this);
		pullview.setOnScrollListener(this);
		pullview.setOnLastItemVisibleListener(this);
		listview.setVisibility(View.GONE);
		listview.setAdapter(adapter);
		listview.setDivider(null);
		// Offsets are given in dp and converted to pixels; devices before Honeycomb get a smaller
		// offset and their own swipe mode.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			listview.setOffsetLeft(convertDpToPixel(270f));
		} else {
			listview.setSwipeMode(3);
			listview.setOffsetLeft(convertDpToPixel(230f));
		}
		listview.setSwipeActionLeft(0);
		listview.setSwipeOpenOnLongPress(false);
		// Modal multiple choice exists only from Honeycomb on, so older devices have swipe-only
		// rows and never send multiDelete.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			listview.setSwipeMode(1);
			listview.setSwipeActionRight(2);
			listview.setChoiceMode(listview.CHOICE_MODE_MULTIPLE_MODAL);
			listview.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
				@Override
				public void onItemCheckedStateChanged(ActionMode mode,
						int position, long id, boolean checked) {
				    MyTakenAway.this.hideTitle(false);
					// Unchecking the last row ends the action mode; otherwise the title shows the
					// count, e.g. three checked rows give "删除已选中 3个外卖单".
					if (listview
							.getCountSelected() == 0) {
						mode.finish();
					} else {
						mode.setTitle("删除已选中 "
								+ listview
										.getCountSelected()
								+ "个外卖单");
					}
				}

				@Override
				public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				    MyTakenAway.this.showTitle();
					switch (item.getItemId()) {
					case R.id.menu_delete:
						// 删除选中
						List<Integer> aLst = listview
								.getPositionsSelected();
						List<String >orderIdLst = new ArrayList<String>();
						selectedItems.clear();
						// List position 1 maps to datalist.get(0). The chosen orders are kept in
						// selectedItems so the reply handler knows what to drop from datalist and
						// the database.
						for (int i = 0; i < aLst.size(); i++) {
							selectedItems.add(datalist.get(aLst
									.get(i) - 1));
							orderIdLst.add(datalist.get(aLst
									.get(i) - 1).getID());
						}
						// 与服务器交互
						new ServerFactory().getServer().DeleteTakeWayIDList(
								MyTakenAway.this, orderIdLst, MyTakenAway.this, "multiDelete");
						// 本地批量删除
						listview.dismissSelected();
						mode.finish();
						return true;
					default:
						return false;
					}
				}
				@Override
				public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
					return false;
				}
				@Override
				public void onDestroyActionMode(ActionMode mode) {
                    MyTakenAway.this.showTitle();
					listview.unselectedChoiceStates();
				}
				@Override
				public boolean onCreateActionMode(ActionMode mode, Menu menu) {
					MenuInflater inflater = mode.getMenuInflater();
					inflater.inflate(R.menu.menu_choice_items, menu);
					MyTakenAway.this.mode = mode;
					return true;
				}

			});

		}
		// Created before any request is sent, so the delete path finds a non-null list.
		this.selectedItems = new ArrayList<UserTakeOrder>();
		onRefresh();
	}

	/**
	 * Scales dp by densityDpi/160 and truncates the result; e.g. 270 dp at 480 dpi gives 270 × 3.0
	 * = 810 px, and at 240 dpi gives 405 px.
	 */
	public int convertDpToPixel(float dp) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float fpixels = metrics.densityDpi / 160f;
		float pixel = dp * fpixels;
		return (int) pixel;
	}

	private void initExcuteData() {
		dbTakeAway = new DbTakeAway(this);
		// Reads the cached orders for this app id; a null result falls back to an empty list so
		// that later add and remove calls work.
		datalist = dbTakeAway.GetUserOrderAll(this, getAppContext().getAppId(),1);
		if (datalist != null) {
			// 本地读取出来的数据是按时间排序的，这里将更新在下面
			Collections.reverse(datalist);
			listview.setVisibility(View.VISIBLE);
		}else {
			datalist = new ArrayList<UserTakeOrder>();
		}
		adapter.updata(datalist,this);
	}

	/**
	 * 下拉刷新
	 */
	private void onRefresh() {
		this.mPage = 1;
		// The tag "refresh" makes getData replace the list instead of appending to it.
		new ServerFactory().getServer().GetUserTakeorder(this, mPage + "", this,
				"refresh");
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		// Only stops the refresh spinner; the rows and mPage stay as they were.
		pullview.onRefreshComplete();
	}

	@Override
	public void getData(Object data, String str) {
		listview.setVisibility(View.VISIBLE);
		pullview.onRefreshComplete();
		// Any reply ends a running multi-select, so selected positions that index into datalist
		// are cleared before datalist changes.
		if (mode != null) {
			listview.unselectedChoiceStates();
			mode.finish();
            showTitle();
		}
		if (data != null && data instanceof List) {
			@SuppressWarnings("unchecked")
			List<UserTakeOrder> temp = (List<UserTakeOrder>) data;
			if (str != null && str.equals("refresh")) {
				// 处理刷新
				datalist = temp;
				// Only refresh results are written to the database; appended pages are not.
				dbTakeAway.insertBatchUserOrderDB(MyTakenAway.this, temp, getAppContext().getAppId());
				int size = datalist != null && datalist.size() > 0 ? datalist
						.size() : 0;
			} else if (str != null && str.equals("loadMore")) {
				// 处理加载更多
				mPage++;
				datalist.addAll(temp);
			}
			adapter.updata(datalist,this);
			// A nonzero multiple of 20 rows means more may follow: 20 rows enable load-more and
			// re-attach the end-of-list listener, while 13 or 0 rows disable it.
			if (temp != null && temp.size() % 20 == 0 && temp.size() != 0) {
				LoadMoreFlag = true;
				pullview.setOnLastItemVisibleListener(this);
			} else {
				LoadMoreFlag = false;
			}
		} else if (data != null && data instanceof DataResult){
			DataResult model = (DataResult) data;
			if (str != null && str.equals("multiDelete")) {
				if (model.getFlag() == 1){
					// Rows are removed as objects, not by position, using the items captured when
					// the request was sent.
					for (int i = 0; i < selectedItems.size(); i++) {
						datalist.remove(selectedItems.get(i));
					}
					adapter.updata(datalist,this);
					deleteInDataBase(1);
					BinGoToast.showToast(getApplicationContext(), "删除成功",Toast.LENGTH_SHORT);
				} else{
					BinGoToast.showToast(getApplicationContext(), "网络不给力，删除失败！请重新操作。",Toast.LENGTH_SHORT);
				}
				selectedItems.clear();
			} else if(str != null && str.equals("singleDelete")){
				if (model.getFlag() == 1){
					// seletedModel was set by deleteTakeawayItem just before this request was
					// sent.
					datalist.remove(seletedModel);
					adapter.updata(datalist,this);
					listview.closeOpenedItems();
					BinGoToast.showToast(getApplicationContext(), "删除成功",Toast.LENGTH_SHORT);
				} else {
					BinGoToast.showToast(getApplicationContext(), "网络不给力，删除失败！请重新操作。",Toast.LENGTH_SHORT);
				}
				deleteInDataBase(2);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(
				R.string.page_MyTakenAway));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.page_MyTakenAway));
		MobclickAgent.onPause(this);
	}

	@Override
	public void onLastItemVisible() {
		// 加载更多
		if (LoadMoreFlag) {
			// Asks for the page after mPage; mPage itself moves only in getData, when the reply
			// arrives.
			new ServerFactory().getServer().GetUserTakeorder(this,
					(mPage + 1) + "", this, "loadMore");
		} else {
			BinGoToast.showToast(getApplicationContext(), "没有更多数据！", Toast.LENGTH_SHORT);
			// Detaching stops further end-of-list callbacks, so the "no more data" toast shows
			// once until a full page arrives again.
			pullview.setOnLastItemVisibleListener(null);
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// 刷新
		onRefresh();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any change in scroll state closes rows that were swiped open.
		listview.closeOpenedItems();
	}
	
	//根据flag删除本地数据库中的外卖单：1为批量删除，2为单个删除
		private void deleteInDataBase(int flag) {
			switch (flag) {
				case 1: {
					// 复制一份，避免后台线程运行前列表被清空
					final List<UserTakeOrder> items = new ArrayList<UserTakeOrder>(selectedItems);
					new Thread(new Runnable() {
						@Override
						public void run() {
							for(int i = 0;i < items.size();i++){
								dbTakeAway.deleteUserOrderDB(
										MyTakenAway.this,
										items.get(i)
												.getOrderNumber());
							}
						}
					}).start();
				}
					break;
				case 2: {
					// Runs on a background thread and reads seletedModel, the order last passed to
					// deleteTakeawayItem.
					new Thread(new Runnable() {
						@Override
						public void run() {
							dbTakeAway.deleteUserOrderDB(MyTakenAway.this, seletedModel.getOrderNumber());
						}
					}).start();		
				}
					break;
				default:
					break;
			}
		}

	@Override
	public void deleteTakeawayItem(UserTakeOrder model) {
		List<String> temp = new ArrayList<String>();
		seletedModel = model;
		temp.add(model.getID());
		new ServerFactory().getServer().DeleteTakeWayIDList(
				MyTakenAway.this, temp, MyTakenAway.this, "singleDelete");
	}

}
