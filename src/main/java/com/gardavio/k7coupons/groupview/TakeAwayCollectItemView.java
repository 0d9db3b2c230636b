/*
 * Fills a saved-store row from a StoreCollectModel: the name, condition and per-capita texts, plus
 * the photo loaded through the Universal Image Loader singleton with the options the caller
 * supplies.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.StoreCollectModel;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.mycollect_takaaway_item)
public class TakeAwayCollectItemView extends RelativeLayout{
	@ViewById
	ImageView imgPic;
	@ViewById
	TextView tvName;
	@ViewById
	TextView tvContent;
	@ViewById
	TextView tvPrice;

	public TakeAwayCollectItemView(Context context) {
		super(context);
	}

	public void init(StoreCollectModel storeCollectModel,DisplayImageOptions options) {
		if (storeCollectModel.getPhoto()!=null&&!storeCollectModel.getPhoto().equals("")) {
			ImageLoader.getInstance().displayImage(storeCollectModel.getPhoto(), imgPic, options);
		}else {
			// A row without a photo first cancels any pending load for this ImageView, so a
			// recycled row cannot later receive an earlier item's image. It then shows the
			// no_image background.
			ImageLoader.getInstance().cancelDisplayTask(imgPic);
			imgPic.setImageDrawable(null);
			imgPic.setBackgroundResource(R.drawable.no_image);
		}
		
		tvName.setText(storeCollectModel.getBName());
		tvContent.setText(storeCollectModel.getCondition());
		tvPrice.setText(storeCollectModel.getPerCapita());
	}

}
