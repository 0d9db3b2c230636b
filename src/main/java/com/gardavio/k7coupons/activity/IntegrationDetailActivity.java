/*
 * Shows an organization's points balance in two tabs: an information text and a paged history of
 * point use. On start, the information tab is visible and GetIntegralUse is requested; its Diction
 * reply fills tvContent. The history tab loads its first page only when it is first opened, and
 * later pages come through onMore. Both kinds of reply arrive in getData, which tells them apart
 * by class and, for history, by the "refresh" or "loadMore" tag.
 */
package com.gardavio.k7coupons.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.IntegrationHistoryAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.model.Diction;
import com.gardavio.k7coupons.model.IntegralUse;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.integrationdetail)
public class IntegrationDetailActivity extends ModelActivity implements 
		PullDownView.OnPullDownListener, RadioGroup.OnCheckedChangeListener, BaseFinal.GetDataListener {

	@ViewById
	LinearLayout layoutinfo;
	@ViewById
	RadioGroup radioGroup;
	@ViewById
	TextView tvTitle;
	@ViewById
	TextView tvContent;
	@ViewById
	PullDownView listView;
	/**
	 * Extras: the balance text shown in the title, and the organization id sent with every
	 * request.
	 */
	@Extra
	String intergra;
	@Extra
	String OrganizationID;

	@Bean
	IntegrationHistoryAdapter adapter;

	@AfterViews
	void init() {
		setTitle(getResources().getString(R.string.page_interdetail));
		tvTitle.setText("积分:" + intergra);
		listView.setAdapter(adapter);
		listView.setOnPullDownListener(this);
		listView.enableAutoFetchMore(true, 1);
		listView.setHideFooter();
		radioGroup.setOnCheckedChangeListener(this);
		layoutinfo.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		// The empty tag is never checked, because getData recognises the Diction reply by its
		// class.
		new ServerFactory().getServer().GetIntegralUse(this, OrganizationID,
				this, "");
	}

	@Override
	public void onRefresh() {
		// Resets to page 1; page is advanced only when a load-more reply arrives.
		page = 1;
		new ServerFactory().getServer().GetIntegralInfo(this, OrganizationID,
				page + "", this, "refresh");

	}

	@Override
	public void onMore() {
		new ServerFactory().getServer().GetIntegralInfo(this, OrganizationID,
				(page + 1) + "", this, "loadMore");

	}

	int page = 1;
	private List<IntegralUse>list;
	private Diction diction;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rbInfo:
			layoutinfo.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			// The information text is requested again only if no Diction has arrived yet.
			if (diction==null) {
				new ServerFactory().getServer().GetIntegralUse(this,
						OrganizationID, this, "");
			}
			
			break;
		case R.id.rbConsumption:
			layoutinfo.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			// History is loaded lazily on the first switch to this tab; if that load returns
			// nothing, each later switch tries again.
			if (list==null||list.size()==0) {
				onRefresh();
			}
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getData(Object data, String type) {
		listView.RefreshComplete();
		listView.notifyDidMore();
		if (data instanceof List) {
			List<IntegralUse> temp = (List<IntegralUse>) data;
			// A refresh adopts the received list as the shown list; a load-more advances page and
			// appends to it.
			if (type.equals("refresh")) {
				list = temp;
			} else {
				page++;
				list.addAll(temp);
			}
			adapter.updata(list);
			// The footer is shown only for a full page of 20 entries: 20 shows it, while 7 or 0
			// hide it.
			if (temp!=null&&temp.size()%20==0&&temp.size()!=0) {
				listView.setShowFooter();
			}else{
				listView.setHideFooter();
			}
		}else if (data != null && data instanceof Diction) {
			diction=(Diction)data;
			// Turns the literal backslash-r backslash-n text in the reply into real line breaks,
			// so "A\r\nB" written as text becomes two lines.
			tvContent.setText(diction.getTValue().toString().replace("\\r\\n", "\n"));
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		// Only stops the indicators; the list and page stay as they were.
		listView.RefreshComplete();
		listView.notifyDidMore();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the Umeng analytics page session opened in onResume.
		MobclickAgent.onPageEnd(getResources().getString(R.string.page_interdetail));
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.page_interdetail));
		MobclickAgent.onResume(this);
	}

}
