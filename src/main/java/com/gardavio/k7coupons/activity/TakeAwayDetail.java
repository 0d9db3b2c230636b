/*
 * Shows one take-away business's details and its comments, fetched by the "bid" intent extra. init
 * sends the detail request, and getData receives the TakeAwayInfo, keeps it in Info and fills the
 * views through setData. setData also stores the coordinates and name that the address click uses.
 * btnNext opens TakeAwayComment with request code 100. onActivityResult then takes the Comment
 * that screen left in the app context's hashMap under key "0" and puts it at the top of the list.
 */
package com.gardavio.k7coupons.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.TakeAwayCommentAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.model.Comment;
import com.gardavio.k7coupons.model.TakeAwayInfo;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.CallPhoneUntil;
import com.gardavio.k7coupons.utils.UIHelper;
import com.gardavio.k7coupons.utils.startActivityForResult;
import com.gardavio.k7coupons.view.ListViewEx;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.takeaway_detail)
public class TakeAwayDetail extends ModelActivity implements BaseFinal.GetDataListener{
	
	@ViewById RelativeLayout layoutcomment;
	@ViewById ListViewEx listview;
	@ViewById TextView tvTime,tvPhone,tvadr,tvStat,tvNum,tvPrive,tvCon;
	@ViewById Button btnNext;
	private Context context=this;
	private String bid;
	/**
	 * Null until getData receives the detail reply, which is why the phone click checks it first.
	 */
	private TakeAwayInfo Info;
	private String mLat;
	private String mLng;
	private String mShopName;
	/**
	 * Holds the comment list from the reply; onActivityResult inserts into it and passes it to the
	 * adapter again.
	 */
	private List<Comment> comments;
	
	@Bean TakeAwayCommentAdapter adapter;
	
	@Click void tvPhone(){
		if (Info!=null&&Info.getPhone()!=null) {
			new CallPhoneUntil().usePhone(context,Info.getPhone());
		}
		
	}
	
	@Click void btnNext(){
		Bundle bundle=new Bundle();
		bundle.putString("bid", bid);
		new startActivityForResult(TakeAwayDetail.this, TakeAwayComment_.class, 100, bundle);
	}
	
	@Click({R.id.tvadr,R.id.ivAdr}) void tvadr(){
		// Both coordinates must be non-null and non-empty. They are filled only by setData, so
		// before the reply arrives this shows the alert instead.
		if (mLat != null && !"".equals(mLat) && mLng != null
				&& !"".equals(mLng)) {
			Intent intent = new Intent(TakeAwayDetail.this,
					MapViewActivity.class);
			intent.putExtra("lat", mLat);
			intent.putExtra("lng", mLng);
			intent.putExtra("title", mShopName);
			// Info is non-null here because mLat and mLng are only set by setData after Info was
			// assigned.
			intent.putExtra("address", Info.getAddress());
			startActivity(intent);
		} else {
			UIHelper.showAlertMessage(TakeAwayDetail.this, R.string.shop_detail_address_latlng);
		}
		
	}
	
	@AfterViews void init(){
		setTitle(getResources().getString(R.string.takeaway_detail_title_txt));
		btnNext.setText(getResources().getString(R.string.shop_comment_say_txt));
		btnNext.setVisibility(View.VISIBLE);
		bid=getIntent().getStringExtra("bid");
		listview.setAdapter(adapter);
		ServerFactory serverFactory = new ServerFactory();
		serverFactory.getServer().GetTakeAwayDetailInfo(context, bid, this, null);
		
	}
	
	private void setData(){
		tvTime.setText(Info.getBusHours());
		tvPhone.setText(Info.getPhoneShow());
		tvadr.setText(Info.getAddress());
		tvNum.setText(Info.getSendCount()+"份起送");
		tvPrive.setText(Info.getShippingPrice()+getResources().getString(R.string.food_sum_money_unit));
		tvCon.setText(Info.getDeliveryConditions());
		comments=Info.getCommentList();
		adapter.updata(comments);
		mLat = Info.getLat();
		mLng = Info.getLng();
		mShopName = Info.getTakeAwayName();
		tvStat.setText(Info.getOperatingState());
		// The comment section is hidden when the reply has no comments; onActivityResult shows it
		// again once a new comment is added.
		if (comments==null||comments.size()==0) {
			layoutcomment.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void getDataError(Throwable t, String strMsg) {
		
	}

	@Override
	public void getData(Object data, String type) {
		if (data!=null&&data instanceof TakeAwayInfo) {
			Info=(TakeAwayInfo) data;
			setData();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == RESULT_OK) {
			// The reply may have had no comment list, so one is created to hold the first posted
			// comment.
			if (comments==null) {
				comments=new ArrayList<>();
			}
			// Index 0 puts the newest comment first.
			comments.add(0, (Comment) getAppContext().hashMap.get("0"));
			adapter.updata(comments);
			// Clearing the map removes the entry, so a later result does not read the same comment
			// again.
			getAppContext().hashMap.clear();
			layoutcomment.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent.onResume在onPageStart之后调用
		MobclickAgent.onPageStart("SplashScreen");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// onPageEnd在MobclickAgent.onPause之前调用
		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);
	}
	
}
