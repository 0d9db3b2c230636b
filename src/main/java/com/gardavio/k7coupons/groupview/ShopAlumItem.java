/*
 * Shows one store album as a title above a grid of its photos. init must run after the views are
 * bound; it sets the grid's adapter and passes it the album's photos. Tapping a photo hands the
 * whole photo list to ImagePagerActivity through the app-wide map and the tapped position through
 * a bundle.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.activity.ImagePagerActivity;
import com.gardavio.k7coupons.adapter.MyPhotoGridItemAdapter;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.VipAlbum;
import com.gardavio.k7coupons.utils.startIntent;
import com.gardavio.k7coupons.view.MyGridView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

//店面相册
@EViewGroup(R.layout.shopabum_item)
public class ShopAlumItem extends LinearLayout{
	@ViewById
	TextView txtTitle;
	@ViewById
	MyGridView gridview;
	@Bean
	MyPhotoGridItemAdapter adapter;
	
	/**
	 * Kept so the click handler can reach the photo list; it is null until init runs.
	 */
	private VipAlbum album;
	private Context context;
	public ShopAlumItem(Context context) {
		super(context);
		this.context=context;
	}
	public void init(VipAlbum album) {
		this.album=album;
		txtTitle.setText(album.getName());
		gridview.setAdapter(adapter);
		adapter.updata(album.getPhoto());
	}
	@ItemClick
	void gridview(int po) {
		Bundle bundle=new Bundle();
		bundle.putInt("pos", po);
    	// The list travels through the shared map under key "1", not in the bundle, and each click
    	// replaces the entry left there before.
    	AppContext.getInstance().hashMap.put("1", album.getPhoto());   	
    	new startIntent(context,ImagePagerActivity.class,bundle);
	}
}
