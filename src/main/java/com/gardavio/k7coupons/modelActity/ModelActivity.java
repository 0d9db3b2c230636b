/*
 * Gives screens a shared frame: a header with back and right-side buttons and a scrolling title, a
 * content area, a loading overlay and an optional guide image. onCreate installs the frame through
 * the superclass, then findView caches its views and initView wires the back button and registers
 * the progress receiver, which onDestroy unregisters. The setContentView overrides place each
 * subclass layout inside layoutContent instead of replacing the frame. Other code toggles the
 * loading overlay by sending the progress broadcast with a boolean state extra.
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
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbPageFirst;
import com.gardavio.k7coupons.view.MarqueeText;

public class ModelActivity extends AbstractAsyncActivity {

    private RelativeLayout layoutContent;

    protected RelativeLayout headLayout;

    protected Button btnBack;

    ImageView imageView;

    private ImageView imgGuide;

    public AppContext getAppContext() {
        AppContext appContext = AppContext.getInstance();
        return appContext;
    }

    private ImageView imgLoading;

    private RelativeLayout relativeLoaind;

    /**
     * Default back handler: only a click on btnModelBack closes the screen, and any other view id
     * is ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnModelBack: {

                    finish();
                    break;
                }
                default: {

                    break;
                }
            }
        }

    };

    public interface onGuideListener {

        public void setGuideListener();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version directly because this class's own override would add into
        // layoutContent, which findView has not yet assigned, so subclasses may call
        // setContentView only after super.onCreate.
        super.setContentView(R.layout.model_layout);
        findView();
        initView();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates the subclass layout with no parent and adds it to the content area, stretched
        // to fill it; calling this twice stacks two layouts in the same area.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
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
        btnBack = (Button) findViewById(R.id.btnModelBack);
        relativeLoaind = (RelativeLayout) findViewById(R.id.relativeLayout);
        imgLoading = (ImageView) findViewById(R.id.imgLoading);
        headLayout = (RelativeLayout) findViewById(R.id.headLayout);
    }

    /**
     * 隐藏返回按钮
     */
    public void hideBack() {
        // INVISIBLE keeps the space the button occupies in the header layout.
        btnBack.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化
     */
    private void initView() {
        btnBack.setOnClickListener(clickListener);
        // The receiver stays registered for the activity's whole life and is removed in onDestroy.
        registerReceiver(broadcastReceiver, new IntentFilter("com.gardavio.broadcast.progress"));
    }
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // State true shows the overlay and spins imgLoading; anything else, including a
            // missing state extra, which reads as false, hides it and stops the spin.
            if (intent.getAction().equals("com.gardavio.broadcast.progress")) {
                if (intent.getExtras().getBoolean("state")) {
                    relativeLoaind.setVisibility(View.VISIBLE);
                    // The rotate animation is reloaded on every show; the linear interpolator
                    // keeps the spin at a constant speed instead of easing in and out.
                    Animation operatingAnim = AnimationUtils.loadAnimation(ModelActivity.this, R.anim.rotate);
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
     * 如果需要特殊的处理在此处设置
     * 
     * @param listener
     */
    public void setBackButtonListener(View.OnClickListener listener) {
        // Storing the listener in the field too means the default finish-on-click behaviour is
        // fully replaced, not chained.
        clickListener = listener;
        btnBack.setOnClickListener(clickListener);
    }
    /**
     * 如果需要改变back键样式
     * @param draw 图像
     * @param listener 点击事件
     */
    public void setBackButtonDraw(int draw,View.OnClickListener listener) {
        btnBack.setBackgroundResource(draw);
        btnBack.setText("");
        btnBack.setOnClickListener(listener);
    }

    /**
     * 设置 btnInfo 的图标
     * 
     * @param listener
     */
    public void setRightButtonListener(View.OnClickListener listener, int btn_style) {
        Button btnInfo = (Button) findViewById(R.id.btnInfo);
        btnInfo.setOnClickListener(listener);
        btnInfo.setBackgroundResource(btn_style);
        btnInfo.setVisibility(View.VISIBLE);
    }

    /**
     * 设置 btnNext 的点击事件
     */
    public void setRightNext(View.OnClickListener listener, String name) {
        Button btnInfo = (Button) findViewById(R.id.btnNext);
        btnInfo.setOnClickListener(listener);
        btnInfo.setText(name);
        btnInfo.setVisibility(View.VISIBLE);
    }
    
    /**
     * 隐藏 btnNext ,即btnInfo ;btnNext是btnInfo的文字说明;
     */
    public void setHideInfo()
    {
        Button btnInfo = (Button) findViewById(R.id.btnNext);
        btnInfo.setVisibility(View.GONE);
    }
    
    /**
     * 设置 btnInfo 的图标
     */
    protected Button getButton(int btn_style, String name) {
        Button btnInfo = (Button) findViewById(R.id.btnInfo);
        btnInfo.setText(name);
        btnInfo.setBackgroundResource(btn_style);
        btnInfo.setVisibility(View.VISIBLE);
        return btnInfo;
    }
    /**
     * 重新设置btnInfo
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
        MarqueeText marqueeText = ((MarqueeText) findViewById(R.id.txtHeadline));
        marqueeText.setText(title);
        marqueeText.startMarquee(6);
    }

    /**
     * 隐藏标题栏
     * 
     * @param animation 是否需要动画
     */
    public void hideTitle(Boolean animation) {
        final View view = findViewById(R.id.includeHead);

        if (animation) {
            TranslateAnimation mAnimation;
            // Measuring with an unspecified size gives the header's natural height even if it has
            // not been laid out yet.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(w, h);
            int height = view.getMeasuredHeight();
            // Slides the header straight up by its own height; a 120 px header moves from y 0 to y
            // -120, ending just out of view.
            mAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,

            Animation.ABSOLUTE, 0.0f,

            Animation.ABSOLUTE, 0.0f,

            Animation.ABSOLUTE, -height);

            mAnimation.setDuration(800); // 整个动画过程为多少 毫米数
            // The slide waits 300 ms and then runs 800 ms, so the header leaves about 1.1 s after
            // the call.
            mAnimation.setStartOffset(300);
            mAnimation.setAnimationListener(new Animation.AnimationListener() {

                public void onAnimationStart(Animation animation) {

                }

                public void onAnimationRepeat(Animation animation) {

                }

                public void onAnimationEnd(Animation animation) {
                    // A translate animation only moves the drawing, so GONE is set at the end to
                    // free the header's space in the layout.
                    view.setVisibility(View.GONE);
                }

            });
            view.startAnimation(mAnimation); // 启动动画效果

        } else {
            view.setVisibility(View.GONE);
        }

    }

    public void showTitle() {

        View view = findViewById(R.id.includeHead);
        view.setVisibility(View.VISIBLE);
    }

    public void setHasContent() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // While the guide image is showing, back dismisses it through its click handler, which
        // passes the key to DbPageFirst, and then closes the screen as well; otherwise the
        // superclass handles the key.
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
        // Unregisters the receiver that initView registered in onCreate, so each instance
        // registers and unregisters once.
        unregisterReceiver(broadcastReceiver);
        System.gc();
    }

    @Override
    protected void onPause() {
        // Any progress dialog shown through the superclass is dismissed whenever the screen leaves
        // the foreground.
        dismissProgressDialog();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 显示前引导页
     * 
     * @param res DrawableID
     * @param key DbPageFirst关键字
     */
    protected void setGuide(int res, String key) {
        // imgGuide stays null until this is called, which is why onKeyDown checks it before use.
        imgGuide = (ImageView) findViewById(R.id.ivMasks);
        try {
            imgGuide.setVisibility(View.VISIBLE);
            imgGuide.setBackgroundResource(res);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            imgGuide.setVisibility(View.INVISIBLE);
        }

        final String _key = key;
        imgGuide.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DbPageFirst dbPageFirst = new DbPageFirst(getApplicationContext());
                // The key is passed to DbPageFirst on dismissal, before the guide is hidden.
                dbPageFirst.setPagePrompt(_key);
                imgGuide.setVisibility(View.GONE);
            }
        });
    }

}
