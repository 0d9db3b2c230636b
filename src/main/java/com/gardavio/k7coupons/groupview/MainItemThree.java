/*
 * Home-screen card filled from one MainChildNode with a picture, title and text. Tapping the view
 * with id layout opens WebDetailActivity with the node's title and wap URL. init must run before
 * any tap, because the click handler reads the node that init stores.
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
import com.gardavio.k7coupons.utils.ImageLoader;
import com.gardavio.k7coupons.utils.startIntent;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.mainitemthree)
public class MainItemThree extends RelativeLayout{
	@ViewById ImageView imgPic;
	@ViewById TextView tvTitle,tvContent;
	private Context context;
	/**
	 * Null until init runs; layout() depends on it.
	 */
	private MainChildNode childNode;

	public MainItemThree(Context context) {
		super(context);
		this.context=context;
	}
	
	public  void init(MainChildNode _childNode,ImageLoader _imageLoader){
		   childNode=_childNode;
		   tvTitle.setText(_childNode.getTitle());
		   tvContent.setText(_childNode.getContent());
		   // The app's own ImageLoader helper loads the node's URL into imgPic.
		   _imageLoader.setBackgroup(_childNode.getUrl(), imgPic);
	}
	
    @Click
    void layout(){
    	Bundle bundle=new Bundle();
    	bundle.putString("title", childNode.getTitle());
    	bundle.putString("url", childNode.getWapUrl());
    	new startIntent(context, WebDetailActivity.class, bundle);
    }

}
