/*
 * Builds the store's function list, where the numeric type of each StoreFun picks an icon, a label
 * and a click action. getView recycles rows through a ViewCache tag, sets those three in a switch
 * on the type, and then writes the item's text into the value field. Most click actions call
 * redirect methods on the hosting StoreActivity, and the phone type opens the dialer instead. The
 * address, phone and description actions read their argument from a tag stored on the row's
 * layout.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.activity.StoreActivity;
import com.gardavio.k7coupons.model.StoreFun;

import java.util.List;

/**
 * 门店特权类型列表适配器
 */
public class StoreFunAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<StoreFun> storeFunList;
	private StoreActivity mActivity;

	public StoreFunAdapter(Context context, List<StoreFun> storeFunList) {
		// The context must be a StoreActivity, since clicks call its redirect methods and any
		// other context fails this cast.
		mActivity = (StoreActivity) context;
		this.storeFunList = storeFunList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The list must be non-null, and the adapter has no method to replace it.
		return storeFunList.size();
	}

	@Override
	public Object getItem(int position) {
		return storeFunList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView funImage;
		TextView funLabel;
		TextView funValue;
		LinearLayout funLayout;
		ViewCache vc;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_shop_func, null);
			funImage = (ImageView) convertView.findViewById(R.id.item_store_fun_image);
			funLabel = (TextView) convertView.findViewById(R.id.item_store_fun_label);
			funValue = (TextView) convertView.findViewById(R.id.item_store_fun_value);
			funLayout = (LinearLayout) convertView.findViewById(R.id.item_store_fun_lay);
			vc = new ViewCache();
			vc.funImage = funImage;
			vc.funLabel = funLabel;
			vc.funValue = funValue;
			vc.funLayout = funLayout;
			convertView.setTag(vc);
		} else {
			vc = (ViewCache) convertView.getTag();
			funImage = vc.funImage;
			funLabel = vc.funLabel;
			funValue = vc.funValue;
			funLayout = vc.funLayout;
		}

		StoreFun modal = storeFunList.get(position);
		// Types 10 to 70 in steps of ten are handled. Any other type leaves the icon, label and
		// click handler as the recycled row last had them, and only the value text below is set.
		switch (modal.getFunType()) {
		case 10: // 到这瞧瞧
			funImage.setImageResource(R.drawable.shop_go_look);
			funLabel.setText(R.string.shop_go_look_txt);
			// The empty handler still matters, because it replaces whatever handler a recycled row
			// carried, so tapping this type does nothing.
			funLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
			break;
		case 20: // 去排队
			funImage.setImageResource(R.drawable.shop_goqueue);
			funLabel.setText(R.string.shop_go_queue_txt);
			funLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mActivity.redirectShopQueue();
				}
			});
			break;
		case 30:// 看看特权
			funImage.setImageResource(R.drawable.shop_gobenefit);
			funLabel.setText(R.string.shop_go_benefit_txt);
			funLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mActivity.redirectShopPrivilege();
				}
			});
			break;
		case 40: // 看看团购
			funImage.setImageResource(R.drawable.shop_lookgroup);
			funLabel.setText(R.string.shop_lookgroup_txt);
			funLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mActivity.redirectShopGroup();
				}
			});
			break;
		case 50:// 地址
			funImage.setImageResource(R.drawable.shop_address);
			funLabel.setText(mActivity.getResources().getString(R.string.shop_address_txt));
			// The text is stored on the layout and read back at click time through the tag.
			// String.valueOf turns a null tag into the string "null".
			funLayout.setTag(modal.getFunText());
			funLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String val = String.valueOf(v.getTag());
					mActivity.redirectShopMap(val);
					
				}
			});
			break;
		case 60:// 电话
			funImage.setImageResource(R.drawable.shop_phone);
			funLabel.setText(mActivity.getResources().getString(R.string.shop_phone_txt));
			funLayout.setTag(modal.getFunText());
			funLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String val = String.valueOf(v.getTag());
					// ACTION_DIAL opens the dialer with the stored text filled in after "tel:",
					// and it does not place the call itself.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + val));
					mActivity.startActivity(intent);
				}
			});
			break;
		case 70:// 商家简介
			funImage.setImageResource(R.drawable.shop_desc);
			funLabel.setText(mActivity.getResources().getString(R.string.shop_desc_txt));
			// This type tags the layout with getParam rather than the shown text, so
			// redirectShopDesc receives that parameter.
			funLayout.setTag(modal.getParam());
			funLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String val = String.valueOf(v.getTag());
					mActivity.redirectShopDesc(val);
				}
			});
			break;
		}
		// This runs for every type, including any the switch does not handle.
		funValue.setText(modal.getFunText());
		return convertView;
	}

	/**
	 * 优化listview
	 */
	private final class ViewCache {
		public ImageView funImage;
		public TextView funLabel;
		public TextView funValue;
		public LinearLayout funLayout;
	}
}
