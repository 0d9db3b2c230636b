/*
 * Builds a restaurant order from a two-pane menu: a category list (lvMenu) and a swipeable dish
 * list (lvMenuItems) for the selected category. getIntentData requests the menu from the server,
 * and getData receives it, then alreadyOrder maps any previously ordered foods onto it. Taps and
 * add callbacks either count a plain dish directly or open child screens for set meals, weighed
 * dishes and tag or size choices, whose results return through onActivityResult, sometimes via the
 * app-context hashMap. All paths keep alreadyBook, the per-category counts in dishlistData and the
 * allCount and allCost totals in step. tvSelected then serializes the order to the checkout
 * screens.
 */
package com.gardavio.k7coupons.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.DishesMenuAdapter;
import com.gardavio.k7coupons.adapter.MenuItemAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.contor.FoodContor;
import com.gardavio.k7coupons.contor.PictureShowContor;
import com.gardavio.k7coupons.groupview.FoodMenuItem;
import com.gardavio.k7coupons.interfaces.FoodInterface;
import com.gardavio.k7coupons.model.Dish;
import com.gardavio.k7coupons.model.DishInfo;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.model.SetMealExperienceDtos;
import com.gardavio.k7coupons.model.ShowDishTagDTO;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.DoubleAdd;
import com.gardavio.k7coupons.utils.NoClickDouble;
import com.gardavio.k7coupons.utils.startActivityForResult;
import com.gardavio.k7coupons.view.BaseDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.AnimationRes;

@EActivity(R.layout.food_menu)
public class FoodMenuActivity extends ModelActivity implements View.OnClickListener,
		BaseFinal.GetDataListener, AdapterView.OnItemClickListener, FoodInterface,
		FoodMenuItem.foodMenuCallBack, SwipeMenuListView.OnSwipeListener {
	private boolean isshow = true;
	/**
	 * Runs after view injection. Both adapters are set before getIntentData starts the server
	 * request, so getData can safely call upData on them when the response arrives.
	 */
	@AfterViews
	void init() {
		setTitle(getResources().getString(R.string.food_predict_title_txt));
		lvMenuItems.setAdapter(adapter);// 往listview添加数据
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// Only adapter view types 1, 3 and 4 get the single "delete one" swipe item; every
				// other view type gets no swipe menu and so cannot be swiped to remove.
				switch (menu.getViewType()) {
				case 1:
					createMenu1(menu);
					break;

				case 3:
					createMenu1(menu);
					break;
				case 4:
					createMenu1(menu);
					break;
				default:
					break;
				}

			}
		};
		lvMenuItems.setMenuCreator(creator);
		// The swipe listener's onSwipeEnd is where the "delete one" action takes effect.
		lvMenuItems.setOnSwipeListener(this);
		lvMenuItems.setOnItemClickListener(this);
		takeAwayUrl = getIntent().getStringExtra("takeaway");
		menuAdapter = new DishesMenuAdapter(this, dishlistData);
		lvMenu.setAdapter(menuAdapter);// 往listview添加数据
		getIntentData();
		lvMenu.setOnItemClickListener(this);
		// Created lazily here and again in onResume, because either may run first on a recreated
		// activity.
		if (pictureShowContor == null) {
			pictureShowContor = new PictureShowContor();
		}
		btnInfo.setVisibility(View.VISIBLE);
		pictureShowContor.setPictureShow(btnInfo, this);
		
		// Used with the alphaout fade: the bottom bar is hidden only when the fade ends, so the
		// animation stays visible while it plays.
		animationListener = new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
					layoutbottom.setVisibility(View.GONE);
			}
		};
	
	}

	/**
	 * 侧滑菜单项：删除一份
	 */
	private void createMenu1(SwipeMenu menu) {
		SwipeMenuItem item1 = new SwipeMenuItem(getApplicationContext());
		item1.setBackground(new ColorDrawable(Color.rgb(211, 211, 211)));
		item1.setTitle("删除一份");
		item1.setTitleSize(18);
		item1.setTitleColor(getResources().getColor(R.color.darkOrange));
		// 100dp becomes device pixels through dp2px, so the button has the same physical width on
		// every screen density.
		item1.setWidth(dp2px(100));
		menu.addMenuItem(item1);
	}

	/**
	 * Converts density-independent pixels to pixels and truncates the result; for example, 100dp
	 * on a density of 2.0 gives 200px and 1.5dp on a density of 1.5 gives 2px (2.25 cut down).
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	private Animation.AnimationListener animationListener;
	
	@Bean
	MenuItemAdapter adapter;
	/**
	 * Filled from DishInfo.getProductionCode in getData and sent to the checkout screen as
	 * "ExOrderCode".
	 */
	private String UniqueID;// 商家保证菜的唯一编码
	@ViewById
	ListView lvMenu;
	@ViewById
	SwipeMenuListView lvMenuItems;
	@ViewById
	RelativeLayout layoutbottom;
	@ViewById
	Button btnInfo;
	@ViewById
	TextView tvMoney;
	@ViewById
	TextView tvNum;
	@ViewById
	Button btnModelBack;

	/**
	 * The dish row whose ordered child rows are currently expanded under it, or null; minOneFood
	 * and modifyFood also adjust its order count when a child row changes.
	 */
	private Food exFood;
	private String deskId;
	@AnimationRes(R.anim.menetranslate)
	Animation menetranslate;
	@AnimationRes
	Animation alphaout;
	/**
	 * One entry per category; the index is menuPosition for the screen and fatherId for a food,
	 * and each entry holds its own dish list and an ordered count shown in the category list.
	 */
	private List<Dish> dishlistData;// 菜单数据
	private boolean isGet = false;
	private String bid;// 商家编号
	private String takeAwayUrl;// 外卖地址
	private int peo;// 点的人数
	private PictureShowContor pictureShowContor;
	/**
	 * Index of the selected category; defaults to 0, which is the category getData shows first,
	 * and most methods read and write the dish list at this index.
	 */
	private int menuPosition;
	private DishesMenuAdapter menuAdapter;
	private String preOrderID;
	/**
	 * Set to -1 when the intent carries no "type" extra. -1 makes back ask for confirmation, and
	 * AddFOOD (3) sends checkout to AddFoodActivity_ instead of OrderCarActivity_.
	 */
	private int JUMPTYPE = -1;
	private final int AddFOOD = 3;
	/**
	 * Request codes: CHOOCETAGACTIVITY starts a new tag or weight choice, CHOOCEModify edits an
	 * already ordered child row.
	 */
	public final int CHOOCETAGACTIVITY = 400;
	public final int CHOOCEModify = 500;
	public final int ChooceWeightActivityQ = 600;
	/**
	 * 点菜成功的菜
	 */
	private List<Food> alreadyBook;
	/**
	 * Reused buffer of ordered entries that share one dish ID; it is handed to the set-meal screen
	 * under the hashMap key "setmeat".
	 */
	private List<Food> sameSetmeatFoods;
	private String orderId;
	private FoodContor contor;
	@Override
	public void onClick(View arg0) {
	}

	public FoodMenuActivity() {
	}

	/**
	 * Toggles the picture display mode and re-renders the current category so the rows pick up the
	 * new mode; the refresh is skipped until the menu has loaded.
	 */
	@Click
	void btnInfo() {
		pictureShowContor.setStatePictureShow(btnInfo, this);
		if (dishlistData != null) {
			adapter.upData(dishlistData.get(menuPosition).getDishesList(),
					menuPosition, this);
		}
	}

	/**
	 * 获取从前一个界面传过来的数据
	 */
	private void getIntentData() {
		bid = getIntent().getStringExtra("bid");
		takeAwayUrl = getIntent().getStringExtra("takeaway");
		peo = getIntent().getIntExtra("peo", 0);
		alreadyBook = new ArrayList<>();
		JUMPTYPE = getIntent().getIntExtra("type",-1);
		deskId = getIntent().getStringExtra("deskid");
		orderId = getIntent().getStringExtra("orderId");
		preOrderID = getIntent().getStringExtra("preOrderID");

		if (getAppContext().hashMap.get("0") != null) {
			try {
				alreadyBook = (List<Food>) getAppContext().hashMap.get("0");
				getAppContext().hashMap.clear();
			} catch (Exception e) {
				alreadyBook = new ArrayList<>();
				getAppContext().hashMap.clear();
			}

		}
		// The response arrives in getData or getDataError, because this activity is passed as the
		// listener.
		new ServerFactory().getServer().GetRestaurantDishesAndOrderInfo(this, bid, this, null);
	}

	/**
	 * 获取数据
	 */
	@Override
	public void getData(Object data, String type) {
		// 如果请求成功
		if (data != null) {
			if (data instanceof DishInfo) {
				DishInfo dishInfo = (DishInfo) data;
				if (dishInfo == null || dishInfo.getDishTypeList() == null) {
					return;
				}
				dishlistData = dishInfo.getDishTypeList();
				UniqueID = dishInfo.getProductionCode();
				if (dishlistData != null && dishlistData.size() > 0) {

					// Only the first category gets its row indices now; other categories are
					// indexed on their first selection in onItemClick, which checks for pos == -1.
					if (dishlistData.get(0).getDishesList() != null) {
						List<Food> tempFoods = dishlistData.get(0)
								.getDishesList();
						for (int i = 0; i < tempFoods.size(); i++) {
							tempFoods.get(i).setPos(i);
						}
					}
					// alreadyOrder must run before the adapters render, because it rewrites counts
					// and item types on the menu rows.
					if (alreadyBook != null && alreadyBook.size() != 0) {
						alreadyOrder();
					}
					adapter.upData(dishlistData.get(0).getDishesList(), 0, this);
					menuAdapter.updata(dishlistData, 0);
				}
			}
		}
	}

	/**
	 * 结算
	 */
	@Click
	void tvSelected() {
		if (allCount > 0) {
			closeEx();
			Bundle bundle = new Bundle();
			bundle.putString("bid", bid);
			bundle.putDouble("allcount", allCount);
			bundle.putDouble("allcost", allCost);
			// formateToStr attaches each separate entry's menu row before serializing, so the next
			// screen receives the full dish data for every entry.
			bundle.putString("listdata", formateToStr(alreadyBook));
			bundle.putString("takeaway", takeAwayUrl);
			bundle.putString("ExOrderCode", UniqueID);
			bundle.putInt("type", JUMPTYPE);
			bundle.putString("deskid", deskId);
			bundle.putString("preOrderID", preOrderID);
			if (peo != 0) {
				bundle.putInt("peo", peo);
				if(JUMPTYPE == AddFOOD){
					bundle.putString("orderId", orderId);
					new startActivityForResult(FoodMenuActivity.this,
							AddFoodActivity_.class, 100, bundle);
				}else{
					new startActivityForResult(FoodMenuActivity.this,
							OrderCarActivity_.class, 100, bundle);
				}
			} else {
				new startActivityForResult(FoodMenuActivity.this,
						SelectPeopleActivity_.class, 100, bundle);
			}
		} else {
			BinGoToast.showToast(getApplicationContext(), "您尚未点菜！", Toast.LENGTH_SHORT);
		}
		// Runs in both branches, so the list is redrawn after closeEx even when the order is
		// empty.
		updataAdapter();
	}

	@Click
	void btnModelBack() {
		// With no "type" extra, leaving goes through checkBack, which asks for confirmation once
		// something is ordered.
		if (JUMPTYPE == -1) {
			checkBack(FoodMenuActivity.this);
		} else {
			FoodMenuActivity.this.finish();
		}
	}

	/**
	 * 按钮监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is consumed here with the same rules as the on-screen back button, so the
			// default finish never runs for it.
			if (JUMPTYPE == -1) {
				checkBack(FoodMenuActivity.this);
			} else {
				FoodMenuActivity.this.finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 回调方法
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Result 403 passes 200 to this screen's caller and closes this screen as well.
			if (requestCode == 100 && resultCode == 403) {
				setResult(200);
				finish();
			}
			// 接收任我选请求
			else if (requestCode == 100 && resultCode == 800) {
				try {
					peo = data.getIntExtra("peo", 0);
					String strdata = data.getStringExtra("listdata");
					List<Food> temp = new Gson().fromJson(strdata,
							new TypeToken<List<Food>>() {
							}.getType());
					for (int i = 0; i < alreadyBook.size(); i++) {
						Food food = alreadyBook.get(i);
						int father = food.getFatherId();
						int childId = food.getPos();
						dishlistData.get(father).setCount(0.0);
						dishlistData.get(father).getDishesList().get(childId)
								.setSelected(false);
						dishlistData.get(father).getDishesList().get(childId)
								.setOrderCount(0.0);
						dishlistData.get(father).getDishesList().get(childId)
								.setItemType(0);
					}
					allCost = data.getDoubleExtra("allcost", 0.0);
					allCount = data.getDoubleExtra("allcount", 0.0);
					tvMoney.setText(allCost + "");
					tvNum.setText(allCount + "");
					alreadyBook = temp;

					for (int i = 0; i < alreadyBook.size(); i++) {
						Food food = alreadyBook.get(i);
						dishlistData.get(food.getFatherId()).getDishesList()
								.get(food.getPos()).setSelected(food.isSelected());
						// A set meal adds 1 to its menu row's count, whatever the entry's own
						// count was.
						if (food.getIsSetMeal() == 1) {
							food.setOrderCount(1);
							dishlistData
									.get(food.getFatherId())
									.getDishesList()
									.get(food.getPos())
									.setOrderCount(
											DoubleAdd.add(
													dishlistData
															.get(food.getFatherId())
															.getDishesList()
															.get(food.getPos())
															.getOrderCount(),
													(Double) 1.0));
						} else if (food.getIsWeight() == 1) {
							food.setOrderCount(1);
							food.setItemType(4);
							dishlistData
									.get(food.getFatherId())
									.getDishesList()
									.get(food.getPos())
									.setOrderCount(
											DoubleAdd.add(
													dishlistData.get(food
															.getFatherId())
															.getDishesList()
															.get(food.getPos())
															.getOrderCount(), 1.0));
							dishlistData
									.get(food.getFatherId())
									.getDishesList()
									.get(food.getPos())
									.setItemType(2);
						} else {
							if ((food.getDishTags() != null && food.getDishTags()
									.size() != 0)
									|| (food.getExperienceDishSizeDtOs() != null && food
											.getExperienceDishSizeDtOs().size() != 0)) {
								// A tagged or sized entry keeps its own count as a type 3 child,
								// and its parent row adds that count.
								food.setItemType(3);
								dishlistData
										.get(food.getFatherId())
										.getDishesList()
										.get(food.getPos())
										.setOrderCount(
												DoubleAdd
														.add(dishlistData
																.get(food
																		.getFatherId())
																.getDishesList()
																.get(food.getPos())
																.getOrderCount(),
																food.getOrderCount()));
								dishlistData
										.get(food.getFatherId())
										.getDishesList()
										.get(food.getPos())
										.setItemType(2);
							} else {
								// A plain entry hands its count to the menu row, and the menu row
								// takes the entry's place at index i, so both lists share one
								// instance, as normalFoodAdd expects.
								dishlistData
										.get(food.getFatherId())
										.getDishesList()
										.get(food.getPos())
										.setOrderCount(food.getOrderCount());
								alreadyBook.remove(food);
								alreadyBook.add(i, dishlistData
										.get(food.getFatherId()).getDishesList()
										.get(food.getPos()));
								dishlistData
										.get(food.getFatherId())
										.getDishesList()
										.get(food.getPos())
										.setItemType(1);
							}
						}
						// Every replayed entry adds its order count to its category's count; this
						// rebuilds the totals that were zeroed in the first loop.
						Double tempCount = dishlistData.get(food.getFatherId())
								.getCount();
						dishlistData.get(food.getFatherId()).setCount(
								DoubleAdd.add(tempCount, food.getOrderCount()));
					}
					if (alreadyBook != null && alreadyBook.size() == 0) {
						layoutbottom.setVisibility(View.GONE);
					}
					updataListview();
				} catch (Exception e) {
					// 此处异常不做提示
					return;
				}
			} else if (requestCode == 100 && resultCode == RESULT_OK) {
				String tempData = data.getStringExtra("data");
				int tempPosition = data.getIntExtra("pos", 0);
				Double tempMenuCount = data.getDoubleExtra("menu", 0);
				allCost = data.getDoubleExtra("cost", 0.0);
				allCount = data.getDoubleExtra("count", 0.0);
				List<Food> tempList = new Gson().fromJson(tempData,
						new TypeToken<List<Food>>() {
						}.getType());// 反序列化
				dishlistData.get(tempPosition).getDishesList().clear();
				dishlistData.get(tempPosition).setDishesList(tempList);
				dishlistData.get(tempPosition).setCount(tempMenuCount);
				adapter.upData(dishlistData.get(tempPosition).getDishesList(),
						tempPosition, this);
				menuAdapter.updata(dishlistData, null);
				Iterator<Food> sListIterator = tempList.iterator();

				while (sListIterator.hasNext()) {
					Food food2 = sListIterator.next();
					if (food2.isSelected()) {
						alreadyBook.add(food2);
					}
				}
				tvMoney.setText(allCost + "");
				tvNum.setText(String.valueOf(allCount));
				if (alreadyBook != null && alreadyBook.size() > 0) {
					layoutbottom.setVisibility(View.VISIBLE);
				} else {
					layoutbottom.setVisibility(View.GONE);
				}
			}
			// 套餐返回
			else if (requestCode == 200 && resultCode == RESULT_OK) {
				List<Food> foods = (List<Food>) getAppContext().hashMap
						.get("setmeat");
				getAppContext().hashMap.clear();
				Food selectFood = dishlistData.get(menuPosition)
						.getDishesList().get(childId);
				Iterator<Food> sListIterator = alreadyBook.iterator();
				// 删除之前同类型同规格
				while (sListIterator.hasNext()) {
					Food food2 = sListIterator.next();
					if (food2.getIsSetMeal() == 1
							&& food2.getID().equals(selectFood.getID())) {
						dishlistData
								.get(food2.getFatherId())
								.setCount(
										DoubleAdd.sub(dishlistData.get(
												food2.getFatherId()).getCount(),
												1.0));
						allCount = allCount - 1;
						allCost = DoubleAdd.sub(allCost, food2.getPrice());
						sListIterator.remove();
					}
				}
				// An empty or missing result leaves the row unordered; otherwise the row's count
				// becomes the number of returned meals.
				if (foods == null || foods.size() == 0) {
					dishlistData.get(menuPosition).getDishesList()
							.get(childId).setOrderCount(0);
					dishlistData.get(menuPosition).getDishesList()
							.get(childId).setSelected(false);
				} else {

					if (alreadyBook == null) {
						alreadyBook = new ArrayList<>();
					}
					for (int i = 0; i < foods.size(); i++) {// 更新数目
						dishlistData
								.get(foods.get(i).getFatherId())
								.setCount(
										DoubleAdd.add(
												dishlistData.get(
														foods.get(i)
																.getFatherId())
														.getCount(), 1.0));
					}
					alreadyBook.addAll(foods);
					dishlistData.get(menuPosition).getDishesList()
							.get(childId).setOrderCount(foods.size());
					dishlistData.get(menuPosition).getDishesList()
							.get(childId).setSelected(true);
				}
				for (int i = 0; foods != null && i < foods.size(); i++) {
					allCost = DoubleAdd.add(allCost, foods.get(i).getPrice());
					allCount += 1;
				}
				tvMoney.setText(allCost + "");
				tvNum.setText(String.valueOf(allCount));
				updataListview();
			}
			// 选味的方法
			else if (requestCode == CHOOCETAGACTIVITY && resultCode == RESULT_OK) {
				Food tagfood = (Food) getAppContext().hashMap.get("FCT");
				getAppContext().hashMap.clear();
				if (exFood != null) {
					CloseSingeOne(exFood.getID());// 关闭之前打开的套餐存在重复菜单的菜单
				}
				exFood = dishlistData.get(menuPosition).getDishesList()
						.get(tagfood.getPos());
				exFood.setItemType(2);
				exFood.setOpenEx(true);// 打开信息
				exFood.setSelected(true);
				if (tagfood.getIsWeight() == 1) {
					addFoodWeight(tagfood);
				} else {
					// For a tagged dish the parent row gains the chosen count. addFoodWithTag then
					// merges the choice or inserts it as a child, and addFood adds price times
					// count; for example, a count of 2 at 18 adds 36 to allCost and 2 to allCount.
					exFood.setOrderCount(tagfood.getOrderCount()
							+ exFood.getOrderCount());
					addFoodWithTag(tagfood);
					addFood(tagfood, false);
				}
				menuAdapter.updata(dishlistData, null);
				adapter.upData(dishlistData.get(menuPosition).getDishesList(),
						menuPosition, this);
			} else if (requestCode == CHOOCEModify && resultCode == RESULT_OK) {// 修改
				Food food = dishlistData.get(menuPosition).getDishesList()
						.get(childId);
				Food tagfood = (Food) getAppContext().hashMap.get("FCT");// 修改的菜的信息
				getAppContext().hashMap.clear();
				modifyFood(food, tagfood); // 修改下面的list菜单
				Food sameFood = getsameAlredy(food);
				if (sameFood != null) {
					// Merging weighed entries: weight and price are summed, and the surviving
					// entry's tag prices are subtracted from its price and from allCost. One unit
					// comes off exFood, the category count and allCount, because two rows become
					// one.
					if (food.getIsWeight() != 0) {
						double tagpri = 0;
						for (int i = 0; i < sameFood.getAlreadTagList().size(); i++) {
							ShowDishTagDTO dishTagDTO = sameFood
									.getAlreadTagList().get(i);
							tagpri = DoubleAdd.add(dishTagDTO.getDishPrice(),
									tagpri);
						}
						exFood.setOrderCount(DoubleAdd.sub(
								exFood.getOrderCount(), 1.0));
						sameFood.setJinCount(DoubleAdd.add(
								sameFood.getJinCount(), food.getJinCount()));
						sameFood.setPrice(DoubleAdd.add(food.getPrice(),
								sameFood.getPrice()));
						sameFood.setPrice(DoubleAdd.sub(sameFood.getPrice(),
								tagpri));
						allCost = DoubleAdd.sub(allCost, tagpri);
						allCount = allCount - 1;
						Double tempCount = dishlistData.get(menuPosition)
								.getCount();
						tempCount = DoubleAdd.sub(tempCount, 1.0);
						dishlistData.get(menuPosition).setCount(tempCount);
						tvMoney.setText(allCost + "");
						tvNum.setText(allCount + "");
					} else {
						sameFood.setOrderCount(DoubleAdd.add(
								sameFood.getOrderCount(), food.getOrderCount()));
					}
					alreadyBook.remove(food);
					dishlistData.get(menuPosition).getDishesList()
							.remove(food);
				}
				updataListview();
			}
		} catch (Exception e) {
			BinGoToast.showToast(getApplicationContext(), "系统未知异常...请重新点菜", Toast.LENGTH_SHORT);
			this.finish();
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	/**
	 * Collapses the expanded dish, if any, and forgets it, so the next Open or tag choice starts
	 * with no child rows in the list.
	 */
	private void closeEx() {
		if (exFood != null) {
			CloseSingeOne(exFood.getID());
			exFood = null;
		}
	}

	/**
	 * A category click collapses any expansion, indexes its rows on first visit, shows them and
	 * scrolls to the top. A dish click records childId and fatherId, then acts on the row's item
	 * type.
	 */
	@Override
	public void onItemClick(AdapterView<?> parentView, View view, int position,
			long arg3) {
		switch (parentView.getId()) {
		case R.id.lvMenu:
			closeEx();
			menuPosition = position;
			menuAdapter.setSelectPosition(position);

			if (dishlistData.get(position).getDishesList() != null
					&& dishlistData.get(position).getDishesList().size() > 0
					&& dishlistData.get(position).getDishesList().get(0)
							.getPos() == -1) {
				List<Food> tempFoods = dishlistData.get(position)
						.getDishesList();
				for (int i = 0; i < tempFoods.size(); i++) {
					tempFoods.get(i).setPos(i);
				}
			}
			adapter.upData(dishlistData.get(position).getDishesList(),
					position, this);
			menuAdapter.updata(dishlistData, position);
			lvMenuItems.setSelection(0);
			break;
		case R.id.lvMenuItems:
			// The dish branch runs only when NoClickDouble.isFastDoubleClick returns true.
			if (NoClickDouble.isFastDoubleClick()) {
				childId = position;
				Food food = dishlistData.get(menuPosition).getDishesList()
						.get(position);
				food.setFatherId(menuPosition);
				// For an unordered row the checks run in order: set meal (request 200), weighed
				// dish (400), plain dish counted at once, otherwise the tag or size screen (400).
				// So a set meal that also has tags is handled as a set meal.
				if (food.getItemType() == 0) {
					// 点的是套餐
					if (food.getIsSetMeal() == 1) {
						closeEx();
						getSameSetMeatFood(food.getID());
						// Existing ordered meals with this ID are passed through the shared map so
						// the set-meal screen can show them.
						getAppContext().hashMap.put("setmeat",
								sameSetmeatFoods);
						SetMeatChangeDeatailActivity_
								.intent(this)
								.foodJson(
										new Gson()
												.toJson(dishlistData
														.get(menuPosition)
														.getDishesList()
														.get(position)))
								.startForResult(200);
					} else if (food.getIsWeight() == 1) {// 点的称重菜
						FoodChooseWeightActicity_.intent(this)
								.foodJson(new Gson().toJson(food))
								.startForResult(CHOOCETAGACTIVITY);
					} else if ((food.getDishTags() == null || food.getDishTags()
							.size() == 0)
							&& (food.getExperienceDishSizeDtOs() == null || food
									.getExperienceDishSizeDtOs().size() == 0)) {// 点的正常菜
						// 更新数据
						normalFoodAdd(food);
						updataListview();
					} else {
						FoodChooceAppoachActivity_.intent(this)
								.foodJson(new Gson().toJson(food)).type(0)
								.startForResult(CHOOCETAGACTIVITY);
					}
				} else {
					// For an ordered row: type 2 (parent) opens a new choice, type 1 adds one
					// unit, type 3 edits the child if it has tags or sizes, and type 4 edits the
					// weighing; the edits use request 500.
					if (food.getItemType() == 2) {
						if (food.getIsWeight() == 1) {
							FoodChooseWeightActicity_.intent(this)
									.foodJson(new Gson().toJson(food))
									.startForResult(CHOOCETAGACTIVITY);
						} else {
							FoodChooceAppoachActivity_.intent(this)
									.foodJson(new Gson().toJson(food)).type(0)
									.startForResult(CHOOCETAGACTIVITY);
						}
					} else if (food.getItemType() == 1) {
						normalFoodAdd(food);
						updataListview();
					} else if (food.getItemType() == 3) {
						if ((food.getDishTags() != null && food.getDishTags()
								.size() != 0)
								|| (food.getExperienceDishSizeDtOs() != null && food
										.getExperienceDishSizeDtOs().size() != 0)) {
							FoodChooceAppoachActivity_
									.intent(this)
									.foodJson(new Gson().toJson(food)).type(1)
									.startForResult(CHOOCEModify);
						}
					} else if (food.getItemType() == 4) {
						FoodChooseWeightActicity_.intent(this)
								.foodJson(new Gson().toJson(food))
								.startForResult(CHOOCEModify);
					}
				}
			}
			break;
		}
	}

	/**
	 * The bottom bar slides in when the order has just become a single row with count 1. It fades
	 * out and then hides when the order becomes empty, and otherwise stays as it is. Both adapters
	 * are redrawn afterwards.
	 */
	private void updataListview() {
		if (alreadyBook != null && alreadyBook.size() == 1
				&& alreadyBook.get(0).getOrderCount() == 1) {
			layoutbottom.setVisibility(View.VISIBLE);
			layoutbottom.startAnimation(menetranslate);
		} else if (alreadyBook != null && alreadyBook.size() == 0) {
			layoutbottom.setVisibility(View.VISIBLE);
			alphaout.setAnimationListener(animationListener);
			layoutbottom.startAnimation(alphaout);
		}
		menuAdapter.updata(dishlistData, null);
		adapter.upData(dishlistData.get(menuPosition).getDishesList(),
				menuPosition, this);
	}

	/**
	 * Adds one unit of a plain dish. The instance is appended to alreadyBook only when its count
	 * reaches 1, because later taps update the same shared object. For example, a second tap at
	 * price 12 sets the count to 2 and adds 12 to allCost without a second entry.
	 */
	private void normalFoodAdd(Food food) {
		food.setOrderCount(food.getOrderCount() + 1);
		food.setSelected(true);
		food.setItemType(1);
		if (food.getOrderCount() == 1) {
			alreadyBook.add(food);
		}
		addFood(food, true);
	}

	private BaseDialog dialog;

	/**
	 * With nothing ordered the screen just closes. Otherwise one dialog is built on first use and
	 * shown or dismissed in turn; confirming closes the screen.
	 */
	private void checkBack(Context context) {
		if (allCount > 0) {
			if (dialog == null) {
				dialog = new BaseDialog(context, new BaseDialog.BaseListener() {
					@Override
					public void onOkClick(int actionTag) {
						FoodMenuActivity.this.finish();
					}

					@Override
					public void onCancelClick() {
					}
				}, "您是否放弃点菜？");
			}
			if (dialog.isShowing()) {
				dialog.dismiss();
			} else {
				dialog.show();
			}
		} else {
			this.finish();
		}

	}

	/**
	 * Entries of type 1 already are the menu row. Every other entry gets its menu row attached as
	 * orFood through fatherId and pos before the list is written with Gson, so those indices must
	 * still be valid.
	 */
	private String formateToStr(List<Food> list) {
		Gson gson = null;
		for (int i = 0; i < list.size(); i++) {
			Food food = list.get(i);
			if (food.getItemType() != 1) {
				food.setOrFood(dishlistData.get(food.getFatherId())
						.getDishesList().get(food.getPos()));
			}
		}
		gson = new Gson();
		return (gson.toJson(list));
	}

	@Override
	public void clickPic(int position, int pos) {

	}

	@Override
	public void PicOnclick(int position, int pos) {

	}

	@Override
	public void minusCallBack(int position, int pos) {
	}

	/**
	 * Matches by dish ID alone and rebuilds the shared buffer from scratch on each call; both
	 * lists are created if still null.
	 */
	private void getSameSetMeatFood(String id) {
		if (sameSetmeatFoods == null) {
			sameSetmeatFoods = new ArrayList<>();
		}
		if (alreadyBook == null) {
			alreadyBook = new ArrayList<>();
		}
		sameSetmeatFoods.clear();
		for (int i = 0; i < alreadyBook.size(); i++) {
			if (alreadyBook.get(i).getID().equals(id)) {
				sameSetmeatFoods.add(alreadyBook.get(i));
			}
		}
	}

	/**
	 * Index in the displayed dish list of the last row tapped or added; the request 200 and 500
	 * handlers read it after the child screen returns.
	 */
	private int childId;

	@Override
	public void AddCallBack(int position, int pos) {
		childId = pos;
		List<Food> foodlist = dishlistData
				.get(menuPosition).getDishesList();
		Food food = foodlist.get(pos);
		if (food.getIsWeight() == 1) {
			FoodChooseWeightActicity_.intent(this).foodJson(new Gson().toJson(food)).startForResult(CHOOCETAGACTIVITY);
		} else if (foodlist.get(pos).getIsSetMeal() == 1) {
			getSameSetMeatFood(foodlist.get(pos).getID());
			getAppContext().hashMap.put("setmeat", sameSetmeatFoods);
			SetMeatChangeDeatailActivity_
					.intent(this)
					.foodJson(
							new Gson().toJson(dishlistData.get(menuPosition)
									.getDishesList().get(pos)))
					.startForResult(200);
		} else {
			Double tempCount = dishlistData.get(position).getCount();
			tempCount = DoubleAdd.add(tempCount, 1.0);
			// This branch does not change the dish's own order count. A count of exactly 1 marks
			// the first unit, which is appended to alreadyBook and switched to type 1.
			if (food.getOrderCount() == 1) {
				alreadyBook.add(food);
			}
			dishlistData.get(position).setCount(tempCount);
			allCount = allCount + 1;
			allCost = DoubleAdd.add(allCost, foodlist.get(pos).getPrice());
			menuAdapter.updata(dishlistData, null);
			tvMoney.setText(String.valueOf(allCost));
			tvNum.setText(String.valueOf(allCount));
			if (food.getOrderCount() == 1) {
				food.setItemType(1);
				adapter.upData(dishlistData.get(menuPosition).getDishesList(),
						position, this);
			}
		}
	}

	/**
	 * 添加一个菜
	 * 
	 * @param food
	 */
	private void addFood(Food food, boolean addOneFood) {
		allCost = DoubleAdd.add(allCost,
				addOneFood ? food.getPrice() : food.getPrice()
						* food.getOrderCount());
		allCount = allCount + (addOneFood ? 1 : food.getOrderCount());
		Double tempCount = dishlistData.get(menuPosition).getCount();
		tempCount = DoubleAdd.add(tempCount,
				addOneFood ? 1 : food.getOrderCount());
		dishlistData.get(menuPosition).setCount(tempCount);
		tvMoney.setText(String.valueOf(allCost));
		tvNum.setText(String.valueOf(allCount));
		// The bar is hidden only when nothing is ordered, so any add keeps it on screen.
		if (alreadyBook != null && alreadyBook.size() == 0) {
			layoutbottom.setVisibility(View.GONE);
		} else {
			layoutbottom.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 删除一个菜
	 * 
	 * @param food
	 */
	private void minOneFood(Food food) {
		if (exFood != null && (food.getItemType() == 3 || food.getItemType() == 4)) {
			exFood.setOrderCount(DoubleAdd.sub(exFood.getOrderCount(), 1.0));
			if (exFood.getOrderCount() == 0) {
				exFood.setSelected(false);
				exFood.setItemType(0);
			}
		}
		food.setOrderCount(DoubleAdd.sub(food.getOrderCount(), 1.0));
		allCost = DoubleAdd.sub(allCost, food.getPrice());
		allCount = allCount - 1;
		Double tempCount = dishlistData.get(menuPosition).getCount();
		tempCount = DoubleAdd.sub(tempCount, 1.0);
		dishlistData.get(menuPosition).setCount(tempCount);
		tvMoney.setText(String.valueOf(allCost));
		tvNum.setText(String.valueOf(allCount));

	}

	/**
	 * 删除常规菜本来就存在的带规格单的菜单
	 */
	private void delecAlreadFood() {
		List<Food> foods = dishlistData.get(menuPosition).getDishesList();
		for (int i = 0; i < alreadyBook.size(); i++) {
			Food food = alreadyBook.get(i);
			if (food.getItemType() == 3) {
				dishlistData.get(menuPosition).getDishesList()
						.get(food.getPos()).setOpenEx(false);
				foods.remove(food);
			}
		}

		adapter.upData(dishlistData.get(menuPosition).getDishesList(),
				menuPosition, this);
	}

	/**
	 * 添加带选味的菜
	 */
	private void addFoodWithTag(Food food) {

		List<Food> foods = dishlistData.get(menuPosition).getDishesList();
		int pos = food.getPos();
		foods.get(pos).setOpenEx(true);
		boolean isSame = false;
		food.setItemType(3);
		if (alreadyBook.size() != 0) {
			for (int i = 0; i < alreadyBook.size(); i++) {
				Food alreadFood = alreadyBook.get(i);
				if (alreadFood.getID().equals(food.getID())
						&& alreadFood.getStrTag()
								.equals(food.getStrTag())
						&& alreadFood.getUnit().equals(
								food.getUnit())) {
					alreadFood.setOrderCount(DoubleAdd.add(
							alreadFood.getOrderCount(),
							food.getOrderCount()));
					isSame = true;
					break;
				}
			}

			// The chosen Food itself joins the order only when no matching entry absorbed it.
			if (isSame == false) {
				alreadyBook.add(food);
			}

			Iterator<Food> sListIterator = alreadyBook.iterator();
			while (sListIterator.hasNext()) {
				Food food2 = sListIterator.next();
				if (food2.getID().equals(food.getID())) {
					pos++;
					foods.add(pos, food2);
				}
			}
		} else {

			alreadyBook.add(food);
			pos++;
			foods.add(pos, food);
		}
	}

	/**
	 * 添加称重的菜
	 */
	private void addFoodWeight(Food food) {

		List<Food> foods = dishlistData.get(menuPosition).getDishesList();
		int pos = food.getPos();
		foods.get(pos).setOpenEx(true);
		boolean isSame = false;
		food.setItemType(4);
		Food orangeFood = null;
		if (alreadyBook.size() != 0) {
			for (int i = 0; i < alreadyBook.size(); i++) {
				Food alreadFood = alreadyBook.get(i);

				if (alreadFood.getID().equals(food.getID())
						&& alreadFood.getStrTag()
								.equals(food.getStrTag())
						&& alreadFood.getUnit().equals(
								food.getUnit())) {
					orangeFood = alreadFood;
					isSame = true;
					break;
				}
			}
			if (isSame == false) {
				exFood.setOrderCount(DoubleAdd.add(
						exFood.getOrderCount(), 1.0));
				alreadyBook.add(food);
				addFood(food, false);

			} else {
				// Merging example: an existing entry of 1.5 jin at 30 plus a new 1.0 jin at 20
				// becomes 2.5 jin at 50, and modifyFood then moves allCost by 50 minus 30.
				food.setPrice(DoubleAdd.add(food.getPrice(),
						orangeFood.getPrice()));
				food.setJinCount(DoubleAdd.add(food.getJinCount(),
						orangeFood.getJinCount()));

				modifyFood(orangeFood, food);

			}
			// As in addFoodWithTag, all ordered entries with this ID are reinserted under the
			// parent row in list order.
			Iterator<Food> sListIterator = alreadyBook.iterator();
			while (sListIterator.hasNext()) {
				Food food2 = sListIterator.next();
				if (food2.getID().equals(food.getID())) {
					pos++;
					foods.add(pos, food2);
				}
			}
		} else {
			alreadyBook.add(food);
			exFood.setOrderCount(DoubleAdd.add(
					exFood.getOrderCount(), 1.0));
			addFood(food, false);
			pos++;
			foods.add(pos, food);
		}
	}

	/**
	 * 修改带选味的菜
	 */
	private void modifyFood(Food food, Food modifyFood) {
		if (exFood != null && food.getItemType() == 3) {
			exFood.setOrderCount(DoubleAdd.add(DoubleAdd.sub(
					exFood.getOrderCount(), food.getOrderCount()),
					modifyFood.getOrderCount()));
			if (exFood.getOrderCount() == 0) {
				exFood.setSelected(false);
				exFood.setItemType(0);
			}
		}
		allCost = DoubleAdd.sub(allCost, food.getPrice() * food.getOrderCount());
		allCost = DoubleAdd.add(allCost, modifyFood.getPrice()
				* modifyFood.getOrderCount());
		allCount = DoubleAdd.sub(allCount, food.getOrderCount());
		allCount = DoubleAdd.add(allCount, modifyFood.getOrderCount());
		Double tempCount = dishlistData.get(menuPosition).getCount();
		tempCount = DoubleAdd.sub(tempCount, food.getOrderCount());
		tempCount = DoubleAdd.add(tempCount, modifyFood.getOrderCount());
		dishlistData.get(menuPosition).setCount(tempCount);
		tvMoney.setText(String.valueOf(allCost));
		tvNum.setText(String.valueOf(allCount));
		// The field copy comes after the totals because the old price and count are read above
		// before they are replaced.
		food.setUnit(modifyFood.getUnit());
		food.setJinCount(modifyFood.getJinCount());
		food.setPrice(modifyFood.getPrice());
		food.setAlreadTagList(modifyFood.getAlreadTagList());
		food.setDishTags(modifyFood.getDishTags());
		food.setStrTag(modifyFood.getStrTag());
		food.setAlreadExperience(modifyFood.getAlreadExperience());
		food.setOrderCount(modifyFood.getOrderCount());
		food.setExperienceDishSizeDtOs(modifyFood
				.getExperienceDishSizeDtOs());
	}

	/**
	 * 关闭单个
	 * 
	 * @param orderId
	 */
	private void CloseSingeOne(String orderId) {
		Iterator<Food> sListIterator = alreadyBook.iterator();
		while (sListIterator.hasNext()) {
			Food food2 = sListIterator.next();
			if (food2.getID().equals(orderId)) {
				dishlistData.get(menuPosition).getDishesList()
						.remove(food2);
			}
		}
		if (exFood != null) {
			exFood.setOpenEx(false);
		}
	}

	/**
	 * 打开单个
	 * 
	 * @param orderId
	 */
	private void openSingeOne(String orderId) {
		int pos = -1;
		List<Food> foods = dishlistData.get(menuPosition).getDishesList();
		Iterator<Food> sListIterator = alreadyBook.iterator();
		while (sListIterator.hasNext()) {
			Food food2 = sListIterator.next();
			if (food2.getID().equals(orderId)) {
				if (pos == -1)
					pos = food2.getPos();
				foods.add(++pos, food2);
			}
		}
	}

	@Override
	public void Open(Food food) {
		if (exFood != null) {
			CloseSingeOne(exFood.getID());
		}
		exFood = food;
		exFood.setOpenEx(true);
		openSingeOne(food.getID());
		updataAdapter();
	}

	/**
	 * 更新adapter
	 */
	private void updataAdapter() {
		adapter.upData(dishlistData.get(menuPosition).getDishesList(),
				menuPosition, this);
	}

	@Override
	public void Close(Food food) {
		CloseSingeOne(food.getID());
		updataAdapter();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(
				R.string.page_FoodMenuActivity)); // 统计页面
		MobclickAgent.onResume(this);
		if (pictureShowContor == null) {
			pictureShowContor = new PictureShowContor();
		}
		if (dishlistData != null) {
			pictureShowContor.setPictureShow(btnInfo, this);
			adapter.upData(dishlistData.get(menuPosition).getDishesList(),
					menuPosition, this);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.page_FoodMenuActivity));
		MobclickAgent.onPause(this);
	}

	/**
	 * Both totals are Doubles because weighed dishes can add fractional amounts; most updates go
	 * through DoubleAdd.
	 */
	private Double allCount = 0.0;// 菜单的数量
	private Double allCost = 0.0;// 菜的总价

	/**
	 * 如果有已点菜
	 */
	private void alreadyOrder() {
		for (int i = 0; i < alreadyBook.size(); i++) {
			Food food = alreadyBook.get(i);
			for (int j = 0; j <= dishlistData.size(); j++) {
				if (isGet == true) {
					isGet = false;
					break;
				} else {
					if (j == dishlistData.size())
						break;
				}
				if (food.getDishesTypeID().equals(
						dishlistData.get(j).getDishesTypeID())) {
					for (int j2 = 0; j2 <= dishlistData.get(j).getDishesList()
							.size(); j2++) {
						if (isGet == true) {
							isGet = false;
							break;
						} else {
							if (j2 == dishlistData.get(j).getDishesList()
									.size())
								break;
						}
						if (food.getID().equals(
								dishlistData.get(j).getDishesList().get(j2)
										.getID())) {
							Food orFood = dishlistData.get(j).getDishesList()
									.get(j2);
							food.setFatherId(j);
							food.setPos(j2);
							dishlistData.get(j).getDishesList().get(j2)
									.setSelected(true);
							dishlistData.get(j).getDishesList().get(j2)
							.setFatherId(food.getFatherId());
							dishlistData.get(j).getDishesList().get(j2)
							.setPos(food.getPos());
							// The category count is read once, before this entry is added, and
							// used as the base for the new count.
							Double tempCount = dishlistData.get(
									food.getFatherId()).getCount();
							allCost = DoubleAdd.add(
									food.getOrderCount() * food.getPrice(),
									allCost);
							// 套餐的
							if (orFood.getIsSetMeal() == 1) {
								dishlistData
										.get(food.getFatherId())
										.setCount(
												DoubleAdd.add(
														dishlistData
																.get(food
																		.getFatherId())
																.getCount(),
														food.getOrderCount()));
								allCount = DoubleAdd.add(food.getOrderCount(),
										allCount);
								dishlistData
										.get(food.getFatherId())
										.getDishesList()
										.get(food.getPos())
										.setOrderCount(
												DoubleAdd
														.add(dishlistData
																.get(food
																		.getFatherId())
																.getDishesList()
																.get(food
																		.getPos())
																.getOrderCount(),
																food.getOrderCount()));
								Food k = getSetMeat(
										dishlistData.get(food.getFatherId())
												.getDishesList()
												.get(food.getPos()), food);
								alreadyBook.remove(food);// 更新成的东西
								alreadyBook.add(i, k);
							} else if (orFood.getIsWeight() == 1
									|| orFood.getIsWeight() == 1) {

								// A restored weighing with no weight treats its count as the
								// weight; for example, a count of 2.5 with jin 0 becomes jin 2.5
								// with count 1, so each weighing is counted as one unit.
								if (food.getJinCount() == 0) {
									food.setJinCount(food.getOrderCount());
									food.setOrderCount(1);
								}
								Food resutFood = Matching(orFood, j, j2, food,
										2, 4);
								orFood.setOrderCount(DoubleAdd.add(
										orFood.getOrderCount(),
										food.getOrderCount()));
								resutFood.setUntilPrice(orFood.getPrice());
								dishlistData
										.get(food.getFatherId())
										.setCount(
												DoubleAdd.add(tempCount,
														food.getOrderCount()));
								allCount = DoubleAdd.add(food.getOrderCount(),
										allCount);
								alreadyBook.remove(food);// 把旧得移除。替换成新的
								alreadyBook.add(i, resutFood);
							}
							// 其他普通
							else {
								// Tagged or sized dishes become type 3 copies under a type 2
								// parent. Plain dishes put their count on the menu row itself,
								// which then takes the entry's place in alreadyBook.
								if (orFood.getDishTags() != null
										&& orFood.getDishTags().size() != 0
										|| (orFood.getExperienceDishSizeDtOs() != null && orFood
												.getExperienceDishSizeDtOs()
												.size() != 0)) {
									Food resutFood = Matching(orFood, j, j2,
											food, 2, 3);
									orFood.setOrderCount(DoubleAdd.add(
											orFood.getOrderCount(),
											food.getOrderCount()));
									dishlistData.get(food.getFatherId())
											.setCount(
													DoubleAdd.add(tempCount,
															food.getOrderCount()));
									allCount = DoubleAdd.add(
											food.getOrderCount(), allCount);
									alreadyBook.remove(food);// 把旧得移除。替换成新的
									alreadyBook.add(i, resutFood);
								} else {
									orFood.setOrderCount(orFood.getOrderCount()
											+ food.getOrderCount());
									orFood.setItemType(1);
									dishlistData
											.get(food.getFatherId())
											.setCount(
													DoubleAdd.add(tempCount,
															food.getOrderCount()));
									allCount = DoubleAdd.add(
											food.getOrderCount(), allCount);
									alreadyBook.remove(food);// 把旧得移除。替换成新的
									alreadyBook.add(
											i,
											dishlistData.get(food.getFatherId())
													.getDishesList()
													.get(food.getPos()));
								}
							}
							isGet = true;
							food = null;
							break;
						}
					}
				}

			}
		}
		// Shown unconditionally because this runs only when getData found restored entries.
		layoutbottom.setVisibility(View.VISIBLE);
		menuAdapter.updata(dishlistData, menuPosition);
		adapter.upData(dishlistData.get(menuPosition).getDishesList(),
				menuPosition, this);
		tvMoney.setText(allCost + "");
		tvNum.setText(allCount + "");
	}

	/**
	 * 匹配id相同的菜，生成已点的菜
	 */
	private Food Matching(Food listFood, int fatherId, int pos,
			Food mathingFood, int FatherType, int childType) {
		Gson gson = new Gson();
		String tempString = gson.toJson(listFood);
		Food food2 = gson.fromJson(tempString, Food.class);// 得到当前的已经点的菜用于替换监听的信息
		food2.setAlreadTagList(mathingFood.getAlreadTagList());
		food2.setJinCount(mathingFood.getJinCount());
		food2.setPrice(mathingFood.getPrice());
		food2.setPos(pos);
		food2.setFatherId(fatherId);
		food2.setItemType(childType);
		food2.setOrderCount(mathingFood.getOrderCount());
		listFood.setItemType(FatherType);
		if (food2.getAlreadTagList() != null
				&& food2.getAlreadTagList().size() > 0) {
			if (contor == null) {
				contor = new FoodContor();
			}
			contor.setAlreadTag(food2.getAlreadTagList(),
					food2.getDishTags(), food2);
		}

		// When the entry's size ID is present and differs from the constant, every size option is
		// unset and the one with that ID is marked. It also becomes the chosen size and supplies
		// the unit name; this needs a non-null size list on the row.
		if (mathingFood.getDishSizeID() != null
				&& !mathingFood.getDishSizeID().equals(
						"00000000-0000-0000-0000-000000000000")) {
			for (int i = 0; i < food2.getExperienceDishSizeDtOs().size(); i++) {
				food2.getExperienceDishSizeDtOs().get(i)
						.setAcquiescence(false);
				if (food2.getExperienceDishSizeDtOs().get(i).getID()
						.equals(mathingFood.getDishSizeID())) {
					food2.getExperienceDishSizeDtOs().get(i)
							.setAcquiescence(true);
					food2.setAlreadExperience(food2
							.getExperienceDishSizeDtOs().get(i));
					food2.setUnit(food2.getExperienceDishSizeDtOs().get(i)
							.getTagName());
				}
			}

		}
		return food2;
	}

	/**
	 * Copies the menu set meal through Gson and takes the count and price from the ordered entry.
	 * setmeatCount is the number of options that were ordered. Each option of the copy starts
	 * unselected and is marked chosen, with its shown tags carried over, when the ordered entry
	 * has an option with the same ID.
	 */
	private Food getSetMeat(Food food, Food AlreadyFood) {
		String josn = new Gson().toJson(food);
		Food resultFood = new Gson().fromJson(josn, Food.class);
		resultFood.setSelected(true);
		resultFood.setOrderCount(AlreadyFood.getOrderCount());
		resultFood.setPrice(AlreadyFood.getPrice());
		resultFood.setSetmeatCount(AlreadyFood.getSetMealExperienceDtos().size());

		for (int i = 0; i < resultFood.getSetMealExperienceDtos().size(); i++) {
			SetMealExperienceDtos resultSetMealExperienceDtos = resultFood
					.getSetMealExperienceDtos().get(i);
			// 默认不选择
			resultSetMealExperienceDtos.setIsDefault(false);
			for (int j = 0; j < AlreadyFood.getSetMealExperienceDtos().size(); j++) {

				SetMealExperienceDtos alreadSetmet = AlreadyFood
						.getSetMealExperienceDtos().get(j);
				if (alreadSetmet.getID().equals(
						resultSetMealExperienceDtos.getID())) {
					resultSetMealExperienceDtos.setIsDefault(true);
					resultSetMealExperienceDtos.setPrice(resultSetMealExperienceDtos.getPrice());
					resultSetMealExperienceDtos.setAlreadyShowDishTagDTO(alreadSetmet.getAlreadyShowDishTagDTO());
					if (resultSetMealExperienceDtos.getAlreadyShowDishTagDTO() != null
							&& resultSetMealExperienceDtos
									.getAlreadyShowDishTagDTO().size() > 0) {
						if (contor == null) {
							contor = new FoodContor();
						}
						contor.setAlreadSetmeatTag(resultSetMealExperienceDtos.getAlreadyShowDishTagDTO(), resultSetMealExperienceDtos.getDishTags(), resultSetMealExperienceDtos);
					}
				}
			}
		}
		return resultFood;
	}

	@Override
	public void onSwipeStart(int position) {
	}

	@Override
	public void onSwipeEnd(int position) {
        Food food = dishlistData.get(menuPosition).getDishesList()
                .get(position);
        if(food.getOrderCount() == 1){
	    	switch(food.getItemType()){
				case 1:
					food.setItemType(0);
					food.setSelected(false);
					alreadyBook.remove(food);
					break;
	    		case 3:
	    			dishlistData.get(menuPosition).getDishesList().remove(position);
	    			alreadyBook.remove(food);
	    			break;
	    		case 4:
	    			dishlistData.get(menuPosition).getDishesList().remove(position);
	    			alreadyBook.remove(food);
	    			break;
	    			
	    	}
        }
        minOneFood(food);
		if (alreadyBook != null && alreadyBook.size() == 0) {
			alphaout.setAnimationListener(animationListener);
			layoutbottom.startAnimation(alphaout);
		}
		menuAdapter.updata(dishlistData, null);
		adapter.upData(dishlistData.get(menuPosition).getDishesList(), menuPosition, this);
	}

	/**
	 * Returns the first other entry, compared by reference, with the same ID, tag string and unit,
	 * or null; skipping the row itself lets a just-edited row find a different entry to merge
	 * into.
	 */
	private Food getsameAlredy(Food food) {
		Food sameFood = null;
		for (int i = 0; i < alreadyBook.size(); i++) {
			Food alreadFood = alreadyBook.get(i);
			if (alreadFood.getID().equals(food.getID())
					&& alreadFood.getStrTag().equals(food.getStrTag())
					&& alreadFood.getUnit().equals(food.getUnit())
					&& food != alreadFood) {
				sameFood = alreadFood;
				break;
			}
		}
		return sameFood;
	}

}
