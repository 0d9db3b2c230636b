/*
 * Lets a member pick dishes from a restaurant menu shown as two linked lists: categories in lvMenu
 * and the chosen category's dishes in lvMenuItems. getIntentData reads the restaurant id, head
 * count and any earlier selection from the intent and asks the server for the menu. getData stores
 * the categories, and setVipAlreadyOrder marks the earlier picks on them. The add and minus
 * callbacks, the picture picker and the order screen all work on shared state: dishlistData, the
 * booked list alreadyBook, and the running totals allCount and allCost shown in the bottom bar.
 * Each booked entry carries its category index (fatherId) and dish index (pos), which later steps
 * use to find that dish in dishlistData again.
 */
package com.gardavio.k7coupons.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.DishesMenuAdapter;
import com.gardavio.k7coupons.adapter.MenuItemAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.groupview.FoodMenuItem;
import com.gardavio.k7coupons.interfaces.FoodInterface;
import com.gardavio.k7coupons.model.Dish;
import com.gardavio.k7coupons.model.DishInfo;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.DoubleAdd;
import com.gardavio.k7coupons.utils.startActivityForResult;
import com.gardavio.k7coupons.utils.startIntent;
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

/**
 * 会员优惠点菜
 */
@EActivity(R.layout.food_menu)
public class VipFoodMenuActivity extends ModelActivity implements View.OnClickListener, BaseFinal.GetDataListener, AdapterView.OnItemClickListener, FoodInterface, FoodMenuItem.foodMenuCallBack {
    @ViewById
    ListView lvMenu, lvMenuItems;

    @AnimationRes
    Animation alphaout;

    @AnimationRes(R.anim.menetranslate)
    Animation menetranslate;

    @ViewById
    RelativeLayout layoutbottom;

    @ViewById
    TextView tvMoney, tvNum;

    @ViewById
    Button btnModelBack, btnInfo;

    @Bean
    MenuItemAdapter adapter;

    private DishesMenuAdapter menuAdapter;

    // 缓存
    private List<Dish> dishlistData;

    /**
     * Index of the category shown in the dish list. It is set by a category tap and by
     * setVipAlreadyOrder, and read whenever both adapters are refreshed.
     */
    private int menuPosition;

    /**
     * Dishes with at least one unit ordered. After setVipAlreadyOrder and the result paths, each
     * entry is the same Food object held in dishlistData, so count changes on a dish also show
     * through this list.
     */
    private List<Food> alreadyBook;

    /**
     * Total units ordered across all dishes. Each add raises it by 1 and each minus lowers it by
     * 1, and screens that return results replace it outright.
     */
    private int allCount;

    /**
     * Running total price. It is changed through DoubleAdd on each add or minus, and replaced by
     * the totals that other screens return.
     */
    private Double allCost = 0.0;

    private String bid;

    private String takeAwayUrl;

    /**
     * Head count from the caller, defaulting to 1 when the extra is absent. A value of 0 sends
     * checkout to the people-selection screen first.
     */
    private int peo;

    /**
     * Created on the first back press while dishes are ordered, then reused.
     */
    private BaseDialog dialog;

    /**
     * Production code taken from the menu response and passed on at checkout.
     */
    private String UniqueID;

    private boolean isshow = true;// 显示图片

    /**
     * Set when setVipAlreadyOrder matches a dish so that the category loop stops, and cleared as
     * that loop exits.
     */
    private boolean isGet;

    // 图片选菜页面打开时的分类位置，-1 表示没有
    private int picFatherId = -1;

    @AfterViews
    void init() {
        setTitle(getResources().getString(R.string.food_predict_title_txt));
        lvMenuItems.setAdapter(adapter);
        menuAdapter = new DishesMenuAdapter(VipFoodMenuActivity.this, dishlistData);
        lvMenu.setAdapter(menuAdapter);
        lvMenu.setOnItemClickListener(this);
        lvMenuItems.setOnItemClickListener(this);
        alreadyBook = new ArrayList<Food>();
        getIntentData();
        btnInfo.setBackgroundResource(R.drawable.menu_showpic);
        btnInfo.setVisibility(View.VISIBLE);
    }

    /**
     * 显示图片 和 隐藏图片的方法
     */
    @Click
    void btnInfo() {
        // Flips between picture and no-picture mode and swaps the button icon to match.
        if (isshow) {
            btnInfo.setBackgroundResource(R.drawable.menu_dispic);
            isshow = false;
        } else {
            btnInfo.setBackgroundResource(R.drawable.menu_showpic);
            isshow = true;
        }
        // The current category's dishes are handed to the adapter again only once the menu has
        // loaded.
        if (dishlistData != null) {
            adapter.upData(dishlistData.get(menuPosition).getDishesList(), menuPosition, VipFoodMenuActivity.this);
        }
    }

    /**
     * 得到从上个界面传递过来的数据
     */
    private void getIntentData() {
        // bid identifies the restaurant for the menu request and is forwarded at checkout.
        bid = getIntent().getStringExtra("bid");
        takeAwayUrl = getIntent().getStringExtra("takeaway");
        peo = getIntent().getIntExtra("peo", 1);
        ServerFactory mServerFactory = new ServerFactory();
        // The response comes back through getData or getDataError on this activity.
        mServerFactory.getServer().GetRestaurantDishesAndOrderInfo(this, bid, this, null);
        // 得到从上个界面点过菜的集合
        String strdata = getIntent().getStringExtra("listdata");
        // The earlier selection arrives as a JSON list of Food. setVipAlreadyOrder reads it once
        // getData has the menu.
        alreadyBook = new Gson().fromJson(strdata, new TypeToken<List<Food>>() {
        }.getType());
    }

    /**
     * 初始化本地数据
     */
    private void setVipAlreadyOrder() {
        // For each earlier pick, this finds the category with the same DishesTypeID, then the dish
        // with the same ID, and rebinds the pick to that menu dish. Example: a pick of type T2
        // with ID 7, where T2 is category 1 and ID 7 is that category's third dish, gets fatherId
        // 1 and pos 2. The menu dish becomes selected with the pick's orderCount, category 1's
        // count grows by that orderCount, and menuPosition becomes 1.
        for (int i = 0; i < alreadyBook.size(); i++) {
            Food food = alreadyBook.get(i);
            // The loop runs one step past the end so that a match in the last category still
            // reaches the isGet check, which clears the flag. Without that step the flag would
            // carry into the next pick and skip its search. When j equals the size, the search
            // stops.
            for (int j = 0; j <= dishlistData.size(); j++) {
                if (isGet) {
                    isGet = false;
                    break;
                }
                if (j == dishlistData.size()) {
                    break;
                }
                if (food.getDishesTypeID().equals(dishlistData.get(j).getDishesTypeID())) {
                    for (int j2 = 0; j2 <= dishlistData.get(j).getDishesList().size(); j2++) {
                        if (isGet) {
                            break;
                        }
                        if (j2 == dishlistData.get(j).getDishesList().size()) {
                            break;
                        }
                        if (food.getID().equals(dishlistData.get(j).getDishesList().get(j2).getID())) {
                            food.setFatherId(j);
                            food.setPos(j2);
                            // Copies the pick's order state onto the menu dish so that the
                            // adapters show it as already ordered.
                            dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()).setSelected(true);
                            dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()).setFatherId(food.getFatherId());
                            dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()).setPos(food.getPos());
                            dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()).setOrderCount(food.getOrderCount());
                            Double tempCount = dishlistData.get(food.getFatherId()).getCount();
                            dishlistData.get(food.getFatherId()).setCount(DoubleAdd.add(tempCount, food.getOrderCount()));
                            // The parsed pick at index i is swapped for the menu's own dish
                            // object, so later add and minus taps on that dish are seen through
                            // alreadyBook.
                            alreadyBook.remove(food);
                            alreadyBook.add(i, dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()));
                            menuPosition = j;
                            isGet = true;
                            food = null;
                            break;
                        }
                    }
                }
            }
        }
        // Totals come from the intent extras as passed, not from the matched picks. Picks with no
        // matching dish stay in alreadyBook unchanged.
        layoutbottom.setVisibility(View.VISIBLE);
        // menuPosition now points at the category of the last matched pick, or stays 0 if nothing
        // matched.
        menuAdapter.updata(dishlistData, menuPosition);
        adapter.upData(dishlistData.get(menuPosition).getDishesList(), menuPosition, VipFoodMenuActivity.this);
        allCost = getIntent().getDoubleExtra("allcost", 0.0);
        allCount = getIntent().getIntExtra("allcount", 0);
        tvMoney.setText(allCost + "");
        tvNum.setText(allCount + "");
    }

    @Override
    public void getData(Object data, String type) {
        // Only a DishInfo response is handled. A null or any other type is ignored.
        if (data != null && data instanceof DishInfo) {
            DishInfo dishInfo = (DishInfo) data;
            if (dishInfo != null) {
                if (dishInfo.getDishTypeList() != null) {
                    dishlistData = dishInfo.getDishTypeList();
                    UniqueID = dishInfo.getProductionCode();
                    boolean isSuccess = dishlistData != null & dishlistData.size() > 0;
                    if (isSuccess) {
                        // The first category is shown first. setVipAlreadyOrder then moves the
                        // view to the category of the last matched pick.
                        adapter.upData(dishlistData.get(0).getDishesList(), 0, VipFoodMenuActivity.this);
                        menuAdapter.updata(dishlistData, 0);
                        setVipAlreadyOrder();
                    }
                }
            }
        }
    }

    @Click
    void tvSelected() {
        // Checkout is refused with a toast while nothing has been ordered.
        if (allCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("bid", bid);
            bundle.putInt("allcount", allCount);
            bundle.putDouble("allcost", allCost);

            // The booked list is sent as JSON. Results for request code 100 come back to
            // onActivityResult.
            bundle.putString("listdata", formateToStr(alreadyBook));
            bundle.putString("takeaway", takeAwayUrl);

            bundle.putBoolean("isVip", true);
            bundle.putString("UniqueID", UniqueID);

            // Because peo defaults to 1, the people-selection screen opens only when the caller
            // passed 0.
            if (peo != 0) {
                bundle.putInt("peo", peo);
                new startActivityForResult(VipFoodMenuActivity.this,
                        VipOrderCarSelectActivity_.class, 100, bundle);
            } else {
                new startActivityForResult(VipFoodMenuActivity.this,
                        SelectPeopleActivity_.class, 100, bundle);
            }

        } else {
            BinGoToast.showToast(VipFoodMenuActivity.this, "您尚未点菜！", Toast.LENGTH_SHORT);
        }
    }

    @Click
    void btnModelBack() {
        checkBack(VipFoodMenuActivity.this);
    }

    /**
     * 功能描述：用于判断用户是否有选过菜，如果有就allCount 不为零弹窗提示，否则跳转到 VipStore 界面
     *
     * @param context
     */
    private void checkBack(Context context) {
        // While dishes are ordered, the back button shows or hides a confirmation dialog. OK opens
        // VipStore_ and closes this screen, and cancel does nothing.
        if (allCount > 0) {
            if (dialog == null) {
                dialog = new BaseDialog(context, new BaseDialog.BaseListener() {

                    @Override
                    public void onOkClick(int actionTag) {
                        new startIntent(VipFoodMenuActivity.this, VipStore_.class);
                        finish();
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
            new startIntent(VipFoodMenuActivity.this, VipStore_.class);
            finish();
        }

    }

    // 返回选菜
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 403 from a request-100 screen closes this screen as well and reports 200 to its
        // own caller.
        if (requestCode == 100 && resultCode == 403) {
            try {
                setResult(200);
                finish();
            } catch (JsonSyntaxException e) {
                BinGoToast.showToast(AppContext.getInstance(), "您尚未点菜！", Toast.LENGTH_SHORT);
                finish();
            }
        } else if (requestCode == 100 && resultCode == 800) {
            try {
                peo = data.getIntExtra("peo", 1);
                String strdata = data.getStringExtra("listdata");
                List<Food> temp = new Gson().fromJson(strdata, new TypeToken<List<Food>>() {
                }.getType());
                int i;
                for (i = 0; i < alreadyBook.size(); i++) {
                    Food food = alreadyBook.get(i);
                    int father = food.getFatherId();
                    int childId = food.getPos();
                    dishlistData.get(father).setCount(0.0);
                    dishlistData.get(father).getDishesList().get(childId).setSelected(false);
                    dishlistData.get(father).getDishesList().get(childId).setOrderCount(0.0);
                    dishlistData.get(father).getDishesList().get(childId).setPos(-1);
                    dishlistData.get(father).getDishesList().get(childId).setFatherId(-1);
                }
                allCost = data.getDoubleExtra("allcost", 0);
                allCount = data.getIntExtra("allcount", 0);
                tvMoney.setText(allCost + "");
                tvNum.setText(allCount + "");
                alreadyBook = temp;
                for (i = 0; i < alreadyBook.size(); i++) {
                    Food food = alreadyBook.get(i);
                    dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()).setSelected(true);
                    dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()).setFatherId(food.getFatherId());
                    dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()).setPos(food.getPos());
                    dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()).setOrderCount(food.getOrderCount());
                    // As in setVipAlreadyOrder, each returned entry at index i is replaced by the
                    // menu's own dish object.
                    alreadyBook.remove(food);
                    alreadyBook.add(i, dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()));
                    Double tempCount = dishlistData.get(food.getFatherId()).getCount();
                    dishlistData.get(food.getFatherId()).setCount(DoubleAdd.add(tempCount, food.getOrderCount()));
                }

                // The bottom bar is hidden when nothing remains. This path does not show it again.
                if (alreadyBook != null && alreadyBook.size() == 0) {
                    layoutbottom.setVisibility(View.GONE);
                }
                menuAdapter.updata(dishlistData, menuPosition);
                adapter.upData(dishlistData.get(menuPosition).getDishesList(), menuPosition, VipFoodMenuActivity.this);
            } catch (Exception e) {
            }

        } else if (requestCode == 100 && resultCode == RESULT_CANCELED && picFatherId >= 0) {
            for (Food food2 : dishlistData.get(picFatherId).getDishesList()) {
                if (food2.isSelected()) {
                    alreadyBook.add(food2);
                }
            }
            picFatherId = -1;
        } else if (!(requestCode == 100 && resultCode == RESULT_OK)) {
            return;
        } else {
            try {
                // The picture picker returned. Its edited dish list for category pos replaces the
                // old one, and its category count and totals are taken as given. Its selected
                // dishes are then appended to alreadyBook in place of the ones removed when it
                // opened.
                String tempData = data.getStringExtra("data");
                int tempPosition = data.getIntExtra("pos", 0);
                picFatherId = -1;
                Double tempMenuCount = data.getDoubleExtra("menu", 0);
                allCost = data.getDoubleExtra("cost", 0);
                allCount = data.getIntExtra("count", 0);
                List<Food> tempList = new Gson().fromJson(tempData, new TypeToken<List<Food>>() {
                }.getType());
                // 清除原数据
                dishlistData.get(tempPosition).getDishesList().clear();
                // 替换新的数据
                dishlistData.get(tempPosition).setDishesList(tempList);
                // 加入总数
                dishlistData.get(tempPosition).setCount(tempMenuCount);
                // 刷新数据
                adapter.upData(dishlistData.get(tempPosition).getDishesList(), tempPosition, VipFoodMenuActivity.this);
                menuAdapter.updata(dishlistData, null);

                Iterator<Food> sListIterator = tempList.iterator();
                while (sListIterator.hasNext()) {
                    Food food2 = sListIterator.next();
                    if (food2.isSelected()) {
                        alreadyBook.add(food2);
                    }
                }
                // 加钱
                tvMoney.setText(allCost + "");
                // 加数量
                tvNum.setText(allCount + "");

                // The bottom bar is shown or hidden according to whether anything is still booked.
                if (alreadyBook != null && alreadyBook.size() > 0) {
                    layoutbottom.setVisibility(View.VISIBLE);
                } else {
                    layoutbottom.setVisibility(View.GONE);
                }
            } catch (JsonSyntaxException e) {
                BinGoToast.showToast(AppContext.getInstance(), "您尚未点菜！", Toast.LENGTH_SHORT);
                finish();
            }
        }

    }

    @Override
    public void getDataError(Throwable t, String strMsg) {

    }

    // 被选中事件
    @Override
    public void onItemClick(AdapterView<?> parentView, View view, int position,
                            long id) {
        // Only taps on the category list act. Taps on lvMenuItems fall through with no effect.
        switch (parentView.getId()) {
            case R.id.lvMenu:
                menuPosition = position;
                menuAdapter.setSelectPosition(position);
                adapter.upData(dishlistData.get(position).getDishesList(), position, VipFoodMenuActivity.this);
                menuAdapter.updata(dishlistData, position);
                break;
            default:
                break;
        }
    }

    // 把选中的food转为String,json字符串
    private String formateToStr(List<Food> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    // 传递数据进入选菜页面
    @Override
    public void clickPic(int position, int pos) {
        // Opens the picture picker for category position. It passes the category's dishes, the
        // category count, the totals, the tapped dish index and the booked list as JSON.
        Bundle bundle = new Bundle();
        bundle.putString("data", new Gson().toJson(dishlistData.get(position).getDishesList()));
        bundle.putInt("fatherpos", position);
        // Remembered so that a cancelled result can restore this category's picks.
        picFatherId = position;
        bundle.putDouble("menu", dishlistData.get(position).getCount());
        bundle.putInt("count", allCount);
        bundle.putDouble("cost", allCost);
        bundle.putInt("orderPos", pos);
        bundle.putString("book", new Gson().toJson(alreadyBook));

        new startActivityForResult(VipFoodMenuActivity.this, PicChooseOrder.class, 100, bundle);
        // This category's booked entries are dropped after the picker launches. onActivityResult
        // adds them back, either from the returned list or, on cancel, from the menu.
        Iterator<Food> sListIterator = alreadyBook.iterator();
        while (sListIterator.hasNext()) {
            Food food2 = sListIterator.next();
            if (food2.getFatherId() == position)
                sListIterator.remove();
        }

    }

    @Override
    public void Open(Food food) {

    }

    @Override
    public void Close(Food food) {

    }

    @Override
    public void PicOnclick(int fatherId, int childId) {
        // Same hand-off as clickPic, with fatherId and childId in place of position and pos,
        // including dropping that category's entries after launch.
        Bundle bundle = new Bundle();

        bundle.putString("data", new Gson().toJson(dishlistData.get(fatherId).getDishesList()));
        bundle.putInt("fatherpos", fatherId);
        picFatherId = fatherId;
        bundle.putDouble("menu", dishlistData.get(fatherId).getCount());
        bundle.putInt("count", allCount);
        bundle.putDouble("cost", allCost);
        bundle.putInt("orderPos", childId);
        bundle.putString("book", new Gson().toJson(alreadyBook));

        new startActivityForResult(VipFoodMenuActivity.this, PicChooseOrder.class, 100, bundle);
        Iterator<Food> sListIterator = alreadyBook.iterator();
        while (sListIterator.hasNext()) {
            Food food2 = sListIterator.next();
            if (food2.getFatherId() == fatherId)
                sListIterator.remove();
        }

    }

    @Override
    public void minusCallBack(int fatherId, int childId) {
        // Takes one unit off the first booked entry at fatherId and childId. If no entry matches,
        // nothing is subtracted, but the labels are still refreshed.
        Iterator<Food> sListIterator = alreadyBook.iterator();
        while (sListIterator.hasNext()) {
            Food food2 = sListIterator.next();
            if (food2.getFatherId() == fatherId && food2.getPos() == childId) {
                allCount--;
                dishlistData.get(fatherId).setCount(dishlistData.get(fatherId).getCount() - 1.0);
                allCost = DoubleAdd.sub(allCost, food2.getPrice());
                // The dish's orderCount is only read here, not changed. The entry leaves the
                // booked list once that count reads 0.0.
                if (food2.getOrderCount() == 0.0)
                    sListIterator.remove();
                break;
            }
        }
        tvMoney.setText(allCost + "");
        tvNum.setText(allCount + "");
        menuAdapter.updata(dishlistData, null);
        // When the last entry leaves, the bottom bar fades out and is hidden only when the
        // animation ends.
        if (alreadyBook.size() == 0) {
            alphaout.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    layoutbottom.setVisibility(View.GONE);

                }
            });
            layoutbottom.startAnimation(alphaout);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void AddCallBack(int fatherId, int childId) {
        // The bottom bar slides in when the first unit is added to an empty order.
        if (alreadyBook == null || alreadyBook.size() == 0) {
            layoutbottom.setVisibility(View.VISIBLE);
            layoutbottom.startAnimation(menetranslate);
        }
        Double tempCount = dishlistData.get(fatherId).getCount();
        tempCount = DoubleAdd.add(tempCount, 1.0);
        // The dish is looked up in the category currently shown (menuPosition), while the added
        // count goes to category fatherId.
        List<Food> foodlist = dishlistData.get(menuPosition).getDishesList();
        Food food = foodlist.get(childId);
        // The dish joins alreadyBook only when its orderCount is exactly 1.0, which is its first
        // unit. Later units, such as orderCount 2.0, only raise the totals, so repeat taps do not
        // add the dish again.
        if (food.getOrderCount() == 1.0) {
            alreadyBook.add(food);
        }
        dishlistData.get(fatherId).setCount(tempCount);
        allCount++;
        allCost = DoubleAdd.add(allCost, foodlist.get(childId).getPrice());
        menuAdapter.updata(dishlistData, null);
        tvMoney.setText(allCost + "");
        tvNum.setText(allCount + "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page timing starts here and ends in onPause under the same page name.
        MobclickAgent.onPageStart(getResources().getString(
                R.string.page_FoodMenuActivity));
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent
                .onPageEnd(getResources().getString(R.string.page_FoodMenuActivity));
        MobclickAgent.onPause(this);
    }
}
