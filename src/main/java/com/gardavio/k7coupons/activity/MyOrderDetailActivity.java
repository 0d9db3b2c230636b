/*
 * Shows one reservation order, read from the local order cache by the "PreOrderBillID" extra
 * rather than fetched from the server. initMyOrderDetailData parses the cached JSON into a
 * PreOrderInfo, fills the views, stores the ids, note, head count, coordinates and shop name that
 * the click handlers later read, and copies the dish list into both the adapter's list and the
 * local order-car store. The update button opens OrderUpdateActivity with request code 500; a 501
 * result carrying "orderRes" JSON repaints the screen the same way. The send-to-phone action
 * checks the typed number and asks the server to send the order, and getData reports the outcome
 * in a toast.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.PredictDetailAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.view.HeightListView;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.OrderCacheDalHelper;
import com.gardavio.k7coupons.dal.OrderCarDalHelper;
import com.gardavio.k7coupons.model.DishOrder;
import com.gardavio.k7coupons.model.PreOrderInfo;
import com.gardavio.k7coupons.model.ResultMsg;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.FinalUtil;
import com.gardavio.k7coupons.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class MyOrderDetailActivity extends ModelActivity implements
		FinalUtil.GetDataListener {
	private TextView mOrderShopName;// 店铺名称
	private TextView mOrderAddress;// 地址
	private TextView mOrderPhone;// 联系电话
	private TextView mOrderAlertInfo;// 提示消息
	private TextView mOrderPrivilege;
	private LinearLayout mOrderAddressLayout;
	private LinearLayout mOrderPhoneLayout;
	private LinearLayout mOrderPrivilegeLayout;
	private LinearLayout mOrderNoteLayout;
	private HeightListView mPredictDetailListView;// 预约菜单listview
	private PredictDetailAdapter mPredictDetailAdapter;

	private TextView mOrderNum; // 预约单号
	private TextView mOrderTime; // 预约时间
	private TextView mOrderPersonCount; // 预约人数
	private TextView mOrderTotalCount; // 预约菜份数
	private TextView mOrderTotalPrice; // 合计金额
	private TextView mOrderNote;// 备注
	private Button mPresonalPredictUpdate;
	private TextView mOrderSendPhone;
	/**
	 * Prefilled from the signed-in member's phone when one is stored; read only when the send
	 * action is tapped.
	 */
	private EditText mOrderPhoneNumber; // 发送至手机的号码

	/**
	 * mBid, mLat, mLng, mShopName, mNote, mPersonCount and mPreOrderID are copied from the loaded
	 * PreOrderInfo and read later by the click handlers; they stay null until an order is loaded.
	 */
	private String mBid;
	private String mLat;
	private String mLng;
	private String mShopName;
	/**
	 * Created in initExcuteData and handed to the adapter; later loads refill this same instance.
	 */
	private List<DishOrder> mPredictDetailList;
	private String mNote;
	private String mPersonCount;
	private String mPreOrderID;
	private LinearLayout mOrderContextLayout;
	private ScrollView scrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.my_order_detail);
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onError(this);
		}
		setTitle(getResources().getString(R.string.food_predict_detail_txt));
		findView();
		initListener();
		// findView must run first, since the listeners and the loader both use the views it looks
		// up.
		initExcuteData();
	}

	public void findView() {
		mPredictDetailListView = (HeightListView) findViewById(R.id.predict_detail_listview);
		mOrderShopName = (TextView) findViewById(R.id.lvitem_personal_predict_shopname_tv);
		mOrderAddress = (TextView) findViewById(R.id.predict_detail_address);
		mOrderPhone = (TextView) findViewById(R.id.predict_detail_phone);
		mOrderPrivilege = (TextView) findViewById(R.id.predict_detail_privilege);
		mOrderNum = (TextView) findViewById(R.id.predict_detail_order_num_tv);
		mOrderTime = (TextView) findViewById(R.id.predict_detail_predict_time_tv);
		mOrderPersonCount = (TextView) findViewById(R.id.predict_detail_person_count_tv);
		mOrderTotalCount = (TextView) findViewById(R.id.predict_detail_order_count_tv);
		mOrderTotalPrice = (TextView) findViewById(R.id.predict_detail_total_price_tv);
		mOrderNote = (TextView) findViewById(R.id.predict_detail_note_tv);
		mPresonalPredictUpdate = (Button) findViewById(R.id.personal_predict_update_btn);
		mOrderSendPhone = (TextView) findViewById(R.id.predict_detail_send_phone_tv);
		mOrderPhoneNumber = (EditText) findViewById(R.id.predict_detail_phone_number);
		mOrderAlertInfo = (TextView) findViewById(R.id.predict_detail_info_alert);
		mOrderAddressLayout = (LinearLayout) findViewById(R.id.predict_detail_address_layout);
		mOrderPhoneLayout = (LinearLayout) findViewById(R.id.predict_detail_phone_layout);
		mOrderPrivilegeLayout = (LinearLayout) findViewById(R.id.predict_detail_privilege_layout);
		mOrderContextLayout = (LinearLayout) findViewById(R.id.predict_detail_context_layout);
		mOrderNoteLayout = (LinearLayout) findViewById(R.id.predict_detail_note_layout);
		scrollView = (ScrollView) findViewById(R.id.predict_detail_scrollview);
	}

	public void initListener() {
		mOrderPrivilegeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = String.valueOf(v.getTag());
				if (url != null) {
					Intent intent = new Intent(MyOrderDetailActivity.this,
							WebDetailActivity.class);
					intent.putExtra("title", "开吃特权");
					intent.putExtra("url", url);
					// Request code 100 has no branch in onActivityResult, so this screen ignores
					// what the web page returns.
					startActivityForResult(intent, 100);
				}
			}
		});
		mOrderPhoneLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag holds the shop phone set when the order is loaded; the DIAL action only
				// opens the dialer with the number filled in.
				String phone = String.valueOf(v.getTag());
				Intent intent = new Intent("android.intent.action.DIAL",
						Uri.parse("tel:" + phone));
				startActivity(intent);
			}
		});
		mOrderAddressLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both coordinates must be non-empty to open the map; otherwise the
				// shop_detail_address_latlng alert is shown instead.
				if (mLat != null && !"".equals(mLat) && mLng != null
						&& !"".equals(mLng)) {
					Intent intent = new Intent(MyOrderDetailActivity.this,
							MapViewActivity.class);
					intent.putExtra("lat", mLat);
					intent.putExtra("lng", mLng);
					intent.putExtra("title", mShopName);
					intent.putExtra("address", mOrderAddress.getText()
							.toString());
					startActivity(intent);
				} else {
					UIHelper.showAlertMessage(MyOrderDetailActivity.this,
							R.string.shop_detail_address_latlng);
				}

			}
		});
		mPresonalPredictUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyOrderDetailActivity.this,
						OrderUpdateActivity.class);
				intent.putExtra("bid", mBid);
				intent.putExtra("preOrderID", mPreOrderID);
				intent.putExtra("personCount", mPersonCount);
				intent.putExtra("note", mNote);
				// Request code 500 pairs with result code 501 in onActivityResult, which repaints
				// the order from the returned JSON.
				startActivityForResult(intent, 500);
			}
		});

		mOrderSendPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 隐藏键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mOrderPhoneNumber.getWindowToken(),
						0);
				// 取消EditText焦点
				mOrderPhoneNumber.clearFocus();
				String phone = mOrderPhoneNumber.getText().toString();
				// Only the length is checked: exactly 11 characters pass, so a 10-character entry
				// shows the input_phone toast, and letters are not rejected.
				if (phone == null || "".equals(phone) || phone.length() != 11) {
					UIHelper.showToastMessage(MyOrderDetailActivity.this,
							R.string.input_phone);
				} else {
					// The reply arrives in getData; the final null argument is passed as is.
					new ServerFactory().getServer()
							.SendPreOrderToPhone(MyOrderDetailActivity.this,
									phone, mPreOrderID,
									MyOrderDetailActivity.this, null);
				}
			}
		});
	}

	public void initExcuteData() {

		mPredictDetailList = new ArrayList<DishOrder>();
		// The caller must supply this key; it selects the cached order's JSON.
		String preOrderBillID = getIntent().getStringExtra("PreOrderBillID");
		mPredictDetailAdapter = new PredictDetailAdapter(this,
				mPredictDetailList);
		mPredictDetailListView.setAdapter(mPredictDetailAdapter);
		// 获取订单详情
		initMyOrderDetailData(preOrderBillID);

	}

	private void initMyOrderDetailData(String preOrderBillID) {
		OrderCacheDalHelper mOrderCacheDalHelper = new OrderCacheDalHelper();
		// Reads the order from the local cache only; no network request is made here.
		String orderbillRes = mOrderCacheDalHelper.GetDetailJsonByID(this,
				preOrderBillID);
		PreOrderInfo preOrder = new Gson().fromJson(orderbillRes,
				PreOrderInfo.class);
		// mBid and mPreOrderID feed the update button's intent and the send-to-phone request.
		mBid = preOrder.getBizID();
		mOrderShopName.setText(preOrder.getStroeName());
		mOrderAddress.setText(preOrder.getAddress());
		mOrderPhone.setText(preOrder.getPhone());
		mOrderNum.setText(preOrder.getOrderNum());
		mPreOrderID = preOrder.getOrderBillID();
		// Head count and dish count get a unit suffix, so a man count of 4 shows as 4人 and 3
		// dishes as 3份.
		mOrderPersonCount.setText(new StringBuilder(
				String.valueOf(preOrder.getManNum())).append("人").toString());
		mOrderTime.setText(preOrder.getOrderTime());
		mOrderTotalCount.setText(new StringBuilder(String.valueOf(preOrder
				.getDishCount())).append("份").toString());
		mOrderTotalPrice.setText("￥" + preOrder.getTotalPrice());
		mOrderPhoneLayout.setTag(preOrder.getPhone());
		// The note label is always written, but its row is shown only when the note is non-empty,
		// as checked below.
		mOrderNote.setText("备注:" + preOrder.getNote());
		// Reads the signed-in member's phone to prefill the send field; a null or empty phone
		// leaves the field as it is.
		String phone = getAppContext().getMemberUser().getPhone();
		if (phone != null && !"".equals(phone)) {
			mOrderPhoneNumber.setText(phone);
		}
		mNote = preOrder.getNote();
		mPersonCount = preOrder.getManNum();
		mLat = preOrder.getLat();
		mLng = preOrder.getLng();
		mShopName = preOrder.getStroeName();
		mOrderAlertInfo.setText(preOrder.getPreMsg());
		if (preOrder.getNote() != null && !"".equals(preOrder.getNote())) {
			mOrderNoteLayout.setVisibility(View.VISIBLE);
		} else {
			mOrderNoteLayout.setVisibility(View.GONE);
		}
		// The privilege row appears only when the flag is exactly "1"; its tag carries the URL
		// that the row's click handler opens.
		if ("1".equals(preOrder.getHasKcArtic())) {
			mOrderPrivilegeLayout.setVisibility(View.VISIBLE);
			mOrderPrivilegeLayout.setTag(preOrder.getKCArticURL());
			mOrderPrivilege.setText(preOrder.getKCArtic());
		} else {
			mOrderPrivilegeLayout.setVisibility(View.GONE);
		}
		// The update button is offered only when both the group flag and the eaten flag are "0";
		// any other value, or null, hides it.
		if ("0".equals(preOrder.getHasGroup())
				&& "0".equals(preOrder.getHasEate())) {
			mPresonalPredictUpdate.setVisibility(View.VISIBLE);
		} else {
			mPresonalPredictUpdate.setVisibility(View.GONE);
		}
		// With no dish list the adapter and the order-car store are left unchanged.
		if (preOrder.getDishList() != null) {
			mPredictDetailList.addAll(preOrder.getDishList());
			mPredictDetailAdapter.notifyDataSetChanged();
			// The order-car store is replaced by this order's dishes: all rows are cleared before
			// the batch insert, then the helper is closed.
			OrderCarDalHelper mOrderCarDalHelper = new OrderCarDalHelper(this);
			mOrderCarDalHelper.clearAllData2DB();
			mOrderCarDalHelper.insertBatchData2DB(mPredictDetailList);
			mOrderCarDalHelper.Close();
			reSetListViewHeight();
		}
		// The content layout is revealed only after every view has been filled.
		mOrderContextLayout.setVisibility(View.VISIBLE);
	}

	private void reSetListViewHeight() {
		// Only scrolls the scroll view back to its top after the dish list has been filled.
		scrollView.smoothScrollTo(0, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		// Only result 501 from the update screen (request 500) is handled; a missing orderRes
		// extra returns early, without calling super.
		if (requestCode == 500 && resultCode == 501) {
			String orderRes = data.getStringExtra("orderRes");
			if (orderRes == null)
				return;
			PreOrderInfo preOrder = new Gson().fromJson(orderRes,
					PreOrderInfo.class);
			// Repaints the same views and fields as initMyOrderDetailData, with the differences
			// noted below.
			if (preOrder != null) {
				mBid = preOrder.getBizID();
				mOrderShopName.setText(preOrder.getStroeName());
				mOrderAddress.setText(preOrder.getAddress());
				mOrderPhone.setText(preOrder.getPhone());
				mOrderNum.setText(preOrder.getOrderNum());
				mPreOrderID = preOrder.getOrderBillID();
				mOrderPersonCount.setText(new StringBuilder(String
						.valueOf(preOrder.getManNum())).append("人").toString());
				mOrderTime.setText(preOrder.getOrderTime());
				mOrderTotalCount.setText(new StringBuilder(String
						.valueOf(preOrder.getDishCount())).append("份")
						.toString());
				mOrderTotalPrice.setText("￥" + preOrder.getTotalPrice());
				mOrderPhoneLayout.setTag(preOrder.getPhone());
				mOrderNote.setText("备注:" + preOrder.getNote());
				String phone = getAppContext().getMemberUser().getPhone();
				if (phone != null && !"".equals(phone)) {
					mOrderPhoneNumber.setText(phone);
				}
				mNote = preOrder.getNote();
				mPersonCount = preOrder.getManNum();
				mLat = preOrder.getLat();
				mLng = preOrder.getLng();
				mShopName = preOrder.getStroeName();
				mOrderAlertInfo.setText(preOrder.getPreMsg());
				if (preOrder.getNote() != null && !"".equals(preOrder.getNote())) {
					mOrderNoteLayout.setVisibility(View.VISIBLE);
				} else {
					mOrderNoteLayout.setVisibility(View.GONE);
				}
				if ("1".equals(preOrder.getHasKcArtic())) {
					mOrderPrivilegeLayout.setVisibility(View.VISIBLE);
					mOrderPrivilegeLayout.setTag(preOrder.getKCArticURL());
					mOrderPrivilege.setText(preOrder.getKCArtic());
				} else {
					mOrderPrivilegeLayout.setVisibility(View.GONE);
				}
				// Here only the group flag decides the update button; the eaten flag is not read.
				if ("0".equals(preOrder.getHasGroup())) {
					mPresonalPredictUpdate.setVisibility(View.VISIBLE);
				} else {
					mPresonalPredictUpdate.setVisibility(View.GONE);
				}
				if (preOrder.getDishList() != null) {
					// Cleared first because the list already holds the dishes from the first load;
					// without it the rows would be duplicated.
					mPredictDetailList.clear();
					mPredictDetailList.addAll(preOrder.getDishList());
					mPredictDetailAdapter.notifyDataSetChanged();
					OrderCarDalHelper mOrderCarDalHelper = new OrderCarDalHelper(
							MyOrderDetailActivity.this);
					mOrderCarDalHelper.clearAllData2DB();
					mOrderCarDalHelper.insertBatchData2DB(mPredictDetailList);
					mOrderCarDalHelper.Close();
					reSetListViewHeight();
				}
				mOrderContextLayout.setVisibility(View.VISIBLE);
			}
		}
		// Runs for every request code except when orderRes was missing.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Page-end and pause pair with the page-start and resume in onResume, and both are skipped
		// in production mode.
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onPageEnd(getResources().getString(
					R.string.page_MyOrderDetailActivity));
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onPageStart(getResources().getString(
					R.string.page_MyOrderDetailActivity));
			MobclickAgent.onResume(this);
		}
	}

	@Override
	public void getData(String data, String type) {
		if (data != null && !data.equals("")) {
			ResultMsg resultMsg = new Gson().fromJson(data, ResultMsg.class);
			// ResultType 1 means the send succeeded; any other value shows the failure toast, and
			// an empty reply shows nothing.
			if (resultMsg.getResultType() == 1) {
				UIHelper.showToastMessage(this, R.string.order_detail_send_phone_suc);
			} else {
				UIHelper.showToastMessage(this, R.string.order_detail_send_phone_fail);
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		// Any failure shows the same takeAway_unnet toast; t and strMsg are not used.
		Toast.makeText(this, getResources().getString(R.string.takeAway_unnet),
				Toast.LENGTH_SHORT).show();
	}
}
