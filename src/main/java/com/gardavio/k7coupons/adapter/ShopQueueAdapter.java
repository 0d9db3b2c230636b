/*
 * Lists the queue categories of a shop. Each row shows a table type name, the current ticket
 * number and how many people are ahead, plus a check mark shown only on the selected row. getView
 * recycles rows through a ViewCache tag, and the selection is a single stored position set by
 * setSelectItemPosition. updata swaps the list and redraws, and a null list counts as zero rows.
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
import com.gardavio.k7coupons.model.ShopQueue;

import java.util.List;

public class ShopQueueAdapter extends BaseAdapter {

	private List<ShopQueue> mShopQueueList;
	private LayoutInflater inflater;  //视图容器
	/**
	 * The value -1 matches no row, so no check mark shows until a position is set.
	 */
	private int selectPosition = -1;   //选中位置
	
	public ShopQueueAdapter(Context context, List<ShopQueue> shopQueueList) {
		mShopQueueList = shopQueueList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return mShopQueueList == null ? 0 : mShopQueueList.size();
	}
	
	public void updata(List<ShopQueue> shopQueueList){
		mShopQueueList = shopQueueList;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return mShopQueueList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * This only records the position, and the check mark moves when rows are next bound. Callers
	 * need notifyDataSetChanged or updata for an immediate redraw.
	 */
	public void setSelectItemPosition(int position){
		selectPosition = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView shopQueueName;
		TextView shopQueueCurNum;
		TextView shopQueueFroNum;
		ImageView shopQueueCheck;
		ViewCache vc;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.lvitem_shop_queue_info, null);
			shopQueueName = (TextView) convertView.findViewById(R.id.shop_queue_name_tv);
			shopQueueCurNum = (TextView) convertView.findViewById(R.id.shop_queue_current_number_tv);
			shopQueueFroNum = (TextView) convertView.findViewById(R.id.shop_queue_front_number_tv);
			shopQueueCheck = (ImageView) convertView.findViewById(R.id.shop_queue_select_iv);
			vc = new ViewCache();
			vc.shopQueueName = shopQueueName;
			vc.shopQueueCurNum = shopQueueCurNum;
			vc.shopQueueFroNum = shopQueueFroNum;
			vc.shopQueueCheck = shopQueueCheck;
			convertView.setTag(vc);
		}else{
			vc = (ViewCache) convertView.getTag();
			shopQueueName = vc.shopQueueName;
			shopQueueCurNum = vc.shopQueueCurNum;
			shopQueueFroNum = vc.shopQueueFroNum;
			shopQueueCheck = vc.shopQueueCheck;
		}
		
		ShopQueue model = mShopQueueList.get(position);
		shopQueueName.setText(model.getTableTypeName());
		shopQueueCurNum.setText(model.getCurrentTickNum());  //当前在排的号码
		// The count is shown with a " 人" suffix; for example, 5 becomes "5 人".
		shopQueueFroNum.setText(model.getRemainTick() + " 人");					// 前面剩余人数
		//-----选中item
		if(selectPosition == position){
			shopQueueCheck.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE keeps the mark's space, so rows keep the same layout whether selected or
			// not. Setting the visibility in both branches also clears the mark on recycled rows.
			shopQueueCheck.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
	
	/**
	 * 优化listview
	 */
	public class ViewCache{
		public TextView shopQueueName;
		public TextView shopQueueCurNum;
		public TextView shopQueueFroNum;
		public ImageView shopQueueCheck;
	}
}
