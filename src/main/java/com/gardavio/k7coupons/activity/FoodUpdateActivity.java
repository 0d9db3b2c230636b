/*
 * Lets the user toggle dishes into a locally stored order cart while browsing a two-pane menu
 * fetched from the server. initExcuteData binds empty lists to the category and dish adapters,
 * then requests the menu for the "bid" extra. getData parses the JSON into Dish categories and
 * shows the first category's dishes. Clicking a category refills the dish pane. Clicking a dish
 * inserts or deletes its cart row through OrderCarDalHelper, and refreshTotalInformation then
 * recomputes the count and money from the database. The helper's database is opened in onResume
 * and closed in onPause.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.DishesUpdateAdapter;
import com.gardavio.k7coupons.adapter.FoodUpdateAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.OrderCarDalHelper;
import com.gardavio.k7coupons.model.Dish;
import com.gardavio.k7coupons.model.DishOrder;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.FinalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜品预点菜订餐.
 */
public class FoodUpdateActivity extends ModelActivity implements View.OnClickListener,FinalUtil.GetDataListener {
	public static final int ITEM_FINAL_HEIGHT = 80 ;
	public static final int ANIMATION_DURATION = 300 ;
	private ListView mFoodMenuListView;
	private ListView mFoodInfoListView;
	private List<Food> mFoodInfoList;
	private DishesUpdateAdapter mDisMenuAdapter;
	private FoodUpdateAdapter mFoodInfoAdapter;
	private TextView mOrderSumCount;
	private TextView mOrdeSumMoney;
	private List<Dish> mDisheMenuList;
	/**
	 * Index of the highlighted category; it is also passed to the category adapter so the
	 * highlight matches the dish list shown.
	 */
	private int mSelectPosition = 0;
	private String mBid;
	//数据库连接实现类
	private OrderCarDalHelper mOrderCarDalHelper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.food_update);
		setTitle(getResources().getString(R.string.food_predict_title_txt));
		setBackButtonListener(this);
		setRightNext(this, "完成");
		if(!AppContext.PRODUCTION_MODEL){
			MobclickAgent.onError(this);
		}
		
		findView();
		initListener();
		initExcuteData();
		
	}

	/**findView
	 * 
	 */
	private void findView() {
		mOrderCarDalHelper = new OrderCarDalHelper(this);
		mFoodMenuListView = (ListView) findViewById(R.id.food_update_menu_list_lv);
		mFoodMenuListView.setDividerHeight(0);
		
		mFoodInfoListView = (ListView)findViewById(R.id.food_update_info_list_lv);
		mOrderSumCount = (TextView)findViewById(R.id.food_update_sum_count_tv);
		mOrdeSumMoney = (TextView)findViewById(R.id.food_update_sum_money_tv);
		
	}
	
	
	private void initListener() {
		mFoodMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				DishesUpdateAdapter listAdapter = ((DishesUpdateAdapter) mFoodMenuListView.getAdapter());
				listAdapter.setSelectPosition(position);
				listAdapter.notifyDataSetInvalidated();
				mSelectPosition = position;
				// The list is refilled in place rather than replaced, because mFoodInfoAdapter was
				// built over this same list object and would not see a new one.
				mFoodInfoList.clear();
				mFoodInfoList.addAll(mDisheMenuList.get(mSelectPosition).getDishesList());
				mFoodInfoAdapter.notifyDataSetChanged();
			}
		});
		
		mFoodInfoListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				ListView lView = (ListView)parent;
				Food foodModel = (Food)lView.getItemAtPosition(position);
				
				// Toggle: a dish with any cart row is removed entirely; otherwise it is added with
				// amount and count "1" and a total price equal to its unit price.
				if(mOrderCarDalHelper.GetCountByDishesID(foodModel.getID())>0){
					//移除数据
					mOrderCarDalHelper.DelOrderByDishesID(foodModel.getID());
				}else{
					//插入数据
					DishOrder order = new DishOrder();
					order.setDishesID(foodModel.getID());
					order.setDishesMoney(String.valueOf(foodModel.getPrice()));
					order.setDishName(foodModel.getName());
					order.setDishesTypeID(foodModel.getDishesTypeID());
					order.setImageUrl(foodModel.getImageUrl());
					order.setDishesUnit(foodModel.getUnit());
					order.setIsCurrentPrice(String.valueOf(foodModel.getIsRealPrice()));
					order.setAmount("1");
					order.setTotalPrice(String.valueOf(foodModel.getPrice()));
					order.setDisheOrderCount("1");
					// The count is checked again right before inserting, so no second row is
					// written for a dish ID already in the cart.
					if(mOrderCarDalHelper.GetCountByDishesID(order.getDishesID())<=0){
						mOrderCarDalHelper.insertData2DB(order);
					}
				}
				
				// Runs after every toggle so the totals and both lists' rows follow the database.
				refreshTotalInformation();
			}
		});
	}
	

	private void initExcuteData() {
		Intent pageIn = getIntent();
		mBid = pageIn.getStringExtra("bid");
		// Both lists start empty and are filled when the server reply reaches getData; until then
		// the totals show "0".
		mDisheMenuList = new ArrayList<Dish>();
		mDisMenuAdapter = new DishesUpdateAdapter(this,mDisheMenuList);
		mDisMenuAdapter.setSelectPosition(mSelectPosition);
		mOrderSumCount.setText("0");
		mOrdeSumMoney.setText("0");
		
		mFoodInfoList = new ArrayList<Food>();
		mFoodInfoAdapter = new FoodUpdateAdapter(this,mFoodInfoList);
        
		mFoodMenuListView.setAdapter(mDisMenuAdapter);
		mFoodInfoListView.setAdapter(mFoodInfoAdapter);
		
		initFoodUpdateData();
	}
	
	private void initFoodUpdateData() {
		
		// The reply comes back to getData or getDataError because this activity is passed as the
		// listener, with a null type tag.
		new ServerFactory().getServer().GetMenuData(this,mBid,this,null );
	}

	public void refreshTotalInformation() {
		// Totals are read from the cart database, not from the lists on screen, so rows stored
		// before this screen opened are counted too.
		int totalAmount = mOrderCarDalHelper.GetTotalCount();
		double totalMoney =  mOrderCarDalHelper.GetTotalMoney();
		mOrderSumCount.setText(String.valueOf(totalAmount));
		mOrdeSumMoney.setText(String.valueOf(totalMoney));
		mFoodInfoAdapter.notifyDataSetInvalidated();
		mDisMenuAdapter.notifyDataSetInvalidated();
	}
	
	/**判断对应ID 的记录是否存在
	 * @param dishesID  对应的菜品ID.
	 * @return 存在/不存在.
	 */
	public boolean isExistByDishesID(String dishesID){
		// True when at least one cart row has this dish ID.
		return mOrderCarDalHelper.GetCountByDishesID(dishesID)>0;
	}
	
	
	/**获取对应TypeID 的菜品的数量
	 * @param dishesTypeID
	 * @return
	 */
	public int getCountByDishesTypeID(String dishesTypeID){
		return mOrderCarDalHelper.GetCountByDishesTypeID(dishesTypeID);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// The screen closes only for request 400 with result 403; every result is still passed on
		// to the superclass.
		if(requestCode == 400 && resultCode == 403){
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		// The database closes before super.onPause and is reopened in onResume before
		// refreshTotalInformation reads the totals again.
		mOrderCarDalHelper.Close();
		super.onPause();
		if(!AppContext.PRODUCTION_MODEL){
			MobclickAgent.onPageEnd(getResources().getString(R.string.page_FoodUpdata));
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mOrderCarDalHelper.OpenDB(this);
		refreshTotalInformation();
		if(!AppContext.PRODUCTION_MODEL){
			MobclickAgent.onPageStart(getResources().getString(R.string.page_FoodUpdata));
			MobclickAgent.onResume(this);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back and the "完成" next button both return result 501 and close the screen.
		case R.id.btnModelBack:
			setResult(501);
			finish();
			break;
		case R.id.btnNext:
			setResult(501);
			finish();
			break;

		default:
			break;
		}
		
	}

	@Override
	public void getData(String data, String type) {

		if (data != null && !data.equals("")) {
			// 成功返回
			try {
				// mDisheMenuList is replaced with the parsed list, so the category click handler
				// indexes this new list while the category adapter receives it through updata.
				mDisheMenuList = new Gson().fromJson(data, new TypeToken<List<Dish>>() {}.getType());
				mDisMenuAdapter.updata(mDisheMenuList);
				// With an empty JSON array, get(0) throws after the categories are already
				// updated; the catch absorbs it, so the dish pane stays empty.
				mFoodInfoAdapter.update(mDisheMenuList.get(0).getDishesList());
			} catch (Exception e) {
			}
		}
	}

	
	/**
	 * Request failures change nothing, and the panes keep whatever they last showed.
	 */
	@Override
	public void getDataError(Throwable t, String strMsg) {
	}

}
