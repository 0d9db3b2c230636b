/*
 * Shows a takeaway shop's menu as two linked lists, with categories on one side and the dishes of
 * the selected category on the other. It keeps a running cart price and item count as dish rows
 * report additions and removals, and hands the chosen dishes to a checkout screen. Shop data
 * arrives through getData, which fills dishTypeList and refreshes the adapters that initComponent
 * bound. Add, Min and onItemClick all index into that data by typePosition, so they depend on the
 * shop reply having arrived. When checkout returns, onActivityResult rebuilds per-dish and
 * per-category counts from the list it sends back.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.TakeAwayDishes;
import com.gardavio.k7coupons.adapter.TakeAwayDishtype;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbMyPoint;
import com.gardavio.k7coupons.groupview.TakeAwayOrderFoodItem;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.TDish;
import com.gardavio.k7coupons.model.TDishType;
import com.gardavio.k7coupons.model.TakaAwayShopFood;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.CallPhoneUntil;
import com.gardavio.k7coupons.utils.DoubleAdd;
import com.gardavio.k7coupons.utils.startActivityForResult;
import com.gardavio.k7coupons.utils.startIntent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/*-----------外卖订餐业务----------------*/
@EActivity(R.layout.layout_orderdishes)
public class TakeAwayOrderDishes extends ModelActivity implements
		AdapterView.OnItemClickListener, BaseFinal.GetDataListener,
		TakeAwayOrderFoodItem.TakeAwayDishAdd {

	private String bid;

	/**
	 * When the server supplies categories, this is the same list object as
	 * shopFood.getTakeAwayDishesTypeInfo(), so counts changed through shopFood in Add and Min are
	 * seen by the adapters that read dishTypeList.
	 */
	private List<TDishType> dishTypeList;
	private List<TDish> dishlist;

	private TakaAwayShopFood shopFood;
	/**
	 * Running cart price, changed per unit through DoubleAdd and replaced by the total that
	 * checkout returns.
	 */
	private Double coast = (double) 0;
	private int count = 0;
	/**
	 * Index of the selected category; it starts at 0, matching the first category that getData
	 * shows.
	 */
	private int typePosition;
	private String strPhone;
	private String isCanOLorder;
	/**
	 * Operating state from the shop reply; checkout proceeds only when it is 1.
	 */
	private int isCanOrder;

	@ViewById
	Button btnInfo;
	@ViewById
	RelativeLayout layout;
	@ViewById
	ListView lvMenu, lvMenuItems;
	@Bean
	TakeAwayDishes adapter;
	private TakeAwayDishtype dishtypeAdapter;

	@ViewById
	TextView tvCount, tvCost, tvIsOpen, tvCollect;

	/**
	 * Tags sent with the collect and uncollect requests so getData can tell their replies apart.
	 */
	private final String COllECT = "collect";
	private final String DELCOllECT = "delcollect";

	private int IsOnLine;

	/**
	 * getIntentData sends the shop request before initComponent creates dishtypeAdapter with a
	 * still-null list; getData later supplies the real list through updata.
	 */
	@AfterViews
	void init() {
		getIntentData();
		initComponent();
		btnInfo.setVisibility(View.VISIBLE);
		btnInfo.setBackgroundResource(R.drawable.takeawayphone);
	}

	@Click
	void tvDetail() {
		Bundle b = new Bundle();
		b.putString("bid", bid);
		new startIntent(this, TakeAwayDetail_.class, b);
	}

	/**
	 * Checkout gathers every dish with a nonzero count from all categories. The dish list goes
	 * through the shared app hashMap under key "0", and the totals and shop fields go in the
	 * Bundle; request code 100 is the one onActivityResult handles.
	 */
	@Click
	void imgOk() {
		if (isCanOrder != 1) {
			BinGoToast.showToast(AppContext.getInstance(),
					shopFood.getOperationgStateText(), Toast.LENGTH_SHORT);
			return;
		} else {
			Bundle bundle = new Bundle();
			ArrayList<TDish> data = new ArrayList<TDish>();
			if (dishTypeList != null && dishTypeList.size() > 0) {
				for (int i = 0; i < dishTypeList.size(); i++) {
					for (int j = 0; j < dishTypeList.get(i).getDishesList()
							.size(); j++) {
						if (dishTypeList.get(i).getDishesList().get(j)
								.getDishcount() != 0) {
							data.add(dishTypeList.get(i).getDishesList().get(j));
						}
					}
				}

				getAppContext().hashMap.put("0", data);
				bundle.putDouble("total", coast);
				bundle.putString("count", count + "");
				bundle.putString("bizId", bid);
				bundle.putString("phone", strPhone);
				bundle.putInt("IsOnLine", IsOnLine);
				bundle.putString("reason", reason);
			}
			// The cart count is checked only after the dishes are gathered. For example, two units
			// of one dish and one of another give a data list of 2 entries and a count of 3, so
			// checkout opens; a count of 0 shows a toast instead.
			if (count != 0) {
				new startActivityForResult(this,
						TakeAway_addOrderActivity_.class, 100, bundle);
			} else {
				BinGoToast.showToast(AppContext.getInstance(), "您尚未点菜！",
						Toast.LENGTH_SHORT);
				return;
			}
		}

	}

	@Click
	void btnInfo() {
		if (strPhone != null) {
			CallPhoneUntil call = new CallPhoneUntil();
			call.usePhone(this, strPhone);
		}
	}

	/**
	 * The tag holds "0" or "1", set in getData, and records the collected state; the request tag
	 * routes the reply back to getData.
	 */
	@Click
	void tvCollect() {
		if (tvCollect.getTag().equals("0"))// 未收藏,点击触发收藏
		{
			new ServerFactory().getServer().CollectTakeAway(this, bid, this,
					COllECT);
		} else
			// 已经收藏,点击触发取消收藏
			new ServerFactory().getServer().CancelCollectTakeAway(this, bid,
					this, DELCOllECT);
	}

	private String reason;

	private void getIntentData() {
		bid = getIntent().getStringExtra("bid");
		setTitle(getIntent().getStringExtra("title"));
		// The phone number from the Intent is used until getData replaces it with the shop's own
		// number.
		strPhone = getIntent().getStringExtra("phone");
		new ServerFactory().getServer().GetTakeAwayDishesInfo(this, bid, this,
				null);
	}

	/**
	 * Dishes with a nonzero count. Add stamps each one with its category index and row position,
	 * so onActivityResult can find it again by those two numbers.
	 */
	private List<TDish> alreaDishs = new ArrayList<TDish>();

	private void initComponent() {
		dishtypeAdapter = new TakeAwayDishtype(this, dishTypeList);
		lvMenu.setAdapter(dishtypeAdapter);
		lvMenu.setOnItemClickListener(this);// 菜品类型绑定监听事件

		lvMenuItems.setAdapter(adapter);
		lvMenuItems.setOnItemClickListener(this);// 菜品绑定监听事件
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View view, int position,
			long arg3) {
		// Both lists share this listener and are told apart by the view id.
		switch (parentView.getId()) {

		case R.id.lvMenu:
			((TakeAwayDishtype) lvMenu.getAdapter())
					.setSelectedItem(position);
			((TakeAwayDishtype) lvMenu.getAdapter())
					.notifyDataSetInvalidated();
			// Add and Min use this index to find the tapped dish.
			typePosition = position;
			dishlist = dishTypeList.get(position).getDishesList();
			adapter.updata(dishlist, this);
			break;

		case R.id.lvMenuItems:
			// The dish is looked up by the stored category and the tapped row. Only set meals open
			// a detail screen, and the dish is passed through hashMap key "0".
			TDish tdish=shopFood.getTakeAwayDishesTypeInfo().get(typePosition).getDishesList().get(position);
			if(tdish.getIsSetMeal()==1)
			{
				getAppContext().hashMap.put("0", tdish);
				new startIntent(this, SetMeatDetail_.class);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any exception in this block, including one from a null result Intent, shows a toast and
		// closes the screen.
		try {
			if (requestCode == 100) {
				// 回调加载从结算页面得到的数据
				String strdata = data.getStringExtra("listdata");
				Gson gson = new Gson();
				List<TDish> temp = gson.fromJson(strdata,
						new TypeToken<List<TDish>>() {
						}.getType());
				int i = 0, father = 0, childId = 0;

				// The dish type id and id of each dish are used as the category index and row
				// position that Add stamped on it. This pass zeroes the count of every dish chosen
				// before checkout, along with its category's count.
				for (i = 0; i < alreaDishs.size(); i++) {
					TDish dish = alreaDishs.get(i);
					father = dish.getDishTypeid();
					childId = dish.getId();
					// 初始化之前订餐栏被修改过的个数
					dishTypeList.get(father).setCount(0);
					dishTypeList.get(father).getDishesList().get(childId)
							.setDishcount(0);
				}
				alreaDishs = temp;
				// Returned counts are written back and summed per category. For example, two
				// dishes of category 1 with counts 2 and 3 take the category count from 0 to 2 and
				// then to 5.
				for (i = 0; i < alreaDishs.size(); i++) {
					TDish dish = alreaDishs.get(i);
					dishTypeList.get(dish.getDishTypeid()).getDishesList()
							.get(dish.getId())
							.setDishTypeid(dish.getDishTypeid());
					dishTypeList.get(dish.getDishTypeid()).getDishesList()
							.get(dish.getId()).setId(dish.getId());
					dishTypeList.get(dish.getDishTypeid()).getDishesList()
							.get(dish.getId()).setDishcount(dish.getDishcount());
					int temp_Count = dishTypeList.get(dish.getDishTypeid())
							.getCount();
					dishTypeList.get(dish.getDishTypeid()).setCount(
							dish.getDishcount() + temp_Count);
				}
				// 刷新餐品类别列表count
				dishtypeAdapter.updata(dishTypeList);
				adapter.updata(
						dishTypeList.get(typePosition).getDishesList(), this);// 刷新菜单列表
				// Totals come from the checkout result and are not recomputed from the list.
				tvCount.setText(data.getStringExtra("totalCount"));// 刷新购物车总数量
				count = Integer
						.valueOf(data.getStringExtra("totalCount"));// 刷新购物车总数量
				coast = data.getDoubleExtra("totalCost", 0);// 刷新购物车总金额
				tvCost.setText(coast + "");
			}
		} catch (Exception e) {
			BinGoToast.showToast(AppContext.getInstance(), "系统未知异常...请重新点菜", Toast.LENGTH_SHORT);
			finish();
		}
	}

	@Override
	public void getData(Object data, String type) {

		// Three cases: shop info; a DataResult with a type, which is a collect or uncollect reply;
		// and a DataResult without a type, whose message is only shown.
		if (data != null && data instanceof TakaAwayShopFood) {

			layout.setVisibility(View.VISIBLE);
			shopFood = (TakaAwayShopFood) data;// 获得店铺信息
			dishTypeList = shopFood.getTakeAwayDishesTypeInfo();// 获得餐品类别信息
			// A null category list becomes an empty list so the adapters and imgOk get a list.
			if (dishTypeList == null) {
				dishTypeList = new ArrayList<TDishType>();
			}
			// The first category, when there is one, is shown, matching the initial
			// typePosition of 0.
			dishlist = dishTypeList.isEmpty() ? new ArrayList<TDish>()
					: dishTypeList.get(0).getDishesList();// 获取菜单列表
			dishtypeAdapter.updata(dishTypeList);
			adapter.updata(dishlist, this);
			// An IsCollect value of 1 means collected, so the tag is set to "1".
			if (shopFood.getIsCollect() == 1)// 已收藏
			{
				tvCollect.setBackgroundResource(R.drawable.takeaway_collect_click);
				tvCollect.setTag("1");
			} else {
				tvCollect.setTag("0");
				tvCollect.setBackgroundResource(R.drawable.takeaway_collect_unclick);
			}
			isCanOrder = shopFood.getOperatingState();
			IsOnLine = shopFood.getHasOnlineOrder();
			strPhone = shopFood.getPhone();
			tvIsOpen.setText(shopFood.getOperationgStateText());
		} else if (data != null && data instanceof DataResult && type != null) {
			DataResult dataResult = (DataResult) data;
			// The star and tag change only when the flag is 1. A collect reply also records a
			// "mycollect" point, and any other type is handled as an uncollect.
			if (dataResult.getFlag() == 1){
				BinGoToast.showToast(AppContext.getInstance(),
						dataResult.getMsg(), Toast.LENGTH_SHORT);
				if (type.equals(COllECT)) {
					tvCollect
							.setBackgroundResource(R.drawable.takeaway_collect_click);
					tvCollect.setTag("1");

					DbMyPoint dbMypoints = new DbMyPoint(this);
					dbMypoints.setPoint("mycollect", 1);

				} else {
					tvCollect.setTag("0");
					tvCollect
							.setBackgroundResource(R.drawable.takeaway_collect_unclick);
				}
			}

		} else if (data != null && data instanceof DataResult) {
			Toast.makeText(this, ((DataResult) data).getMsg().toString(),
					Toast.LENGTH_SHORT).show();
		}
	}

	// 菜品加方法
	@Override
	public void Add(int price) {
		// 修改菜单类型集合中count值
		TDish dish = shopFood.getTakeAwayDishesTypeInfo().get(typePosition)
				.getDishesList().get(price);
		dish.setDishTypeid(typePosition);
		dish.setId(price);
		// 计算总价
		coast = DoubleAdd.add(coast, Double.parseDouble(dish.getPrice()));
		// 计算数量
		count++;
		// 刷新总金额
		tvCost.setText(coast + "");
		// 刷新总数量
		tvCount.setText(count + "");
		int tempcount = shopFood.getTakeAwayDishesTypeInfo().get(typePosition)
				.getCount();
		tempcount++;
		shopFood.getTakeAwayDishesTypeInfo().get(typePosition)
				.setCount(tempcount);
		// 刷新餐品类别列表count
		dishtypeAdapter.updata(dishTypeList);
		if (dish.getDishcount() == 1) {
			alreaDishs.add(dish);
		}
	}

	// 菜品减方法
	@Override
	public void Min(int price) {
		// Mirrors Add: the price is subtracted, the cart and category counts go down, and the dish
		// leaves alreaDishs when its count reaches 0.
		TDish dish = shopFood.getTakeAwayDishesTypeInfo().get(typePosition)
				.getDishesList().get(price);
		// 计算总价
		coast = DoubleAdd.sub(coast, Double.parseDouble(dish.getPrice()));
		// 计算数量
		count--;
		// 刷新总金额
		tvCost.setText(coast + "");
		// 刷新总数量
		tvCount.setText(count + "");

		int tempcount = shopFood.getTakeAwayDishesTypeInfo().get(typePosition)
				.getCount();
		tempcount--;
		shopFood.getTakeAwayDishesTypeInfo().get(typePosition)
				.setCount(tempcount);
		// 刷新餐品类别列表count
		dishtypeAdapter.updata(dishTypeList);
		if (dish.getDishcount() == 0) {
			alreaDishs.remove(dish);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts analytics page timing under this screen's name; onPause ends it under the same
		// name.
		MobclickAgent
				.onPageStart(getResources().getString(R.string.page_TakeAwayOrderDishes));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent
				.onPageEnd(getResources().getString(R.string.page_TakeAwayOrderDishes));
		MobclickAgent.onPause(this);
	}
}
