/*
 * Draws a child dish row without cooking tags. It shows the name, amount and unit from either an
 * OrderDetail (init, init2) or a Food (initFood), and init2 also greys them. Both sources read the
 * same three values: name, getAmount and unit.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.model.OrderDetail;
import com.gardavio.k7coupons.utils.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_ordersuccessgroupnocookchilddish)
public class OrderSuccessGroupNoCookChildDishItem extends RelativeLayout {
	@ViewById
	TextView tvName;
	@ViewById
	TextView tvNum;
	@ViewById
	TextView tvRmb;
	@ViewById
	TextView tvMoney;
	@ViewById
	TextView tvCooking;
	Context context;

	public OrderSuccessGroupNoCookChildDishItem(Context context) {
		super(context);
		this.context = context;
	}

	public void init(OrderDetail model) {
		setData(model);
	}

	public void init2(OrderDetail model) {
		setData(model);
		// The colour change comes second so it overrides the layout's default colours for the
		// three written views.
		setColor();
	}

	public void initFood(Food model) {
		setFoodData(model);
	}

	private void setFoodData(Food model) {
		tvName.setText(model.getName());
		tvRmb.setText(DoubleAdd.getmun(model.getAmount()));
		// The unit defaults to "份" only when null; an empty string is shown as empty.
		tvMoney.setText(model.getUnit() == null ? "份" : model.getUnit());

	}

	private void setData(OrderDetail model) {
		tvName.setText(model.getDishName());
		tvRmb.setText(DoubleAdd.getmun(model.getAmount()));
		tvMoney.setText(model.getUnit() == null ? "份" : model.getUnit());

	}

	private void setColor() {
		tvName.setTextColor(context.getResources().getColor(R.color.norGray));
		tvRmb.setTextColor(context.getResources().getColor(R.color.norGray));
		tvMoney.setTextColor(context.getResources().getColor(R.color.norGray));

	}

}
