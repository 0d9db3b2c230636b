/*
 * Binds a list of collected shops to list rows that show an image, name, per-capita price and
 * phone. getView reuses a recycled row through the ViewCache kept in its tag, and inflates a new
 * row when there is none or when the cached entry is marked needInflate. On each bind, an
 * AppContext setting decides whether the shop photo is fetched through FinalBitmap or replaced by
 * a placeholder. upadata swaps in a new list and asks the list view to redraw.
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
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.ShopCollect;
import com.gardavio.k7coupons.view.MyImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class CollectionShopAdapter extends BaseAdapter {

	private Context context;
	private List<ShopCollect> mShopCollectionList;
	private LayoutInflater inflater;
	private FinalBitmap finalBitmap;

	public CollectionShopAdapter(Context context, List<ShopCollect> list) {
		this.context = context;
		// FinalBitmap loads remote images into views asynchronously, and this one instance serves
		// every row of the adapter.
		this.finalBitmap = FinalBitmap.create(context);
		this.mShopCollectionList = list;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Replaces the list reference rather than copying it; notifyDataSetChanged makes the list view
	 * call getCount and getView again.
	 */
	public void upadata(List<ShopCollect> list) {
		this.mShopCollectionList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before any data has arrived.
		return (mShopCollectionList == null) ? 0 : mShopCollectionList.size();
	}

	@Override
	public Object getItem(int position) {
		return mShopCollectionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the row views found once at inflate time and stored in the row's tag, so later binds
	 * skip findViewById.
	 */
	public class ViewCache {
		public MyImageView shopImage;
		public TextView shopName;
		public TextView shopMoney;
		public TextView shopPhone;
		public ImageView shopCancelBtn;

		/**
		 * When true, the recycled row is not reused; a fresh row is inflated and tagged in its
		 * place.
		 */
		public boolean needInflate;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyImageView shopImage;
		TextView shopName;
		TextView shopMoney;
		TextView shopPhone;
		ViewCache cache;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lvitem_shop_collection, null);

			shopImage = (MyImageView) convertView.findViewById(R.id.lvitem_collection_shop_image);
			shopName = (TextView) convertView.findViewById(R.id.lvitem_collection_shop_name);
			shopMoney = (TextView) convertView.findViewById(R.id.lvitem_collection_shop_money);
			shopPhone = (TextView) convertView.findViewById(R.id.lvitem_collection_shop_phone);

			cache = new ViewCache();
			cache.shopImage = shopImage;
			cache.shopName = shopName;
			cache.shopMoney = shopMoney;
			cache.shopPhone = shopPhone;
			cache.needInflate = false;

			convertView.setTag(cache);
		} else {
			cache = (ViewCache) convertView.getTag();
			// A cache flagged needInflate is discarded, and the row is inflated and tagged again
			// exactly as for a null convertView.
			if (cache.needInflate) {
				convertView = inflater.inflate(R.layout.lvitem_shop_collection, null);

				shopImage = (MyImageView) convertView.findViewById(R.id.lvitem_collection_shop_image);
				shopName = (TextView) convertView.findViewById(R.id.lvitem_collection_shop_name);
				shopMoney = (TextView) convertView.findViewById(R.id.lvitem_collection_shop_money);
				shopPhone = (TextView) convertView.findViewById(R.id.lvitem_collection_shop_phone);

				cache = new ViewCache();
				cache.shopImage = shopImage;
				cache.shopName = shopName;
				cache.shopMoney = shopMoney;
				cache.shopPhone = shopPhone;
				cache.needInflate = false;

				convertView.setTag(cache);
			} else {
				shopImage = cache.shopImage;
				shopName = cache.shopName;
				shopMoney = cache.shopMoney;
				shopPhone = cache.shopPhone;
			}
		}

		ShopCollect model = mShopCollectionList.get(position);
		// The setting is read on every bind, so changing it affects rows as they are redrawn
		// rather than all at once.
		if (((AppContext) context.getApplicationContext()).getLoadImage(context)) {
			finalBitmap.display(shopImage, model.getStorePhoto());
		} else {
			shopImage.setImageResource(R.drawable.loading_image);
		}
		shopName.setText(model.getStoreName());
		// The per-capita value is prefixed with the yuan sign, e.g. 35 is shown as "￥35".
		shopMoney.setText("￥" + model.getPerCapita());
		shopPhone.setText(model.getStorePhone());

		return convertView;
	}
}
