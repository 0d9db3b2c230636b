/*
 * Fills a business card row from a ShakeBiz. Four feature flags switch badge backgrounds, two
 * counts get the 次 suffix, and the address, description, name and photo are written in.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.ShakeBiz;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tabsnake_item)
public class ShakeItem extends LinearLayout {

	@ViewById
	TextView tvAdr, tvDetail, tvName, tvSend, tvOrderNum, tvPrival, tvEat,
			tvGroup, tvTeam;
	@ViewById
	ImageView imgPic;

	public ShakeItem(Context context) {
		super(context);
	}
	
	public void init(ShakeBiz shakeBiz,DisplayImageOptions options){
		// Each flag counts as on only when it equals 1; any other value, such as 0 or 2, gets the
		// shopmarkno background.
		if (shakeBiz.getIsGroup() != 1)
			tvGroup.setBackgroundResource(R.drawable.shopmarkno);
		else
			tvGroup.setBackgroundResource(R.drawable.connerview);
		if (shakeBiz.getHasPrivilegeData() != 1)
			tvPrival.setBackgroundResource(R.drawable.shopmarkno);
		else
			tvPrival.setBackgroundResource(R.drawable.connerview);
		if (shakeBiz.getIsTakeAway() != 1)
			tvSend.setBackgroundResource(R.drawable.shopmarkno);
		else
			tvSend.setBackgroundResource(R.drawable.connerview);
		if (shakeBiz.getIsQueue() != 1)
			tvTeam.setBackgroundResource(R.drawable.shopmarkno);
		else
			tvTeam.setBackgroundResource(R.drawable.connerview);
		// Counts are shown with 次 appended; for example, billCount 12 shows "12次".
		tvOrderNum.setText(shakeBiz.getBillCount() + "次");
		tvEat.setText(shakeBiz.getLikeCount() + "次");
		tvAdr.setText(shakeBiz.getResAddress());
		tvDetail.setText(shakeBiz.getDesc());
		tvName.setText(shakeBiz.getResName());
		// The photo loads through the shared ImageLoader with the caller's options, and the
		// request completes asynchronously.
		ImageLoader.getInstance()
				.displayImage(shakeBiz.getResPhoto(), imgPic,
						options);
	}
}
