/*
 * Shows a dish line for a placed order, filled either from an OrderDetail or from a Food, with the
 * name, count, price, unit and a cooking text built by ShowDishTagChangeString. init and initFood
 * only fill in values. init2 fills the same OrderDetail values and then grays every text view.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.model.OrderDetail;
import com.gardavio.k7coupons.utils.DoubleAdd;
import com.gardavio.k7coupons.utils.ShowDishTagChangeString;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Item 下单更多菜品
 */
@EViewGroup(R.layout.item_ordersuccessdish)
public class OrderSuccessDishItem extends RelativeLayout {

    @ViewById
    TextView tvName, tvNum, tvRmb, tvCook, tvMoney, tvUntil;

    /**
     * The context is kept for resource lookups in setColor.
     */
    Context context;

    public OrderSuccessDishItem(Context context) {
        super(context);
        this.context = context;
    }

    public void init(OrderDetail bean, ShowDishTagChangeString tag) {
        setData(bean, tag);
    }

    /**
     * Coloring runs after the data is set, so it applies to the filled views.
     */
    public void init2(OrderDetail bean, ShowDishTagChangeString tag) {
        setData(bean, tag);
        setColor();
    }

    public void initFood(Food bean, ShowDishTagChangeString tag) {
        setFoodData(bean, tag);
    }

    private void setFoodData(Food bean, ShowDishTagChangeString tag)
    {
        tvName.setText(bean.getName());
        tvNum.setText(DoubleAdd.getmun(bean.getOrderCount()));
        tvRmb.setText(DoubleAdd.getmun(bean.getPrice()));
        // Food rows pass an empty size name, so only the chosen tags feed the cooking text.
        tvCook.setText(tag.GetCookStr(bean.getAlreadTagList(), ""));
        tvUntil.setText(bean.getUnit());
    }

    private void setData(OrderDetail bean, ShowDishTagChangeString tag)
    {
        // Concatenating an empty string turns a null dish name into the text null instead of
        // throwing.
        tvName.setText(bean.getDishName() + "");
        tvNum.setText(DoubleAdd.getmun(bean.getDishNum()));
        tvRmb.setText(DoubleAdd.getmun(bean.getPrice()));
        // OrderDetail rows combine the dish tags with the size name.
        tvCook.setText(tag.GetCookStr(bean.getDishTags(), bean.getDishSizeName()));
        tvUntil.setText(bean.getUnit());
    }

    private void setColor() {
        tvName.setTextColor(context.getResources().getColor(R.color.norGray));
        tvNum.setTextColor(context.getResources().getColor(R.color.norGray));
        tvRmb.setTextColor(context.getResources().getColor(R.color.norGray));
        tvCook.setTextColor(context.getResources().getColor(R.color.norGray));
        // tvMoney gets no text in this class, and only its color changes here.
        tvMoney.setTextColor(context.getResources().getColor(R.color.norGray));
        tvUntil.setTextColor(context.getResources().getColor(R.color.norGray));
    }

}
