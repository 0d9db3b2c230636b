/*
 * Shows one voucher taken from the application's shared map under key "0", which MyCoupon fills
 * before starting this screen. The map is cleared right after reading, and the screen closes if
 * nothing was there. Type-3 vouchers get the pink layout with the detail block hidden. Other types
 * get the orange layout with an image and an explanation. The use button passes the voucher's
 * store list through the same map to VipUseCouponsActivity, and an OK result from it is passed
 * back to the caller as this screen's own OK result before closing.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.MyVouchers;
import com.gardavio.k7coupons.modelActity.ModelActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * @description现金卷明细
 */
@EActivity(R.layout.myconpouns_cash_layout)
public class MyCoupousCashDetailActivity extends ModelActivity {
	@ViewById
	TextView tvContent;
	@ViewById
	TextView tvShopName;
	@ViewById
	TextView tvName;
	@ViewById
	TextView tvTime;
	@ViewById
	TextView tvCounpous;
	@ViewById
	TextView tvExRul;
	@ViewById
	TextView tvUntil;
	@ViewById
	RelativeLayout relation;

	@ViewById
	RelativeLayout layoutDeatial;
	@ViewById
	ImageView imgPic;
	@ViewById
	TextView tvgoodsEx;

	private MyVouchers myVouchers;
	private DisplayImageOptions options;

	@AfterViews
	void init() {
		setTitle(getResources().getString(R.string.CounponsDetail));
		// Images show a placeholder while loading and fall back to no_image on an empty URI or a
		// failure. They are cached in memory and on disk and drawn with rounded corners of
		// pictureCorner.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.no_image)
				.showImageOnFail(R.drawable.no_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(getResources()
						.getDimensionPixelOffset(R.dimen.pictureCorner)))
				.build();
		myVouchers = (MyVouchers) getAppContext().hashMap.get("0");
		// Clearing here keeps this entry from being left for the next reader of key "0".
		getAppContext().hashMap.clear();
		if (myVouchers == null) {
			finish();
			return;
		}
		setData();
	}

	private void setData() {
		tvShopName.setText(myVouchers.getName());
		if (myVouchers.getVouchers().getType() == 3) {
			relation.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.pink));
			tvName.setText("面值");
			tvUntil.setText("元");
			layoutDeatial.setVisibility(View.GONE);
		} else {
			tvName.setText("赠送");
			relation.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.orange));
			// For vouchers other than type 3, the unit text comes from BValue instead of a fixed
			// string, and PayExplanationKey is used as the image URI.
			tvUntil.setText(myVouchers.getVouchers().getBValue());
			layoutDeatial.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(
					myVouchers.getVouchers().getPayExplanationKey(), imgPic,
					options);
			tvgoodsEx.setText(myVouchers.getVouchers().getPayExplanationValue());
		}
		String strValue = myVouchers.getVouchers().getAValue();
		// Values of 8 or more characters narrow the text view to 6 ems.
		if (strValue.length() >= 8) {
			tvContent.setEms(6);
		}
		tvContent.setText(strValue);

		tvTime.setText(myVouchers.getVouchersTime());

		tvCounpous.setText("NO." + myVouchers.getVouchers().getCode());
		// Literal backslash-r-backslash-n sequences in the explanation are turned into real line
		// breaks.
		tvExRul.setText(myVouchers.getVouchers().getExplanation().toString()
				.replace("\\r\\n", "\n"));
	}

	@Click
	void btnUese() {
		getAppContext().hashMap.put("0", myVouchers.getVouchers()
				.getPayStoreList());
		VipUseCouponsActivity_.intent(MyCoupousCashDetailActivity.this)
				.MyVouchersID(myVouchers.getMyVouchersID())
				.startForResult(100);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("现金卷 兑换");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("现金卷 兑换");
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == RESULT_OK) {

			setResult(RESULT_OK);
			finish();

		}
	}
}
