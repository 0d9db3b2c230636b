/*
 * Shows area filter values from a fixed MallFilter list, one text row per entry, and highlights
 * the selected row. The list comes from the constructor. setSelectPosition only records an index,
 * which getView compares against each position to choose between the areabg color and white.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.MallFilter;

import java.util.List;

//区域筛选适配器
public class AreaAdapter extends BaseAdapter {
	/**
	 * Kept so getView can resolve the areabg color resource.
	 */
	private Context context;
	private LayoutInflater inflater;
	private List<MallFilter> mallFilterList;
	/**
	 * Starts at 0, so the first row shows as selected until setSelectPosition is called.
	 */
	private int selectDishesIndex;
	public AreaAdapter(Context context, List<MallFilter> mallFilterList) {
		this.context = context;
		this.mallFilterList = mallFilterList;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * A null list gives no rows, and nothing replaces the list later.
	 */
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
	
	/**
	 * Does not trigger a redraw; the caller must refresh the list, for example with
	 * notifyDataSetChanged, for the new highlight to appear.
	 */
	public void setSelectPosition(int position){
		selectDishesIndex = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewCache viewCache = null;
		// A new row is inflated only when there is no recycled view; its TextView is cached in the
		// tag so later binds skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_menu_diction, null);
			TextView menuAreaName = (TextView) convertView.findViewById(R.id.item_menu_diction_value);
			viewCache = new ViewCache();
			viewCache.menuAreaName = menuAreaName;
			convertView.setTag(viewCache);
		} else {
			viewCache = (ViewCache) convertView.getTag();
		}
		TextView menuAreaName = viewCache.menuAreaName;
		// Both branches set a color because a recycled row may still carry the highlight from its
		// previous position.
		if(selectDishesIndex == position){
			menuAreaName.setBackgroundColor(context.getResources().getColor(R.color.areabg));
		}else{
			menuAreaName.setBackgroundColor(Color.WHITE);
		}
		MallFilter mallFilter = mallFilterList.get(position);
		menuAreaName.setText(mallFilter.getFValue());
		
		return convertView;
	}

	private final class ViewCache{
		public TextView menuAreaName;
	}
}
