/*
 * Lists the member's collected shops, combining a local DbCollect cache with paged server data.
 * onCreate shows the cached rows and then onRefresh fetches page 1; onResume reloads the cache on
 * each resume, so cached rows appear before the server answers. getData handles three kinds of
 * reply by type: "refresh" replaces the list, "loadMore" appends a page, and null marks the answer
 * to a cancel request from the long-press dialog, which removes that shop locally. Server pages
 * are also written back to the database on a background thread.
 */
package com.gardavio.k7coupons.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.CollectionShopAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbCollect;
import com.gardavio.k7coupons.model.ShopCollect;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.FinalUtil;
import com.gardavio.k7coupons.utils.startIntent;
import com.gardavio.k7coupons.view.PullDownView;

import java.util.List;

public class ShopCollectActivity extends ModelActivity implements
        PullDownView.OnPullDownListener, FinalUtil.GetDataListener
{
    public static final int ANIMATION_DURATION = 200;
    
    private PullDownView collect_restaurant_list_lv;// 店铺收藏列表
    
    private CollectionShopAdapter collectionShopAdapter;
    
    private int page = 1;
    
    private List<ShopCollect> shopCollecModeltList;
    
    /**
     * Index in shopCollecModeltList of the shop chosen by a long press; it and bizId are kept
     * until the cancel reply arrives, where both are used.
     */
    private int positon;
    
    private String bizId;
    
    private String userid;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.layout_shop_collection);
        // 判断是否是开发模式，崩溃日志也是只有在开发模式下统计
        if (!AppContext.PRODUCTION_MODEL)
        {
            MobclickAgent.onError(this);
        }
        setTitle(getResources().getString(R.string.tab_my_collection_txt));
        findViews();
        initListensers();
        initExcuteData();
    }
    
    /**
     * 初始化组件id
     * 
     */
    private void findViews()
    {
        collect_restaurant_list_lv = (PullDownView) findViewById(R.id.listview);
        // The list stays hidden until getData or onResume has something to show.
        collect_restaurant_list_lv.setVisibility(View.GONE);
    }
    
    /**
     * 加载各个组件的点击事件
     */
    private void initListensers()
    {
        collect_restaurant_list_lv
                .setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id)
                    {
                        ListView lView = (ListView) parent;
                        ShopCollect model = (ShopCollect) lView
                                .getItemAtPosition(position);
                        // Store type "10" opens the takeaway ordering screen with name, id and
                        // phone; "20" opens the store page with the id as "bid"; any other type
                        // does nothing on tap.
                        if (model.getStoreType().equals("10"))
                        {
                            Bundle bundle = new Bundle();
                            bundle.putString("storeName", model.getStoreName());
                            bundle.putString("bizId", model.getBid());
                            bundle.putString("phone", model.getStorePhone());
                            new startIntent(ShopCollectActivity.this,
                                    TakeAwayOrderDishes_.class, bundle);
                        }
                        else if (model.getStoreType().equals("20"))
                        {
                            Intent intent = new Intent(ShopCollectActivity.this,
                                    StoreActivity_.class);
                            intent.putExtra("bid", model.getBid());
                            startActivity(intent);
                        }
                    }
                });
        
        collect_restaurant_list_lv
                .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
                {
                    
                    @Override
                    public boolean onItemLongClick(AdapterView<?> arg0,
                            View arg1, int arg2, long arg3)
                    {
                        ListView lView = (ListView) arg0;
                        // The backing list is indexed one below the list-view position, which
                        // counts one row ahead of the items; getItemAtPosition still takes the raw
                        // position.
                        positon = arg2 - 1;
                        ShopCollect model = (ShopCollect) lView
                                .getItemAtPosition(arg2);
                        bizId = model.getBid();
                        new AlertDialog.Builder(ShopCollectActivity.this)
                                .setTitle("提示")
                                // 设置对话框标题
                                .setMessage("你确定要删除吗？")
                                // 设置显示的内容
                                .setPositiveButton("确定",
                                        new DialogInterface.OnClickListener()
                                        {// 添加确定按钮
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which)
                                            // 确定按钮的响应事件
                                            {
                                                // A null type marks this request so that getData
                                                // recognizes the reply as a cancellation rather than
                                                // a page.
                                                ServerFactory factory = new ServerFactory();
                                                factory.getServer()
                                                        .CancelUserShopCollection(
                                                                ShopCollectActivity.this,
                                                                userid,
                                                                bizId,
                                                                ShopCollectActivity.this,
                                                                null);
                                            }
                                            
                                        })
                                .setNegativeButton("取消",
                                        new DialogInterface.OnClickListener()
                                        {// 添加返回按钮
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which)
                                            {// 响应事件
                                                dialog.dismiss();
                                            }
                                            
                                        })
                                .create()// 创建对话框
                                .show();// 显示对话框
                        // Returning true consumes the long press, so no ordinary item click
                        // follows it.
                        return true;
                        
                    }
                });
    }
    
    private void initExcuteData()
    {
        DbCollect db = new DbCollect(ShopCollectActivity.this);
        // The cached rows are shown immediately; the server refresh started below replaces them
        // when it answers.
        shopCollecModeltList = db.getall();
        collectionShopAdapter = new CollectionShopAdapter(
                ShopCollectActivity.this, shopCollecModeltList);
        collect_restaurant_list_lv.setAdapter(collectionShopAdapter);
        collect_restaurant_list_lv.setOnPullDownListener(this);
        // The footer starts hidden; getData shows it only when a reply looks like a full page.
        collect_restaurant_list_lv.enableAutoFetchMore(true, 1);
        collect_restaurant_list_lv.setHideFooter();
        // Assumes a logged-in member; userid is used by every list request and by the cancel
        // request.
        userid = AppContext.getInstance().getMemberUser().getMID();
        onRefresh();
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        if (!AppContext.PRODUCTION_MODEL)
        {
            MobclickAgent.onPageEnd(getResources().getString(
                    R.string.tab_my_collection_txt)); // 保存当前页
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
                    R.string.tab_my_collection_txt)); // 保存当前页
            MobclickAgent.onResume(this);
        }
        // Reloads the cache on each resume; an empty cache leaves the list's visibility unchanged,
        // so getData decides between the list and the empty image.
        DbCollect dbCollect = new DbCollect(this);
        shopCollecModeltList = dbCollect.getall();
        if (shopCollecModeltList != null && shopCollecModeltList.size() != 0)
        {
            collect_restaurant_list_lv.setVisibility(View.VISIBLE);
            collectionShopAdapter.upadata(shopCollecModeltList);
        }
    }
    
    @Override
    public void onRefresh()
    {
        // A refresh always restarts at page 1. onMore requests page + 1 and page advances only
        // when that reply is appended, so the first load-more fetches page 2.
        page = 1;
        ServerFactory factory = new ServerFactory();
        factory.getServer().GetUserShopCollectionListByPage(this, userid,
                page + "", this, "refresh");
    }
    
    @Override
    public void onMore()
    {
        ServerFactory factory = new ServerFactory();
        factory.getServer().GetUserShopCollectionListByPage(this, userid,
                (page + 1) + "", this, "loadMore");
    }
    
    @Override
    public void getData(String data, String type)
    {
        // Both the refresh and load-more indicators are ended for every reply, because one handler
        // serves all request kinds.
        collect_restaurant_list_lv.notifyDidMore();
        collect_restaurant_list_lv.RefreshComplete();
        collect_restaurant_list_lv.setVisibility(View.VISIBLE);
        if (data != null && !"".equals(data))
        {
            try
            {
                // Cancel reply: a non-empty answer removes the shop from the database by bizId and
                // from the list at positon, both recorded by the long press.
                if (type == null)
                {
                    DbCollect db = new DbCollect(this);
                    db.del(bizId);
                    shopCollecModeltList.remove(positon);
                    Toast.makeText(
                            ShopCollectActivity.this,
                            getResources().getString(
                                    R.string.takeaway_CancellCollect),
                            Toast.LENGTH_SHORT).show();
                }
                else
                {
                    final Gson gson = new Gson();
                    // A page reply is a JSON array of ShopCollect; a parse error reaches the catch
                    // below, which only prints the trace and leaves the list as it was.
                    List<ShopCollect> temp = gson.fromJson(
                            data,
                            new TypeToken<List<ShopCollect>>()
                            {
                            }.getType());
                    if (type.equals("refresh"))
                    {
                        // The old list object is emptied before the field moves to the new page,
                        // so a holder of the old list sees no stale rows.
                        shopCollecModeltList.clear();
                        shopCollecModeltList = temp;
                    }
                    else if (type.equals("loadMore"))
                    {
                        // page advances only here, after the requested next page was appended; a
                        // failed load-more leaves it unchanged, so the same page is asked for
                        // again.
                        shopCollecModeltList.addAll(temp);
                        page++;
                    }
                    // The footer for more pages shows only for a non-empty reply whose size is a
                    // multiple of 15: 15 or 30 rows show it, while 14 or 0 hide it.
                    if (temp != null && temp.size() % 15 == 0
                            && temp.size() != 0)
                    {
                        collect_restaurant_list_lv.setShowFooter();
                    }
                    else
                    {
                        collect_restaurant_list_lv.setHideFooter();
                    }
                    final List<ShopCollect> inserttemp = temp;
                    // Database writes run off the UI thread, with a separate DbCollect for each
                    // row; the adapter is updated without waiting for them.
                    new Thread(new Runnable()
                    {
                        
                        @Override
                        public void run()
                        {
                            for (int i = 0; i < inserttemp.size(); i++)
                            {
                                DbCollect dbCollect = new DbCollect(
                                        ShopCollectActivity.this);
                                dbCollect.insert(inserttemp.get(i));
                            }
                        }
                    }).start();
                }
                collectionShopAdapter.upadata(shopCollecModeltList);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // This runs after every reply, even an empty or unparsable one: with no shops left, the
        // list is hidden and the no-content image is shown.
        if (shopCollecModeltList == null || shopCollecModeltList.size() == 0)
        {
            collect_restaurant_list_lv.setVisibility(View.GONE);
            findViewById(R.id.imgNoContent).setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void getDataError(Throwable t, String strMsg)
    {
        // Failures also end both loading indicators, so the pull-down view is not left loading.
        collect_restaurant_list_lv.notifyDidMore();
        collect_restaurant_list_lv.RefreshComplete();
        collect_restaurant_list_lv.setVisibility(View.VISIBLE);
        Toast.makeText(ShopCollectActivity.this,
                getResources().getString(R.string.network_not_connected),
                Toast.LENGTH_SHORT).show();
    }
    
}
