/*
 * Lists the signed-in member's queue tickets. onCreate and every pull-down refresh request the
 * tickets with the member id. getData parses the JSON reply into PersonalQueue items for the
 * adapter. An empty reply, an empty parsed list or no list at all hides the list and shows the
 * no-content image. Tapping a ticket opens its detail page.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.PersonalQueueAdapter;
import com.gardavio.k7coupons.adapter.PersonalQueueAdapter_;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.PersonalQueue;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.FinalUtil;
import com.gardavio.k7coupons.utils.getSystemResouce;
import com.gardavio.k7coupons.view.PullDownView;

import java.util.LinkedList;
import java.util.List;

/**
 * 排队记录列表界面
 *
 */
public class PersonalQueueActivity extends ModelActivity implements
		PullDownView.OnPullDownListener, FinalUtil.GetDataListener {
	private PullDownView mQueueListView;
	private List<PersonalQueue> mPersonalQueueList;
	private PersonalQueueAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_shop_collection);
		if (!AppContext.PRODUCTION_MODEL)MobclickAgent.onError(this);
		setTitle(getResources().getString(R.string.tab_my_queue_txt));
		findView();
		initListener();
		initExcuteData();

	}

	private void findView() {
		mQueueListView = (PullDownView) findViewById(R.id.listview);
		// The list stays hidden until the first reply arrives in getData or getDataError.
		mQueueListView.setVisibility(View.GONE);

	}

	private void initListener() {
		mQueueListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ListView lView = (ListView) parent;
				PersonalQueue model = (PersonalQueue) lView
						.getItemAtPosition(position);
				Intent intent = new Intent(PersonalQueueActivity.this,
						OrderNumberActivity_.class);
				intent.putExtra("orderNum", model.getTickNumString());
				intent.putExtra("shopName", model.getStoreName());
				// Date and time are joined with two spaces, for example date + "  " + time.
				intent.putExtra("time", model.getQueueDate() + "  "
						+ model.getQueueTime());
				startActivity(intent);
			}

		});

	}

	private void initExcuteData() {
		mPersonalQueueList = new LinkedList<PersonalQueue>();
		mAdapter = PersonalQueueAdapter_.getInstance_(this);
		mQueueListView.setAdapter(mAdapter);
		mQueueListView.setOnPullDownListener(this);
		mQueueListView.enableAutoFetchMore(true, 1);
		mQueueListView.setHideFooter();
		onRefresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!AppContext.PRODUCTION_MODEL){MobclickAgent.onPageEnd(getSystemResouce.getString(this, R.string.tab_my_queue_txt));MobclickAgent.onPause(this);}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!AppContext.PRODUCTION_MODEL){MobclickAgent.onPageStart(getSystemResouce.getString(this, R.string.tab_my_queue_txt));MobclickAgent.onResume(this);}

	}

	@Override
	public void onRefresh() {
		// getMID is called on the member directly, so this page needs a logged-in member.
		new ServerFactory().getServer().GetQueueByUserID(this,
				AppContext.getInstance().getMemberUser().getMID(), this,
				null);
	}

	/**
	 * Loading more does nothing, because one request returns the whole list.
	 */
	@Override
	public void onMore() {
	}

	@Override
	public void getData(String value, String type) {
		mQueueListView.RefreshComplete();
		mQueueListView.setVisibility(View.VISIBLE);
		if (value != null && !value.equals("")) {
			try {
				// If the JSON is malformed, the exception is swallowed and the previous list is
				// kept. Before the first good reply that list is the empty one from
				// initExcuteData, so the no-content image is shown.
				mPersonalQueueList = new Gson().fromJson(value,
						new TypeToken<List<PersonalQueue>>() {
						}.getType());
				mAdapter.updata(mPersonalQueueList);

			}catch (JsonSyntaxException e){}

		}
		// A successful but empty reply also lands here.
		if (mPersonalQueueList == null || mPersonalQueueList.size() == 0) {
			mQueueListView.setVisibility(View.GONE);
			findViewById(R.id.imgNoContent).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void getDataError(Throwable error, String strMsg) {
		// The pull-down view is reset on failure too, and the list is made visible so it can be
		// pulled again.
		mQueueListView.notifyDidMore();
		mQueueListView.RefreshComplete();
		mQueueListView.setVisibility(View.VISIBLE);
		Toast.makeText(this,
				getResources().getString(R.string.network_not_connected),
				Toast.LENGTH_SHORT).show();
	}

}
