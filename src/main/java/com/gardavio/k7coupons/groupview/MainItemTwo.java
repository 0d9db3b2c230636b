/*
 * Renders one feed card from a MainChildNode. init sizes the image to a fixed share of the
 * GetWindowSize width, fills the text and hands the image URL to the app's ImageLoader. It keeps
 * the node so that a tap on the layout view can bundle the node's title and wap URL and pass them
 * to startIntent with WebDetailActivity. init must run before any tap, because the click handler
 * reads childNode.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.activity.WebDetailActivity;
import com.gardavio.k7coupons.model.MainChildNode;
import com.gardavio.k7coupons.utils.GetWindowSize;
import com.gardavio.k7coupons.utils.ImageLoader;
import com.gardavio.k7coupons.utils.startIntent;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.mainitemtwo)
public class MainItemTwo extends RelativeLayout
{
    @ViewById
    ImageView imgpic;
    @ViewById
    TextView tvContent;
    private MainChildNode childNode;

    private Context context;

    public MainItemTwo(Context context)
    {
        super(context);
        this.context = context;
    }

    public void init(MainChildNode childNode, ImageLoader imageLoader)
    {
        int heigiht = new GetWindowSize(context).getWindowWidth() - 11;
        this.childNode = childNode;
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) imgpic.getLayoutParams();
        // The width less 11 is scaled by 13/30 with integer division, so a width of 1091 gives
        // 1080 * 13 / 30 = 468.
        linearParams.height = heigiht * 13 / 30;
        imgpic.setLayoutParams(linearParams);
        tvContent.setText(childNode.getContent());
        imageLoader.setBackgroup(childNode.getUrl(), imgpic);
    }

    @Click
    void layout()
    {
        Bundle bundle = new Bundle();
        bundle.putString("title", childNode.getTitle());
        bundle.putString("url", childNode.getWapUrl());
        new startIntent(context, WebDetailActivity.class, bundle);
    }

}
