/*
 * Shows the result of placing a dish order. The order comes either from the app context's shared
 * map under key "0" or from a server query by orderId, and sortData flattens it into one list of
 * typed rows for OrderSuccessAdapter. Item types let the adapter draw a success header, dish rows,
 * set-meal children, a totals footer and a separate block for dishes that failed to order. The
 * loaded order is kept in dishSuccess, which the add-dish button later reads to reopen the menu
 * for the same desk. Pull-down, the refresh button and new intents all reload through these same
 * paths.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.OrderSuccessAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.dal.DbMyPoint;
import com.gardavio.k7coupons.model.ExperienceOrderSetMeats;
import com.gardavio.k7coupons.model.OrderDetail;
import com.gardavio.k7coupons.model.OrderDishSuccess;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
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

/**
 * 下单成功
 */
@EActivity(R.layout.page_ordersuccess)
public class OrderSuccessActivity extends ModelActivity implements BaseFinal.GetDataListener, PullDownView.OnPullDownListener, View.OnClickListener {
	@ViewById
	Button btnModelBack;
	@ViewById
	RelativeLayout layoutout;
	@ViewById
	TextView txtHeadline;
	@ViewById
	LinearLayout llPayBill, llAddDish;
	@ViewById
	PullDownView listview;
	@Click
	void llPayBill(){
		// Opens the bill check screen for the same order id this screen was started with.
		CheckOrderActivity_.intent(this).orderID(orderId).start();
	};
	@Click
	void llAddDish(){
		// Reopens the menu in type 3 with the loaded order's restaurant, people count, desk,
		// production code and order id, so it relies on dishSuccess having been set by showdata or
		// getData first.
		Bundle bundle = new Bundle();
		bundle.putString("bid", dishSuccess.getRestaurantID());
		bundle.putInt("peo", dishSuccess.getPeopleNum());
		bundle.putInt("type", 3);
		bundle.putString("deskid", dishSuccess.getDeskID());
		bundle.putString("ExOrderCode", dishSuccess.getProductionCode());
		bundle.putString("orderId", dishSuccess.getiD());
		new startIntent(this, FoodMenuActivity_.class, bundle);
	};
	/**
	 * Order id passed in by the caller; onRefresh sends it to the server when no order was handed
	 * over in the shared map.
	 */
	@Extra
	String orderId;
	/**
	 * 自定义Adapter 为ListView提供Item
	 */
	@Bean
	OrderSuccessAdapter adapter;
	private View headView;
	@AfterViews
	void initCompontent() {
		setTitle("下单成功");
		btnModelBack.setBackgroundResource(R.drawable.backmain);
		txtHeadline.setTextColor(getResources().getColor(R.color.dot_red));
		// The right title button uses this activity as its click listener, so tapping it reaches
		// onClick and reloads from the server.
		setRightButtonListener(this, R.drawable.refresh);
		data_show = new ArrayList<OrderDetail>();
		// 获取ListView对象，通过调用setAdapter方法为ListView设置Adapter设置适配器
		headView = getLayoutInflater().inflate(R.layout.view_ordersuccess_head, null);
		// The header is added before setAdapter is called, and the footer is hidden because onMore
		// never loads anything.
		listview.getListView().addHeaderView(headView);
		listview.setAdapter(adapter);//添加数据
		listview.setOnPullDownListener(this);//加载更多
		listview.setHideFooter();
		listview.getListView().setDivider(null);
		showdata();
	}
	private List<OrderDetail> data_show;
	private OrderDishSuccess dishSuccess;

	/**
	 * A handed-over order under key "0" is shown at once, and the whole map is cleared so it is
	 * consumed only once; without one, the order is fetched from the server and arrives in
	 * getData.
	 */
	private void showdata() {
		if (getAppContext().hashMap.get("0") != null) {
			layoutout.setVisibility(View.VISIBLE);
			dishSuccess = (OrderDishSuccess) getAppContext().hashMap.get("0");
			getAppContext().hashMap.clear();
			if (dishSuccess.getOrderDetail() != null) {
				sortData(dishSuccess);
			}
		} else {
			onRefresh();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// A new intent for an existing instance goes through showdata again, so a fresh hand-over
		// in the map replaces the order on screen.
		super.onNewIntent(intent);
		showdata();
	}

	@Click
	void btnModelBack() {
		// Back goes to MainActivity and closes this screen instead of returning to the previous
		// one; onKeyDown routes the hardware back key here as well.
		new startIntent(this, MainActivity.class);
		finish();
	};

	@Override
	public void onRefresh() {
		new ServerFactory().getServer().GetDeskOrderByOrderID(this, orderId, this, "");
	}

	@Override
	public void onMore() {
	}

	@Override
	public void getData(Object data, String type) {
		// Server callback for GetDeskOrderByOrderID: it stops the pull-down spinner and shows the
		// layout, and for a valid order it sets the "mymenu" point to 1 before rebuilding the
		// rows.
		layoutout.setVisibility(View.VISIBLE);
		listview.RefreshComplete();
		if (data != null && data instanceof OrderDishSuccess) {
			new DbMyPoint(this).setPoint("mymenu", 1);
			dishSuccess = (OrderDishSuccess) data;
			if (dishSuccess.getOrderDetail() != null) {
				sortData(dishSuccess);
			}
		}
	}

	/**
	 * Walks the order details once and builds a new row list: type 1 is an item whose error code
	 * is "1", type 3 is a set meal, and type 2 is any other dish. Example: [dish A, set meal B
	 * with two children, failed C] becomes success head(1), A(2 or 3), B(3), two children(4 or 5),
	 * footer(6), failed head(7), C(8 or 9). The adapter gets the list only after the loop ends.
	 */
	private void sortData(OrderDishSuccess model) {
		/**下单成功数据**/
		// 第一个参数是实际的model
		boolean isAddSuccessHead = false;
		// isAddSuccessHead allows a single success header. isAddSuccessEnd allows a single footer
		// and failed header, and it is also set when a failed item comes first, so no footer is
		// placed in front of it.
		boolean isAddSuccessEnd = false;
		data_show = model.getOrderDetail();
		List<OrderDetail> temp = new ArrayList<OrderDetail>();

		for (int i = 0; i < data_show.size(); i++) {
			OrderDetail t = data_show.get(i);
			int type = 2;
			if (t.getErrorCode() != null && t.getErrorCode().equals("1")) {
				type = 1;
			} else if (t.getIsSetMeal() == 1) {
				type = 3;
			} else {
				type = 2;
			}
			switch (type) {
			case 1:
				// 上面一个是下单成功的头
				if (temp.size() == 0) {
					// 如果记录数为0条，则直接显示下单失败头
					addFailedHead(temp);
					isAddSuccessEnd = true;
				} else {
					// The first failed item after successful rows closes the success block with
					// its footer and then opens the failed block; later failed items only append
					// themselves.
					if (!isAddSuccessEnd) {
						// 如果没有加入最后成功的数据项，则在成功的末尾加入，同时再加入下单失败的头
						addSuccessEnd(temp, model);
						addFailedHead(temp);
						isAddSuccessEnd = true;
					}
				}

				// 单品
				if (t.getDishTags() != null && t.getDishTags().size() != 0) {
					// 带口味列表的数据
					t.setItemType(8);
				} else {
					// 不带口味列表项的数据
					t.setItemType(9);
				}
				temp.add(t);
				break;
			case 2:
				if (!isAddSuccessHead) {
					// 加入下订成功的头
					addSuccessHead(temp, model);
					isAddSuccessHead = true;
				}
				// 单品
				if (t.getDishTags() != null && t.getDishTags().size() != 0) {
					// 带口味列表的数据
					t.setItemType(2);
				} else {
					// 不带口味列表项的数据
					t.setItemType(3);
				}
				temp.add(t);
				// A trailing successful dish closes the list with the totals footer, e.g. [A, B]
				// gives head, A, B, footer.
				if (i == data_show.size() - 1) {
					// 处理到了最后一项数据则添加成功的尾部订单总计数据项
					if (data_show.get(i) != null && data_show.get(i).getErrorCode() != null && data_show.get(i).getErrorCode().equals("1")) {

					} else {
						addSuccessEnd(temp, model);
						isAddSuccessEnd = true;
					}

				}
				break;
			case 3:
				if (!isAddSuccessHead) {
					// 加入下订成功的头
					addSuccessHead(temp, model);
					isAddSuccessHead = true;
				}
				// 套餐
				t.setItemType(3);
				temp.add(t);
				// 处理套餐的子项
				List<ExperienceOrderSetMeats> child_Meats = t.getExperienceOrderSetMeats();
				// Each set-meal child is copied into a new OrderDetail marked as a set meal with
				// an empty size name, and it follows its parent directly in the list.
				for (int j = 0; j < child_Meats.size(); j++) {
					ExperienceOrderSetMeats meat = child_Meats.get(j);
					OrderDetail temp_model = new OrderDetail();
					temp_model.setDishID(meat.getDishID());
					temp_model.setIsSetMeal(1);
					temp_model.setDishName(meat.getDishName());
					temp_model.setAmount(meat.getAmount());
					temp_model.setPrice(meat.getPrice());
					temp_model.setComment(meat.getComment());
					temp_model.setID(meat.getID());
					temp_model.setUnit(meat.getUnit());
					temp_model.setDishSizeName("");
					if (temp_model.getDishTags() != null && temp_model.getDishTags().size() != 0) {
						// 带口味列表的数据
						temp_model.setItemType(4);
					} else {
						// 不带口味列表项的数据
						temp_model.setItemType(5);
					}
					temp.add(temp_model);
				}
				// After a trailing set meal, the footer is added only when its error code is null
				// or "0"; for any other code the list ends without a footer.
				if (i == data_show.size() - 1) {
					// 处理到了最后一项数据则添加成功的尾部订单总计数据项
					if (data_show.get(i) != null && (data_show.get(i).getErrorCode() == null || data_show.get(i).getErrorCode().equals("0"))) {
						addSuccessEnd(temp, model);
						isAddSuccessEnd = true;
					}
				}
				break;
			}

		}
		adapter.updata(temp);
	}

	/**
	 * 下单失败头数据整合
	 * 
	 * @param temp
	 */
	private void addFailedHead(List<OrderDetail> temp) {
		// The failed block's header is a type 7 row carrying a label and the failed flag.
		OrderDetail failedhead = new OrderDetail();
		failedhead.setDishName("未下单");
		failedhead.setFailed(true);
		failedhead.setItemType(7);
		temp.add(failedhead);
	}

	/**
	 * 下单成功 尾部总计数据
	 * 
	 * @param temp
	 * @param model
	 */
	private void addSuccessEnd(List<OrderDetail> temp, OrderDishSuccess model) {
		// 加入下订成功的尾部总计项
		OrderDetail foot = new OrderDetail();
		// The footer carries the whole order's dish count and money, not sums of the rows above
		// it.
		foot.setDishNum(model.getDishesCount());
		foot.setAmount(model.getMoney());
		foot.setUnit("份");
		foot.setEnd(true);
		foot.setItemType(6);
		temp.add(foot);
	}

	/**
	 * 下单成功 头部数据
	 * 
	 * @param temp
	 * @param model
	 */
	private void addSuccessHead(List<OrderDetail> temp, OrderDishSuccess model) {
		// The header shows the desk name, and the people count travels as text in the size-name
		// field, e.g. 4 becomes "4".
		OrderDetail head = new OrderDetail();
		head.setDishName(model.getDeskName());
		head.setItemType(1);
		head.setDishSizeName(model.getPeopleNum() + "");
		temp.add(head);
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		// On error only the spinner is stopped; the rows already shown stay as they are.
		listview.RefreshComplete();
	}

	@Override
	public void onClick(View v) {
		onRefresh();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key first calls btnModelBack, which starts MainActivity and finishes, and then
		// the default handling still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			btnModelBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onResume() {
		// Analytics page start and end are paired across onResume and onPause under the same page
		// name string.
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.page_OrderSuccessActivity));
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.page_OrderSuccessActivity));
		MobclickAgent.onPause(this);
	}
}
