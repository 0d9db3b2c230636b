/*
 * Lists news articles with pull-to-refresh, automatic load-more and keyword search, built with
 * AndroidAnnotations so that the views and the adapter are injected before init runs. onRefresh
 * and onMore both send the current keyWord with a page number, tagged "refresh" or "loadMore".
 * getData replaces the list on refresh, appends otherwise, and decides from the reply size whether
 * the footer shows. pageCount advances only when an appended page arrives. Tapping an article
 * opens NewsWebview with its URL, title and store details.
 */
package com.gardavio.k7coupons.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.NewsAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.model.AppArticle;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.ListNum;
import com.gardavio.k7coupons.utils.SoftKey;
import com.gardavio.k7coupons.utils.startIntent;
import com.gardavio.k7coupons.view.PullDownView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/** 咨询 */
@EActivity(R.layout.news_layout)
public class NewsActivity extends ModelActivity implements AdapterView.OnItemClickListener,
		PullDownView.OnPullDownListener, BaseFinal.GetDataListener, TextView.OnEditorActionListener {

	@ViewById
	EditText etSearch;
	@ViewById
	ImageView ivDelete;
	@ViewById
	PullDownView listView;
	@Bean
	NewsAdapter adapter;

	private List<AppArticle> datalist;
	private int pageCount = 1;
	/**
	 * Starts empty, so the first refresh sends an empty keyword; it changes only when a search is
	 * submitted.
	 */
	private String keyWord="";

	@AfterViews
	void init() {
		this.setTitle(getResources().getString(R.string.page_News));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnPullDownListener(this);
		listView.enableAutoFetchMore(true, 1);
		listView.getListView().setDivider(null);
		listView.setHideFooter();
		this.datalist = new ArrayList<AppArticle>();
		etSearch.setOnEditorActionListener(this);
		onRefresh();
	}
	
	@Click
	void ivDelete(){
		etSearch.setText("");
	}

	@Override
	public void getData(Object data, String str) {
		listView.RefreshComplete();
		listView.notifyDidMore();
		if (data != null&& data instanceof List) {
			List<AppArticle>temp=(List<AppArticle>)data;			
			// Any tag other than "refresh" is handled as a load-more reply.
			if(str.equals("refresh")){
				datalist=temp;
			}else {
				this.pageCount++;
				datalist.addAll(temp);
			}
			// ListNum decides footer visibility from this reply's row count against 10; a null
			// list counts as 0.
			if (ListNum.isHideFooder(temp == null ? 0 : temp.size(), 10)) {
				listView.setHideFooter();
			} else {
				listView.setShowFooter();
			}
		}
		// Runs even when the reply is not a list, so the adapter keeps showing the unchanged
		// datalist.
		adapter.updata(datalist);
		if(str.equals("refresh")){
			listView.getListView().setSelection(listView.getListView().getTop());
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		listView.RefreshComplete();
		listView.notifyDidMore();
	}

	@Override
	public void onRefresh() {
		this.pageCount = 1;
		// A refresh uses the last submitted keyword, the same one onMore uses for later pages.
		new ServerFactory().getServer().GetAppArticleList(this, keyWord, pageCount + "", this,
				"refresh");
	}

	@Override
	public void onMore() {
		// Asks for the page after pageCount without advancing it; getData advances it when rows
		// arrive.
		new ServerFactory().getServer().GetAppArticleList(this, keyWord,(pageCount + 1) + "", this,
				"loadMore");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions run one ahead of datalist indices, so position 1 is datalist.get(0).
		AppArticle model = datalist.get(position - 1);
		Bundle b=new Bundle();
		b.putString("url", model.getArticleUrl());
		b.putInt("isVIP", model.getStoreFlag());
		b.putString("bid", model.getStoreID());
		b.putString("name", model.getStoreName());
		b.putString("title", model.getArticleTitle());
		new startIntent(this,NewsWebview.class,b);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// event is null for plain IME actions, so it is checked before the key code is read; an
		// Enter key press also starts a search.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			SoftKey.closeSoft(etSearch, NewsActivity.this);
			if (etSearch.getText().toString().equals("")) {
				BinGoToast.showToast(getApplicationContext(), "搜索内容不能为空",Toast.LENGTH_SHORT);
			}
			// The empty-text toast does not stop the search: the keyword is still replaced and a
			// refresh is sent.
			keyWord=etSearch.getText().toString();
			onRefresh();
			return true;
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.page_News));
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.page_News));
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the in-memory image caches of the adapter's two loaders when the screen is
		// destroyed.
		if(adapter!=null){
			//释放内存
			if(adapter.imageLoader!=null){
				adapter.imageLoader.clearMemory();
			}
			//释放内存
			if(adapter.storepIC!=null){
				adapter.storepIC.clearMemory();
			}
		}
	}
}
