/*
 * Shows one takeaway shop in a list and lets the user like it. bindData fills distance, name, like
 * count, delivery condition and an online-order label, and keeps the TakeAway object. layoutLike
 * checks a local record through ShopLikeDalHelper. If the shop is already liked, it only shows a
 * toast. Otherwise it plays an animation and sends a Praise request; a reply with flag 1 records
 * the shop locally and raises the shown count by one.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.ShopLikeDalHelper;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.TakeAway;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.LikeAnimation;
import com.gardavio.k7coupons.utils.TextViewUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_takeaway)
public class TakeAwayMainItem extends RelativeLayout {
	@ViewById
	ImageView imgPic;
	@ViewById
	ImageView imgLikeAnimation;
	@ViewById
	TextView tvName, txtLike, tvCondition, imgLike, txtDiance, tvOnLine;
	private Context context;

	public TakeAwayMainItem(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Set by bindData and read by layoutLike, so bindData must run before the like area can be
	 * tapped.
	 */
	private TakeAway takeAway;

	public void bindData(TakeAway takeAway, int position,
			DisplayImageOptions options) {
		this.takeAway = takeAway;
		txtDiance.setText(takeAway.getDistance() + "km");
		tvName.setText(takeAway.getTakeName());
		txtLike.setText(takeAway.getLikeCount() + "");
		// A null or empty delivery description falls back to the takeAway_one string; any other
		// text goes through TextViewUtils.stringFilter first.
		if (takeAway.getSendDesc() == null || takeAway.getSendDesc().equals("")) {
			tvCondition.setText(context.getResources().getString(
					R.string.takeAway_one));
		} else {
			tvCondition
					.setText(TextViewUtils.stringFilter(takeAway.getSendDesc()));
		}
		// Only the value 1 shows the online-order label; any other value hides it.
		if (takeAway.getHasOnlineOrder() == 1) {
			tvOnLine.setText(takeAway.getOnlineOrderMsg());
			tvOnLine.setVisibility(View.VISIBLE);
		} else {
			tvOnLine.setVisibility(View.GONE);
		}
		ImageLoader.getInstance().displayImage(takeAway.getTakePhoto(), imgPic,
				options);
	}

	@Click
	void layoutLike() {
		// Declared final so the anonymous callback below can use it.
		final String BizID = takeAway.getTakeID();
		if (new ShopLikeDalHelper(context).isExistEntity(BizID)) {
			BinGoToast.showToast(AppContext.getInstance(), context
					.getResources().getString(R.string.alreadZang),
					Toast.LENGTH_SHORT);
		} else {
			// The animation starts before the server replies, so it plays whether or not the
			// request succeeds.
			new LikeAnimation().sezation(imgLikeAnimation, imgLike, context);
			new ServerFactory().getServer().Praise(context, BizID,
					new BaseFinal.GetDataListener() {
						@Override
						public void getDataError(Throwable t, String strMsg) {
						}
						@Override
						public void getData(Object data, String type) {
							// Only a DataResult with flag 1 changes anything; other replies, and
							// errors sent to getDataError, leave the count and the local record as
							// they were.
							if (data != null && data instanceof DataResult) {
								DataResult dataResult = (DataResult) data;
								if (dataResult.getFlag() == 1) {
									BinGoToast.showToast(
											AppContext.getInstance(),
											dataResult.getMsg(),
											Toast.LENGTH_SHORT);
									// Recording the ID locally sends a later tap to the
									// already-liked branch.
									new ShopLikeDalHelper(context)
											.SynchronyData2DB(BizID);
									// The count is raised on the held object, so a count of 5
									// becomes 6 and later binds of the same object show 6.
									takeAway.setLikeCount(takeAway
											.getLikeCount() + 1);
									txtLike.setText(takeAway.getLikeCount() + "");
								}
							}
						}
					}, null);
		}
	}

}
