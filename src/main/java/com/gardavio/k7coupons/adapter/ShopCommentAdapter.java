package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.groupview.ShopCommetItem;
import com.gardavio.k7coupons.groupview.ShopCommetItem_;
import com.gardavio.k7coupons.model.Comment;
import com.gardavio.k7coupons.utils.ImageLoader;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Shop comments. All rows share one avatar loader, which the screen clears when it closes.
 */
@EBean
public class ShopCommentAdapter extends BaseAdapter {

	private List<Comment> list;
	public ImageLoader imageLoader;
	@RootContext
	Context context;

	@AfterInject
	void initAdapter() {
		imageLoader = new ImageLoader(context);
		imageLoader.setDefaultBackgroup(R.drawable.default_face);
		imageLoader.setFailBackgroup(R.drawable.default_face);
	}

	public void updata(List<Comment> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public void update(List<Comment> list) {
		updata(list);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopCommetItem itemview;
		if (convertView == null) {
			itemview = ShopCommetItem_.build(context);
			convertView = itemview;
		} else {
			itemview = (ShopCommetItem) convertView;
		}
		itemview.initData(list.get(position), imageLoader);
		return convertView;
	}
}
