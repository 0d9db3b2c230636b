/*
 * Shows a shop's comments in a pull-to-refresh list and lets the user post a new one. Every server
 * call passes this activity as listener. A type string tells getData how to merge the answer:
 * "refresh", "loadMore", or null for a post. The class of the answer then picks the branch: a list
 * of comments, a DataResult message, or the single posted Comment. The page field holds the last
 * page merged, and it moves on only when a load-more answer arrives.
 */
package com.gardavio.k7coupons.activity;

import android.widget.EditText;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.ShopCommentAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.model.Comment;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.ListNum;
import com.gardavio.k7coupons.utils.SoftKey;
import com.gardavio.k7coupons.view.PullDownView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.storecomment_layout)
public class StoreCommet extends ModelActivity implements BaseFinal.GetDataListener, PullDownView.OnPullDownListener {
	@ViewById
	EditText edt;
	@ViewById
	PullDownView listView;
	@Bean
	ShopCommentAdapter adapter;
	/**
	 * Starts at 1 because both init and onRefresh fetch page 1 first.
	 */
	private int page = 1;
	/**
	 * Shop id from the launching intent's "bid" extra, used by every fetch and by posting.
	 */
	private String bid;
	private List<Comment> list;

	@AfterViews
	void init() {
		setTitle(getResources().getString(R.string.shop_comment_title_txt));
		bid = getIntent().getStringExtra("bid");
		// The first page is requested before the adapter is attached, and its answer comes back
		// through getData as a refresh.
		new ServerFactory().getServer().GetRestaurantComment(this, bid, page + "", this, "refresh");
		listView.setAdapter(adapter);
		listView.setOnPullDownListener(this);
		listView.enableAutoFetchMore(true, 1);
		listView.setHideFooter();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getData(Object data, String type) {
		// Both loading indicators are ended on every answer, whichever request it belongs to.
		listView.RefreshComplete();
		listView.notifyDidMore();
		if (data != null && data instanceof List<?>) {
			List<Comment> temp = (List<Comment>) data;
			if (type.equals("refresh")) {
				list = temp;
			} else if (type.equals("loadMore")) {
				// page advances only here, so a load-more that fails leaves page unchanged and the
				// next onMore asks for the same page again. Example: after page 1, onMore requests
				// 2, and on success page becomes 2 so the next request is 3.
				page++;
				list.addAll(temp);
			}
			adapter.updata(list);
			// The footer check uses the size of this batch, not of the whole list, against a page
			// size of 20.
			if (ListNum.isHideFooder(temp.size(), 20)) {
				listView.setHideFooter();
			} else {
				listView.setShowFooter();
			}
		} else if (data != null && data instanceof DataResult) {
			DataResult dataResult = (DataResult) data;
			// Only a DataResult with flag 1 shows its message; any other flag is ignored.
			if (dataResult.getFlag() == 1) {
				BinGoToast.showToast(getApplicationContext(), dataResult.getMsg(), Toast.LENGTH_SHORT);
			}
		} else if (data != null && data instanceof Comment) {
			Comment comment = (Comment) data;
			// A posted comment can arrive before any page has loaded, so an empty list is made
			// here to hold it.
			if (list == null) {
				list = new ArrayList<Comment>();
				listView.setHideFooter();
			}
			// Index 0 puts the new comment at the top without refetching the page.
			list.add(0, comment);
			adapter.updata(list);
			edt.setText("");
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		listView.RefreshComplete();
		listView.notifyDidMore();
	}

	@Override
	public void onRefresh() {
		page = 1;
		new ServerFactory().getServer().GetRestaurantComment(this, bid, page + "", this, "refresh");
	}

	@Override
	public void onMore() {
		new ServerFactory().getServer().GetRestaurantComment(this, bid, (page + 1) + "", this, "loadMore");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter's image loader may be null; when it is set, its memory cache is cleared as
		// the screen goes away.
		if (adapter.imageLoader != null) {
			adapter.imageLoader.clearMemory();
		}

	}

	@Click
	void btnSend() {
		// Nothing happens without a shop id, and the keyboard is closed only when one is present.
		if (bid != null) {
			SoftKey.closeSoft(edt, this);
			// Empty text shows a prompt instead of posting; the text is not trimmed, so spaces
			// alone are still sent.
			if (edt.getText().toString().equals("")) {
				BinGoToast.showToast(getApplicationContext(),
						getResources().getString(R.string.sysSomeThing), Toast.LENGTH_SHORT);
			} else {
				// The type is null here, so getData handles the post's answer by its class.
				new ServerFactory().getServer().PublishedComment(this, bid, edt.getText().toString(),
						"1", this, null);
			}
		}

	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The start/end and resume/pause calls pair up so analytics counts the time this screen is
		// visible.
		MobclickAgent.onPageStart(getResources().getString(R.string.page_StoreCommet));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.page_StoreCommet));
		MobclickAgent.onPause(this);
	}
}
