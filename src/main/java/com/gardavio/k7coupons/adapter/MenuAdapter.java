/*
 * Lists Diction entries by their TKey text and marks one selected row with a second TextView,
 * caching both views in a ViewCache tag so recycled rows skip the lookups.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Diction;

import java.util.List;

// 搜索分类 主菜单适配器
public class MenuAdapter extends BaseAdapter {
	private List<Diction> mDictionList;
	private LayoutInflater inflater;
	private final class ViewCache {
		public TextView text;
		public TextView select;
	}

	public MenuAdapter(Context context, List<Diction> dictionList) {
		this.mDictionList = dictionList;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		// There is no null check here, so the list given to the constructor must be non-null.
		return mDictionList.size();
	}

	public Object getItem(int position) {

		return mDictionList.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	/**
	 * Starts at 0, so the first entry is marked until a caller chooses another.
	 */
	private int selectIndex;

	// 选中的Item
	public void setSelectPosition(int position) {
		// Only stores the index; visible rows show the new mark the next time getView binds them.
		this.selectIndex = position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		TextView text;
		TextView select;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lvitem_menu_text, null);
			text = (TextView) convertView
					.findViewById(R.id.view_lvitem_item_text);
			select = (TextView) convertView
					.findViewById(R.id.view_lvitem_item_select);

			ViewCache viewCache = new ViewCache();
			viewCache.text = text;
			viewCache.select = select;
			convertView.setTag(viewCache);
		} else {
			ViewCache cache = (ViewCache) convertView.getTag();
			text = cache.text;
			select = cache.select;
		}

		Diction model = mDictionList.get(position);
		text.setText(model.getTKey());
		// 当前选中项显示选中标记，其余隐藏
		if (position == selectIndex) {
			select.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the marker's space in the layout for unselected
			// rows.
			select.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

}
