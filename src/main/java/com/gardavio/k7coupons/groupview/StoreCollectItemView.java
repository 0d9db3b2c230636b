/*
 * Shows one saved (favorite) store with its photo, VIP badge, name, phone and per-capita price.
 * init needs the views bound first. It loads the photo through the shared Universal Image Loader
 * instance, or shows a no-image background when there is no photo. The badge is hidden when the
 * VIP flag is 0.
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
import com.gardavio.k7coupons.model.StoreCollectModel;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 收藏店面显示单元项
 */
@EViewGroup(R.layout.mycollect_store_item)
public class StoreCollectItemView extends RelativeLayout {
	@ViewById
	ImageView imgPic;
	@ViewById
	ImageView imgVip;
	@ViewById
	TextView tvName;
	@ViewById
	TextView tvPhone;
	@ViewById
	TextView tvPrice;

	public StoreCollectItemView(Context context) {
		super(context);
	}

	public void init(StoreCollectModel model, DisplayImageOptions options) {
		// A non-empty photo address is loaded asynchronously with the caller's display options.
		if (model.getPhoto() != null && !model.getPhoto().equals("")) {
			ImageLoader.getInstance().displayImage(model.getPhoto(), imgPic,
					options);
		} else {
			// Cancelling any pending load stops an earlier request for this ImageView from later
			// covering the placeholder.
			ImageLoader.getInstance().cancelDisplayTask(imgPic);
			// The image is cleared so the no_image background set next is not hidden behind an old
			// bitmap.
			imgPic.setImageDrawable(null);
			imgPic.setBackgroundResource(R.drawable.no_image);
		}
		tvName.setText(model.getBName());
		tvPhone.setText(model.getPhone());
		tvPrice.setText(model.getPerCapita());
		// Any nonzero flag shows the VIP badge; 0 hides it.
		if (model.getIsVip() == 0) {
			imgVip.setVisibility(View.GONE);
		} else {
			imgVip.setVisibility(View.VISIBLE);
		}
	}
}
