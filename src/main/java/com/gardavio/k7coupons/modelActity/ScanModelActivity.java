/*
 * Gives scanning screens a frame from the scanheadmodle layout with a content area, a loading
 * overlay, right-side buttons and a scrolling title, but no back button. onCreate installs the
 * frame through the superclass, caches views in findView and registers the progress receiver in
 * initView; onDestroy unregisters it. The setContentView overrides place subclass layouts inside
 * layoutContent, so they must be called after super.onCreate. Sending the progress broadcast with
 * a boolean state extra shows or hides the overlay.
 */
package com.gardavio.k7coupons.modelActity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.view.MarqueeText;

public class ScanModelActivity extends AbstractAsyncActivity {

    private RelativeLayout layoutContent;

    protected RelativeLayout headLayout;

    ImageView imageView;

    private ImageView imgGuide;

    public AppContext getAppContext() {
        AppContext appContext = AppContext.getInstance();
        return appContext;
    }

    private ImageView imgLoading;

    private RelativeLayout relativeLoaind;

    public interface onGuideListener {

        public void setGuideListener();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The superclass call is needed because this class's override would target layoutContent
        // before findView assigns it.
        super.setContentView(R.layout.scanheadmodle);
        findView();
        initView();
    }

    @Override
    public void setContentView(int layoutResID) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Inflates the layout without a parent and adds it filling the content area; repeated
        // calls stack layouts.
        layoutContent.addView(View.inflate(this, layoutResID, null), params);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (view != null) {
            layoutContent.addView(view, params);
        }
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
    }

    private void findView() {
        layoutContent = (RelativeLayout) findViewById(R.id.layoutContent);
        relativeLoaind = (RelativeLayout) findViewById(R.id.relativeLayout);
        imgLoading = (ImageView) findViewById(R.id.imgLoading);
    }

    /**
     * 初始化
     */
    private void initView() {
        // Registered for the life of the activity; onDestroy removes it.
        registerReceiver(broadcastReceiver, new IntentFilter("com.gardavio.broadcast.progress"));
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // State true shows the overlay and starts a constant-speed spin of imgLoading; false,
            // or a missing state extra, which reads as false, hides it and stops the spin.
            if (intent.getAction().equals("com.gardavio.broadcast.progress")) {
                if (intent.getExtras().getBoolean("state")) {
                    relativeLoaind.setVisibility(View.VISIBLE);
                    Animation operatingAnim = AnimationUtils.loadAnimation(ScanModelActivity.this, R.anim.rotate);
                    LinearInterpolator lin = new LinearInterpolator();
                    operatingAnim.setInterpolator(lin);
                    imgLoading.startAnimation(operatingAnim);
                } else {
                    relativeLoaind.setVisibility(View.INVISIBLE);
                    imgLoading.clearAnimation();
                }
            }

        }

    };

    /**
     * 设置 btnInfo 的图标
     * 
     * @param listener
     */
    public void setRightButtonListener(View.OnClickListener listener, int btn_style) {
        // Each call looks btnInfo up again, so calling twice just replaces its listener and icon.
        Button btnInfo = (Button) findViewById(R.id.btnInfo);
        btnInfo.setOnClickListener(listener);
        btnInfo.setBackgroundResource(btn_style);
        btnInfo.setVisibility(View.VISIBLE);
    }

    /**
     * 设置 btnNext 的点击事件
     */
    public void setRightNext(View.OnClickListener listener, String name) {
        // btnNext shows a text label and becomes visible with the given listener; setHideInfo
        // removes it from the layout again.
        Button btnInfo = (Button) findViewById(R.id.btnNext);
        btnInfo.setOnClickListener(listener);
        btnInfo.setText(name);
        btnInfo.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏 btnNext ,即btnInfo ;btnNext是btnInfo的文字说明;
     */
    public void setHideInfo() {
        Button btnInfo = (Button) findViewById(R.id.btnNext);
        btnInfo.setVisibility(View.GONE);
    }

    /**
     * 设置 btnInfo 的图标
     */
    protected Button getButton(int btn_style, String name) {
        // Returns btnInfo so the caller can attach a listener after its text and background are
        // applied.
        Button btnInfo = (Button) findViewById(R.id.btnInfo);
        btnInfo.setText(name);
        btnInfo.setBackgroundResource(btn_style);
        btnInfo.setVisibility(View.VISIBLE);
        return btnInfo;
    }

    /**
     * 重新设置btnInfo
     * 
     * @param resid 图片
     * @return Button btnInfo
     */
    protected Button getButton(int resid) {
        Button btnInfo = (Button) findViewById(R.id.btnInfo);
        btnInfo.setBackgroundResource(resid);
        btnInfo.setVisibility(View.VISIBLE);
        return btnInfo;
    }

    protected void setTitle(String title) {
        // The marquee is started after the text is set so it scrolls the new title.
        MarqueeText marqueeText = ((MarqueeText) findViewById(R.id.txtHeadline));
        marqueeText.setText(title);
        marqueeText.startMarquee(6);
    }

    public void setHasContent() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // With the guide showing, back triggers its click and closes the screen; otherwise the
        // superclass decides.
        if (keyCode == KeyEvent.KEYCODE_BACK && imgGuide != null && imgGuide.getVisibility() == View.VISIBLE) {
            imgGuide.performClick();
            handled = true;
            finish();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        System.gc();
    }

    @Override
    protected void onPause() {
        // Dismisses any progress dialog from the superclass whenever the screen leaves the
        // foreground.
        dismissProgressDialog();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
