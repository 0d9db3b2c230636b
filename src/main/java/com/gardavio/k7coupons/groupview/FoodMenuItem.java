/*
 * Shows one dish row in a menu list and lets the user add or remove portions. It changes the
 * Food's order count and selected flag directly, then reports the change to a foodMenuCallBack
 * with the group and child positions. init must be called before any click, since the click
 * handlers read the food, listener and positions that init stores. For set-meal dishes the add and
 * minus taps only reach the listener and leave the count unchanged.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.utils.DoubleAdd;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.foodmenu_item)
public class FoodMenuItem extends RelativeLayout {

	public FoodMenuItem(Context context) {
		super(context);
		this.context = context;
	}

	@ViewById
	ImageView imgPic;

	@ViewById
	TextView tvName, tvCurrent, tvPrice, tvNum;
	@ViewById
	ImageView imgSoldOut;
	@ViewById
	RelativeLayout layoutMinue;
	/**
	 * Group id and child index passed to every callback; both are set in init.
	 */
	private int fartherId;
	private int childId;
	private Context context;
	private Food food;

	public void init(Food food, int pos, int fartherId, foodMenuCallBack listener,
			DisplayImageOptions options, boolean isshow) {
		this.food = food;
		this.listener = listener;
		this.fartherId = fartherId;
		this.childId = pos;
		tvName.setText(food.getName());
		// A real-price value of 0 means a fixed price shown as price per unit, with a default
		// portion unit when the unit is null or empty; any other value swaps in the market-price
		// label.
		if (food.getIsRealPrice() == 0) {
			tvPrice.setText("￥" + food.getPrice() + "/"
					+ (food.getUnit() == null || food.getUnit().equals("") ? "份" : food.getUnit()));
			tvPrice.setVisibility(View.VISIBLE);
			tvCurrent.setVisibility(View.GONE);
		} else {
			tvPrice.setVisibility(View.GONE);
			tvCurrent.setText("时价菜");
			tvCurrent.setVisibility(View.VISIBLE);
		}
		if (food.getSoldOut() == 0) {
			imgSoldOut.setVisibility(View.GONE);

			// View.setAlpha exists only from API 11, so on older devices a sold-out row stays
			// fully opaque and only the sold-out badge marks it.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				tvPrice.setAlpha(1.0f);
				tvName.setAlpha(1.0f);
				tvCurrent.setAlpha(1.0f);
				imgPic.setAlpha(1.0f);
			}
		} else {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				tvPrice.setAlpha(0.3f);
				tvName.setAlpha(0.3f);
				tvCurrent.setAlpha(0.3f);
				imgPic.setAlpha(0.3f);
			}
			imgSoldOut.setVisibility(View.VISIBLE);
		}
		tvNum.setText("×" + DoubleAdd.getmun(food.getOrderCount()));
		// The minus control and the count are shown only for selected dishes; INVISIBLE keeps
		// their space so the row does not shift.
		if (food.isSelected()) {
			layoutMinue.setVisibility(View.VISIBLE);
			tvNum.setVisibility(View.VISIBLE);
		} else {
			layoutMinue.setVisibility(View.INVISIBLE);
			tvNum.setVisibility(View.INVISIBLE);
		}
		// With pictures off the image is removed from the layout and no load is started.
		if (isshow == false) {
			imgPic.setVisibility(View.GONE);
		} else {
			imgPic.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(food.getImageUrl(), imgPic, options);
		}
	}

	@Click({ R.id.imgMinue, R.id.layoutMinue })
	void minus() {
		if (food.isSelected()) {
			// Needs a count above zero. At a count of 1 the minus control is hidden and selected
			// is cleared before the count drops to 0.
			if (food.getOrderCount() > 0) {
				if (food.getIsSetMeal() != 1) {
					if (food.getOrderCount() == 1) {
						layoutMinue.setVisibility(INVISIBLE);
						tvNum.setVisibility(View.GONE);
						food.setSelected(false);
					}
					food.setOrderCount(food.getOrderCount() - 1);
					tvNum.setText("×" + DoubleAdd.getmun(food.getOrderCount()));
				}
				if (listener != null) {
					listener.minusCallBack(fartherId, childId);
				}
			}

		}
	}

	@Click(R.id.layoutBack)
	void layoutBack() {
		if (food.getSoldOut() != 1) {
			// Caps a dish at 9 portions. At 9 a toast is shown and nothing changes; at 8 the tap
			// raises the count to 9.
			if (food.getOrderCount() >= 9) {
				Toast.makeText(context, "亲，吃太多会胖的哦！", Toast.LENGTH_SHORT).show();
			} else {
				// Writes the row's position and group onto the Food before the callback runs.
				food.setPos(childId);
				food.setFatherId(fartherId);
				// Only a set-meal value of 0 is counted here. Other values skip the count and only
				// notify the listener.
				if (food.getIsSetMeal() == 0) {
					layoutMinue.setVisibility(View.VISIBLE);
					tvNum.setVisibility(View.VISIBLE);
					food.setSelected(true);
					food.setOrderCount(food.getOrderCount() + 1);
					tvNum.setText("×" + DoubleAdd.getmun(food.getOrderCount()));
				}
				if (listener != null) {
					listener.AddCallBack(fartherId, childId);
				}
			}
		}

	}

	@Click(R.id.imgPic)
	void imgPic() {
		if (food.getSoldOut() != 1) {
			// The picture tap is ignored for sold-out items and for set meals.
			if (food.getIsSetMeal() != 1) {
				if (listener != null) {
					listener.PicOnclick(fartherId, childId);
				}
			}
		}
	}

	private foodMenuCallBack listener;

	/**
	 * Callbacks keyed by group id and child index. Open and Close carry the Food itself and are
	 * raised by FoodMenuItemViewOne's expand toggle.
	 */
	public interface foodMenuCallBack {
		void minusCallBack(int fartherId, int childId);

		void AddCallBack(int fartherId, int childId);

		void PicOnclick(int fartherId, int childId);

		void Open(Food food);

		void Close(Food food);
	}

}
