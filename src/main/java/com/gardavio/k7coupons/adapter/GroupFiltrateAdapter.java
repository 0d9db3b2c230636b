/*
 * Renders group-buy deals where each Group's getPosition value selects one of three row shapes
 * inside the same inflated layout: a name-only header, a full deal row with a divider line, or a
 * full deal row without it. Because every shape shares one recycled layout, each bind sets the
 * visibility of the header text, the deal block and the divider itself. updata swaps the list and
 * redraws. Images go through the universal ImageLoader singleton with options built once in the
 * constructor.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Group;
import com.gardavio.k7coupons.utils.ImageLoadeOption;
import com.gardavio.k7coupons.view.MyImageView;

import java.util.List;

public class GroupFiltrateAdapter extends BaseAdapter {
	private List<Group> list;
	private Context context;
	private ViewHolder viewHolder;
	/**
	 * Display options built once per adapter and reused for every image request.
	 */
	private DisplayImageOptions options;

	public void updata(List<Group> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public GroupFiltrateAdapter(List<Group> list, Context context) {
		
		this.list = list;
		this.context = context;
		options = new ImageLoadeOption().setOption(context);
	}

	public int getCount() {
		return list == null ? 0 : list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {

		// The Group's own getPosition value, not the adapter position argument, decides the row
		// shape below.
		Group group = list.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_teampauchase, null);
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
			viewHolder.textName=(TextView) convertView
					.findViewById(R.id.txtName);
			viewHolder.layout=(RelativeLayout) convertView.findViewById(R.id.layout);
			viewHolder.imgLine=(ImageView) convertView.findViewById(R.id.imgLine);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Kind 1 is a header: only the name text is shown and the deal block and divider are
		// hidden, so the deal fields and image keep whatever a recycled row held.
		if(group.getPosition()==1)
		{
			viewHolder.textName.setText(group.getRestName());
			viewHolder.layout.setVisibility(View.GONE);
			viewHolder.textName.setVisibility(View.VISIBLE);
			viewHolder.imgLine.setVisibility(View.GONE);
		}
		else if(group.getPosition()==2)
		{
			// Kind 2 fills the deal block and shows the divider; prices get unit suffixes, so an
			// original cost of 30 reads 30元 and 12 sales read 12人.
			viewHolder.tv_shopName.setText(group.getRestName());
			viewHolder.tv_shopDescription.setText(group.getSubTitle());
			viewHolder.tv_preferentialPrice.setText(group.getPrice());
			viewHolder.tv_originalCost.setText(group.getOPrice()+"元");
			viewHolder.tv_salesCount.setText(
					 
					group.getSellNum()+
					"人");
			viewHolder.layout.setVisibility(View.VISIBLE);
			viewHolder.textName.setVisibility(View.GONE);
			viewHolder.imgLine.setVisibility(View.VISIBLE);
			// An empty URL falls back to the no_image drawable, which also replaces a picture that
			// a recycled row would otherwise keep.
			if (group != null && !group.getImageURL().equals("")) {
					ImageLoader.getInstance().displayImage(group.getImageURL(),
						viewHolder.img, options);
			} else {
				viewHolder.img.setImageResource(R.drawable.no_image);
			}
		}
		
		else{
			// Any other kind, including 0, draws the same deal block as kind 2 but hides the
			// divider.
			viewHolder.layout.setVisibility(View.VISIBLE);
			viewHolder.textName.setVisibility(View.GONE);
			viewHolder.tv_shopName.setText(group.getRestName());
			viewHolder.tv_shopDescription.setText(group.getSubTitle());
			viewHolder.tv_preferentialPrice.setText(group.getPrice());
			viewHolder.tv_originalCost.setText(group.getOPrice()+"元");
			viewHolder.tv_salesCount.setText(
					 
					group.getSellNum()+
					"人");
			viewHolder.imgLine.setVisibility(View.GONE);
			if (group != null && !group.getImageURL().equals("")) {
					ImageLoader.getInstance().displayImage(group.getImageURL(),
						viewHolder.img, options);
			} else {
				viewHolder.img.setImageResource(R.drawable.no_image);
			}
		}
		
		return convertView;
	}

	private class ViewHolder {
		public TextView textName;
		public RelativeLayout layout;
		public ImageView img;
		public TextView tv_shopName;
		public TextView tv_shopDescription;
		public TextView tv_preferentialPrice;
		public TextView tv_originalCost;
		public TextView tv_salesCount;
		public ImageView imgLine;
	}
}
