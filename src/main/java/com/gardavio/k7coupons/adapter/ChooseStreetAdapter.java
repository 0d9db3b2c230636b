/*
 * Lists MallFilter entries as one-line text rows using the item_menu_diction layout. The list
 * comes from the constructor and is replaced through updata; a null list shows zero rows. Each new
 * row keeps its TextView in its tag, so a recycled row skips findViewById.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.MallFilter;

import java.util.List;

/**
 * Street column of the area popup: the children of the picked area, by their TValue.
 */
public class ChooseStreetAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Replaced as a whole by updata, and may be null.
	 */
	private List<MallFilter> mallFilterList;

	public ChooseStreetAdapter(Context context, List<MallFilter> mallFilterList) {
		this.mallFilterList = mallFilterList;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void updata(List<MallFilter> mallFilterList) {
		this.mallFilterList = mallFilterList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mallFilterList == null ? 0 : mallFilterList.size();
	}

	@Override
	public Object getItem(int position) {
		return mallFilterList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		TextView streetName;
		if (convertView == null) {
			// Inflated with no parent, so the list gives the row default layout parameters in
			// place of the layout root's own.
			convertView = inflater.inflate(R.layout.item_menu_diction, null);
			streetName = (TextView) convertView.findViewById(R.id.item_menu_diction_value);
			// The tag holds the TextView itself, which the else branch reads back.
			convertView.setTag(streetName);
		} else {
			streetName = (TextView) convertView.getTag();
		}
		streetName.setText(mallFilterList.get(position).getTValue());
		return convertView;
	}
}
