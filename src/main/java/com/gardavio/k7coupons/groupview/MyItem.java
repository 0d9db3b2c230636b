/*
 * Tab item view in which bind sets the label text and uses the icon resource id as the background
 * of imgHostItem. getImageView returns the separate ivPoint view, not the icon view.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tabhost_item)
public class MyItem extends RelativeLayout
{
    @ViewById
    ImageView imgHostItem;

    @ViewById
    TextView textView;
    @ViewById
    ImageView ivPoint;

    public MyItem(Context context)
    {
        super(context);
    }

    public void bind(String text, int icon)
    {
        textView.setText(text);
        imgHostItem.setBackgroundResource(icon);
    }

    public ImageView getImageView()
    {
        return this.ivPoint;
    }
}
