/*
 * Gives screens a frame built from the privemodel layout: a back button, a radio group exposed to
 * subclasses as group, and a content area. onCreate installs the frame through the superclass
 * before findView and initView run, and the setContentView overrides then place each subclass
 * layout inside layoutContent, so they work only after super.onCreate. It has no loading overlay
 * or receiver, and setTitle does nothing here. A guide image set with setGuide is dismissed by a
 * click or by back.
 */
package com.gardavio.k7coupons.modelActity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbPageFirst;

public class PriveModel extends AbstractAsyncActivity {

    private RelativeLayout layoutContent;

    private Button btnBack;
    
    /**
     * Looked up in findView, so subclasses can use it only after super.onCreate.
     */
    protected RadioGroup group;
    

    private ImageView imgGuide;

    public AppContext getAppContext() {
        AppContext appContext = AppContext.getInstance();
        return appContext;
    }

    /**
     * Closes the screen only for a click on btnModelBack; setBackButtonListener replaces it
     * wholesale rather than chaining.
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
        super.setContentView(R.layout.privemodel);
        findView();
        initView();
    }

    @Override
    public void setContentView(int layoutResID) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Adds the inflated subclass layout to the content area, filling it; each call adds
        // another layout on top.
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
        group = (RadioGroup) findViewById(R.id.radioGroup);
    }

    /**
     * 隐藏返回按钮
     */
    public void hideBack() {
        // GONE removes the button's space from the header, unlike hiding it as INVISIBLE.
        btnBack.setVisibility(View.GONE);
    }

    /**
     * 初始化
     */
    private void initView() {
        btnBack.setOnClickListener(clickListener);
    }

    /**
     * 如果需要特殊的处理在此处设置
     * 
     * @param listener
     */
    public void setBackButtonListener(View.OnClickListener listener) {
        clickListener = listener;
        btnBack.setOnClickListener(clickListener);
    }

    protected void setTitle(String title) {


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back while the guide is showing only dismisses the guide through its click handler and
        // keeps the screen open; otherwise the superclass handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && imgGuide != null && imgGuide.getVisibility() == View.VISIBLE) {
            imgGuide.performClick();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    protected void onPause() {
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
        imgGuide = (ImageView) findViewById(R.id.ivMasks);
        try {
            imgGuide.setVisibility(View.VISIBLE);
            // An out-of-memory error while loading the drawable hides the guide but still leaves
            // the click listener attached below.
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
                // The key is passed to DbPageFirst before the guide is hidden.
                dbPageFirst.setPagePrompt(_key);
                imgGuide.setVisibility(View.GONE);

            }
        });
    }

}
