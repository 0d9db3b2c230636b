/*
 * Order row for a food with a tag line. init shows the name, then the tag text after the injected
 * order_tag string, then the formatted count followed by the food's unit or a fixed default when
 * the unit is null.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.utils.DoubleAdd;
import com.gardavio.k7coupons.utils.ShowDishTagChangeString;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.ordercar_setmeatone)
public class OrderCarItemOne extends RelativeLayout
{
    @ViewById
    TextView tvName, tvUnit, tvTags;
    @StringRes
    String order_tag;

    public OrderCarItemOne(Context context)
    {
        super(context);
    }

    public void init(Food food, ShowDishTagChangeString setFoodTagString)
    {
        tvName.setText(food.getName());
        // getStrTag must not return null, since equals is called on it. An empty tag is worked out
        // once by changeFoodTag and stored back on the Food, so later binds of that food reuse it.
        // A null or empty result leaves tvTags unchanged.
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
