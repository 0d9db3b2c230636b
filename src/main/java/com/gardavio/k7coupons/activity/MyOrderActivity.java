/*
 * Shows two switchable lists on one screen, chosen by a radio group: the user's pre-orders in a
 * swipeable pull-to-refresh list, and the user's order bills in a PullDownView. Every pre-order
 * request reports back through getData, which tells the calls apart by the type tag sent with each
 * one ("refresh", "loadMore", "multiDelete", "singleDelete"). The bill list has its own anonymous
 * result listeners. A delete, either one row by swipe or several through the action-mode menu, is
 * sent to the server first. Rows leave the list only when the server returns a success flag, and
 * the matching local order records are deleted on a background thread.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListSwiperView;
import com.handmark.pulltorefresh.library.SwipeListView;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.PersonalPredictAdapter;
import com.gardavio.k7coupons.adapter.PresonBillAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.dal.DbOrder;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.PreOrderItem;
import com.gardavio.k7coupons.model.PresonBill;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.GetWindowSize;
import com.gardavio.k7coupons.utils.ListNum;
import com.gardavio.k7coupons.view.PullDownView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.myorder_layout)
public class MyOrderActivity extends ModelActivity implements
		BaseFinal.GetDataListener, PullToRefreshBase.OnRefreshListener,
		PullToRefreshBase.OnLastItemVisibleListener, AbsListView.OnScrollListener,
		PersonalPredictAdapter.SingleDelete,
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * Swipeable pull-to-refresh wrapper for pre-orders. Its inner list, listview, is obtained in
	 * findViews, so neither field may be used before findViews runs.
	 */
	private PullToRefreshListSwiperView pullview;
	private SwipeListView listview;

	/**
	 * Last pre-order page loaded so far. A load-more request asks for mPage + 1, and only a
	 * successful result advances the counter, so a failed request leaves the page unchanged.
	 */
	private int mPage = 1; // 下拉刷新页码数
	/**
	 * Pre-orders that back the adapter. It stays null until the first "refresh" result replaces
	 * it, and load-more results are appended to it.
	 */
	private List<PreOrderItem> datalist;
	private PersonalPredictAdapter adapter;
	
	/* 多选删除 */
	private ActionMode mode;
	/**
	 * Row passed to singleDelete, kept so the "singleDelete" result knows which entry to remove
	 * from datalist and from the database.
	 */
	private PreOrderItem seletedModel;
	/**
	 * Snapshot of the rows chosen in action mode. It is filled when the delete item is pressed,
	 * read when the "multiDelete" result arrives, and cleared after that result whether or not the
	 * server reported success.
	 */
	private List<PreOrderItem> selectedItems;

	/**
	 * Bill list shown for the rbOrder choice, separate from listview, which holds pre-orders.
	 */
	@ViewById PullDownView listView;
	@Bean PresonBillAdapter billAdapter;
	@ViewById RadioGroup radioGroup;
	/**
	 * Loaded bills. Null means the bill list was never fetched, and onCheckedChanged uses that to
	 * trigger the first fetch.
	 */
	private List<PresonBill> bills;
	/**
	 * 初始化界面
	 */
	@AfterViews
	void init() {
		
		listView.setAdapter(billAdapter);
		listView.setOnItemClickListener(this);
		listView.setOnPullDownListener(downListener);
		listView.enableAutoFetchMore(true, 1);
		listView.setHideFooter();	
		
		radioGroup.setOnCheckedChangeListener(this);
		// findViews must run before initExcuteData, because the latter sets listview's adapter and
		// starts the first request.
		findViews();
		initExcuteData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(getResources().getString(R.string.tab_my_predict_txt));
	}

	private void findViews() {
		pullview = (PullToRefreshListSwiperView) findViewById(R.id.pullview);
		pullview.setOnRefreshListener(this);
		pullview.setOnLastItemVisibleListener(this);
		pullview.setOnScrollListener(this);
		listview = pullview.getRefreshableView();
		listview.setDivider(null);
		
		// The pre-order list stays hidden until getData receives a response.
		listview.setVisibility(View.GONE);

		// Multiple selection through action mode is set up only on API 11 and above; older devices
		// get just the swipe setup in the else branch.
		if (Build.VERSION.SDK_INT >= 11) {
			listview.setSwipeMode(1);
			listview.setSwipeActionRight(2);

			// The offset is the window width minus two nSize15 offsets, one nSize50, one nSize2
			// and one extra pixel, all read as pixel offsets from dimension resources.
			listview.setOffsetLeft(new GetWindowSize(this).getWindowWidth()
					- (getResources().getDimensionPixelOffset(R.dimen.nSize15)
							* 2
							+ getResources().getDimensionPixelOffset(
									R.dimen.nSize50) + getResources()
							.getDimensionPixelOffset(R.dimen.nSize2) + 1)); // 设置点击阈值
			listview.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
			listview.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
				@Override
				public void onItemCheckedStateChanged(ActionMode mode,
						int position, long id, boolean checked) {
					// Checking any row hides the title and the radio group. Unchecking the last
					// row finishes the mode, and onDestroyActionMode then restores both.
					hideTitle(false);
					radioGroup.setVisibility(View.GONE);
					if (listview.getCountSelected() == 0) {
						mode.finish();
					} else {
						mode.setTitle("删除已选中 " + listview.getCountSelected() + "个餐厅菜单");
					}
				}

				@Override
				public boolean onActionItemClicked(ActionMode mode,MenuItem item) {
					showTitle();
					switch (item.getItemId()) {
					case R.id.menu_delete:
						// Selected positions are one higher than datalist indices, so position 3
						// maps to datalist.get(2). The rows are copied into selectedItems so the
						// "multiDelete" result can remove them later.
						List<Integer> list = listview.getPositionsSelected();
						List<String> ids=new ArrayList<String>();
						selectedItems.clear();
						for (int i = 0; i < list.size(); i++) {
							selectedItems.add(datalist.get(list.get(i) - 1));
							ids.add(datalist.get(list.get(i) - 1).getOrderBillID());
						}
						// Only the request is sent here; rows are removed from datalist in getData
						// once the server reports success.
						new ServerFactory().getServer().DeletePreOrderList(MyOrderActivity.this, ids, MyOrderActivity.this, "multiDelete");
						listview.dismissSelected();
						mode.finish();
						return true;
					default:
						break;
					}
					return false;
				}

				@Override
				public boolean onCreateActionMode(ActionMode mode, Menu menu) {
					// Inflate the menu for the CAB
					MenuInflater inflater = mode.getMenuInflater();
					inflater.inflate(R.menu.menu_choice_items, menu);
					// Stored so getData can finish the action mode when a response arrives.
					MyOrderActivity.this.mode = mode;
					return true;
				}

				@Override
				public void onDestroyActionMode(ActionMode mode) {
					showTitle();
					radioGroup.setVisibility(View.VISIBLE);
					listview.unselectedChoiceStates();
				}

				@Override
				public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
					// Returning false tells the framework the menu needed no update.
					return false;
				}
			});
		} else { // Android版本在3.0以下，只支持单向滑动
			listview.setSwipeMode(3);
			listview.setOffsetLeft(new GetWindowSize(this).getWindowWidth()
					- (getResources().getDimensionPixelOffset(R.dimen.nSize15)
							* 2
							+ getResources().getDimensionPixelOffset(
									R.dimen.nSize50) + getResources()
							.getDimensionPixelOffset(R.dimen.nSize2) + 1)); // 设置点击阈值
		}

		listview.setSwipeActionLeft(0); // 设置向左划开模式
		listview.setSwipeOpenOnLongPress(false);
		selectedItems = new ArrayList<PreOrderItem>();
	}

	/**
	 * dp转化成px
	 * 
	 * @param dp
	 * @return px
	 */
	public int convertDpToPixel(float dp) {
		// Scales by densityDpi over the 160 dpi baseline and truncates the result. For example, 10
		// dp at 320 dpi gives 10 × 2 = 20 px, and 10 dp at 240 dpi gives 15 px.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float px = dp * (metrics.densityDpi / 160f);
		return (int) px;
	}

	/**
	 * 初始化数据
	 */
	private void initExcuteData() {
		// datalist is still null here; the adapter receives real rows through updata once getData
		// runs.
		adapter = new PersonalPredictAdapter(this, datalist, this);
		listview.setAdapter(adapter);
		// Calling the radio handler directly for rbPro shows the pre-order list and, because
		// datalist is still null, starts the first refresh.
		onCheckedChanged(radioGroup, R.id.rbPro);
	}

	/**
	 * 在线菜单下拉刷新
	 */
	private void onRefresh() {
		// Resetting the page and attaching the last-item listener again undoes the detach that
		// onLastItemVisible performs at the end of the data.
		mPage = 1;
		pullview.setOnLastItemVisibleListener(this);
		new ServerFactory().getServer().GetUserPreorder(this,
				String.valueOf(mPage), this, "refresh");
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		// On failure only the refresh indicator stops; the existing rows and the paging state are
		// kept.
		pullview.onRefreshComplete();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getData(Object data, String type) {
		listview.setVisibility(View.VISIBLE);
		pullview.onRefreshComplete();

		// An open action mode is closed and its checks are cleared whenever any response arrives,
		// including delete results.
		if (mode != null) {
			listview.unselectedChoiceStates();
			mode.finish();
			showTitle();
		}
		if (data != null && data instanceof List) {
			List<PreOrderItem> temp = (List<PreOrderItem>) data;
			// A "refresh" replaces the list and leaves mPage as the caller set it; a "loadMore"
			// advances mPage and appends the new rows.
			if (type != null && type.equals("refresh")) {
				datalist = temp;
			} else if (type != null && type.equals("loadMore")) {
				mPage++;
				datalist.addAll(temp);
			}
			adapter.updata(datalist, this);

			// More pages are assumed only when the last page held a nonzero multiple of 20 rows:
			// 20 or 40 rows set the flag, while 13 or 0 clear it. When datalist is empty, the flag
			// keeps its previous value.
			if (datalist != null && datalist.size() != 0) {
				if (temp != null && temp.size() % 20 == 0
						&& temp.size() != 0) {
					LoadMoreFlag = true;
				} else {
					LoadMoreFlag = false;
				}
			}
		}else if(data != null && data instanceof DataResult){  //删除
			DataResult model = (DataResult) data;
			if(type != null && type.equals("multiDelete")){//多选删除
				// A flag of 1 counts as success. Rows are removed with List.remove, which matches
				// them by equals against the snapshot in selectedItems.
				if(model.getFlag() == 1){
					for (int i = 0; i < selectedItems.size(); i++) {
						datalist.remove(selectedItems.get(i));
					}
					adapter.updata(datalist,this);
					// 删除本地预定单
					deleteInDataBase(1);
					BinGoToast.showToast(getApplicationContext(), model.getMsg(), Toast.LENGTH_SHORT);
				}
				selectedItems.clear();
			}else if(type != null && type.equals("singleDelete")){
				if(model.getFlag() == 1){
					// Removes the remembered row, redraws the list and closes the item that was
					// swiped open.
					datalist.remove(seletedModel);
					adapter.updata(datalist,this);
					listview.closeOpenedItems();
					BinGoToast.showToast(getApplicationContext(), model.getMsg(), Toast.LENGTH_SHORT);
				}
				deleteInDataBase(2);  //删除本地数据
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(
				R.string.tab_my_predict_txt));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.tab_my_predict_txt));
		MobclickAgent.onPause(this);
	}

	/**
	 * Set in getData from the size of the last page; onLastItemVisible reads it to decide whether
	 * to request another page.
	 */
	private boolean LoadMoreFlag = false;

	@Override
	public void onLastItemVisible() {
		// When no more pages exist, the listener is detached so the toast shows once; the private
		// onRefresh attaches it again.
		if (LoadMoreFlag) {
			new ServerFactory().getServer().GetUserPreorder(this,
					String.valueOf(mPage + 1), this, "loadMore");
		} else {
			BinGoToast.showToast(getApplicationContext(), "没有更多数据！", Toast.LENGTH_SHORT);
			pullview.setOnLastItemVisibleListener(null);
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		onRefresh();
		mPage = 1;
		new ServerFactory().getServer().GetUserPreorder(this,
				String.valueOf(mPage), this, "refresh");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any change in scroll state closes a row that was left swiped open.
		listview.closeOpenedItems();
	}

	@Override
	public void singleDelete(PreOrderItem model) {
		List<String> temp=new ArrayList<String>();
		// Remembered because getData receives only the server result, not the row it concerns.
		seletedModel=model;
		temp.add(model.getOrderBillID());
		new ServerFactory().getServer().DeletePreOrderList(MyOrderActivity.this, temp, MyOrderActivity.this, "singleDelete");
	}
	
	/**
	 * Deletes local order records off the main thread. Flag 1 covers every row in selectedItems,
	 * flag 2 covers seletedModel, and any other value does nothing.
	 */
	private void deleteInDataBase(final int flag){
		switch (flag) {
		case 1:
			// 拷贝一份，调用方随后会清空selectedItems
			final List<PreOrderItem> items = new ArrayList<PreOrderItem>(selectedItems);
			new Thread(new Runnable() {
				@Override
				public void run() {
					for (int i = 0; i < items.size(); i++) {
						new DbOrder(MyOrderActivity.this).deleteUserOrderDB(MyOrderActivity.this, items.get(i).getOrderBillID());
					}
				}
			}).start();
			break;
		case 2:
			new Thread(new Runnable() {
				@Override
				public void run() {
					new DbOrder(MyOrderActivity.this).deleteUserOrderDB(MyOrderActivity.this, seletedModel.getOrderBillID());
				}
			}).start();
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rbPro:
			listView.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);
			if (datalist == null || datalist.size() == 0) {
				onRefresh();	
			}
			break;
		case R.id.rbOrder:
			// Bills need a logged-in member. Without one, the pre-order button is checked again,
			// which runs this handler for rbPro, and the login screen opens with request code 100;
			// that result reaches only super.onActivityResult.
			if(getAppContext().getMemberUser() == null){	
				((RadioButton)findViewById(R.id.rbPro)).setChecked(true);
				LoginActivity_.intent(MyOrderActivity.this).startForResult(100);
			}else{
				listView.setVisibility(View.VISIBLE);
				listview.setVisibility(View.GONE);
				// Bills are fetched only on the first visit; later switches show the rows already
				// loaded.
				if(bills == null){
					downListener.onRefresh();
				}
			}
			break;
		}
	}

	/**
	 * Loads bills page by page into bills, with its own page counter and its own result listeners
	 * instead of getData.
	 */
	private PullDownView.OnPullDownListener downListener = new PullDownView.OnPullDownListener() {
		
		@Override
		public void onRefresh() {						
			// A refresh restarts at page 1 and replaces bills entirely.
			page = 1;
			new ServerFactory().getServer().GetOrderList(MyOrderActivity.this, String.valueOf(page), new BaseFinal.GetDataListener() {
				@Override
				public void getDataError(Throwable t, String strMsg) {
					listView.RefreshComplete();
					listView.notifyDidMore();
				}
				
				@SuppressWarnings("unchecked")
				@Override
				public void getData(Object data, String type) {
					listView.RefreshComplete();
					listView.notifyDidMore();
					if(data!=null&&data instanceof List){
						bills=(List<PresonBill>)data;
						// ListNum.isHideFooder decides, from the total loaded count and a page
						// size of 20, whether the load-more footer is shown.
						if(ListNum.isHideFooder(bills.size(), 20)){
							listView.setHideFooter();
						}else{
							listView.setShowFooter();
						}
						billAdapter.updata(bills);
					}
				}
			},"refresh");
		}
		
		@Override
		public void onMore() {
			// Requests page + 1 and advances page only on success. Appending assumes an earlier
			// refresh has already filled bills.
			new ServerFactory().getServer().GetOrderList(MyOrderActivity.this, String.valueOf(page + 1), new BaseFinal.GetDataListener() {
				@Override
				public void getDataError(Throwable t, String strMsg) {
					listView.RefreshComplete();
					listView.notifyDidMore();
				}
				
				@SuppressWarnings("unchecked")
				@Override
				public void getData(Object data, String type) {
					listView.RefreshComplete();
					listView.notifyDidMore();
					if(data!=null&&data instanceof List){
						List<PresonBill>teBills=(List<PresonBill>)data;
						page++;
						bills.addAll(teBills);
						if(ListNum.isHideFooder(bills.size(), 20)){
							listView.setHideFooter();
						}else{
							listView.setShowFooter();
						}
						billAdapter.updata(bills);
					}
				}
			},"loadMore");
		}
	} ;

	/**
	 * Current bill page, kept separately from mPage, which pages the pre-orders.
	 */
	private int page = 1;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions are shifted by one against bills. State 0 opens the order bill screen; any
		// other state opens the payment success screen with ispay set to 1.
		if(bills.get(position-1).getState() == 0){
			OrderBillActivity_.intent(MyOrderActivity.this).orderID(bills.get(position-1).getOrdersID()).start();
		}else{
			PaySuccessActivity_.intent(MyOrderActivity.this).orderID(bills.get(position-1).getOrdersID()).ispay(1).start();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
