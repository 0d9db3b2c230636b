/*
 * Home-screen row of up to three pictures taken from a list of MainChildNode, with two spacer
 * views between them. init makes the pictures square, sets the spacer height from the window
 * width, then shows as many pictures as the list has entries and loads each URL. The click
 * handlers later read the stored list by index, so init must run first and the tapped index must
 * exist in the list.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.activity.WebDetailActivity;
import com.gardavio.k7coupons.model.MainChildNode;
import com.gardavio.k7coupons.utils.GetWindowSize;
import com.gardavio.k7coupons.utils.ImageLoader;
import com.gardavio.k7coupons.utils.startIntent;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.mainitemone)
public class MainItemOne extends LinearLayout{
	@ViewById ImageView imgOne,imgTwo,imgThree,imgSpaOne,imgSpaTwo;
	private Context context;
	/**
	 * Set by init; imgOne, imgTwo and imgThree read entries 0, 1 and 2.
	 */
	private List<MainChildNode> list;

    public MainItemOne(Context context) {
        super(context);
        this.context=context;
    }
    
    public  void init(List<MainChildNode> _childNode,ImageLoader _imageLoader){
    	int width=new GetWindowSize(context).getWindowWidth();
    	// For a window 1080 pixels wide this is 1080 - 59 = 1021. The spacer height set below is
    	// then 1021 / 3 = 340, using integer division.
    	int marginLeft=width-11-24-24;
    	LinearLayout.LayoutParams LinearParams=(LinearLayout.LayoutParams) imgOne.getLayoutParams();
    	// Copies imgOne's width into its height to make it square. The same params object is then
    	// given to imgTwo and imgThree.
    	LinearParams.height=LinearParams.width;
    	imgOne.setLayoutParams(LinearParams);
    	imgTwo.setLayoutParams(LinearParams);
    	imgThree.setLayoutParams(LinearParams);
    	// Params read from imgSpaTwo are applied to both spacers, so the two share one height.
    	LinearParams=(LinearLayout.LayoutParams) imgSpaTwo.getLayoutParams();
    	LinearParams.height=marginLeft/3;
    	imgSpaTwo.setLayoutParams(LinearParams);
    	imgSpaOne.setLayoutParams(LinearParams);
    	this.list=_childNode;
    	// Lists whose size is not 1, 2 or 3, an empty list included, change no visibility and load
    	// nothing.
    	if(_childNode.size()==3){
    		imgOne.setVisibility(View.VISIBLE);
    		imgTwo.setVisibility(View.VISIBLE);
    		imgThree.setVisibility(View.VISIBLE);
    		imgSpaTwo.setVisibility(View.VISIBLE);
    		imgSpaOne.setVisibility(View.VISIBLE);
    		_imageLoader.setBackgroup(_childNode.get(0).getUrl(), imgOne);
    		_imageLoader.setBackgroup(_childNode.get(1).getUrl(), imgTwo);
    		_imageLoader.setBackgroup(_childNode.get(2).getUrl(), imgThree);
    	}else if(_childNode.size()==2){
    		// With two entries, the third picture and the second spacer are hidden.
    		imgSpaTwo.setVisibility(View.GONE);
    		imgOne.setVisibility(View.VISIBLE);
    		imgTwo.setVisibility(View.VISIBLE);
    		imgThree.setVisibility(View.GONE);
    		_imageLoader.setBackgroup(_childNode.get(0).getUrl(), imgOne);
    		_imageLoader.setBackgroup(_childNode.get(1).getUrl(), imgTwo);
    	}else if(_childNode.size()==1){
    		// With one entry, both spacers and the other two pictures are hidden.
    		imgSpaOne.setVisibility(View.GONE);
       		imgSpaTwo.setVisibility(View.GONE);
    		imgOne.setVisibility(View.VISIBLE);
    		imgTwo.setVisibility(View.GONE);
    		imgThree.setVisibility(View.GONE);
    		_imageLoader.setBackgroup(_childNode.get(0).getUrl(), imgOne);

    	}
    }
	
    
    @Click
    void imgOne() {
    	Bundle bundle=new Bundle();
    	bundle.putString("title", list.get(0).getTitle());
    	bundle.putString("url", list.get(0).getWapUrl());
    	new startIntent(context, WebDetailActivity.class, bundle);
    }
    
    @Click
    void imgTwo() {
    	Bundle bundle=new Bundle();
    	bundle.putString("title", list.get(1).getTitle());
    	bundle.putString("url", list.get(1).getWapUrl());
    	new startIntent(context, WebDetailActivity.class, bundle);
    }
    
    @Click
    void imgThree() {
    	Bundle bundle=new Bundle();
    	bundle.putString("title", list.get(2).getTitle());
    	bundle.putString("url", list.get(2).getWapUrl());
    	new startIntent(context, WebDetailActivity.class, bundle);
    }
}
