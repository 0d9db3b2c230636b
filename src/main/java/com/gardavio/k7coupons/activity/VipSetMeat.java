/*
 * Loads the recommended set meals for a store and shows one set's dishes, name and total price.
 * `init` requests the data, and `getData` shows the first set it receives and builds a drop-down
 * popup listing every set. Picking a set in the popup goes through `CallBack`, which shows that
 * set and makes it the current one. `tvDone` totals the current set's dishes and opens the order
 * cart, so it does nothing until a load has succeeded.
 */
package com.gardavio.k7coupons.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.VipSetMeatAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.model.SetMeatFood;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.DoubleAdd;
import com.gardavio.k7coupons.utils.startActivityForResult;
import com.gardavio.k7coupons.view.MarqueeText;
import com.gardavio.k7coupons.view.VipChangePopWindow;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.vipsetmeat_layout)
public class VipSetMeat extends ModelActivity implements BaseFinal.GetDataListener,
		VipChangePopWindow.VipTitleChangCookCallBack {
	@ViewById
	MarqueeText txtHeadline;
	@ViewById
	ListView listView;
	@Bean
	VipSetMeatAdapter adapter;
	@ViewById
	RelativeLayout relative;
	@Extra
	String Rid;
	@Extra
	String setmeatId;
	@ViewById
	LinearLayout top;
	private VipChangePopWindow changePopWindow;
	/**
	 * Every set from the last successful load; the headline's touch listener reads it to decide
	 * whether the popup may open.
	 */
	private List<SetMeatFood> list;
	@ViewById
	TextView tvCost;
	/**
	 * The set currently on screen; null until the first non-empty response, which makes `tvDone` a
	 * no-op before then.
	 */
	private SetMeatFood setMeatFood;

	@AfterViews
	void init() {
		listView.setAdapter(adapter);
		// The "set" tag comes back to `getData`, which ignores it.
		new ServerFactory().getServer().GetRecommendDishes(this, Rid, setmeatId,
				this, "set");

	}

	@Override
	public void getData(Object data, String tag) {

		// A null, non-list or empty response changes nothing, so no popup is built and no touch
		// listener is attached.
		if (data != null && data instanceof List && !((List<?>) data).isEmpty()) {
			list = (List<SetMeatFood>) data;
			setMeatFood = list.get(0);
			changeData(setMeatFood);
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			// The popup is sized from the screen width: on a 1080-pixel-wide screen the two
			// arguments are 540 and 720.
			changePopWindow = new VipChangePopWindow(VipSetMeat.this,
					dm.widthPixels / 2, dm.widthPixels * 2 / 3, list, this);
			// A background plus outside-touchable and focusable lets a touch outside the popup
			// dismiss it.
			changePopWindow.setBackgroundDrawable(new BitmapDrawable());
			changePopWindow.setOutsideTouchable(true);
			changePopWindow.setFocusable(true);
			// The down-arrow mark beneath the headline appears only when there is more than one
			// set to choose from.
			if (list != null && list.size() > 1)
				txtHeadline
						.setCompoundDrawablesWithIntrinsicBounds(
								null,
								null,
								null,
								getResources().getDrawable(
										R.drawable.cooekdownmark));
			// Every touch event is consumed, and the popup opens only on finger lift. The x offset
			// is a quarter of the screen width (270 on a 1080-pixel screen), and the y offset of
			// minus `top`'s height places the popup over `top` instead of below it.
			txtHeadline.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						if (list != null && list.size() > 1) {
							changePopWindow.showAsDropDown(top, dm.widthPixels / 4,
									-top.getHeight());
						}
						break;

					default:
						break;
					}
					return true;
				}
			});

		}

	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	private void changeData(SetMeatFood setMeatFood) {
		// Shared by `getData` and `CallBack` to refresh the dish list, the total and the headline
		// from one set.
		adapter.upData(setMeatFood.getDishesList());
        tvCost.setText(setMeatFood.getSumPrice());
		txtHeadline.setText(setMeatFood.getName());
	}

	@Override
	public void CallBack(SetMeatFood meatFood) {
		changeData(meatFood);
		changePopWindow.dismiss();
		// Recording the chosen set makes `tvDone` total and send this set rather than the first
		// one.
		setMeatFood = meatFood;
	}
	
	@Click
	void tvDone()
	{
		if(setMeatFood!=null)
		{
			Double sum=0.0;
			Double allcost=0.0;
			// `sum` adds up item counts and `allcost` adds price times count through
			// `DoubleAdd.add`. For example, dishes at 12.5×2 and 8×1 give a sum of 3.0 and an
			// allcost of 33.0.
			for(int i=0;i<setMeatFood.getDishesList().size();i++)
			{
				Food food=setMeatFood.getDishesList().get(i);
				sum+=food.getOrderCount();
				allcost=DoubleAdd.add(allcost,food.getPrice()*food.getOrderCount());
			}
			Bundle bundle = new Bundle();
			bundle.putString("bid", Rid);// 门店ID
			bundle.putDouble("allcount", sum);// 消费总数
			bundle.putDouble("allcost", allcost);// 消费总额
			// The dishes travel to the cart as one Gson JSON string.
			bundle.putString("listdata", formateToStr(setMeatFood.getDishesList()));
			bundle.putInt("peo", setMeatFood.getPeoplecount());
			new startActivityForResult(VipSetMeat.this, VipOrDerCarActivity_.class, 100, bundle);
		}
	}
	

	private String formateToStr(List<Food> list) {
		Gson gson = new Gson();
		String str = gson.toJson(list);
		return str;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Umeng page timing starts here and ends in `onPause`.
		MobclickAgent.onPageStart(getResources().getString(R.string.page_VipSetMeat));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.page_VipSetMeat));
		MobclickAgent.onPause(this);
	}

}
