/*
 * Shows an ordered dish row from the ordercaritem_bottom layout, filled from a Food with its name,
 * formatted count, price text and taste tags. init stores the Food and the callback. The minus
 * button then lowers the Food's count directly and reports position pos, and the add button only
 * reports pos so the callback performs the change. Tag names come straight from the Food or are
 * resolved by ShowDishTagChangeString and saved back into it.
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
 * 底部 订单详情菜品列表
 */
@EViewGroup(R.layout.ordercaritem_bottom)
public class OrderCarItemViewBottom  extends RelativeLayout {
    
    /**
     * These fields are assigned by id lookup after inflation, so init needs an inflated view.
     */
    @ViewById
    TextView tvName,tvTags,tvNum,tvPrice;
    @ViewById
    ImageView imgPic;
    
    public OrderCarItemViewBottom(Context context) {
        super(context);
    }

    @StringRes(R.string.RMB)
    String money;
    
    private FoodMenuItem.foodMenuCallBack listener;
    private Food food;
    
    @Click
    void imgMin() {
        // The Food object is shared with the caller, so this decrement is visible outside the row
        // as well.
        food.setOrderCount(food.getOrderCount()-1);
        tvNum.setText(DoubleAdd.getmun(food.getOrderCount()));
        if(listener != null) {
            // The callback gets 0 and the Food's position, which links the click to the right list
            // entry.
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
                // The price text is price, a slash and the unit, for example ￥12/ followed by the
                // fallback string when the unit is null.
                tvPrice.setText("￥" + orderCar.getPrice()+"/"+(orderCar.getUnit()==null?"份":orderCar.getUnit()));
            }else {
                // A weighed dish also shows getJinCount before the unit.
                tvPrice.setText("￥" + orderCar.getPrice()+"/"+orderCar.getJinCount()+(orderCar.getUnit()==null?"份":orderCar.getUnit()));
            }
        }else{
            // A market-priced dish shows only a label instead of a number.
            tvPrice.setText("时价菜");
        }
        //口味传过来的是标签，获取后直接使用
        if (orderCar.getStrTag() == null || orderCar.getStrTag().equals("")) {
            //口味传过来的是标签id，获取后需要解析成标签name
            if(tag.changeFoodTag(orderCar)==null || tag.equals("")) {
                
            }else {
                // Saving the resolved text into the Food means a later init on the same Food shows
                // it directly.
                orderCar.setStrTag(tag.changeFoodTag(orderCar));
                tvTags.setText("口味做法："+orderCar.getStrTag());
            }
        }else {
            tvTags.setText("口味做法："+orderCar.getStrTag());
        }
        
        if(orderCar.getStrTag().equals("")) {
            // When the text is empty, the tag row takes no space in the layout.
            tvTags.setVisibility(View.GONE);
        } else {
            tvTags.setVisibility(View.VISIBLE);
        }
        
    }
    
}
