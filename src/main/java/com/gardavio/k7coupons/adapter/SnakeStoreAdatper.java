/*
 * Lists shake results as rows built by ShakeItem, each given a ShakeBiz entry and shared image
 * options. One updata overload stores an award, the other a list of businesses; both also set the
 * result type that getCount reads. For type "10" the count is fixed at one row, otherwise it is
 * the size of the business list.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.gardavio.k7coupons.groupview.ShakeItem;
import com.gardavio.k7coupons.groupview.ShakeItem_;
import com.gardavio.k7coupons.model.ShakeAward;
import com.gardavio.k7coupons.model.ShakeBiz;
import com.gardavio.k7coupons.model.ShakeResult;
import com.gardavio.k7coupons.utils.ImageLoadeOption;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 摇一摇
 */
public class SnakeStoreAdatper extends BaseAdapter {
	private List<ShakeBiz> snakeBizList;
	private ShakeAward shakeAward;
	private String resultType;
	private Context context;
	public FinalBitmap finalBitmap;
	private DisplayImageOptions options;

	/**
	 * The image options are built once here from the context and shared by every row.
	 */
	public SnakeStoreAdatper(Context context, ShakeResult data, String type) {
		this.resultType = type;
		this.context = context;

		DisplayMetrics dm = new DisplayMetrics();
		dm = context.getApplicationContext().getResources().getDisplayMetrics();

		ImageLoadeOption option = new ImageLoadeOption();
		options = option.setOption(context);

	}

	public void updata(ShakeAward shakeAward, String type) {
		this.shakeAward = shakeAward;
		this.resultType = type;
		this.notifyDataSetChanged();
	}

	public void updata(List<ShakeBiz> snakeBizList, String type) {
		this.snakeBizList = snakeBizList;
		this.resultType = type;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count;
		// Type "10" gives one row whatever the list holds; any other type, including null, counts
		// the list, and a null list gives zero.
		if (resultType != null && resultType.equals("10")) {
			count = 1;
		} else {
			count = snakeBizList == null ? 0 : snakeBizList.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return snakeBizList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShakeItem item = null;
		if (convertView == null) {
			item = ShakeItem_.build(context);
		} else {
			item = (ShakeItem) convertView;
		}
		// Rows read their entry from the business list by position, with the same image options
		// for all.
		item.init(snakeBizList.get(position), options);
		return item;
	}

}
