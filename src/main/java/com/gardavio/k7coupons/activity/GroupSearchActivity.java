/*
 * Searches the current city's group listings, either by typed keyword or by tapping a suggested
 * tag in a grid. initComponent asks the server for tags with type "tag", and getData routes each
 * reply by that type. Tags fill the grid. Any other reply is a search result: it hides the tag
 * block, shows the result list and flattens restaurants into header and item rows. Tapping an item
 * row opens GroupWeb with its title, URL and bid. Back first returns from the results to the tag
 * block and only then closes the screen.
 */
package com.gardavio.k7coupons.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.gardavio.k7coupons.adapter.GroupFiltrateAdapter;
import com.gardavio.k7coupons.adapter.GroupSearchAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.Diction;
import com.gardavio.k7coupons.model.Group;
import com.gardavio.k7coupons.model.GroupList;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.FinalUtil;
import com.gardavio.k7coupons.utils.getSystemResouce;
import com.gardavio.k7coupons.view.PullDownView;

import java.util.ArrayList;
import java.util.List;

public class GroupSearchActivity extends ModelActivity implements View.OnClickListener,FinalUtil.GetDataListener,AdapterView.OnItemClickListener{

	private GridView gv_KeyWord;
	private GroupSearchAdapter tagAdapter;
	private GroupFiltrateAdapter adapter;
	private ImageView btn_search;
	private EditText et_searchContent;
	private PullDownView lv_searchResult;
	/**
	 * Held so the search calls can pass this activity as the Context.
	 */
	private Context context = this;
	private List<Group> groupLists;
	private List<Diction> dictionList;
	private LinearLayout layout;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_groupsearch);
		
		if(!AppContext.PRODUCTION_MODEL){
			MobclickAgent.onError(this);
		}
		
		setTitle(getSystemResouce.getString(this, R.string.as_group_btn_txt));
		initComponent();
		setBackButtonListener(this);
	}
	
	private void initComponent() {
		// The tag request goes out before the views are bound; its reply reaches getData with type
		// "tag".
		new ServerFactory().getServer().GroupSearchTag(this,getAppContext().getLocationCity().getCityID(),this,"tag");
		groupLists = new ArrayList<Group>();
		gv_KeyWord = (GridView)findViewById(R.id.gv_keyword);
		// The grid adapter starts with null data and gets the tag list through updata once the
		// reply arrives.
		tagAdapter = new GroupSearchAdapter(this, null);
		gv_KeyWord.setOnItemClickListener(this);
		gv_KeyWord.setAdapter(tagAdapter);
		
		btn_search = (ImageView)findViewById(R.id.search_btn);
		btn_search.setOnClickListener(this);
		
		et_searchContent = (EditText)findViewById(R.id.search_editer);
		lv_searchResult = (PullDownView)findViewById(R.id.listView);
		layout = (LinearLayout)findViewById(R.id.ll_keywordblock);
		
		adapter = new GroupFiltrateAdapter(groupLists,this);
		lv_searchResult.setAdapter(adapter);
		lv_searchResult.getListView().setDivider(null);
		lv_searchResult.setVerticalScrollBarEnabled(true);
		lv_searchResult.getListView().setVerticalScrollBarEnabled(true);
		lv_searchResult.setHideHeader();
		lv_searchResult.setHideFooter();
		lv_searchResult.setOnItemClickListener(this);
	}
	

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.search_btn:
			// Whitespace-only input counts as empty and shows a toast instead of searching; a
			// valid search sends the untrimmed text.
			if(et_searchContent.getText()!=null && !et_searchContent.getText().toString().trim().equals(""))
			{
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(et_searchContent.getWindowToken(), 0);
				
				// Search results come back with a null type, which getData treats as result data,
				// not tags.
				new ServerFactory().getServer().GetGroupSearchResult(context, AppContext.getInstance().getLocationCity().getCityID(), et_searchContent.getText().toString(), this,null);
				
			}else
			{
				Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.btnModelBack:
			back();
			break;
		}
	}

	@Override
	public void getData(String data, String type) {
		// A null or empty reply leaves both the tag grid and the result list unchanged.
		if(data == null||data.equals(""))
		{
			return;
		}
		
		try
		{
			if(type!=null&&type.equals("tag"))
			{
				dictionList = new Gson().fromJson(data, new TypeToken<List<Diction>>(){}.getType());
				tagAdapter.updata(dictionList);
			}
			else
			{
				layout.setVisibility(View.GONE);
				lv_searchResult.setVisibility(View.VISIBLE);
				List<GroupList> temp=null;
				temp = new Gson().fromJson(data, new TypeToken<List<GroupList>>(){}.getType());
				groupLists.clear();
				// groupLists now points to a new flattened list, which updata below passes to the
				// result adapter.
				groupLists = getGroupList(temp);
				
			}
			// Runs for both reply types; after a tag reply it passes the current groupLists to the
			// result adapter again.
			adapter.updata(groupLists);
		}catch(Exception ex)
		{
			
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Each restaurant with a non-empty item list becomes a header Group with position 1 and the
	 * restaurant name, followed by its items, the last of which gets position 2. Example:
	 * restaurants with 3 and 0 items give 4 rows (header, item, item, item marked 2), and the
	 * second restaurant is left out.
	 */
	private List<Group> getGroupList(List<GroupList> data)
	{
		List<Group> result = new ArrayList<Group>();
		for (int i = 0; i < data.size(); i++) 
		{
			if(data.get(i).getGroupItemList()!=null&&data.get(i).getGroupItemList().size()!=0)
			{
				Group group = new Group();
				group.setRestName(data.get(i).getRestName());
				group.setPosition(1);
				// This sets position 2 on the item object inside the input list, and that same
				// object is then added to the result.
				data.get(i).getGroupItemList().get(data.get(i).getGroupItemList().size()-1).setPosition(2);
				result.add(group);
				result.addAll(data.get(i).getGroupItemList());
			}
		}
		return result;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// One listener serves both the tag grid and the result list, told apart by parent.
		if(parent==gv_KeyWord)
		{
			// The tapped tag's PValue becomes the search keyword.
			new ServerFactory().getServer().GetGroupSearchResult(context, AppContext.getInstance().getLocationCity().getCityID(), dictionList.get(position).getPValue(), this,null);
		}else
		{
			// The code treats result list positions as one past the groupLists index, so position
			// 1 maps to index 0.
			int postion = position-1;
			// Header rows (position 1) open nothing.
			if(groupLists==null||groupLists.get(postion).getPosition()==1)
			{
				return;
			}
			
			Intent intent = new Intent(this,GroupWeb.class);
			Bundle bundle = new Bundle();
			bundle.putString("title",groupLists.get(postion).getRestName());
			bundle.putString("url", groupLists.get(postion).getWapURL());
			bundle.putString("bid",groupLists.get(postion).getBizID());
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here so back() can step from the results to the tag block before the
		// screen closes.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void back() {
		if(lv_searchResult.getVisibility()==View.VISIBLE)
		{
			lv_searchResult.setVisibility(View.GONE);
			layout.setVisibility(View.VISIBLE);
		}
		else
		{
			finish();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		if(!AppContext.PRODUCTION_MODEL){
			MobclickAgent.onPageEnd(getSystemResouce.getString(this, R.string.as_group_btn_txt));
			MobclickAgent.onPause(this);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(!AppContext.PRODUCTION_MODEL){
			MobclickAgent.onPageStart(getSystemResouce.getString(this, R.string.as_group_btn_txt));
			MobclickAgent.onResume(this);
		}
	}
}
