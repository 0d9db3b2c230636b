/*
 * Shows news articles: updata computes an image height from the screen width, creates two image
 * loaders with their own default and failure pictures, stores the articles and refreshes. getView
 * then binds each article into a NewsItemView with that height and both loaders.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.groupview.NewsItemView;
import com.gardavio.k7coupons.groupview.NewsItemView_;
import com.gardavio.k7coupons.model.AppArticle;
import com.gardavio.k7coupons.utils.GetWindowSize;
import com.gardavio.k7coupons.utils.ImageLoader;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class NewsAdapter extends BaseAdapter{
	
	private List<AppArticle> articles;
	public ImageLoader imageLoader;
    public ImageLoader storepIC;
    @RootContext
    Context context;
    int height=0;
	public void updata(List<AppArticle> articles) {
		// Height is half the window width less twice the nSize10 margin: with a 1080 pixel width
		// and a 30 pixel margin, (1080 - 60) / 2 = 510.
		height=new GetWindowSize(context).getWindowWidth()-context.getResources().getDimensionPixelOffset(R.dimen.nSize10)*2;
		height=height/2;
		this.articles = articles;
		  // Both loaders are made anew on every updata call; the first falls back to the news
		  // placeholder, the second to the store logo placeholder.
		  imageLoader=new ImageLoader(context);
		  imageLoader.setDefaultBackgroup(R.drawable.newsdefault);
		  imageLoader.setFailBackgroup(R.drawable.newsdefault);
		  storepIC=new ImageLoader(context);
		  storepIC.setDefaultBackgroup(R.drawable.stoplogdefault);
		  storepIC.setFailBackgroup(R.drawable.stoplogdefault);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return articles == null ? 0 : articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsItemView itemview;
		if (convertView == null) {
			itemview=NewsItemView_.build(context);
			convertView=itemview;
		}else{
			itemview=(NewsItemView) convertView;
		}
		itemview.init(articles.get(position),height,imageLoader,storepIC);
		return convertView;
	}
}
