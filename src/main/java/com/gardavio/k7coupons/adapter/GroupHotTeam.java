/*
 * Adapts a list of Group deals into uniform rows of image, shop name, subtitle, current price,
 * original price and sales count, recycling rows through a ViewHolder stored as the view tag.
 * updata replaces the list and asks the list to redraw; getCount reports 0 while the list is null.
 * Remote images load through the universal ImageLoader with options created once in the
 * constructor.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Group;
import com.gardavio.k7coupons.utils.ImageLoadeOption;

import java.util.List;

public class GroupHotTeam extends BaseAdapter {
	private List<Group> hotTeamPurchaseList;
	private LayoutInflater inflater;
	/**
	 * Holder of the row being bound; it is reassigned on every getView call, so it only stays
	 * meaningful within that call.
	 */
	private ViewHolder viewHolder;
	public void updata(List<Group> hotTeamPurchaseList) {
		this.hotTeamPurchaseList = hotTeamPurchaseList;
		notifyDataSetChanged();
	}

	private DisplayImageOptions options;
	public GroupHotTeam(Context context, List<Group> hotTeamPurchaseList) {
		this.hotTeamPurchaseList = hotTeamPurchaseList;
		// The context is used only during construction, for the image options and the inflater,
		// and is not kept.
		options = new ImageLoadeOption().setOption(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}


	public int getCount() {
		return hotTeamPurchaseList == null  ? 0 : hotTeamPurchaseList.size();
	}

	public Object getItem(int position) {
		return hotTeamPurchaseList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		Group group= hotTeamPurchaseList.get(position);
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
			viewHolder.img = (ImageView) convertView
					.findViewById(R.id.iv_hotteampurchase_image);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Rows are recycled, so the image is set on every bind: an empty URL shows the no_image
		// drawable instead of leaving the previous row's picture.
		if (group!=null && !group.getImageURL().equals("")) {
			ImageLoader.getInstance().displayImage(group.getImageURL(), viewHolder.img, options);
		} else {
			viewHolder.img.setImageResource(R.drawable.no_image);
		}
		
		viewHolder.tv_shopName.setText(group.getRestName());
		viewHolder.tv_shopDescription.setText(group.getSubTitle());
		viewHolder.tv_preferentialPrice.setText(group.getPrice());
		// The original price is suffixed with 元 and the sales count with 人, so values 30 and 12
		// display as 30元 and 12人.
		viewHolder.tv_originalCost.setText(group.getOPrice()+"元");
		viewHolder.tv_salesCount.setText(group.getSellNum()+"人");
		
		
		return convertView;
	}

	private class ViewHolder {
		public ImageView img;
		public TextView tv_shopName;
		public TextView tv_shopDescription;
		public TextView tv_preferentialPrice;
		public TextView tv_originalCost;
		public TextView tv_salesCount;
	}
}
