/*
 * Lists the privileges offered to VIP members of one organization in a pull-down list. init binds
 * the adapter and triggers onRefresh, which requests GetVipPrivilege with this activity as
 * listener and tag "vip". getData and getDataError both end the refresh indicator; only a List
 * reply replaces what the adapter shows.
 */
package com.gardavio.k7coupons.activity;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.VipPrivilegeAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.model.Diction;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.pulldown_pading5)
public class VipPrivilege extends ModelActivity implements PullDownView.OnPullDownListener,
		BaseFinal.GetDataListener {
	@ViewById
	PullDownView listView;
	@Bean
	VipPrivilegeAdapter adapter;
	/**
	 * Filled from the launching intent's extra of the same name by AndroidAnnotations before init
	 * runs.
	 */
	@Extra
	String OrganizationID;
	private List<Diction> dictions;

	/**
	 * The adapter and pull listener are attached before onRefresh so the first reply has somewhere
	 * to go; the footer is hidden and onMore does nothing, so the list is only loaded by refresh.
	 */
	@AfterViews
	void init() {
		setTitle(getResources().getString(R.string.page_vipSpecical));
		listView.setBackgroundColor(getResources().getColor(
				R.color.background));
		listView.setAdapter(adapter);
		listView.setOnPullDownListener(this);
		listView.enableAutoFetchMore(true, 1);
		listView.setHideFooter();
		onRefresh();
	}

	@Override
	public void onRefresh() {
		new ServerFactory().getServer().GetVipPrivilege(this, OrganizationID,
				this, "vip");

	}

	@Override
	public void onMore() {

	}

	/**
	 * The refresh indicator stops for every reply; anything that is not a List leaves the current
	 * entries unchanged.
	 */
	@Override
	public void getData(Object data, String type) {
		listView.RefreshComplete();
		if (data != null && data instanceof List) {
			dictions = (List) data;
			adapter.updata(dictions);
		}

	}

	/**
	 * A failed request only stops the indicator and keeps the entries already shown.
	 */
	@Override
	public void getDataError(Throwable t, String strMsg) {
		listView.RefreshComplete();

	}

	/**
	 * Analytics page end and start use the privilege page title, paired across onPause and
	 * onResume.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.page_vipSpecical));
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(
				R.string.page_vipSpecical));
		MobclickAgent.onResume(this);
	}
}
