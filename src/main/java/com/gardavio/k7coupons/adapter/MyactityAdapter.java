/*
 * Binds a list of ActivityList items to rows that show a banner image, a name, a time text and a
 * subtitle. The constructor works out one image size from the window width, keeps it in a single
 * layout-params object and configures one ImageLoader. getView reuses row views through a
 * ViewHolder tag, applies that size to the image and asks the loader to fill it from the item's
 * URL. update swaps the whole list and triggers a rebind, and a null list counts as zero rows.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.ActivityList;
import com.gardavio.k7coupons.utils.GetWindowSize;
import com.gardavio.k7coupons.utils.ImageLoader;
import com.gardavio.k7coupons.utils.TextViewUtils;

import java.util.List;

public class MyactityAdapter extends BaseAdapter {
	private Context context;
	private List<ActivityList>list;
	/**
	 * Holds the holder of the row bound most recently. getView reassigns it on every call, so it
	 * only has meaning inside that call.
	 */
	private ViewHolder vHolder;
	private LinearLayout.LayoutParams iParams;
	private int weith;
	private int height;
	private ImageLoader imageLoader;
	public MyactityAdapter(List<ActivityList>list,Context context){
		this.list=list;
		this.context=context;
		imageLoader = new ImageLoader(context);
		imageLoader.setDefaultBackgroup(R.drawable.myactivity_bg);
		imageLoader.setFailBackgroup(R.drawable.myactivity_faile);
		int screeWeigh = new GetWindowSize(context).getWindowWidth();
		// The image width is the window width less 22, and the height is that width divided by
		// 2.08. For a window 720 wide this gives 698 by 335, because the int cast cuts 335.57
		// down.
		weith=screeWeigh-22;
		height=(int) (weith/2.08);
		iParams = new LinearLayout.LayoutParams(weith, height);
	}
	public void update(List<ActivityList>list){
		this.list=list;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list==null?0:list.size();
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
		ActivityList acList=list.get(position);
		if(convertView==null){
			vHolder=new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_activity, null);
			vHolder.imgPic=(ImageView) convertView.findViewById(R.id.imgPic);
			vHolder.txtName=(TextView) convertView.findViewById(R.id.txtName);
			vHolder.txtState=(TextView) convertView.findViewById(R.id.txtState);
			vHolder.txtSubtitle=(TextView) convertView.findViewById(R.id.txtSubtitle);
			convertView.setTag(vHolder);
		}else{
			vHolder=(ViewHolder) convertView.getTag();
		}
		vHolder.imgPic.setLayoutParams(iParams);
		imageLoader.setBackgroup(acList.getImgUrl(), vHolder.imgPic);
		vHolder.txtName.setText(acList.getActivityName());
		vHolder.txtState.setText(acList.getActivityTime());
		// A null subtitle shows as empty text instead of going through stringFilter, which also
		// clears whatever a recycled row held before.
		vHolder.txtSubtitle.setText(acList.getSubName()==null?"":TextViewUtils.stringFilter(acList.getSubName()));
		return convertView;
	}
	private final class ViewHolder{
		private ImageView imgPic;
		private TextView txtName,txtState,txtSubtitle;
	}

}
