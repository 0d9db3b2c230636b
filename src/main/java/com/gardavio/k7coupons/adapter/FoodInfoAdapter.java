/*
 * Shows a shop's menu items as rows with an image, name, price and selection badge. Rows are
 * recycled through a ViewHolder kept in the view's tag. Tapping the image opens ImageScaleActivity
 * with the large image URL and the dish name. setSelectPosition and updata change state and redraw
 * the whole list at once.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.activity.ImageScaleActivity;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.view.MyImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * @category 商家菜单
 */
public class FoodInfoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private FinalBitmap finalBitmap;
	// 点击选择
	private int selectedItem;
	/**
	 * Holds the holder of the row being bound; it is reassigned at the start of every getView.
	 */
	private ViewHolder viewHolder;
	private List<Food> list;
	private Context context;

	public FoodInfoAdapter(Context context, List<Food> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		finalBitmap = FinalBitmap.create(context);
	}

	/**
	 * Stores the index and redraws right away, so the badge follows the tap without any further
	 * call.
	 */
	public void setSelectPosition(int position) {
		this.selectedItem = position;
		this.notifyDataSetChanged();
	}

	public void updata(List<Food> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lvitem_food_info, null);
			viewHolder.iv_foodLogo = (MyImageView) convertView.findViewById(R.id.lvitem_food_info_image);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.lvitem_food_info_name_tv);
			viewHolder.tv_price = (TextView) convertView.findViewById(R.id.lvitem_food_info_money_tv);
			viewHolder.foodInfoLayout = (LinearLayout) convertView.findViewById(R.id.lvitem_food_predict_content_layout);
			viewHolder.iv_badge = (ImageView) convertView.findViewById(R.id.lvitem_food_info_choose_iv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// 点击放大图片
		viewHolder.iv_foodLogo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ImageScaleActivity.class);
				// The extras are passed under these exact key names, so the receiving activity
				// must read the same spellings.
				intent.putExtra("imageUrl", list.get(position).getImageBigUrl());
				intent.putExtra("imageTtile", list.get(position).getName());
				context.startActivity(intent);
			}
		});

		// A null or empty URL shows the no_image drawable and starts no load.
		if (list.get(position).getImageUrl() != null && !list.get(position).getImageUrl().equals("")) {
			finalBitmap.display(viewHolder.iv_foodLogo, list.get(position).getImageUrl());
		} else {
			viewHolder.iv_foodLogo.setImageResource(R.drawable.no_image);
		}
		viewHolder.tv_name.setText(list.get(position).getName());
		if (selectedItem == position) {
			viewHolder.iv_badge.setVisibility(View.VISIBLE);
		} else {
			viewHolder.iv_badge.setVisibility(View.GONE);
		}
		// A real-price flag of 1 shows 时价 instead of an amount; otherwise a price of 12 with unit
		// 份 shows "￥12/份", and with no unit just "￥12".
		if (list.get(position).getIsRealPrice() == 1) {
			viewHolder.tv_price.setText("时价");
		} else {
			if (list.get(position).getUnit() != null && !"".equals(list.get(position).getUnit())) {
				viewHolder.tv_price.setText("￥" + list.get(position).getPrice() + "/"
						+ list.get(position).getUnit());
			} else {
				viewHolder.tv_price.setText("￥" + list.get(position).getPrice());
			}
		}
		// This runs after the position check, so the item's own selected flag sets the badge's
		// final visibility; INVISIBLE keeps the badge's space in the layout, unlike GONE.
		if (list.get(position).isSelected()) {
			viewHolder.iv_badge.setVisibility(View.VISIBLE);
		} else {
			viewHolder.iv_badge.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	public class ViewHolder {
		public MyImageView iv_foodLogo;
		public TextView tv_name;
		public TextView tv_price;
		public LinearLayout foodInfoLayout;
		// 角标图片
		public ImageView iv_badge;
	}
}
