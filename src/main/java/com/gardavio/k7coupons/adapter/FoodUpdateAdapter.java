/*
 * Lists the dishes of one type in FoodUpdateActivity, with an image, name, price and a badge for
 * dishes already chosen. Whether a dish is chosen is asked of the activity on each bind, and an
 * AppContext setting decides whether images load. Rows are recycled through a ViewHolder kept in
 * the view's tag. The image click listener is set once per inflated row and reads its dish from
 * the image view's own tag. The constructor requires the context to be a FoodUpdateActivity.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.activity.FoodUpdateActivity;
import com.gardavio.k7coupons.activity.ImageScaleActivity;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.view.MyImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * @category 选菜列表
 */
public class FoodUpdateAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private FinalBitmap finalBitmap;
	private ViewHolder viewHolder;
	private FoodUpdateActivity mActivity;
	private List<Food> list;

	public FoodUpdateAdapter(Context context, List<Food> list) {
		// The cast throws ClassCastException if the adapter is created from any other kind of
		// context.
		mActivity = (FoodUpdateActivity) context;
		this.list = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		finalBitmap = FinalBitmap.create(context);
	}

	/**
	 * Replaces the list reference and redraws so getView binds from the new list.
	 */
	public void update(List<Food> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lvitem_food_info, null);
			viewHolder.iv_logo = (MyImageView) convertView.findViewById(R.id.lvitem_food_info_image);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.lvitem_food_info_name_tv);
			viewHolder.tv_price = (TextView) convertView.findViewById(R.id.lvitem_food_info_money_tv);
			viewHolder.iv_bage = (ImageView) convertView.findViewById(R.id.lvitem_food_info_choose_iv);

			// 点击放大图片
			viewHolder.iv_logo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Food model = (Food) v.getTag();
					Intent intent = new Intent(mActivity, ImageScaleActivity.class);
					intent.putExtra("imageUrl", model.getImageBigUrl());
					intent.putExtra("imageTtile", model.getName());
					mActivity.startActivity(intent);
				}
			});
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Food model = list.get(position);

		// Logs each bound image URL under the tag "system.out"; String.valueOf prints a null URL
		// as "null".
		Log.d("system.out", String.valueOf(model.getImageUrl()));
		// With image loading turned off, the placeholder drawable is shown and no image request is
		// made.
		if (((AppContext) mActivity.getApplicationContext()).getLoadImage(mActivity)) {
			finalBitmap.display(viewHolder.iv_logo, model.getImageUrl());
		} else {
			viewHolder.iv_logo.setImageResource(R.drawable.loading_image);
		}

		// Must be set on every bind, before any click can happen, for the listener above to read
		// the current dish.
		viewHolder.iv_logo.setTag(model);

		viewHolder.tv_name.setText(model.getName());

		if (model.getIsRealPrice() == 1) {
			// 时价
			viewHolder.tv_price.setText("时价");
		} else {
			// 非时价
			if (model.getUnit() != null && !"".equals(model.getUnit())) {
				// 有单位
				viewHolder.tv_price.setText("￥" + model.getPrice() + "/" + model.getUnit());
			} else {
				// 无单位
				viewHolder.tv_price.setText("￥" + model.getPrice());
			}
		}

		// Asked of the activity by dish ID on every bind, so redrawing the list refreshes every
		// badge.
		if (mActivity.isExistByDishesID(model.getID())) {
			// 已选
			viewHolder.iv_bage.setVisibility(View.VISIBLE);
		} else {
			// 未选
			viewHolder.iv_bage.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	private final class ViewHolder {
		public MyImageView iv_logo;
		public TextView tv_name;
		public TextView tv_price;
		public ImageView iv_bage;
	}
}
