/*
 * Shows a shop's detail entries, one row per StoreFun, each with a label, an icon, detail text and
 * an optional arrow. The fun type code picks the label, the icon and whether the arrow shows; six
 * codes, 10 to 60 in steps of 10, are handled. Rows are recycled through a ViewHolder kept in the
 * view's tag, and updata swaps in a new list and redraws.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.StoreFun;

import java.util.List;

/**
 * 商家详情信息Adapter
 */
public class DetailMessageAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<StoreFun> list;
	/**
	 * Holds the holder of the row currently being bound; it is reassigned at the start of every
	 * getView.
	 */
	private ViewHolder viewHolder;

	public DetailMessageAdapter(Context context, List<StoreFun> list) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.list = list;
	}

	/**
	 * Replaces the list reference and redraws; a null list is allowed because getCount treats it
	 * as empty.
	 */
	public void updata(List<StoreFun> list) {
		this.list = list;
		this.notifyDataSetChanged();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_detail_message, null);
			viewHolder.tv_detail = (TextView) convertView.findViewById(R.id.tv_detail);
			viewHolder.tv_lable = (TextView) convertView.findViewById(R.id.tv_label);
			viewHolder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
			viewHolder.arrow = (ImageView) convertView.findViewById(R.id.item_store_fun_arrow);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The raw type code is written first so an unlisted code still shows something, e.g. 70
		// shows "70"; the switch below overwrites it for known codes.
		viewHolder.tv_lable.setText(list.get(position).getFunType() + "");
		// Codes 30, 40 and 60 show the arrow, while 10, 20 and 50 hide it. For any other code, the
		// icon and arrow keep whatever the recycled row last held.
		switch (list.get(position).getFunType()) {
		case 10:
			viewHolder.tv_lable.setText("去  看  看:");
			viewHolder.iv_logo.setImageResource(R.drawable.shop_go_look);
			viewHolder.arrow.setVisibility(View.GONE);
			break;
		case 20:
			viewHolder.tv_lable.setText("营业时间:");
			viewHolder.iv_logo.setImageResource(R.drawable.open_time);
			viewHolder.arrow.setVisibility(View.GONE);
			break;
		case 30:
			viewHolder.tv_lable.setText("地        址:");
			viewHolder.iv_logo.setImageResource(R.drawable.shop_address);
			viewHolder.arrow.setVisibility(View.VISIBLE);
			break;
		case 40:
			viewHolder.tv_lable.setText("电        话:");
			viewHolder.iv_logo.setImageResource(R.drawable.shop_phone);
			viewHolder.arrow.setVisibility(View.VISIBLE);
			break;
		case 50:
			viewHolder.tv_lable.setText("人        均:");
			viewHolder.iv_logo.setImageResource(R.drawable.per_capita);
			viewHolder.arrow.setVisibility(View.GONE);
			break;
		case 60:
			viewHolder.tv_lable.setText("外卖说明:");
			viewHolder.iv_logo.setImageResource(R.drawable.takeaway_logo);
			viewHolder.arrow.setVisibility(View.VISIBLE);
			break;
		}
		// Concatenating with "" turns a null text into the string "null" instead of passing null
		// to setText.
		viewHolder.tv_detail.setText(list.get(position).getFunText() + "");
		return convertView;
	}

	private class ViewHolder {
		public TextView tv_lable;
		public TextView tv_detail;
		public ImageView iv_logo;
		public ImageView arrow;
	}
}
