/*
 * Store search screen with two pages in a ViewSwitcher: child 0 is a grid of search tags, child 1
 * the list of matching stores. initView requests the tags for the current city, and each
 * successful reply comes back through getData, told apart by the type string passed with the
 * request: "tag" fills the grid, "result" fills the store list and switches to child 1. A search
 * starts either from a tapped tag, sending its PValue, or from the typed keyword via the search
 * button. Back, by key or title button, first returns from the results to the tags and only then
 * finishes the activity.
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
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.GroupSearchAdapter;
import com.gardavio.k7coupons.adapter.StoreItemAdapter;
import com.gardavio.k7coupons.adapter.StoreItemAdapter_;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.Diction;
import com.gardavio.k7coupons.model.StoreItem;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.FinalUtil;
import com.gardavio.k7coupons.utils.UIHelper;

import java.util.List;

public class SearchStore extends ModelActivity implements FinalUtil.GetDataListener, AdapterView.OnItemClickListener,
        View.OnClickListener
{
    /**
     * Child index 1 means results are showing; onClick and onKeyDown rely on this to decide
     * whether back returns to the tags or closes the screen.
     */
    private ViewSwitcher viewSwitcher;
    
    private ListView lv_result;
    
    private GridView gv_keyword;
    
    private EditText et_keyWord;
    
    private ImageView btn_search;
    
    private GroupSearchAdapter tagAdapter;
    
    private List<Diction> tagList;
    
    private List<StoreItem> listdata;
    
    /**
     * The field initializer runs on construction, so this is simply the activity itself, used as
     * the context for search requests.
     */
    private Context context = SearchStore.this;
    
    private StoreItemAdapter storeItemAdapter;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_store);
        
        // 判断是否是开发模式，崩溃日志也是只有在开发模式下统计
        if (!AppContext.PRODUCTION_MODEL)
        {
            MobclickAgent.onError(this);
        }
        setTitle(getResources().getString(R.string.search_shop_title));
        
        initView();
        initListener();
        setBackButtonListener(SearchStore.this);
    }
    
    private void initView()
    {
        viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher1);
        et_keyWord = (EditText) findViewById(R.id.search_editer);
        btn_search = (ImageView) findViewById(R.id.search_btn);
        btn_search.setOnClickListener(this);
        
        lv_result = (ListView) findViewById(R.id.search_shop_listview);
        storeItemAdapter = StoreItemAdapter_.getInstance_(this);
        lv_result.setAdapter(storeItemAdapter);
        
        gv_keyword = (GridView) findViewById(R.id.gv_keyword);
        // The grid starts with no tags; it is filled once the "tag" reply arrives.
        tagAdapter = new GroupSearchAdapter(this, null);
        gv_keyword.setAdapter(tagAdapter);
        
        gv_keyword.setOnItemClickListener(this);
        
        // Tags are only requested when a location city is known; without one the grid stays empty,
        // so no tag click can start a search.
        if (AppContext.getInstance().getLocationCity() != null)
        {
            ServerFactory factory = new ServerFactory();
            factory.getServer().GetStoreSearchTag(
                    this,
                    AppContext.getInstance().getLocationCity().getCityID(),
                    SearchStore.this,
                    "tag");
        }
    }
    
    private void initListener()
    {
        lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
            {
                ListView lView = (ListView) arg0;
                StoreItem model = (StoreItem) lView.getItemAtPosition(arg2);
                Intent intent = new Intent(SearchStore.this,
                        StoreActivity_.class);
                // The store screen receives the search result's RID under the key "bid".
                intent.putExtra("bid", model.getRID());
                startActivity(intent);
            }
        });
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        if (!AppContext.PRODUCTION_MODEL)
        {
            MobclickAgent.onPageEnd(getResources()
                    .getString(R.string.search_shop_title)); // 保存当前页
            MobclickAgent.onPause(this);
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        if (!AppContext.PRODUCTION_MODEL)
        {
            MobclickAgent.onPageStart(getResources().getString(
                    R.string.search_shop_title)); // 保存当前页
            MobclickAgent.onResume(this);
        }
    }
    
    @Override
    public void getData(String data, String type)
    {
        if (data != null && !"".equals(data))
        {
            // The two branches are independent checks on type; a reply with any other type, or a
            // null type, is ignored.
            if (type != null && type.equals("tag"))
            {
                // Malformed JSON throws before tagList is replaced and is silently ignored,
                // leaving the previous tags.
                try
                {
                    Gson gson = new Gson();
                    tagList = gson.fromJson(data,
                            new TypeToken<List<Diction>>()
                            {
                            }.getType());
                    
                    tagAdapter.updata(tagList);
                    if (tagList.size() == 0)
                    {
                        UIHelper.showToastMessage(this,
                                R.string.search_result_no_data_txt);
                    }
                }
                catch (Exception e)
                {
                    
                }
            }
            if (type != null && type.equals("result"))
            {
                // The switch to the results page happens before parsing, so it shows even if the
                // reply cannot be parsed.
                viewSwitcher.setDisplayedChild(1);
                try
                {
                    Gson gson = new Gson();
                    listdata = gson.fromJson(data,
                            new TypeToken<List<StoreItem>>()
                            {
                            }.getType());
                    storeItemAdapter.updata(listdata);
                    if (listdata.size() == 0)
                    {
                        UIHelper.showToastMessage(this,
                                R.string.search_result_no_data_txt);
                    }
                }
                catch (Exception e)
                {
                    
                }
            }
        }
    }
    
    @Override
    public void getDataError(Throwable t, String strMsg)
    {
        // A network failure of either request, tags or search, shows the same fixed toast.
        Toast.makeText(SearchStore.this, "网络异常", Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
            long arg3)
    {
        // Ignores clicks while no tags have been loaded; otherwise the tag at the clicked position
        // supplies the search value, and the reply is tagged "result".
        if (tagList == null || tagList.size() == 0)
            return;
        ServerFactory factory = new ServerFactory();
        factory.getServer().SearchStore(context,
                AppContext.getInstance().getLocationCity().getCityID(),
                tagList.get(position).getPValue(), this, "result");
        
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.search_btn:// 搜索
                // A blank or whitespace-only keyword shows a prompt and stops; the keyword
                // actually sent is the untrimmed text.
                if (et_keyWord.getText() == null || et_keyWord.getText().toString().trim().equals(""))
                {
                    Toast.makeText(
                            SearchStore.this,
                            getResources().getString(
                                    R.string.system_keyword),
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                // Hides the soft keyboard and clears focus so the results page is not covered by
                // the keyboard.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_keyWord.getWindowToken(), 0);
                et_keyWord.clearFocus();
                
                ServerFactory factory = new ServerFactory();
                factory.getServer().SearchStore(context, AppContext
                        .getInstance().getLocationCity().getCityID(),
                        et_keyWord.getText().toString(), this, "result");
                break;
            // The title back button follows the same two-step rule as the hardware back key in
            // onKeyDown.
            case R.id.btnModelBack:
                if (viewSwitcher.getDisplayedChild() == 1)
                {
                    viewSwitcher.setDisplayedChild(0);
                }
                else
                {
                    SearchStore.this.finish();
                }
                
                break;
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (viewSwitcher.getDisplayedChild() == 1)
            {
                viewSwitcher.setDisplayedChild(0);
            }
            else
            {
                SearchStore.this.finish();
            }
            // Returning true consumes the back key, so the default handling never runs; finishing
            // is done explicitly above.
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }
    
}
