package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

import java.util.List;

/**
 * Phone numbers, one row each, to pick the one to dial.
 */
public class PhoneAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<String> list;

	public PhoneAdapter(Context context, List<String> list) {
		this.list = list;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		TextView phone;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_menu_diction, null);
			phone = (TextView) convertView.findViewById(R.id.item_menu_diction_value);
			convertView.setTag(phone);
		} else {
			phone = (TextView) convertView.getTag();
		}
		phone.setText(list.get(position));
		return convertView;
	}
}
