/*
 * Searches privileges in the current location city. onCreate requests keyword tags with type "tag"
 * and fills a keyword grid from them. A search starts either from a tapped tag, which sends its
 * PValue, or from the typed keyword. getData tells the two kinds of reply apart by type. A result
 * list replaces the keyword block, and tapping a result opens GroupWeb. The back key and the title
 * back button both return from the results to the keywords before they close the page.
 */
package com.gardavio.k7coupons.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.GroupSearchAdapter;
import com.gardavio.k7coupons.adapter.PrivilegtListAapter;
import com.gardavio.k7coupons.adapter.PrivilegtListAapter_;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.Article;
import com.gardavio.k7coupons.model.Diction;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.FinalUtil;
import com.gardavio.k7coupons.utils.getSystemResouce;
import com.gardavio.k7coupons.view.PullDownView;

import java.util.List;

public class PrivilegeSearchAcitivity extends ModelActivity implements
		View.OnClickListener, FinalUtil.GetDataListener, AdapterView.OnItemClickListener {
	private EditText et_keyWordContent;
	private ImageView iv_search;
	private PullDownView lv_searchResult;
	private GridView gv_keyWord;
	private LinearLayout ll_show;
	private Context context = this;
	private GroupSearchAdapter tagAdapter;
	private PrivilegtListAapter adpter;
	private List<Diction> dictionList;
	private List<Article> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_groupsearch);
		if (!AppContext.PRODUCTION_MODEL)MobclickAgent.onError(this);
		setTitle(getResources()
				.getString(R.string.title_activity_privilege_search));
		initComponent();
		setBackButtonListener(this);
	}

	private void initComponent() {
		// The tag request carries type "tag", so getData can tell its reply apart from search
		// replies, which pass null.
		new ServerFactory().getServer().PrivilegeSearchTag(
				this,
				getAppContext().getLocationCity().getCityID(),
				this, "tag");
		et_keyWordContent = (EditText) findViewById(R.id.search_editer);
		iv_search = (ImageView) findViewById(R.id.search_btn);
		iv_search.setOnClickListener(this);
		gv_keyWord = (GridView) findViewById(R.id.gv_keyword);
		// The grid starts with no data and is filled when the tag reply arrives.
		tagAdapter = new GroupSearchAdapter(this, null);
		gv_keyWord.setOnItemClickListener(this);
		gv_keyWord.setAdapter(tagAdapter);
		ll_show = (LinearLayout) findViewById(R.id.ll_keywordblock);
		lv_searchResult = (PullDownView) findViewById(R.id.listView);
		lv_searchResult.setOnItemClickListener(this);
		adpter = PrivilegtListAapter_.getInstance_(context);
		lv_searchResult.setAdapter(adpter);
		lv_searchResult.setHideFooter();
		lv_searchResult.setHideHeader();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// One listener serves both the tag grid and the result list, and parent tells which one
		// was tapped.
		if (parent == gv_keyWord) {
			new ServerFactory().getServer().SearchPrivilege(context,
					AppContext.getInstance().getLocationCity().getCityID(),
					dictionList.get(position).getPValue(), this, null);
		} else {
			// Before the first search reply, list is null and a result tap does nothing.
			if (list != null) {
				// result list has a header row, so items start at position 1
				Intent intent = new Intent(this, GroupWeb.class);
				Bundle bundle = new Bundle();
				bundle.putString("title", list.get(position - 1).getStoreName());
				bundle.putString("url", list.get(position - 1).getURL());
				bundle.putString("bid", list.get(position - 1).getBizID());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}

	@Override
	public void getData(String value, String type) {
		if (value != null && !value.equals("")) {
			// Any type other than "tag", including the null used by searches, is treated as a
			// search result.
			if (type != null && type.equals("tag")) {
				dictionList = new Gson().fromJson(value,
						new TypeToken<List<Diction>>() {
						}.getType());
				tagAdapter.updata(dictionList);
			} else {
				list = new Gson().fromJson(value,
						new TypeToken<List<Article>>() {
						}.getType());
				adpter.update(list);
				// A search reply swaps the keyword block for the result list. back() undoes this
				// swap.
				ll_show.setVisibility(View.GONE);
				lv_searchResult.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void getDataError(Throwable error, String strMsg) {
		Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn:
			// A keyword made only of spaces is rejected with a toast.
			if (et_keyWordContent.getText() != null
					&& !et_keyWordContent.getText().toString().trim()
							.equals("")) {
				// The keyword is sent as typed, without trimming, even though the emptiness check
				// above trims it.
				new ServerFactory().getServer().SearchPrivilege(
						context,
						AppContext.getInstance().getLocationCity().getCityID(),
						et_keyWordContent.getText().toString(), PrivilegeSearchAcitivity.this,
						null);
			} else {
				Toast.makeText(
						context,
						getResources().getString(R.string.system_keyword),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btnModelBack:
		    back();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// The back key goes through back(), so it leaves the results first and closes the page
		// only from the keyword view.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private void back() {
		// The visibility of the result list decides whether back returns to the keywords or
		// finishes the activity.
		if (lv_searchResult.getVisibility() == View.VISIBLE) {
			lv_searchResult.setVisibility(View.GONE);
			ll_show.setVisibility(View.VISIBLE);
		} else {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!AppContext.PRODUCTION_MODEL){MobclickAgent.onPageEnd(getSystemResouce.getString(this, R.string.title_activity_privilege_search));MobclickAgent.onPause(this);}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!AppContext.PRODUCTION_MODEL){MobclickAgent.onPageStart(getSystemResouce.getString(this, R.string.title_activity_privilege_search));MobclickAgent.onResume(this);}

	}
}
