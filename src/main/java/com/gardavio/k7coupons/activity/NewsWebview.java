/*
 * Shows an article page in the inherited web view, using the url, title, store name, store id and
 * isVIP flag from the launching intent.
 */
package com.gardavio.k7coupons.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.utils.startIntent;

/** 信息内容显示 */
public class NewsWebview extends BaseWebview {
	
	String url,title,name,bid;
	int isVIP;
	Button btnNext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	
	void init(){
		isVIP=this.getIntent().getIntExtra("isVIP", 0);
		title=this.getIntent().getStringExtra("title");
		name=this.getIntent().getStringExtra("name");
		bid=this.getIntent().getStringExtra("bid");
		url=this.getIntent().getStringExtra("url");
		// A missing or empty URL skips loading, but the title is still set.
		if(url!=null && !url.equals("")){
			this.loadWebView(url);
		}
		this.setTitle(title);
		
		// isVIP defaults to 0, which keeps the store button hidden; 1 opens StoreActivity_ and any
		// other nonzero value opens VipStore_, each passed the store id as "bid".
		if(isVIP!=0){
			btnNext=(Button) findViewById(R.id.btnNext);
			btnNext.setVisibility(View.VISIBLE);
			btnNext.setText("查看商家");
			btnNext.setFocusable(false);
			btnNext.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(isVIP==1){
						Bundle b=new Bundle();
						b.putString("bid",bid);
						new startIntent(NewsWebview.this, StoreActivity_.class,b);	
					}else {
						Bundle b=new Bundle();
						b.putString("bid",bid);
						new startIntent(NewsWebview.this, VipStore_.class,b);
					}
				}
			});
		}
	}	
}
