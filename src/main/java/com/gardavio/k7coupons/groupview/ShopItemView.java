/*
 * Shows one store in a search result list. BuidData takes its values from a StoreItem and needs
 * the views bound first. It loads the logo through the shared Universal Image Loader instance with
 * the caller's options, then sets the discount, name, per-capita price and a count line. The VIP
 * badge is hidden when the flag is 0.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.StoreItem;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 店面搜索结果显示单元项
 */
@EViewGroup(R.layout.item_shop_list)
public class ShopItemView extends RelativeLayout {
	@ViewById
	ImageView imgLogo;// 店面logo
	@ViewById
	ImageView imgVip;// 是否VIP
	@ViewById
	TextView tvName;// 店面名字
	@ViewById
	TextView tvPrice;// 店面人均价格
	@ViewById
	TextView tvPrefer;// 店面优惠
	@ViewById
	TextView tvCount;// 店面消费的总次数

	public ShopItemView(Context context) {
		super(context);
	}

	public void BuidData(StoreItem store,DisplayImageOptions optionsLogo) {
		// The logo loads asynchronously into imgLogo with the display options supplied by the
		// caller.
		ImageLoader.getInstance().displayImage(store.getLogo(), imgLogo,optionsLogo);
		// The else branch clears the text explicitly, so a view filled earlier for another store
		// does not keep that store's discount.
		if (store.getDiscount() != null && !store.getDiscount().equals("")) {
			tvPrefer.setText(store.getDiscount());
		} else {
			tvPrefer.setText("");
		}
        tvName.setText(store.getRName());
        tvPrice.setText(store.getPerCapita());
        // %d needs an integer value; for example 12 gives "12 次".
        tvCount.setText(String.format("%d 次", store.getBillCount()));
		// Any nonzero flag, such as 1 or 2, shows the badge.
		if (store.getIsVip() == 0) {
			imgVip.setVisibility(View.GONE);
		} else {
			imgVip.setVisibility(View.VISIBLE);
		}
	}
}
