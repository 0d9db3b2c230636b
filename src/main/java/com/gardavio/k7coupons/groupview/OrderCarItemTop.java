/*
 * Shows one ordered dish as a row with its name, count, price and taste tags, and lets the user
 * lower or raise the count. init must run after the layout's views are bound, and it stores the
 * Food and the callback that the two click handlers use later. imgMin changes the Food's count
 * itself before it notifies the callback, while imgAdd leaves the count to the callback. Both
 * handlers pass the Food's own position, so the receiver can find the matching entry.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.utils.DoubleAdd;
import com.gardavio.k7coupons.utils.ShowDishTagChangeString;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 订单详情菜品列表
 */
@EViewGroup(R.layout.ordercaritemtop)
public class OrderCarItemTop  extends RelativeLayout {
    
    /**
     * These are bound from the layout by view id and stay null until the layout is inflated, so
     * init cannot run before that.
     */
    @ViewById
    TextView tvName,tvTags,tvNum,tvPrice;
    @ViewById
    ImageView imgPic;
    
    public OrderCarItemTop(Context context) {
        super(context);
    }

    @StringRes(R.string.RMB)
    String money;
    @StringRes(R.string.chen)
    String chen;
    
    private FoodMenuItem.foodMenuCallBack listener;
    private Food food;
    
    @Click
    void imgMin() {
        // The shared Food is decremented in place and the count text is refreshed before the
        // callback runs, so the row already shows the new value.
        food.setOrderCount(food.getOrderCount()-1);
        tvNum.setText(DoubleAdd.getmun(food.getOrderCount()));
        if(listener != null) {
            listener.minusCallBack(0, food.getPos());
        }
    }
    
    @Click
    void imgAdd() {
        if(listener != null) {
            listener.PicOnclick(0, food.getPos());
        }
    }
    
    public void init(Food orderCar,FoodMenuItem.foodMenuCallBack listener,ShowDishTagChangeString tag) {
        this.food = orderCar;
        this.listener = listener;
        tvName.setText(orderCar.getName());
        tvNum.setText(DoubleAdd.getmun(orderCar.getOrderCount()));
        
        //是否是时价菜 0否 1是
        if(orderCar.getIsRealPrice() == 0){
            //是否是称重菜 0否 1是
            if(orderCar.getIsWeight() == 0) {
                // For a non-weighed dish the text is price, a slash, then the unit, or a fixed
                // fallback string when the unit is null.
                tvPrice.setText("￥" + orderCar.getPrice()+"/"+(orderCar.getUnit()==null?"份":orderCar.getUnit()));
            }else {
                // For a weighed dish, getJinCount goes between the slash and the unit.
                tvPrice.setText("￥" + orderCar.getPrice()+"/"+orderCar.getJinCount()+(orderCar.getUnit()==null?"份":orderCar.getUnit()));
            }
        }else{
            tvPrice.setText("时价菜");
        }
        //口味传过来的是标签，获取后直接使用
        if (orderCar.getStrTag() == null || orderCar.getStrTag().equals("")) {
            //口味传过来的是标签id，获取后需要解析成标签name
            if(tag.changeFoodTag(orderCar)==null || tag.equals("")) {
                
            }else {
                // The resolved tag text is written back into the Food, so a later init on the same
                // Food takes the direct branch above.
                orderCar.setStrTag(tag.changeFoodTag(orderCar));
                tvTags.setText("口味做法："+orderCar.getStrTag());
            }
        }else {
            tvTags.setText("口味做法："+orderCar.getStrTag());
        }
        
        if(orderCar.getStrTag().equals("")) {
            // The tag row is hidden when there is no text to show.
            tvTags.setVisibility(View.GONE);
        } else {
            tvTags.setVisibility(View.VISIBLE);
        }
        
    }
    
}
