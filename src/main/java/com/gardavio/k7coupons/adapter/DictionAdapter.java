/*
 * Shows a fixed list of Diction entries, one text row each, displaying the value from getTValue.
 * The list is set only in the constructor, and a null list gives no rows. It reuses the
 * item_menu_diction layout with a tag-cached TextView, so recycled rows just get new text.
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

public class DictionAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Diction> dictionList;
	
	public DictionAdapter(Context context, List<Diction> dictions) {
		this.dictionList = dictions;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		// Nothing replaces the list after construction, so the row count changes only if the
		// caller changes the list it passed in.
		return dictionList == null ? 0 : dictionList.size();
	}

	@Override
	public Object getItem(int position) {
		return dictionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewCache viewCache = null;
		// The lookup by id happens only when a row is first inflated; later binds read the
		// TextView from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_menu_diction, null);
			TextView dictionName = (TextView) convertView.findViewById(R.id.item_menu_diction_value);
			viewCache = new ViewCache();
			viewCache.dictionName = dictionName;
			convertView.setTag(viewCache);
		} else {
			viewCache = (ViewCache) convertView.getTag();
		}
		TextView dictionName = viewCache.dictionName;
		Diction diction = dictionList.get(position);
		// The text is reset on every bind, so a recycled row never keeps an earlier entry's value.
		dictionName.setText(diction.getTValue());
		
		return convertView;
	}
	
	private final class ViewCache{
		public TextView dictionName;
	}
}
