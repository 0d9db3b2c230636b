/*
 * Draws a child dish row that includes cooking-tag text. The row can be filled from an OrderDetail
 * through init or init2, or from a Food through initFood. init2 additionally greys every text. The
 * tag text always comes from the supplied ShowDishTagChangeString helper.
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

@EViewGroup(R.layout.item_ordersuccessgroupchilddish)
public class OrderSuccessGroupChildDishItem extends RelativeLayout {
	@ViewById
	TextView tvName;
	@ViewById
	TextView tvRmb;
	@ViewById
	TextView tvMoney;
	@ViewById
	TextView tvCook;
	/**
	 * Used by setColor to read the norGray colour.
	 */
	Context context;

	public OrderSuccessGroupChildDishItem(Context context) {
		super(context);
		this.context = context;
	}

	public void init(OrderDetail model, ShowDishTagChangeString showDishTagChangeString) {
		setData(model,showDishTagChangeString);
	}

	public void init2(OrderDetail model, ShowDishTagChangeString showDishTagChangeString) {
		setData(model,showDishTagChangeString);
		// Grey is applied after the data so it covers all four texts.
		setColor();
	}
	
	public void initFood(Food model, ShowDishTagChangeString showDishTagChangeString) {
		setFoodData(model, showDishTagChangeString);
	}
	
	private void setFoodData(Food model,ShowDishTagChangeString showDishTagChangeString) {
		tvName.setText(model.getName());
		// Food supplies its tags through getAlreadTagList, while OrderDetail supplies getDishTags;
		// both are combined with the size name.
		tvCook.setText(showDishTagChangeString.GetCookStr(model.getAlreadTagList(),model.getDishSizeName()));
		tvRmb.setText(DoubleAdd.getmun( model.getAmount()));
		// Only null falls back to "份" here; an empty unit string is shown as empty. The
		// OrderDetail path in setData does not write tvMoney.
		tvMoney.setText(model.getUnit() == null ? "份" : model.getUnit());
	}

	private void setData(OrderDetail model, ShowDishTagChangeString showDishTagChangeString) {
		// Concatenating with "" turns a null dish name into the text "null" instead of failing.
		tvName.setText(""+model.getDishName());
		tvRmb.setText(DoubleAdd.getmun(model.getAmount()));
		tvCook.setText(showDishTagChangeString.GetCookStr(model.getDishTags(), model.getDishSizeName()));
	}

	private void setColor() {
		tvName.setTextColor(context.getResources().getColor(R.color.norGray));
		tvRmb.setTextColor(context.getResources().getColor(R.color.norGray));
		tvCook.setTextColor(context.getResources().getColor(R.color.norGray));
		tvMoney.setTextColor(context.getResources().getColor(R.color.norGray));
	}

}
