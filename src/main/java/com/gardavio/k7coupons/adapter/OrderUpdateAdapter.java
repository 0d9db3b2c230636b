/*
 * Lists the dishes of an order being edited; each row shows a name, a price and an amount, with
 * plus and minus buttons that call back into the hosting OrderUpdateActivity. getView recycles
 * rows through a ViewCache tag and stores the row position as the tag of both buttons. The click
 * handlers read that tag back and pass the item and its index to the activity's addOrder or
 * subOrder. The adapter changes no data itself.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.activity.OrderUpdateActivity;
import com.gardavio.k7coupons.model.DishOrder;
import com.gardavio.k7coupons.utils.GetWindowSize;

import java.util.List;

/**
 * 大订单修改的listView使用的适配器
 */
public class OrderUpdateAdapter extends BaseAdapter {
	private LayoutInflater inflater; // 视图容器
	private List<DishOrder> mOrderList; // 订单信息列表
	private OrderUpdateActivity mActivity;
	private int textWidth;

	public OrderUpdateAdapter(Context context, List<DishOrder> orderList) {
		// The context must be an OrderUpdateActivity, because any other context makes this cast
		// throw ClassCastException.
		mActivity = (OrderUpdateActivity) context;
		mOrderList = orderList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		textWidth = new GetWindowSize(context).getWindowWidth()/2;
	}

	@Override
	public int getCount() {
		// The list given to the constructor must be non-null, and there is no method to replace it
		// later.
		return mOrderList.size();
	}

	@Override
	public Object getItem(int position) {
		return mOrderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView orderCarName;
		TextView orderCarMoney;
		TextView orderCarValue;
		TextView orderCarAdd;
		TextView orderCarSub;
		ViewCache vc;
		// 优化ListView
		if(convertView == null){
			convertView =  inflater.inflate(R.layout.lvitem_oder_car, null);
			orderCarName =  (TextView) convertView.findViewById(R.id.tv_name);
			orderCarMoney =  (TextView) convertView.findViewById(R.id.tv_price);
			orderCarValue =  (TextView) convertView.findViewById(R.id.tv_value);
			orderCarAdd =  (TextView) convertView.findViewById(R.id.tv_add);
			orderCarSub =  (TextView) convertView.findViewById(R.id.tv_minus);
			vc = new ViewCache();
			vc.orderCarName = orderCarName;
			vc.orderCarMoney = orderCarMoney;
			vc.orderCarValue = orderCarValue;
			vc.orderCarAdd = orderCarAdd;
			vc.orderCarSub = orderCarSub;
			convertView.setTag(vc);
		}else{
			vc = (ViewCache) convertView.getTag();
			orderCarName = vc.orderCarName;
			orderCarMoney = vc.orderCarMoney;
			orderCarValue = vc.orderCarValue;
			orderCarAdd = vc.orderCarAdd;
			orderCarSub = vc.orderCarSub;
		}
		
		DishOrder model = mOrderList.get(position);
		
		orderCarName.setText(model.getDishName());
		orderCarName.setWidth(textWidth);
		orderCarMoney.setText("￥"+ model.getDishesMoney());
		orderCarMoney.setWidth(20);
		// The amount goes through String.valueOf so that it is shown as text.
		orderCarValue.setText(String.valueOf(model.getAmount()));
		
		
		// The position is kept on each button because the listeners read it from the clicked view.
		// It is rewritten on every bind, so a recycled row reports its current position.
		orderCarAdd.setTag(position);
		orderCarSub.setTag(position);
		orderCarAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String val = String.valueOf(v.getTag());
				// The tag holds an Integer, which is turned into a string and parsed back to the
				// same index; for example, tag 3 gives i = 3.
				int i = Integer.valueOf(val);
				mActivity.addOrder(mOrderList.get(i), i);
			}
		});
		orderCarSub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String val = String.valueOf(v.getTag());
				int i = Integer.valueOf(val);
				mActivity.subOrder(mOrderList.get(i), i);	
			}
		});
		return convertView;
	}
	
	/**
	 * 优化ListView内部类
	 * 
	 */
	private final class ViewCache{
		public TextView orderCarName;
		public TextView orderCarMoney;
		public TextView orderCarValue;
		public TextView orderCarAdd;
		public TextView orderCarSub;
	}
}
