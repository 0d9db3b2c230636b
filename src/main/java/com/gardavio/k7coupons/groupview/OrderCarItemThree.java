/*
 * Order row, laid out as a LinearLayout, that shows a food's name, its tag line after the
 * order_tag string, and its formatted count with the food's unit, or a fixed default when the unit
 * is null.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.utils.DoubleAdd;
import com.gardavio.k7coupons.utils.ShowDishTagChangeString;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.ordercaritemthree)
public class OrderCarItemThree extends LinearLayout
{
    @ViewById
    TextView tvUnit, tvTags, tvName;
    @StringRes
    String order_tag;

    public OrderCarItemThree(Context context)
    {
        super(context);
    }

    public void init(Food food, ShowDishTagChangeString setFoodTagString)
    {
        tvName.setText(food.getName());
        // equals is called on getStrTag, so it must not be null. An empty tag is derived once
        // through changeFoodTag and written back to the Food for reuse on later binds. A null or
        // empty result sets no tag text.
        if (food.getStrTag().equals(""))
        {
            String tag = setFoodTagString.changeFoodTag(food);
            if (tag != null && !tag.equals(""))
            {
                food.setStrTag(tag);
                tvTags.setText(order_tag + tag);
            }
        } else
        {
            tvTags.setText(order_tag + food.getStrTag());
        }
        tvUnit.setText(DoubleAdd.getmun(Double.valueOf(food.getOrderCount())) + (food.getUnit() == null ? "份" : food.getUnit()));
    }

}
