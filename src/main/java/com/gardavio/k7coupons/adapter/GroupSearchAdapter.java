/*
 * Builds the hot-search keyword tiles, each a TextView showing a Diction's value on a coloured
 * background chosen by position. Every tile gets the same size, derived once from the screen width
 * in the constructor. getView inflates a fresh view on every call and never reuses convertView.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Diction;

import java.util.List;

/**
 * 团购页面热门搜索Adapter
 * 
 */
public class GroupSearchAdapter extends BaseAdapter {

	/**
	 * Hot search keyword tiles. Each position gets a background from bg.
	 */
	private Context context;
	private List<Diction> list;
	private int width;
	/**
	 * One shared params object is applied to every tile, so all tiles have identical dimensions.
	 */
	private LinearLayout.LayoutParams params;
	/**
	 * Nine backgrounds indexed by position, repeating in turn from position 9 onward.
	 */
	private int bg[] = { R.drawable.group_tag_one, R.drawable.group_tag_two, R.drawable.group_tag_three,
			R.drawable.group_tag_four, R.drawable.group_tag_five, R.drawable.group_tag_six,
			R.drawable.group_tag_seven, R.drawable.group_tag_eight, R.drawable.group_tag_night, };

	public GroupSearchAdapter(Context context, List<Diction> list) {
		this.context = context;
		this.list = list;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Read once here; tiles built later by this adapter keep this width even if the display
		// changes.
		width = wm.getDefaultDisplay().getWidth();
		// Tiles are a quarter of the screen width plus 10 px wide and a seventh of it tall, e.g. a
		// 720 px screen gives 190 by 102 px.
		params = new LinearLayout.LayoutParams(width / 4 + 10, width / 7);
	}

	public void updata(List<Diction> list) {
		this.list = list;
		this.notifyDataSetChanged();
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
		// A new view is inflated for each position, so no state carries over between tiles.
		View view = LayoutInflater.from(context).inflate(R.layout.item_search_gridview, null);
		TextView tv_keyword = (TextView) view.findViewById(R.id.txtTag);
		tv_keyword.setText(list.get(position).getPValue());
		// The modulo picks a background by position, e.g. position 10 gives 10 % 9 = 1, the second
		// drawable.
		tv_keyword.setBackgroundResource(bg[position % bg.length]);
		tv_keyword.setLayoutParams(params);
		return view;
	}
}
