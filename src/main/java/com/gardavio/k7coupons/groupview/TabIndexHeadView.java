/*
 * Builds the header of a tab screen: a banner carousel with a dot indicator, a notice bar that can
 * be hidden, and shortcut buttons. init must run after the views are bound. It sets up the
 * indicator, sizes the carousel container from the screen width and registers this view as the
 * carousel's tap listener. updata stores the banner list and broadcast, gives the carousel a new
 * adapter, starts or stops auto-scrolling, and shows or hides the notice row. Tapping a banner or
 * the notice opens WebDetailActivity with that item's title and URL.
 */
package com.gardavio.k7coupons.groupview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.activity.AlertOpenActivity;
import com.gardavio.k7coupons.activity.GroupAndPriveActivity;
import com.gardavio.k7coupons.activity.WebDetailActivity;
import com.gardavio.k7coupons.adapter.BranerAdapter;
import com.gardavio.k7coupons.dal.DbConfig;
import com.gardavio.k7coupons.model.Broadcast;
import com.gardavio.k7coupons.model.MainChildNode;
import com.gardavio.k7coupons.utils.ImageLoader;
import com.gardavio.k7coupons.utils.startIntent;
import com.gardavio.k7coupons.view.CircleFlowIndicator;
import com.gardavio.k7coupons.view.MarqueeText;
import com.gardavio.k7coupons.view.MyViewFlow;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tabhead)
public class TabIndexHeadView extends LinearLayout implements
		MyViewFlow.OnSingleTouchListener {
	/**
	 * Used to build the image loader, read display metrics and start activities; when no width is
	 * cached, init casts it to Activity, so it must be one then.
	 */
	private Context context;
	@ViewById
	MyViewFlow viewflow;
	private CircleFlowIndicator indic;
	public ImageLoader imageLoader;

	@ViewById
	MarqueeText tvNoticeMsg;
	@ViewById
	RelativeLayout layoutNotice;

	@ViewById
	ImageView line;

	@ViewById
	ImageView topNotivityLine;
	@ViewById
	RelativeLayout relativeLayout;

	/**
	 * Set by updata and read by onSingleTouch; it stays null until updata runs.
	 */
	private List<MainChildNode> mBrannerList;

	/**
	 * Kept from updata so a tap on the notice text can open its URL.
	 */
	private Broadcast broadcast;

	public TabIndexHeadView(Context context) {
		super(context);
		this.context = context;
	}

	public void init(){
		indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
		indic.setFillColor(getResources().getColor(R.color.darkOrange));
		indic.setStrokeColor(getResources().getColor(R.color.darkOrange));
		DbConfig config = new DbConfig();
		imageLoader = new ImageLoader(context);
		imageLoader.setFailBackgroup(R.drawable.def_branner_img);
		imageLoader.setDefaultBackgroup(R.drawable.def_branner_img);
		// A stored width of 0 means none is cached yet, so the display is measured once and the
		// width is saved through DbConfig for later calls.
		int Weight = config.getscreemWeight(context);
		if (Weight == 0) {
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			Weight = dm.widthPixels;
			config.setScreem(context, Weight);
		}
		LinearLayout.LayoutParams bParams = (LinearLayout.LayoutParams) relativeLayout
				.getLayoutParams();
		// The carousel is two thirds as tall as the screen is wide, using integer division: a
		// width of 1080 gives a height of 720.
		bParams.height = Weight * 2 / 3;
		relativeLayout.setLayoutParams(bParams);
		viewflow.setFlowIndicator(indic);
		viewflow.setOnSingleTouchListener(this);
	}	
	
	
	public void updata(List<MainChildNode> mBrannerList, Broadcast broadcast){
		this.mBrannerList = mBrannerList;
		this.broadcast = broadcast;
		// With no banners, the adapter gets a null list and a side buffer of 1, and the timer is
		// stopped so nothing auto-scrolls.
		if (mBrannerList==null||mBrannerList.size()==0) {
			viewflow.setmSideBuffer(1);
			 viewflow.setAdapter(new BranerAdapter(null,context,imageLoader));
			 viewflow.stopAutoFlowTimer();
		} else {
			// The side buffer equals the banner count, and pages switch every 4200 ms.
			viewflow.setmSideBuffer(mBrannerList.size());
			 viewflow.setAdapter(new BranerAdapter(mBrannerList,context,imageLoader));
			viewflow.setTimeSpan(4200);
			viewflow.startAutoFlowTimer();
		}
			// The notice row and both divider lines appear only for a broadcast with a non-null,
			// non-empty title; otherwise all three are removed from layout with GONE.
			if (broadcast!=null&&broadcast.getTitle()!=null&&!broadcast.getTitle().equals("")) {
				tvNoticeMsg.setText(broadcast.getTitle());
				tvNoticeMsg.startMarquee(6);
				
				layoutNotice.setVisibility(View.VISIBLE);
				line.setVisibility(View.VISIBLE);
				topNotivityLine.setVisibility(View.VISIBLE);
			} else {
				layoutNotice.setVisibility(View.GONE);
				line.setVisibility(View.GONE);
				topNotivityLine.setVisibility(View.GONE);
			}
		
		if (mBrannerList==null||mBrannerList.size()==0) {
			viewflow.setmSideBuffer(1);
			 viewflow.setAdapter(new BranerAdapter(null,context,imageLoader));
			 viewflow.stopAutoFlowTimer();
		} else {
			viewflow.setmSideBuffer(mBrannerList.size());
			 viewflow.setAdapter(new BranerAdapter(mBrannerList,context,imageLoader));
			viewflow.setTimeSpan(4200);
			viewflow.startAutoFlowTimer();
		}
	}
	
	public void StartRun(){
		viewflow.stopAutoFlowTimer();
	}
	
	public void StopRun(){
		
	}
	
	/**
	 * Hides the same three views that updata hides when there is no notice; a later updata call
	 * with a title shows them again.
	 */
	@Click
	void imgDelect() {
		layoutNotice.setVisibility(View.GONE);
		line.setVisibility(View.GONE);
		topNotivityLine.setVisibility(View.GONE);
	}


	@Override
	public void onSingleTouch(int screen) {
		if (mBrannerList==null||mBrannerList.size()==0) {
			
		} else {
			// The page index is reduced modulo the list size: page 7 with 3 banners maps to index
			// 1. A page opens only when its wapUrl is non-null and non-empty.
			if (mBrannerList.get(screen % mBrannerList.size()).getWapUrl()!=null&&!mBrannerList.get(screen % mBrannerList.size()).getWapUrl().equals("")) {
				Bundle bundle = new Bundle();
				bundle.putString("title",mBrannerList.get(screen % mBrannerList.size()).getTitle());
				bundle.putString("url", mBrannerList.get(screen % mBrannerList.size()).getWapUrl());
				new startIntent(context, WebDetailActivity.class, bundle);
			}
		}
	}
	@Click
	void tvNoticeMsg(){
		// Uses the broadcast stored by updata, so nothing happens before updata runs or after it
		// was passed null.
		if (broadcast!=null) {
			Bundle bundle = new Bundle();
			bundle.putString("title",broadcast.getTitle());
			bundle.putString("url",broadcast.getUrl());
			new startIntent(context, WebDetailActivity.class, bundle);
		}
	}

	@Click({ R.id.layoutStore, R.id.relativelayoutStore })
	void layoutStore() {
	}

	@Click({ R.id.imgTakeAway, R.id.relativelayoutTakeAway })
	void imgTakeAway() {
	}

	/**
	 * The icon and its surrounding container both open the same activity.
	 */
	@Click({ R.id.imgPrive, R.id.relativelayoutPrive })
	void imgPrive() {
		new startIntent(context, GroupAndPriveActivity.class);
	}

	@Click
	void layoutKaiChi() {
		 new startIntent(context, AlertOpenActivity.class);
	}

}
