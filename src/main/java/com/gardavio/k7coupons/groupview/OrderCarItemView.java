/*
 * Renders an ordered dish row from the ordercar_item layout, with the name, the count, a unit
 * price or a market-price label, and a taste line. init keeps the Food and the callback for the
 * minus and add clicks. The minus click updates the Food's count itself and then reports the row's
 * position, while the add click only reports the position. Tag text either arrives ready-made or
 * is resolved through ShowDishTagChangeString, and it is then cached back into the Food.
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
@EViewGroup(R.layout.ordercar_item)
public class OrderCarItemView  extends RelativeLayout {
    
    /**
     * These are filled by view lookup after inflation and are null before that.
     */
    @ViewById
    TextView tvName,tvTags,tvNum,tvPrice;
    @ViewById
    ImageView imgPic;
    
    public OrderCarItemView(Context context) {
        super(context);
    }

    @StringRes(R.string.RMB)
    String money;
    
    private FoodMenuItem.foodMenuCallBack listener;
    private Food food;
    
    @Click
    void imgMin() {
        // The count shown is updated before the listener is notified, and the first callback
        // argument is always 0 here.
        food.setOrderCount(food.getOrderCount()-1);
        tvNum.setText(DoubleAdd.getmun(food.getOrderCount()));
        if(listener != null) {
            listener.minusCallBack(0, food.getPos());
        }
    }
    
    @Click
    void imgAdd() {
        if(listener != null) {
            // The add click does not touch the Food's count, so the callback alone decides the
            // increase.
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
                // The unit falls back to a fixed string when the Food has none, so the price text
                // never ends in null.
                tvPrice.setText("￥" + orderCar.getPrice()+"/"+(orderCar.getUnit()==null?"份":orderCar.getUnit()));
            }else {
                // For a weighed dish the weight count sits between the slash and the unit: for
                // example, price 20, count 2 and unit U give ￥20/2U.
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
                // changeFoodTag is called twice here, once in the test above and once for the
                // stored value.
                orderCar.setStrTag(tag.changeFoodTag(orderCar));
                tvTags.setText("口味做法："+orderCar.getStrTag());
            }
        }else {
            tvTags.setText("口味做法："+orderCar.getStrTag());
        }
        
        if(orderCar.getStrTag().equals("")) {
            // The tag line is hidden when the stored tag text is empty.
            tvTags.setVisibility(View.GONE);
        } else {
            tvTags.setVisibility(View.VISIBLE);
        }
        
    }
    
}
