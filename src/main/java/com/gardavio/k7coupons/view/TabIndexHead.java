/*
 * Builds the home-page header: a banner carousel sized to two thirds of the screen width, a
 * scrolling notice bar and a row of shortcut buttons. The constructor inflates the layout and
 * wires clicks, then init sizes the banner, attaches the circle indicator and adds the layout to
 * this view. updata supplies a Main: its broadcast shows or hides the notice bar, and its carousel
 * list rebuilds the adapter and starts or stops auto-advance. Banner taps, notice taps and
 * shortcut clicks all read the state that updata stored, so before the first updata the shortcuts
 * do nothing.
 */
package com.gardavio.k7coupons.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.activity.AlertOpenActivity;
import com.gardavio.k7coupons.activity.GroupAndPriveActivity;
import com.gardavio.k7coupons.activity.WebDetailActivity;
import com.gardavio.k7coupons.adapter.BranerAdapter;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbConfig;
import com.gardavio.k7coupons.groupview.TempStart;
import com.gardavio.k7coupons.model.Broadcast;
import com.gardavio.k7coupons.model.Diction;
import com.gardavio.k7coupons.model.Main;
import com.gardavio.k7coupons.model.MainChildNode;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.ImageLoader;
import com.gardavio.k7coupons.utils.startIntent;
import com.gardavio.k7coupons.view.MyViewFlow.OnSingleTouchListener;

import java.util.ArrayList;
import java.util.List;

public class TabIndexHead extends LinearLayout implements OnSingleTouchListener, OnClickListener {
	private ImageLoader imageLoader;
	private Context context;
	MyViewFlow viewflow;
	private CircleFlowIndicator indic;
	/**
	 * Carousel entries from the last updata; onSingleTouch maps tapped screens onto this list.
	 */
	private List<MainChildNode> mBrannerList;
	MarqueeText tvNoticeMsg;
	private Broadcast broadcast;
	private View view;
	ImageView line;
	RelativeLayout layoutNotice;
	RelativeLayout relativeLayout;
	/**
	 * Last data passed to updata; the shortcut handlers read its button list by fixed position.
	 */
	private Main main;
	ImageView topNotivityLine;

	public TabIndexHead(Context context) {
		super(context);
		this.context = context;
		findview();
		init();
	}

	public void findview() {
		// Inflated without a parent; init adds it to this view once sizing is done.
		view = LayoutInflater.from(context).inflate(R.layout.tabhead, null);
		viewflow = (MyViewFlow) view.findViewById(R.id.viewflow);
		line = (ImageView) view.findViewById(R.id.line);
		topNotivityLine = (ImageView) view.findViewById(R.id.topNotivityLine);
		layoutNotice = (RelativeLayout) view.findViewById(R.id.layoutNotice);
		tvNoticeMsg = (MarqueeText) view.findViewById(R.id.tvNoticeMsg);
		relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
		// Each shortcut's image and its surrounding layout both route to the same handler in
		// onClick; the KaiChi shortcut wires only its layout.
		view.findViewById(R.id.tvNoticeMsg).setOnClickListener(this);
		view.findViewById(R.id.layoutStore).setOnClickListener(this);
		view.findViewById(R.id.imgStore).setOnClickListener(this);
		view.findViewById(R.id.imgTakeAway).setOnClickListener(this);
		view.findViewById(R.id.layoutTakeAway).setOnClickListener(this);
		view.findViewById(R.id.layoutPrive).setOnClickListener(this);
		view.findViewById(R.id.imgPrive).setOnClickListener(this);
		view.findViewById(R.id.layoutKaiChi).setOnClickListener(this);
		view.findViewById(R.id.imgDelect).setOnClickListener(this);

	}

	public void init() {
		imageLoader = new ImageLoader(context);
		imageLoader.setFailBackgroup(R.drawable.def_branner_img);
		imageLoader.setDefaultBackgroup(R.drawable.def_branner_img);
		/***
		 * 获取屏幕宽度，将大图显示的高度设置为宽度的2/3
		 */
		DbConfig config = new DbConfig();
		// A stored width of 0 means none is cached yet, so the display is measured and the width
		// saved; this path needs the context to be an Activity because of the cast below.
		int Weight = config.getscreemWeight(context);
		if (Weight == 0) {
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
			Weight = dm.widthPixels;
			config.setScreem(context, Weight);
		}
		LayoutParams bParams = (LayoutParams) relativeLayout.getLayoutParams();
		// For example, a width of 1080 pixels gives a banner height of 720 pixels.
		bParams.height = Weight * 2 / 3;
		relativeLayout.setLayoutParams(bParams);
		/**
		 * 轮播图指示器设置
		 */
		indic = (CircleFlowIndicator) view.findViewById(R.id.viewflowindic);
		indic.setFillColor(context.getResources().getColor(R.color.darkOrange));
		indic.setStrokeColor(getResources().getColor(R.color.darkOrange));
		viewflow.setFlowIndicator(indic);
		viewflow.setOnSingleTouchListener(this);
		addView(view);
	}

	public void updata(Main main) {
		this.main = main;
		// With no data, the notice text is cleared and hidden and the carousel is given an empty
		// list.
		if (main == null) {
			tvNoticeMsg.setText("");
			tvNoticeMsg.setVisibility(View.GONE);
			mBrannerList = new ArrayList<MainChildNode>();
			updateEvent(mBrannerList);

		} else {
			broadcast = main.getBroadcast();
			mBrannerList = main.getImageCarousel();
			// The notice bar, its separator line and its top line are shown only for a non-empty
			// broadcast title.
			if (broadcast != null && broadcast.getTitle() != null && !broadcast.getTitle().equals("")) {
				tvNoticeMsg.setText(broadcast.getTitle());
				tvNoticeMsg.setVisibility(View.VISIBLE);
				tvNoticeMsg.startMarquee(6);
				layoutNotice.setVisibility(View.VISIBLE);
				line.setVisibility(View.VISIBLE);
				topNotivityLine.setVisibility(View.VISIBLE);
			} else {
				layoutNotice.setVisibility(View.GONE);
				line.setVisibility(View.GONE);
				topNotivityLine.setVisibility(View.GONE);
			}
			updateEvent(mBrannerList);
		}
	}

	@Override
	public void onSingleTouch(int screen) {
		if (mBrannerList != null) {
			if (mBrannerList.size() != 0) {
				// screen % size maps any screen index onto the list, for example screen 7 with 3
				// banners selects entry 1; a banner opens the web page only when its wapUrl is
				// non-empty.
				if (mBrannerList.get(screen % mBrannerList.size()).getWapUrl() != null && !mBrannerList.get(screen % mBrannerList.size()).getWapUrl().equals("")) {
					Bundle bundle = new Bundle();
					bundle.putString("title", mBrannerList.get(screen % mBrannerList.size()).getTitle());
					bundle.putString("url", mBrannerList.get(screen % mBrannerList.size()).getWapUrl());
					new startIntent(context, WebDetailActivity.class, bundle);
				}
			}
		}
	}

	private void updateEvent(List<MainChildNode> mBrannerList) {
		// An empty or null list still gets an adapter (with a null list) and a side buffer of 1,
		// and auto-advance is stopped.
		if ((mBrannerList == null) || (mBrannerList.size() == 0)) {
			viewflow.setmSideBuffer(1);
			viewflow.setAdapter(new BranerAdapter(null, context, imageLoader));
			viewflow.stopAutoFlowTimer();
		} else {
			viewflow.setmSideBuffer(mBrannerList.size());
			viewflow.setAdapter(new BranerAdapter(mBrannerList, context, imageLoader));
			// Auto-advance interval of 4200 ms; the side buffer equals the banner count.
			viewflow.setTimeSpan(4200L);
			viewflow.startAutoFlowTimer();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgDelect:
			imgDelect();
			break;
		case R.id.layoutStore:
			layoutStore();
			break;
		case R.id.imgStore:
			layoutStore();
			break;
		case R.id.layoutTakeAway:
			imgTakeAway();
			break;
		case R.id.imgTakeAway:
			imgTakeAway();
			break;
		case R.id.layoutPrive:
			imgPrive();
			break;
		case R.id.imgPrive:
			imgPrive();
			break;
		case R.id.layoutKaiChi:
			layoutKaiChi();
			break;
		case R.id.tvNoticeMsg:
			tvNoticeMsg();
			break;
		default:
			break;
		}
	}

	void tvNoticeMsg() {
		// Uses the broadcast from the last updata that had data.
		if (broadcast != null) {
			Bundle bundle = new Bundle();
			bundle.putString("title", broadcast.getTitle());
			bundle.putString("url", broadcast.getUrl());
			new startIntent(context, WebDetailActivity.class, bundle);
		}
	}

	void layoutStore() {
		// Uses button 0; a key of "1" opens the shop list, and any other key shows that button's
		// value as a toast; the list must hold at least one entry.
		if (main != null && main.getListButton() != null)
			if (main.getListButton().get(0).getTKey().equals("1")) {
				new TempStart().startShopList(context);
			} else {
				BinGoToast.showToast(AppContext.getInstance(), main.getListButton().get(0).getTValue(), Toast.LENGTH_SHORT);
			}
	}

	void imgTakeAway() {
		// Same rule for button 1, opening the take-away screen; the list needs at least two
		// entries.
		if (main != null && main.getListButton() != null)
			if (main.getListButton().get(1).getTKey().equals("1")) {
				new TempStart().startTakeAwayMain(context);
			} else {
				BinGoToast.showToast(AppContext.getInstance(), main.getListButton().get(1).getTValue(), Toast.LENGTH_SHORT);
			}
	}

	void imgPrive() {
		// Same rule for button 2, opening GroupAndPriveActivity; the list needs at least three
		// entries.
		if (main != null && main.getListButton() != null)
			if (main.getListButton().get(2).getTKey().equals("1")) {
				new startIntent(context, GroupAndPriveActivity.class);
			} else {
				BinGoToast.showToast(AppContext.getInstance(), main.getListButton().get(2).getTValue(), Toast.LENGTH_SHORT);
			}
	}

	void layoutKaiChi() {
		new startIntent(context, AlertOpenActivity.class);
	}

	void imgDelect() {
		// Hides the notice bar until a later updata with a title shows it again.
		layoutNotice.setVisibility(View.GONE);
		line.setVisibility(View.GONE);
		topNotivityLine.setVisibility(View.GONE);
	}

	public void setStartPlay() {
		// Restarts auto-advance on the current adapter; updateEvent also starts or stops it
		// whenever the data changes.
		viewflow.startAutoFlowTimer();
	}

	public void setStopPlay() {
		viewflow.stopAutoFlowTimer();
	}
}
