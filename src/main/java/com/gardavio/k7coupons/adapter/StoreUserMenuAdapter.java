/*
 * Shows a user's menu orders as text rows with head count, money, date and dishes. The list is
 * fixed at construction. getView inflates a row layout once, keeps its four TextViews in a
 * ViewCache tag, and on reuse reads them back from the tag instead of searching the layout again.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.UserMenu;

import java.util.List;

/**
 * 用户点餐列表
 */
public class StoreUserMenuAdapter extends BaseAdapter {
	
	private List<UserMenu> userMenuList;
	private LayoutInflater inflater;

	/**
	 * The list is kept by reference; with no update method here, rows change only through this
	 * same list.
	 */
	public StoreUserMenuAdapter(Context context, List<UserMenu> userMenuList) {
		this.userMenuList = userMenuList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		// The list must not be null, since size() is called on it directly.
		return userMenuList.size();
	}

	@Override
	public Object getItem(int position) {
		return userMenuList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TextView userMenuManCount;
		TextView userMenuMoney;
		TextView userMenuDate;
		TextView userMenuDesc;
		ViewCache cache;
		UserMenu model;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_store_usermenu, null);
			// These four lookups run only for a new row; the cache saves repeating them each time
			// the row is reused.
			userMenuManCount = (TextView) convertView.findViewById(R.id.item_shop_usermenu_mancount_tv);
			userMenuMoney = (TextView) convertView.findViewById(R.id.item_shop_usermenu_money_tv);
			userMenuDate = (TextView) convertView.findViewById(R.id.item_shop_usermenu_date_tv);
			userMenuDesc = (TextView) convertView.findViewById(R.id.item_shop_usermenu_desc_tv);

			cache = new ViewCache();
			cache.userMenuManCount = userMenuManCount;
			cache.userMenuMoney = userMenuMoney;
			cache.userMenuDate = userMenuDate;
			cache.userMenuDesc = userMenuDesc;
			convertView.setTag(cache);
		} else {
			cache = (ViewCache) convertView.getTag();
			userMenuManCount = cache.userMenuManCount;
			userMenuMoney = cache.userMenuMoney;
			userMenuDate = cache.userMenuDate;
			userMenuDesc = cache.userMenuDesc;
		}

		model = userMenuList.get(position);
		userMenuManCount.setText(model.getManNum());
		userMenuMoney.setText(model.getTotalMoney());
		userMenuDate.setText(model.getMenuDate());
		userMenuDesc.setText(model.getDishes());
		return convertView;
	}

	
	/**
	 * Held in each row's tag, one instance per inflated view.
	 */
	private final class ViewCache {
		public TextView userMenuManCount;
		public TextView userMenuMoney;
		public TextView userMenuDate;
		public TextView userMenuDesc;
	}
}
