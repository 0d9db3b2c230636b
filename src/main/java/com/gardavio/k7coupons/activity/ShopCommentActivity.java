/*
 * Shows paged comments for the shop whose id arrives as the "bid" extra. The first load and every
 * pull-down refresh request page 1 with a null type, while load-more requests the next page with
 * "loadMore". getData parses each reply as a ShopComment whose comment list either replaces or
 * extends mCommentList. The btnNext case in onClick opens the add-comment screen for the same
 * shop.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.ShopCommentAdapter;
import com.gardavio.k7coupons.adapter.ShopCommentAdapter_;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.Comment;
import com.gardavio.k7coupons.model.ShopComment;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.FinalUtil;
import com.gardavio.k7coupons.view.PullDownView;

import java.util.ArrayList;
import java.util.List;

public class ShopCommentActivity extends ModelActivity implements
        View.OnClickListener, PullDownView.OnPullDownListener, FinalUtil.GetDataListener
{
    private List<Comment> mCommentList;
    
    private ShopCommentAdapter adapter;
    
    private PullDownView lv_comment;
    
    private int page = 1;
    
    private String mBid;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shop_comment);
        // 判断是否是开发模式，崩溃日志也是只有在开发模式下统计
        if (!AppContext.PRODUCTION_MODEL)
        {
            MobclickAgent.onError(this);
        }
        setTitle(getResources().getString(R.string.shop_comment_title_txt));
        setRightNext(this, "说两句");
        // initExcuteData must run first: initConpoment binds the adapter it creates, and its first
        // request uses mBid.
        initExcuteData();
        initConpoment();
    }
    
    public void initExcuteData()
    {
        mBid = this.getIntent().getStringExtra("bid");
        mCommentList = new ArrayList<Comment>();
        adapter = ShopCommentAdapter_.getInstance_(this);
    }
    
    public void initConpoment()
    {
        lv_comment = (PullDownView) findViewById(R.id.shop_comment_listview);
        lv_comment.setAdapter(adapter);
        lv_comment.setOnPullDownListener(this);
        lv_comment.enableAutoFetchMore(true, 1);
        lv_comment.setHideFooter();
        
        // A null type makes the reply replace the list, which is the same path onRefresh uses.
        getCommentData(null);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The add screen's result (request 100) only reaches super; nothing here reloads the
        // comments after that screen closes.
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        if (!AppContext.PRODUCTION_MODEL)
        {
            MobclickAgent.onPageEnd(getResources().getString(
                    R.string.shop_comment_title_txt)); // 保存当前页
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
                    R.string.shop_comment_title_txt)); // 保存当前页
            MobclickAgent.onResume(this);
        }
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnNext:
                Intent intent = new Intent(this, ShopCommentAddActivity_.class);
                intent.putExtra("bid", mBid);
                startActivityForResult(intent, 100);
                break;
        }
    }
    
    @Override
    public void onRefresh()
    {
        // Resetting to page 1 keeps a later load-more asking for page 2.
        page = 1;
        getCommentData(null);
    }
    
    @Override
    public void onMore()
    {
        // The next page is requested and page is advanced only when its reply is appended, so
        // the first load-more asks for page 2.
        new ServerFactory().getServer().getShopComment(this, mBid,
                String.valueOf(page + 1), this, "loadMore");
    }
    
    public void getCommentData(String type)
    {
        ServerFactory factory = new ServerFactory();
        // Requests the current page; both callers pass null, so the reply is treated as a full
        // replacement.
        factory.getServer().getShopComment(this, mBid, String.valueOf(page),
                this, type);
    }
    
    @Override
    public void getData(String data, String type)
    {
        // Both indicators are ended for any reply, because one handler serves both refresh and
        // load-more.
        lv_comment.RefreshComplete();
        lv_comment.notifyDidMore();
        if (data != null && !"".equals(data))
        {
            try
            {
                final Gson gson = new Gson();
                ShopComment comment = gson.fromJson(data, ShopComment.class);
                
                // Refresh reply: the old list is emptied before the field moves to the new page's
                // list.
                if (type == null)
                {
                    if (null != mCommentList)
                    {
                        mCommentList.clear();
                        mCommentList = comment.getComments();
                        adapter.update(mCommentList);
                        // A page of 20 or more comments is taken as full, so the footer offers
                        // more: 20 shows it, while 19 hides it.
                        if (comment.getComments().size() >= 20)
                        {
                            lv_comment.setShowFooter();
                        }
                        else
                        {
                            lv_comment.setHideFooter();
                        }
                    }
                }
                else if (type != null && type.equals("loadMore"))
                {
                    // page is advanced before the new comments are appended; only a successful
                    // load-more reply moves it on.
                    page++;
                    mCommentList.addAll(comment.getComments());
                    adapter.update(mCommentList);
                    if (comment.getComments().size() >= 20)
                    {
                        lv_comment.setShowFooter();
                    }
                    else
                    {
                        lv_comment.setHideFooter();
                    }
                }
            }
            catch (JsonSyntaxException e)
            {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void getDataError(Throwable t, String strMsg)
    {
        // A failure ends both indicators and leaves the list and page unchanged.
        lv_comment.RefreshComplete();
        lv_comment.notifyDidMore();
        Toast.makeText(this, "数据加载失败，请检查网络情况！", Toast.LENGTH_SHORT).show();
    }
    
}
