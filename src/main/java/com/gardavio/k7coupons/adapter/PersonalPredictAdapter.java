/*
 * Shows the user's pre-orders in a SwipeListView using the item_my_order layout, with a ViewHolder
 * cached in each row's tag. Each row shows the order number, time, price, state and shop name.
 * Tapping testlayout puts the PreOrderItem into the app-wide AppContext map under key "0" and
 * hands OrderDetailActivity_ and a bundle with isorder set to startIntent. Tapping delete passes
 * the item to the SingleDelete listener supplied by the owner. updata swaps both the list and the
 * listener.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.SwipeListView;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.activity.OrderDetailActivity_;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.PreOrderItem;
import com.gardavio.k7coupons.utils.startIntent;

import java.util.List;

public class PersonalPredictAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	private List<PreOrderItem> list;

	/**
	 * Shared across calls: each getView assigns it before using it, so it only ever holds the
	 * holder of the row currently being bound.
	 */
	private ViewHolder vHolder;

	private SingleDelete listener;

	public PersonalPredictAdapter(Context context, List<PreOrderItem> list,
			SingleDelete listener) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.list = list;
		this.listener = listener;
	}

	@Override
	public int getCount() {

		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void updata(List<PreOrderItem> list, SingleDelete listener) {
		this.list = list;
		this.listener = listener;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			vHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_my_order, null);

			vHolder.predictOrderID = (TextView) convertView
					.findViewById(R.id.lvitem_personal_predict_orderid_tv);

			vHolder.predictTime = (TextView) convertView
					.findViewById(R.id.lvitem_personal_predict_time_tv);

			vHolder.predictPrice = (TextView) convertView
					.findViewById(R.id.lvitem_personal_predict_price_tv);

			vHolder.predictStatus = (TextView) convertView
					.findViewById(R.id.lvitem_personal_predict_status_tv);

			vHolder.predictShopName = (TextView) convertView
					.findViewById(R.id.lvitem_personal_predict_shopname_tv);

			vHolder.delete = (TextView) convertView.findViewById(R.id.delete);

			vHolder.front = (LinearLayout) convertView.findViewById(R.id.front);
			vHolder.testlayout = (LinearLayout) convertView
					.findViewById(R.id.testlayout);
			// Caching the holder on the view lets recycled rows skip the findViewById lookups on
			// later binds.
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		((SwipeListView) parent).recycle(convertView, position + 1);
		// The SwipeListView cast just above means this adapter only works when attached to a
		// SwipeListView; that view is given position + 1, not position.
		PreOrderItem preOrderItem = list.get(position);
		vHolder.predictOrderID.setText(preOrderItem.getOrderNum());
		vHolder.predictTime.setText(preOrderItem.getOrderTime());
		vHolder.predictPrice
				.setText("￥" + preOrderItem.getTotalPrice());
		vHolder.predictStatus.setText((preOrderItem.getOrderState()));
		vHolder.predictShopName
				.setText(preOrderItem.getStoreName());
		// A new listener is set on every bind so that a recycled row acts on its current position
		// rather than its old one.
		vHolder.testlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// position is fixed when the row is bound, but list is read at tap time, so the
				// item taken is whatever the current list holds at that index. The item is placed
				// in the app-wide map, while the bundle carries only the isorder flag.
				AppContext.getInstance().hashMap.put("0", list.get(position));
				Bundle b = new Bundle();
				b.putBoolean("isorder", true);
				new startIntent(context, OrderDetailActivity_.class, b);

			}
		});
		vHolder.delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The listener must be non-null. Nothing is removed here; the rows change only if
				// the owner later calls updata.
				listener.singleDelete(list.get(position));
			}
		});
		return convertView;
	}

	/**
	 * Holds the row's views, looked up once per inflated layout.
	 */
	private final class ViewHolder {
		public TextView predictOrderID;
		public TextView predictTime;
		public TextView predictPrice;
		public TextView predictStatus;
		public TextView predictShopName;
		public TextView delete;
		public LinearLayout front;
		private LinearLayout testlayout;
	}

	/**
	 * Implemented by the owner to react to a delete tap; it receives the tapped PreOrderItem.
	 */
	public interface SingleDelete {
		public void singleDelete(PreOrderItem preOrderItem);
	}

}
