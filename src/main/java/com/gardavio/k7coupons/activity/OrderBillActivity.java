/*
 * Shows a placed table order. On start, on pull-down and on the refresh button it requests the
 * order by orderID. getData then fills a header with money, state, restaurant and table, and
 * sortData flattens the order lines into a typed row list for OrderBillAdapter. The fetched order
 * is kept in dishSuccess, which the add-dish action needs; paying opens CheckOrderActivity_ with
 * the same orderID. Umeng page tracking runs on resume and pause.
 */
package com.gardavio.k7coupons.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.OrderBillAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.model.ExperienceOrderSetMeats;
import com.gardavio.k7coupons.model.OrderDetail;
import com.gardavio.k7coupons.model.OrderDishSuccess;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.DoubleAdd;
import com.gardavio.k7coupons.utils.startIntent;
import com.gardavio.k7coupons.view.PullDownView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.page_ordersuccess)
public class OrderBillActivity extends ModelActivity implements
		BaseFinal.GetDataListener, PullDownView.OnPullDownListener,
		View.OnClickListener {
	@ViewById
	RelativeLayout layoutout;

	@Bean
	OrderBillAdapter adapter;
	@ViewById
	PullDownView listview;

	@Extra
	String orderID;

	@ViewById
	LinearLayout llAddDish;

	@ViewById
	LinearLayout llPayBill;

	@ViewById
	TextView txtHeadline;

	@ViewById
	Button btnModelBack;

	/**
	 * These views live in the list header; they are found once in initCompontent and written by
	 * initHead.
	 */
	private TextView tvMoney, tvState, tvShopName, tvTableName;

	private View headView;

	private List<OrderDetail> data_show;
	/**
	 * Stays null until the first reply of the right type, and is set even when that order has no
	 * detail list.
	 */
	private OrderDishSuccess dishSuccess;

	@AfterViews
	void initCompontent() {
		setTitle(getResources().getString(R.string.page_OrderBillActivity));
		txtHeadline.setTextColor(getResources().getColor(R.color.dot_red));
		setRightButtonListener(this, R.drawable.refresh);
		data_show = new ArrayList<OrderDetail>();
		// The header is inflated without a parent and added before the adapter is set, because
		// ListView on older platform versions rejects headers added afterwards.
		headView = getLayoutInflater()
				.inflate(R.layout.view_orderbill_head, null);
		tvMoney = (TextView) headView.findViewById(R.id.tvMoney);
		tvState = (TextView) headView.findViewById(R.id.tvState);
		tvShopName = (TextView) headView.findViewById(R.id.tvShopName);
		tvTableName = (TextView) headView.findViewById(R.id.tvTableName);
		listview.getListView().addHeaderView(headView);
		listview.setAdapter(adapter);
		listview.setOnPullDownListener(this);
		// No footer is shown because onMore loads nothing.
		listview.setHideFooter();
		listview.getListView().setDivider(null);
		// The first load starts as soon as the views are bound.
		onRefresh();
	}

	@Click
	void llAddDish() {
		if (dishSuccess == null) {
			BinGoToast.showToast(getApplicationContext(), "请刷新后再下单", Toast.LENGTH_SHORT);
			return;
		}
		// Adding dishes is allowed only when the signed-in member's MID equals the order's member
		// ID. Otherwise a toast asks the user to add dishes from the phone number that placed the
		// order.
		if (getAppContext().getMemberUser() != null
				&& getAppContext().getMemberUser().getMID() != null
				&& dishSuccess != null
				&& dishSuccess.getMemberID() != null
				&& dishSuccess.getMemberID().equals(
						getAppContext().getMemberUser().getMID())) {

			// The menu screen receives the restaurant, people count, desk, production code and
			// order id, with type 3.
			Bundle bundle = new Bundle();
			bundle.putString("bid", dishSuccess.getRestaurantID());
			bundle.putInt("peo", dishSuccess.getPeopleNum());
			bundle.putInt("type", 3);
			bundle.putString("deskid", dishSuccess.getDeskID());
			bundle.putString("ExOrderCode", dishSuccess.getProductionCode());
			bundle.putString("orderId", dishSuccess.getiD());
			new startIntent(OrderBillActivity.this, FoodMenuActivity_.class,
					bundle);
		} else {
			BinGoToast.showToast(getApplicationContext(), "请用下单手机号去加菜!", Toast.LENGTH_SHORT);
		}
	}

	@Click
	void llPayBill() {
		CheckOrderActivity_.intent(this).orderID(orderID).start();
	}

	@Click
	void btnModelBack() {
		finish();
	}

	@Override
	public void onRefresh() {
		new ServerFactory().getServer().GetDeskOrderByOrderID(this, orderID,
				this, "");
	}

	@Override
	public void onMore() {

	}

	@Override
	public void getData(Object data, String type) {
		// The layout is shown and the refresh indicator stopped on any reply, even one that is not
		// an OrderDishSuccess.
		layoutout.setVisibility(View.VISIBLE);
		listview.RefreshComplete();
		if (data != null && data instanceof OrderDishSuccess) {
			dishSuccess = (OrderDishSuccess) data;
			// An order without a detail list keeps the previous header and rows.
			if(dishSuccess.getOrderDetail()!=null){
				initHead(dishSuccess);
				sortData(dishSuccess);
			}
		}
	}

	/**
	 * Money goes through DoubleAdd.getmun before "元" is appended. State 1 shows as settled, and
	 * any other value shows as awaiting payment.
	 */
	private void initHead(OrderDishSuccess model) {
		tvMoney.setText(new StringBuilder(String.valueOf(DoubleAdd
				.getmun(model.getRealMoney()))).append("元").toString());
		tvShopName.setText("餐厅: " + model.getRestaurantName());
		if (model.getState() == 1) {
			tvState.setText("(已结账)");
		} else {
			tvState.setText("(待付款)");
		}
		tvTableName.setText("台号: " + model.getDeskName());
	}

	/**
	 * Rows are built in order. Each set meal becomes a type 3 row followed by one row per
	 * component dish. Each plain dish becomes type 2 if it has tags, otherwise type 3. A type 6
	 * footer closes the list. Example: one two-part set meal plus one untagged dish gives a type 3
	 * row, two component rows, a type 3 row and the footer, five rows in all.
	 */
	private void sortData(OrderDishSuccess model) {
		data_show = model.getOrderDetail();
		List<OrderDetail> temp = new ArrayList<OrderDetail>();
		for (int i = 0; i < data_show.size(); i++) {
			OrderDetail t = data_show.get(i);
			// failed dishes (error code "1") keep type 0 and are skipped
			int type = 0;
			if (t.getErrorCode() != null && t.getErrorCode().equals("1")) {

			} else {
				if (t.getIsSetMeal() == 1) {
					type = 1;
				} else {
					type = 2;
				}
			}
			switch (type) {
			case 1:
				List<ExperienceOrderSetMeats> child_Meats = t
						.getExperienceOrderSetMeats();
				t.setItemType(3);
				temp.add(t);
				for (int j = 0; j < child_Meats.size(); j++) {
					ExperienceOrderSetMeats meat = child_Meats.get(j);
					// Component rows copy id, name, amount, price and comment from the set-meal
					// part and are marked as set meal.
					OrderDetail temp_model = new OrderDetail();
					temp_model.setDishID(meat.getDishID());
					temp_model.setIsSetMeal(1);
					temp_model.setDishName(meat.getDishName());
					temp_model.setAmount(meat.getAmount());
					temp_model.setPrice(meat.getPrice());
					temp_model.setComment(meat.getComment());
					temp_model.setID(meat.getID());
					temp_model.setDishSizeName("");

					if ((temp_model.getDishSizeName() != null && !temp_model
							.getDishSizeName().equals(""))
							|| (temp_model.getDishTags() != null && temp_model
									.getDishTags().size() != 0)) {
						temp_model.setItemType(4);
					} else {
						temp_model.setItemType(5);
					}
					temp.add(temp_model);
				}
				break;
			case 2:
				if (t.getDishTags() != null && t.getDishTags().size() != 0) {
					t.setItemType(2);
				} else {
					t.setItemType(3);
				}
				temp.add(t);
				break;
			default:
				break;
			}
		}

		// The footer is always appended, so an order with no valid dishes still yields one row.
		addSuccessEnd(temp, model);

		// The adapter's rows are replaced by the newly built list.
		adapter.updata(temp);

	}

	private void addFailedHead(List<OrderDetail> temp) {
		OrderDetail failedhead = new OrderDetail();
		failedhead.setDishName("未下单");
		failedhead.setFailed(true);
		failedhead.setItemType(7);
		temp.add(failedhead);
	}

	private void addSuccessEnd(List<OrderDetail> temp, OrderDishSuccess model) {
		OrderDetail foot = new OrderDetail();
		// On the footer row, the dish number holds the order's dish count and the amount holds its
		// total money.
		foot.setDishNum(model.getDishesCount());
		foot.setAmount(model.getMoney());
		foot.setEnd(true);
		foot.setItemType(6);
		temp.add(foot);
	}

	private void addSuccessHead(List<OrderDetail> temp, OrderDishSuccess model) {
		OrderDetail head = new OrderDetail();
		head.setDishName(model.getDeskName());
		head.setItemType(1);
		head.setDishSizeName(new StringBuilder(String.valueOf(model
				.getPeopleNum())).toString());
		temp.add(head);
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		// On error only the refresh indicator stops; the previous header and rows stay as they
		// were.
		listview.RefreshComplete();
	}

	@Override
	public void onClick(View v) {
		// This listener is registered only for the right title button, which shows the refresh
		// icon, so any click here reloads the order.
		onRefresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(
				R.string.page_OrderBillActivity));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.page_OrderBillActivity));
		MobclickAgent.onPause(this);
	}
}
