/*
 * Shows search results as rows with a shop name, a description, a discounted price, an original
 * price, a sales count and an image. getView recycles rows through a ViewHolder tag. Images with a
 * non-empty URL are loaded by the afinal FinalBitmap instance created in the constructor, and the
 * others get a fixed placeholder. updata replaces the list and triggers a redraw.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Group;
import com.gardavio.k7coupons.view.MyImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class SearchResultAdapter extends BaseAdapter {

	private List<Group> searchResultList;
	private LayoutInflater inflater;
	private ViewHolder viewHolder;
	private FinalBitmap finalBitmap;

	public SearchResultAdapter(Context context, List<Group> searchResultList) {
		this.searchResultList = searchResultList;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// One FinalBitmap serves every row and is created once with the adapter's context.
		finalBitmap = FinalBitmap.create(context);

	}

	public void updata(List<Group> searchResultList) {
		this.searchResultList = searchResultList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list, including one passed to updata, gives zero rows.
		return searchResultList == null ? 0 : searchResultList.size();
	}

	@Override
	public Object getItem(int position) {
		return searchResultList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Group group = searchResultList.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.layout_hotteampurchase_listitem, null);
			viewHolder.tv_shopName = (TextView) convertView
					.findViewById(R.id.tv_hotteampurchase_shopname);
			viewHolder.tv_shopDescription = (TextView) convertView
					.findViewById(R.id.tv_hotteampurchase_description);
			viewHolder.tv_preferentialPrice = (TextView) convertView
					.findViewById(R.id.tv_hotteampurchase_preferentialprice);
			viewHolder.tv_originalCost = (TextView) convertView
					.findViewById(R.id.tv_hotteampurchase_originalcost);
			viewHolder.tv_salesCount = (TextView) convertView
					.findViewById(R.id.tv_hotteampurchase_salescount);
			viewHolder.img = (MyImageView) convertView
					.findViewById(R.id.iv_hotteampurchase_image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Both branches set the image, so a recycled row never keeps the picture of the item it
		// showed before. An empty URL string selects the no_image drawable.
		if (group != null && !group.getImageURL().equals("")) {
			finalBitmap.display(viewHolder.img, group.getImageURL());
		} else {
			viewHolder.img.setImageResource(R.drawable.no_image);
		}
		
		viewHolder.tv_shopName.setText(group.getRestName());
		viewHolder.tv_shopDescription.setText(group.getSubTitle());
		// Prices get the 元 suffix and the sales count gets 人, so a price of 12 shows as "12元".
		viewHolder.tv_preferentialPrice.setText(group.getPrice() + "元");
		viewHolder.tv_originalCost.setText(group.getOPrice() + "元");
		viewHolder.tv_salesCount.setText(group.getSellNum() + "人");

		return convertView;
	}

	/**
	 * Caches the six child views of a row so that findViewById runs only when a row is first
	 * inflated.
	 */
	private class ViewHolder {
		public TextView tv_shopName;
		public TextView tv_shopDescription;
		public TextView tv_preferentialPrice;
		public TextView tv_originalCost;
		public TextView tv_salesCount;
		public MyImageView img;
	}
}
