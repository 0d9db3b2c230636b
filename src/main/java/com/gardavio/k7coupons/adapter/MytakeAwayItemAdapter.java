/*
 * Lists the user's take-away orders inside a SwipeListView: updata supplies the UserTakeOrder list
 * and a delete callback, and getView inflates or reuses an order row, fills its texts and wires
 * three click handlers. The phone icon dials the order's phone through CallPhoneUntil, the delete
 * view hands the order to the DeleteTakeawayItem callback, and the row body opens
 * WebDetailActivity with the order's name as title and its url. The list field is filled by
 * updata; while it is null the count is zero.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.SwipeListView;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.activity.WebDetailActivity;
import com.gardavio.k7coupons.model.UserTakeOrder;
import com.gardavio.k7coupons.utils.CallPhoneUntil;
import com.gardavio.k7coupons.utils.startIntent;

import java.util.List;

public class MytakeAwayItemAdapter extends BaseAdapter {
	private List<UserTakeOrder> list;
	/**
	 * Receives the order the user asked to delete; the adapter does not remove it, so the caller
	 * updates the list and calls updata again.
	 */
	private DeleteTakeawayItem listener;
	private LayoutInflater inflater;
	private Context context;
	private ViewCache cache;

	public interface DeleteTakeawayItem {
		public void deleteTakeawayItem(UserTakeOrder info);
	}

	public void updata(List<UserTakeOrder> list, DeleteTakeawayItem listener) {
		this.list = list;
		this.listener = listener;
		notifyDataSetChanged();

	}

	public MytakeAwayItemAdapter(Context context, List<UserTakeOrder> list,
			DeleteTakeawayItem listener) {
		this.context = context;
		this.listener = listener;
		// Fetched once from the system service and reused for every new row.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// New rows look up their child views once and keep them in a ViewCache tag, so recycled
		// rows skip the findViewById calls.
		if (convertView == null) {
			cache = new ViewCache();
			convertView = inflater.inflate(R.layout.mytakeaway_item, null);
			cache.tvName = (TextView) convertView.findViewById(R.id.tvName);
			cache.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			cache.tvStat = (TextView) convertView.findViewById(R.id.tvStat);
			cache.tvOrderId = (TextView) convertView
					.findViewById(R.id.tvOrderId);
			cache.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
			cache.tvdelete = (TextView) convertView.findViewById(R.id.delete);
			cache.imgPhone = (ImageView) convertView
					.findViewById(R.id.imgPhone);
			cache.rlMain = (RelativeLayout) convertView
					.findViewById(R.id.rlMain);
			convertView.setTag(cache);
		} else {
			cache = (ViewCache) convertView.getTag();
		}
		((SwipeListView) parent).recycle(convertView, position + 1);
		UserTakeOrder model = list.get(position);
		// Appending an empty string turns a null name into the text "null" rather than passing
		// null to setText.
		cache.tvName.setText(model.getName()+"");
		cache.tvTime.setText(model.getOrderTime());
		cache.tvStat.setText(model.getState());
		cache.tvOrderId.setText(model.getOrderNumber());
		cache.tvMoney.setText(model.getPrice());
		// Handlers are set again on every bind so a recycled row acts on its new position; each
		// reads list.get(position) when clicked, so it sees the list held at that moment.
		cache.imgPhone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new CallPhoneUntil().usePhone(context,
						list.get(position).getPhone());

			}
		});
		cache.tvdelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.deleteTakeawayItem(list.get(position));
			}
		});
		cache.rlMain.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("title", list.get(position).getName());
				bundle.putString("url", list.get(position).getUrl());
				new startIntent(context, WebDetailActivity.class, bundle);
				
			}
		});

		return convertView;
	}

	/**
	 * Holder for one row's child views, reached only through that row's tag.
	 */
	private final class ViewCache {
		public LinearLayout predictContext;
		public TextView tvName;
		public TextView tvTime;
		public TextView tvStat;
		public TextView tvOrderId;
		public TextView tvMoney;
		public TextView tvdelete;
		public RelativeLayout rlMain;
		private ImageView imgPhone;
	}
}
