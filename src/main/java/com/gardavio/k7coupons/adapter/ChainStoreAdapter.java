/*
 * Lists the stores under one brand by name, using a single TextView row layout. The list comes
 * from the constructor and can be replaced through updata; a null list counts as empty. Each row's
 * TextView is cached in the view's tag so that recycled rows only need their text reset.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.OtherStore;

import java.util.List;

/**
 * 品牌旗下门店列表适配器
 * 
 */
public class ChainStoreAdapter extends BaseAdapter {

	private List<OtherStore> mChainStoreList;
	private LayoutInflater inflater;
	
	public ChainStoreAdapter(Context context, List<OtherStore> chainStoreList){
		this.mChainStoreList = chainStoreList;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Stores the caller's list reference and redraws; getView then reads names from it directly.
	 */
	public void updata(List<OtherStore> _list) {
		this.mChainStoreList = _list;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mChainStoreList == null ? 0 : mChainStoreList.size();
	}
	@Override
	public Object getItem(int position) {
		return mChainStoreList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Held as a field but reassigned on every getView call, so it only ever refers to the row
	 * currently being bound.
	 */
	private ViewCache cache;
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		if(convertView == null){
			cache = new ViewCache();
			convertView = inflater.inflate(R.layout.lvitem_subshop_name, null);
			
			TextView shopname = (TextView) convertView.findViewById(R.id.lvitem_subshop_name_tv);
			
			cache.shopname = shopname;
			
			convertView.setTag(cache);
		}else{
			cache = (ViewCache) convertView.getTag();
		}
		
		TextView shopname = cache.shopname;
		
		// getName is read fresh on every bind, so a recycled row never shows its previous store's
		// name.
		shopname.setText(mChainStoreList.get(position).getName());
		
		return convertView;
	}
	
	private final class ViewCache{
		public TextView shopname;
	}

}
