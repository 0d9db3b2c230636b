/*
 * Lets the user edit the dishes of an existing pre-order and resubmit it. The business id,
 * pre-order id, person count and note come from the launching intent. The dish rows are loaded
 * from the local order-car database through OrderCarDalHelper into mDisheMenuList, which
 * OrderUpdateAdapter displays. addOrder and subOrder write each amount change to the database
 * first and update the list only when the write reports changed rows, and the totals are always
 * read back from the database. The database is opened in onResume and closed in onPause, so helper
 * calls belong between those two callbacks. The submit button sends the order as JSON, and getData
 * handles the reply by returning result 501 with the saved order info.
 */
package com.gardavio.k7coupons.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.OrderUpdateAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.OrderCacheDalHelper;
import com.gardavio.k7coupons.dal.OrderCarDalHelper;
import com.gardavio.k7coupons.model.DishOrder;
import com.gardavio.k7coupons.model.DishOrderList;
import com.gardavio.k7coupons.model.DishOrders;
import com.gardavio.k7coupons.model.PreOrderItem;
import com.gardavio.k7coupons.model.PreOrderMenu;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.FinalUtil;
import com.gardavio.k7coupons.utils.UIHelper;
import com.gardavio.k7coupons.utils.getSystemResouce;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改预约菜品页面
 */
public class OrderUpdateActivity extends ModelActivity implements
		View.OnClickListener, FinalUtil.GetDataListener {

	private ListView mOrderCarListView;
	private TextView mOrderSumCount;
	private TextView mOrderSumMoney;
	/**
	 * Row positions here match the adapter positions that addOrder and subOrder receive. The
	 * submit handler reads this list to build the dish list it sends.
	 */
	private List<DishOrder> mDisheMenuList;
	private EditText mOrderCarPersonCount;
	private EditText mOrderCarDesn;
	private Button mOrderCarPreidctSubmit;
	private OrderUpdateAdapter mOrderUpdateAdapter;
	private OrderCarDalHelper mOrderCarDalHelper;
	private LinearLayout mOrderUpadteContext;
	/**
	 * These are filled once from the intent. mPersonCount and mNote are written back into the
	 * inputs every time the list is reloaded, so edits typed into those fields are overwritten by
	 * a reload.
	 */
	private String mBid;
	private String mNote;
	private String mPersonCount;
	private String mPreOrderID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.order_update);
		if (!AppContext.PRODUCTION_MODEL)MobclickAgent.onError(this);
		setTitle(getResources().getString(R.string.food_car_update_title_txt));
		// Clicks on the right title button reach this class's onClick, which starts the add-dish
		// page.
		setRightNext(this, "加菜");
		findViews();
		initListensers();
		initExcuteData();
	}

	/*
	 * views初化
	 */
	private void findViews() {
		mOrderCarDalHelper = new OrderCarDalHelper(this);
		mOrderSumCount = (TextView) findViewById(R.id.order_sum_count_tv);
		mOrderSumMoney = (TextView) findViewById(R.id.order_sum_money_tv);
		mOrderCarPreidctSubmit = (Button) findViewById(R.id.order_car_predict_submit_btn);
		mOrderCarPersonCount = (EditText) findViewById(R.id.food_car_input_person_et);
		mOrderCarDesn = (EditText) findViewById(R.id.food_car_input_desn_et);
		mOrderCarListView = (ListView) findViewById(R.id.order_car_list_lv);
		mOrderUpadteContext = (LinearLayout) findViewById(R.id.order_update_context_layout);
	}

	/*
	 * 监听
	 */
	private void initListensers() {
		mOrderCarPreidctSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A user who is not logged in only gets a prompt, and nothing is sent.
				if (AppContext.getInstance().getMemberUser() == null) {
					AlertDialog dlg = new AlertDialog.Builder(
							OrderUpdateActivity.this).setTitle("提示")
							.setMessage("你还没有登陆！").setPositiveButton("确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent intent = new Intent(
													OrderUpdateActivity.this,
													LoginActivity_.class);
											// onActivityResult acts only on request code 500, so
											// coming back from login leaves the page unchanged
											// until submit is pressed again.
											startActivityForResult(intent, 100);
											overridePendingTransition(
													R.anim.push_top_in,
													R.anim.push_top_out);
											dialog.dismiss();
										}

									})
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									}).create();
					dlg.show();
				} else {
					List<DishOrders> itemlist = new ArrayList<DishOrders>();
					DishOrders item;
					String manNum = mOrderCarPersonCount.getText().toString();
					String note = mOrderCarDesn.getText().toString();
					// An empty person-count field is sent as "0".
					if (manNum == null || "".equals(manNum))
						manNum = "0";
					// Each row becomes a DishOrders holding the dish id and getDisheOrderCount.
					// That is the field addOrder and subOrder keep in step with the displayed
					// amount.
					for (int i = 0; i < mDisheMenuList.size(); i++) {
						if (itemlist != null && i == 0) {
							itemlist.clear();
						}
						item = new DishOrders();
						item.setDishesCount(mDisheMenuList.get(i)
								.getDisheOrderCount());
						item.setDishesID(mDisheMenuList.get(i).getDishesID());
						itemlist.add(item);
					}

					PreOrderMenu preOrderMenu = new PreOrderMenu();
					preOrderMenu.setBusinessID(mBid);
					preOrderMenu.setDishList(itemlist);
					preOrderMenu.setManNum(manNum);
					preOrderMenu.setNote(note);
					preOrderMenu.setPreOrderID(mPreOrderID);
					preOrderMenu.setUserID(AppContext.getInstance()
							.getMemberUser().getMID());
					// The reply arrives in getData or getDataError, because this activity is
					// passed as the listener.
					new ServerFactory().getServer().NewUpdatePreOrder(
							OrderUpdateActivity.this,
							new Gson().toJson(preOrderMenu),
							OrderUpdateActivity.this, null);
				}

			}
		});
	}

	private void initExcuteData() {
		Intent intent = getIntent();
		mBid = intent.getStringExtra("bid");
		mPreOrderID = intent.getStringExtra("preOrderID");
		mPersonCount = intent.getStringExtra("personCount");
		mNote = intent.getStringExtra("note");
		mDisheMenuList = new ArrayList<DishOrder>();
		mOrderUpdateAdapter = new OrderUpdateAdapter(OrderUpdateActivity.this,
				mDisheMenuList);
		mOrderCarListView.setAdapter(mOrderUpdateAdapter);
		initOrderUpdateData();
	}

	private void initOrderUpdateData() {
		// 获取本地数据库数据
		DishOrderList dishOrderList = mOrderCarDalHelper.GetAll();
		// When GetAll returns null or has no list, nothing is added and the content layout keeps
		// its visibility from the layout file.
		if (dishOrderList != null && dishOrderList.getDishOrderList() != null) {
			mDisheMenuList.addAll(dishOrderList.getDishOrderList());
			mOrderCarPersonCount.setText(mPersonCount);
			mOrderCarDesn.setText(mNote);
			mOrderUpdateAdapter.notifyDataSetChanged();
			refreshTotalInformation();

			mOrderUpadteContext.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 增加菜品数量
	 */
	public void addOrder(DishOrder order, int position) {
		String nowCount = order.getAmount();
		if (nowCount == null || "".equals(nowCount)) {
			return;
		}
		// The count is parsed from the row's amount text. For example, an amount of "3" with a
		// price of "12.5" gives newCount 4 and newMoney 50.0.
		int newCount = Integer.valueOf(order.getAmount());
		newCount = newCount + 1;
		// The count is capped at 50. At 50, a further add rewrites the same amount and money.
		if (newCount > 50) {
			newCount = 50;
		}
		double newMoney = newCount * Double.valueOf(order.getDishesMoney());
		// The database is updated first. The in-memory row changes only when at least one database
		// row was updated.
		int count = mOrderCarDalHelper.UpdateAddAmountDB(order.getDishesID(),
				newCount, newMoney);
		if (count > 0) {
			DishOrder dishesOrder = mDisheMenuList.get(position);
			dishesOrder.setAmount(String.valueOf(newCount));
			mOrderUpdateAdapter.notifyDataSetChanged();
			refreshTotalInformation();
			// disheOrderCount is set as well, so the next submit sends the new count.
			mDisheMenuList.get(position).setDisheOrderCount(newCount + "");
		}
	}

	/**
	 * 减少菜品数量
	 */
	public void subOrder(DishOrder order, int position) {
		String nowCount = order.getAmount();
		if (nowCount == null || "".equals(nowCount)) {
			return;
		}
		int newCount = Integer.valueOf(order.getAmount());
		newCount = newCount - 1;
		double newMoney = newCount * Double.valueOf(order.getDishesMoney());
		// For example, an amount of "1" gives newCount 0, and the dish is removed instead of being
		// updated.
		if (newCount <= 0) {
			// When GetTotalCount returns 1, removing this row would empty the order, so an alert
			// is shown and nothing changes.
			if (mOrderCarDalHelper.GetTotalCount() == 1 && newCount <= 0) {
				UIHelper.showAlertMessage(this,
						R.string.personal_predict_no_alert);
			} else {
				// The row is deleted from the database before it is removed from the list, so list
				// positions stay aligned with the adapter.
				int count = mOrderCarDalHelper.DelOrderByDishesID(order
						.getDishesID());
				if (count > 0) {
					// 进行刷新click
					mDisheMenuList.remove(position);
					mOrderUpdateAdapter.notifyDataSetChanged();
					refreshTotalInformation();
				}
			}
		} else {
			int count = mOrderCarDalHelper.UpdateAddAmountDB(order
					.getDishesID(), newCount, newMoney);
			if (count > 0) {
				DishOrder dishesOrder = mDisheMenuList.get(position);
				dishesOrder.setAmount(String.valueOf(newCount));
				mOrderUpdateAdapter.notifyDataSetChanged();
				refreshTotalInformation();
			}
			mDisheMenuList.get(position).setDisheOrderCount(newCount + "");
		}
	}

	/**
	 * 订单总价
	 */
	public void refreshTotalInformation() {
		// 获取本地数据库数据
		int sumCount = mOrderCarDalHelper.GetTotalCount();
		double sumMoney = mOrderCarDalHelper.GetTotalMoney();
		// Totals come from the database rather than from the list, so they reflect the writes
		// addOrder and subOrder just made.
		mOrderSumCount.setText(String.valueOf(sumCount));
		mOrderSumMoney.setText(String.valueOf(sumMoney));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a return from the add-dish page started by onClick with code 500, ending with
		// result 501, triggers a reload.
		if (requestCode == 500 && resultCode == 501) {
			// onActivityResult runs before onResume, and onPause closed the database, so it must
			// be reopened here before GetAll.
			mOrderCarDalHelper.OpenDB(this);
			// This Handler is created on the main thread, so handleMessage updates the views on
			// that thread. The rows are read on the worker thread below.
			final Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// 进行表格显示
					DishOrderList dishOrderList = (DishOrderList) msg.obj;
					if (dishOrderList != null
							&& dishOrderList.getDishOrderList() != null) {
						// The list is cleared before refilling so that dishes already shown are
						// not duplicated.
						mDisheMenuList.clear();
						mDisheMenuList.addAll(dishOrderList.getDishOrderList());
						mOrderCarPersonCount.setText(mPersonCount);
						mOrderCarDesn.setText(mNote);
						mOrderUpdateAdapter.notifyDataSetChanged();
						refreshTotalInformation();
						mOrderUpadteContext.setVisibility(View.VISIBLE);
					}
				}
			};
			new Thread() {
				public void run() {
					Message msg = new Message();
					DishOrderList dishOrderList = mOrderCarDalHelper.GetAll();
					msg.what = 1;
					msg.obj = dishOrderList;
					handler.sendMessage(msg);
				}
			}.start();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		// The database is closed here and reopened in onResume. The helper must not be used while
		// the activity is paused.
		mOrderCarDalHelper.Close();
		super.onPause();
		if (!AppContext.PRODUCTION_MODEL){MobclickAgent.onPageEnd(getSystemResouce.getString(this, R.string.food_car_update_title_txt));MobclickAgent.onPause(this);}

	}

	@Override
	protected void onResume() {
		mOrderCarDalHelper.OpenDB(this);
		super.onResume();
		if (!AppContext.PRODUCTION_MODEL){MobclickAgent.onPageStart(getSystemResouce.getString(this, R.string.food_car_update_title_txt));MobclickAgent.onResume(this);}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnNext:
			// The business id is passed along so the add-dish page can list that business's
			// dishes. A 501 result triggers the reload in onActivityResult.
			Intent mIntent = new Intent(this, FoodUpdateActivity.class);
			mIntent.putExtra("bid", mBid);
			startActivityForResult(mIntent, 500);
			break;
		}
	}

	/*
	 * 修改订单返回结果
	 */
	@Override
	public void getData(String value, String type) {
		if (value != null && !value.equals("")) {
			PreOrderItem preOrderItem = new Gson().fromJson(value,
					PreOrderItem.class);
			if (preOrderItem != null && preOrderItem.getResultType() != null) {
				// Result types "1" and "2" both count as success. Any other value shows the
				// failure toast, while an empty reply or one with no result type is ignored.
				if (preOrderItem.getResultType().equals("1")
						|| preOrderItem.getResultType().equals("2")) {
					UIHelper.showToastMessage(this,
							R.string.food_car_submit_cuccess_1);
					OrderCacheDalHelper orderCacheDalHelper = new OrderCacheDalHelper();
					// The local order cache is updated for the current member before the result is
					// returned.
					orderCacheDalHelper.UpdateUserOrderInfoDB(this,
							preOrderItem, AppContext.getInstance()
									.getMemberUser().getMID());
					Intent intent = new Intent();
					intent.putExtra("orderRes",
							new Gson().toJson(preOrderItem.getPreOrderInfo()));
					// Result 501 carries the saved order info as JSON under "orderRes", and the
					// page then closes.
					setResult(501, intent);
					finish();
				} else {
					UIHelper.showToastMessage(this,
							R.string.food_car_submit_failure);
				}
			}
		}
	}

	@Override
	public void getDataError(Throwable error, String strMsg) {
		// Any request failure shows the same no-network toast, and the page stays open.
		Toast.makeText(this, getResources().getString(R.string.takeAway_unnet),
				Toast.LENGTH_SHORT).show();
	}

}
