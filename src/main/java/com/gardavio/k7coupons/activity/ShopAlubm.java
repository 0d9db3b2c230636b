/*
 * Shows the album of a business whose id arrives in the "bid" extra. The server call reports back
 * to getData, which fills the list only when the result is a List. Errors are ignored, and the
 * image loader's memory cache is cleared when the screen is destroyed.
 */
package com.gardavio.k7coupons.activity;

import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.ShopAlbumAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.listview)
public class ShopAlubm extends ModelActivity implements BaseFinal.GetDataListener {
	@ViewById
	ListView listview;
	@Bean
	ShopAlbumAdapter adapter;
	private String Rid;
	@AfterViews
	void init() {
		listview.setAdapter(adapter);
		Rid = getIntent().getStringExtra("bid");
		setTitle(getResources().getString(R.string.page_Alubm));
		// This activity is passed both as context and as listener, so the reply arrives in getData
		// or getDataError.
		new ServerFactory().getServer().GetVipAlbum(this, Rid, this, null);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void getData(Object Data, String strMsg) {
		// Any other result type leaves the list as it was.
		if (Data != null && Data instanceof List)
			adapter.updata((List) Data);
	}

	@Override
	public void getDataError(Throwable ex, String strMsg) {
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.page_Alubm)); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.page_Alubm));
		MobclickAgent.onPause(this);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /*清除ImageLoader缓存*/
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Only the in-memory cache is cleared here.
        imageLoader.clearMemoryCache();
    }
}
