/*
 * Hosts the five-tab home screen, where each tab runs its own activity, and opens on the third
 * (index) tab. onCreate calls findView first, which builds the tabs, forwards notification extras,
 * adds a launcher shortcut on first run and starts the version and login checks; initData then
 * lights unread badges from DbMyPoint flags. Replies to both server calls come back through
 * getData, which either offers an update dialog or saves or wipes the local member. The badge
 * image views are public static fields filled by composeLayout and updated by initData,
 * onTabChanged and onResume. The back key toggles an exit dialog whose cancel callback ends the
 * process.
 */
package com.gardavio.k7coupons.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.Server.DownloadService;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbConfig;
import com.gardavio.k7coupons.dal.DbMember;
import com.gardavio.k7coupons.dal.DbMyPoint;
import com.gardavio.k7coupons.dal.SharedPreferencesHelper;
import com.gardavio.k7coupons.groupview.MyItem;
import com.gardavio.k7coupons.groupview.MyItem_;
import com.gardavio.k7coupons.model.UpDataModel;
import com.gardavio.k7coupons.model.User;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.Shortcut;
import com.gardavio.k7coupons.utils.UIHelper;
import com.gardavio.k7coupons.view.BaseDialog;
import com.gardavio.k7coupons.view.UpDataAppDialog;

/**
 *
 * @description  主页TAB界面
 *
 */
public class MainActivity extends TabActivity implements
        BaseDialog.BaseListener, BaseFinal.GetDataListener, TabHost.OnTabChangeListener
{
    private TabHost mTabHost;
    private Context context = MainActivity.this;
    /**
     * Tab tags, compared in onTabChanged to decide which badge flags to clear.
     */
    private final String TAB_ONE = "tab1";
    private final String TAB_TWO = "tab2";
    private final String TAB_TRE = "tab3";
    private final String TAB_FOUR = "tab4";
    private final String TAB_FIVE = "tab5";
    /**
     * Badge images taken from the tab indicators in composeLayout; being static, they point at the
     * views of the most recently built MainActivity. The index tab (position 2) has no badge
     * field.
     */
    public static ImageView tv_newShake;
    public static ImageView txtOrder;
    public static ImageView txtmy;
    public static ImageView tv_newMore;
    /**
     * Badge flag store keyed by codes such as "100", where "1" means show. It is created on the
     * first onTabChanged call, which TabHost makes while findView adds the tabs, so it exists
     * before initData and onResume use it.
     */
    private DbMyPoint dbMyPoint;
    /**
     * Flag keys read by initData; only 100, 200, 400, 410 and 420 change a badge there.
     */
    private String[] FlagKey =
            {"100", "200", "300", "410", "420", "400", "340", "330"};
    /**
     * Exit confirmation built in initData and toggled by the back key.
     */
    private BaseDialog baseDialog;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // findView must run before initData: it creates the badge views and, through the first
        // onTabChanged call, dbMyPoint, and initData reads both.
        findView();
        initData();
        Intent i = getIntent();
        if(Intent.ACTION_VIEW.equals(i.getAction()))
        {
            i.getData();
        }
    }
    
    /**
     * 接收启动Activity传递过来的值
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // With any extras present, the "position" extra picks the tab and defaults to 2; e.g.
        // position 0 opens the shake tab, while an intent without extras always lands on the index
        // tab.
        if(intent.getExtras() != null)
        {
            mTabHost.setCurrentTab(intent.getIntExtra("position", 2));
        }
        else
        {
            mTabHost.setCurrentTab(2);
        }
    }
    
    /**
     *数据初始化
     */
    private void initData()
    {
        
        String helpContent = "开吃虽易，点菜不易!<br/>且退且珍惜!";
        
        // Badges are only turned on here, never hidden; the More badge appears if any of 400, 410
        // or 420 is "1", and keys that match no branch are read with no effect.
        for(int i = 0; i < FlagKey.length; i++)
        {
            String str_key = FlagKey[i];
            String str_value = dbMyPoint.getLightValue(str_key);
            if(str_key.equals("100") && str_value.equals("1"))
            {
                tv_newShake.setVisibility(View.VISIBLE);
            }
            if(str_key.equals("200") && str_value.equals("1"))
            {
                txtOrder.setVisibility(View.VISIBLE);
            }
            if((str_key.equals("410") && str_value.equals("1"))
                    || (str_key.equals("420") && str_value.equals("1"))
                    || (str_key.equals("400") && str_value.equals("1")))
            {
                tv_newMore.setVisibility(View.VISIBLE);
            }
        }
        
        // Exit dialog; its cancel callback, onCancelClick, ends the app, and its OK callback does
        // nothing.
        baseDialog = new BaseDialog(context, this, helpContent, "取消", "退出", 1);
    }
    
    /**
     * 初始化子标签
     */
    private void findView()
    {
        mTabHost = getTabHost();
        // The listener is set before any tab is added, so the selection TabHost makes when the
        // first tab is added reaches onTabChanged and creates dbMyPoint.
        mTabHost.setOnTabChangedListener(this);
        // ---Defines all the tabs---
        mTabHost.addTab(mTabHost.newTabSpec(TAB_ONE)
                .setIndicator(composeLayout(getResources().getString(R.string.tab_snake_title_txt), R.drawable.main_bar_shake, 0))
                .setContent(new Intent(this, TabSnakeActivity.class)));
        mTabHost.addTab(mTabHost.newTabSpec(TAB_TWO)
                .setIndicator(composeLayout(getResources().getString(R.string.page_Order), R.drawable.main_bar_order,1))
                .setContent(new Intent(this, TabOrderActivity_.class)));
        mTabHost.addTab(mTabHost
                .newTabSpec(TAB_TRE)
                .setIndicator(composeLayout(getResources().getString(R.string.page_TabIndexActivity), R.drawable.main_bar_index,2))
                .setContent(new Intent(this, TabIndexActivity_.class)));
        
        mTabHost.addTab(mTabHost.newTabSpec(TAB_FOUR)
                .setIndicator(composeLayout(getResources().getString(R.string.tab_my), R.drawable.main_bar_my,3))
                .setContent(new Intent(this, TabMyActivity_.class)));
        mTabHost.addTab(mTabHost.newTabSpec(TAB_FIVE)
                .setIndicator(composeLayout(getResources().getString(R.string.page_TabMoreActivity), R.drawable.main_bar_more,4))
                .setContent(new Intent(this, TabMoreActivity_.class)));
        
        // A non-blank "Content" extra forwards every extra to NotificationChooseActivity, which
        // starts on top of the tabs.
        if(getIntent().getStringExtra("Content") != null && !getIntent().getStringExtra("Content").trim().equals(""))
        {
            Intent i = new Intent();
            i.setClass(this, NotificationChooseActivity.class);
            i.putExtras(getIntent().getExtras());
            startActivity(i);
        }

        DbConfig dbConfig = new DbConfig();
        // The first-run flag is cleared before the shortcut is added, so the shortcut is added
        // only once.
        if(dbConfig.isfirstRun(this))
        {
            dbConfig.setisfirstRun(this);
            new Shortcut(this).addShortcut();
        }
        DbMember dbMember = new DbMember(this);
        dbMember.getMember();
        // Starts on the index tab, the same default onNewIntent uses.
        mTabHost.setCurrentTab(2);
        //检测版本信息
        checkAppVersion();
    }

    /**
     * 检查当前版本
     */
    private void checkAppVersion(){

        //检测当前使用的版本是否有过更新。
        String currentVersion = AppContext.getInstance().getCurrentVersion();
        // The update reply arrives in getData as an UpDataModel; getData does not look at the null
        // type tag.
        new ServerFactory().getServer().CheckUpdate(context,currentVersion,this,null);

        // A saved member with a phone number triggers an offline login, whose User reply getData
        // uses to update or wipe the member; a saved member without a phone is wiped here at once.
        if(AppContext.getInstance().getMemberUser() != null)
        {
            if(AppContext.getInstance().getMemberUser().getPhone() !=null && !AppContext.getInstance().getMemberUser().getPhone().equals(""))
            {
                new ServerFactory().getServer().OfflineLogin(this, AppContext.getInstance().getMemberUser().getPhone(),this,"login");
            }
            else
            {
                // 没有手机号时清除本地用户数据。
                DbMember dbMember = new DbMember(this);
                dbMember.delete();
                new SharedPreferencesHelper();
                SharedPreferencesHelper.clear(this);
            }
        }
    }

    /**
     * Toggles the exit dialog on back and still passes the event to the superclass. First back
     * presses, with repeat count zero, are consumed by dispatchKeyEvent and never reach here, so
     * only repeated back events arrive.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            if(baseDialog.isShowing())
            {
                baseDialog.dismiss();
            }
            else
            {
                baseDialog.show();
            }
        }
        
        return super.onKeyDown(keyCode, event);
    }
    
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
     // 按下键盘上返回按钮
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN
                )
        {
            if(baseDialog.isShowing())
            {
                baseDialog.dismiss();
            }
            else
            {
                baseDialog.show();
            }
            // Returning true keeps the superclass from handling back, so the key itself does not
            // finish the activity.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    
    
    @Override
    protected void onResume()
    {
        // The Order and My badges are recomputed on every resume, overriding whatever initData or
        // onTabChanged left.
        super.onResume();
        // 根据未读标记显示或隐藏提示
        if(dbMyPoint.isShow())
        {
            txtOrder.setVisibility(View.VISIBLE);
            
        }
        else
        {
            txtOrder.setVisibility(View.GONE);
        }
        if(dbMyPoint.isShowMyTab())
        {
            txtmy.setVisibility(View.VISIBLE);

        }
        else
        {
            txtmy.setVisibility(View.GONE);
        }

    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
    }
    
    @Override
    public void onOkClick(int actionTag)
    {
    }
    
    /**
     * Finishes the activity and ends the whole process with System.exit.
     */
    @Override
    public void onCancelClick()
    {
        finish();
        System.exit(0);
        UIHelper.Exit(this);
    }
    
    /**
     * Builds a tab indicator from a title and an icon, and by position keeps its badge image in
     * the matching static field: 0 shake, 1 order, 3 my, 4 more. Position 2 keeps none.
     */
    public View composeLayout(String s, int id, int position)
    {
        
        MyItem myItem = MyItem_.build(this);
        myItem.bind(s, id);
        switch(position)
        {
        case 0:
            tv_newShake = myItem.getImageView();
            break;
        case 1:
            txtOrder = myItem.getImageView();
            break;
        case 3:
            txtmy = myItem.getImageView();
            break;
        case 4:
            tv_newMore = myItem.getImageView();
            break;
        }
        
        
        return myItem;
    }
    
    @Override
    public void onTabChanged(String tabId)
    {
        // The first call only creates dbMyPoint and skips all tab handling, whichever tab it
        // reports.
        if(dbMyPoint == null)
        {
            dbMyPoint = new DbMyPoint(this);
        }
        else if(tabId.equals(TAB_ONE))
        {
            if(tv_newShake.getVisibility() == View.VISIBLE)
            {
                dbMyPoint.setLightValue("100", "0");
                tv_newShake.setVisibility(View.GONE);
                
            }
        }
        else if(tabId.equals(TAB_FOUR))
        {
            // The My badge is hidden only when it is visible, flag 300 is "1" and a member is
            // logged in. Flag 300 is then cleared in every case, so without a member the badge
            // stays until onResume recomputes it.
            if(txtmy.getVisibility() == View.VISIBLE && dbMyPoint.getLightValue("300").equals("1"))
            {
                if(AppContext.getInstance().getMemberUser() != null)
                {
                    dbMyPoint.setLightValue("300", "0");
                    txtmy.setVisibility(View.GONE);
                    
                }
            }
            dbMyPoint.setLightValue("300", "0");
        }
        else if(tabId.equals(TAB_FIVE))
        {
            dbMyPoint.setLightValue("400", "0");
            // Opening More clears 400, but the badge stays while 410 or 420 is still "1"; e.g.
            // 410="1" and 420="0" keep it visible.
            if(dbMyPoint.getLightValue("410").equals("0") && dbMyPoint.getLightValue("420").equals("0"))
            {
                tv_newMore.setVisibility(View.GONE);
            }
        }
    }
    
    
    /**
     * Failures of the update and login calls are ignored.
     */
    @Override
    public void getDataError(Throwable t, String strMsg)
    {
    }

    /**
     * Created on the first update reply and reused for later ones.
     */
    private UpDataAppDialog upDataBaseDialog;

    @Override
    public void getData(Object data,final String type)
    {

        if(data != null && !data.equals("") && data instanceof UpDataModel)
        {
            final UpDataModel dataResult = (UpDataModel)data;
            // The dialog and its OK listener are built only once, so the download URL comes from
            // the first UpDataModel received; later replies just show the same dialog again.
            if(upDataBaseDialog == null)
            {
                upDataBaseDialog = new UpDataAppDialog(this,new BaseDialog.BaseListener()
                {
                    @Override
                    public void onOkClick(int actionTag)
                    {
                        // 启动服务下载数据
                        Intent it = new Intent(MainActivity.this, DownloadService.class);
                        // OK starts DownloadService and passes the package path under "url".
                        it.putExtra("url", dataResult.getPath());
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startService(it);
                    }

                    @Override
                    public void onCancelClick()
                    {

                    }
                },dataResult.getUpdateContent(),"后台升级","下次更新",1);
            }
            upDataBaseDialog.show();
        }
        else if(data != null && !data.equals("") && data instanceof User)
        {
            // A non-null MID other than the all-zero GUID counts as a successful login, and the
            // member is saved. Otherwise the local member and preferences are wiped, as
            // checkAppVersion does for a member without a phone.
            final User dataResult = (User)data;
            // 登陆成功
            if(dataResult.getMID() != null && !dataResult.getMID().equals("00000000-0000-0000-0000-000000000000"))
            {
                // 保存当前用户
                DbMember dbMember = new DbMember(this);
                dbMember.update(dataResult);
             
            }
            else
            {
                // 用户信息验证失败后删除本地数据。
                DbMember dbMember = new DbMember(this);
                dbMember.delete();
                new SharedPreferencesHelper();
                SharedPreferencesHelper.clear(this);

            }


        }



    }
}
