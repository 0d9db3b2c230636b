/*
 * Runs the "Orders" tab. It shows four entries (restaurant orders, takeaway, queue and booking),
 * each with a "new" badge read from DbMyPoint. Clicking an entry clears its badge point, hides the
 * badge and opens the matching list. Every entry except restaurant orders first goes through
 * isLogin, which opens login instead when no member is logged in. Badges are refreshed on resume
 * only while MainActivity.txtOrder is visible.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.core.Config;
import com.gardavio.k7coupons.dal.DbMyPoint;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.startActivityForResult;
import com.gardavio.k7coupons.utils.startIntent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/***
 * "订单"主界面
 */
@EActivity(R.layout.taborder_layout)
public class TabOrderActivity extends ModelActivity {
	@ViewById
	ImageView imgRestNew, imgTakeAwayNew, imgQueueNew, imgBookNew;

	private DbMyPoint dbMyPoint;

	@AfterViews
	void init() {
		dbMyPoint = new DbMyPoint(this);
		setTitle(getResources().getString(R.string.tab_my_order_title_txt));
		hideBack();
	}

	/**
	 * Both the row and its label trigger this. Restaurant orders need no login.
	 */
	@Click({ R.id.layoutRest, R.id.txtRest })
	void layoutRest() {
		dbMyPoint.setPoint("mymenu", 0);
		imgRestNew.setVisibility(View.GONE);
		new startIntent(TabOrderActivity.this, MyOrderActivity_.class);
	}

	@Click({ R.id.layoutTakeAway, R.id.txtTakeAway })
	void layoutTakeAway() {
		// When logged out, the badge is left untouched and login opens instead.
		if (!isLogin()) {
			dbMyPoint.setPoint("mytakeaway", 0);
			imgTakeAwayNew.setVisibility(View.GONE);
			new startIntent(TabOrderActivity.this, MyTakenAway.class);
		}
	}

	@Click({ R.id.layoutQueue, R.id.txtQueue })
	void layoutQueue() {
		if (!isLogin()) {
			imgQueueNew.setVisibility(View.GONE);
			dbMyPoint.setPoint("myqueue", 0);
			new startIntent(TabOrderActivity.this, MyQueueActivity_.class);
		}
	}

	@Click({ R.id.layoutBook, R.id.txtBook })
	void layoutBook() {
		if (!isLogin()) {
			imgBookNew.setVisibility(View.GONE);
			dbMyPoint.setPoint("mybookorder", 0);
			new startIntent(TabOrderActivity.this, MyBookOrderActivity_.class);
		}
	}

	/**
	 * Returns true after starting login for a result, so callers continue only on false.
	 */
	private boolean isLogin() {
		boolean isLogin = false;
		if (AppContext.getInstance().getMemberUser() == null) {
			new startActivityForResult(this, LoginActivity_.class, Config.LOGIN_requestCode);
			isLogin = true;
		}
		return isLogin;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// While txtOrder is not visible, the badges keep their last state.
		if (MainActivity.txtOrder.getVisibility() == View.VISIBLE) {
			setNewMarks();
		}
		MobclickAgent.onPageStart(getResources().getString(R.string.tab_my_order_title_txt));
		MobclickAgent.onResume(this);
	}

	/*
	 * 设置新标志
	 */
	private void setNewMarks() {
		// Created here too in case this runs before init has set the field.
		if (dbMyPoint == null) {
			dbMyPoint = new DbMyPoint(this);
		}

		// Each point that is nonzero shows its badge, and zero hides it.
		if (dbMyPoint.getpoint("mymenu") != 0) {
			imgRestNew.setVisibility(View.VISIBLE);
		} else {
			imgRestNew.setVisibility(View.GONE);
		}

		if (dbMyPoint.getpoint("mytakeaway") != 0) {
			imgTakeAwayNew.setVisibility(View.VISIBLE);
		} else {
			imgTakeAwayNew.setVisibility(View.GONE);
		}

		if (dbMyPoint.getpoint("myqueue") != 0) {
			imgQueueNew.setVisibility(View.VISIBLE);
		} else {
			imgQueueNew.setVisibility(View.GONE);
		}

		if (dbMyPoint.getpoint("mybookorder") != 0) {
			imgBookNew.setVisibility(View.VISIBLE);
		} else {
			imgBookNew.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPause() {

		super.onPause();
		// Matches the page name passed to onPageStart in onResume.
		MobclickAgent.onPageEnd(getResources().getString(R.string.tab_my_order_title_txt));
		MobclickAgent.onPause(this);
	}
}
