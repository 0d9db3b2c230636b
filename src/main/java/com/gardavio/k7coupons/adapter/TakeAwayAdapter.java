/*
 * Lists nearby takeaway shops with photo, name, distance, like count, delivery text and an
 * online-order note. The list comes from the constructor or from update, and getView inflates or
 * reuses a row through a ViewHolder tag and fills it. Like taps go to the OntakeAwayOnclick
 * listener with the position, and an entry whose animation flag is 1 plays a like animation the
 * next time its row is drawn.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.TakeAway;
import com.gardavio.k7coupons.utils.LikeAnimation;
import com.gardavio.k7coupons.utils.TextViewUtils;
import com.gardavio.k7coupons.view.MyImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 附近外卖
 */
public class TakeAwayAdapter extends BaseAdapter {

	private List<TakeAway> list;
	private Context context;
	private OntakeAwayOnclick listener;
	/**
	 * Only a working slot for getView; each row keeps its own holder in its tag.
	 */
	private ViewHolder vHolder;
	private FinalBitmap finalBitmap;

	public TakeAwayAdapter(List<TakeAway> list, OntakeAwayOnclick listener,
			Context context) {
		this.list = list;
		this.context = context;
		this.listener = listener;
		// One FinalBitmap loader is made per adapter and used for every row's photo.
		this.finalBitmap = FinalBitmap.create(context);

	}

	public void update(List<TakeAway> list) {
		this.list = list;
		notifyDataSetChanged();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final TakeAway takeAway = list.get(position);
		if (convertView == null) {
			vHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_takeaway, null);

			vHolder.imgPic = (MyImageView) convertView.findViewById(R.id.imgPic);
			vHolder.txtName = (TextView) convertView.findViewById(R.id.txtName);
			vHolder.txtContent = (TextView) convertView.findViewById(R.id.tvCondition);
			vHolder.txtLike = (TextView) convertView.findViewById(R.id.txtLike);
			vHolder.txtDiance = (TextView) convertView.findViewById(R.id.txtDiance);
			vHolder.imgLike = (TextView) convertView.findViewById(R.id.imgLike);
			vHolder.tv_onlineTips = (TextView)convertView.findViewById(R.id.tvOnLine);
			vHolder.imgAnimation = (ImageView) convertView.findViewById(R.id.imgLikeAnimation);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
         // Set again on every bind so a recycled row reports its current position, not the one it
         // was built for.
         vHolder.imgLike.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {				
				listener.onclickLike(position);
			}
		});
		// Loads the photo only when it is non-null and its text is not empty; otherwise the
		// placeholder is set, so a recycled row does not keep an old photo.
		if (takeAway.getTakePhoto() != null&&!takeAway.getTakePhoto().toString().equals("")) {
			finalBitmap.display(vHolder.imgPic, takeAway.getTakePhoto().toString());			
		} else {
			vHolder.imgPic.setImageResource(R.drawable.no_image);
		}
		vHolder.txtName.setText(takeAway.getTakeName());
		// Distance gets a "km" suffix, e.g. 1.2 becomes "1.2km"; the like count is turned into
		// text by concatenating with an empty string.
		vHolder.txtDiance.setText(takeAway.getDistance() + "km");
		vHolder.txtLike.setText(takeAway.getLikeCount() + "");
		// Falls back to a fixed string resource when the delivery description is null or empty;
		// otherwise the text passes through TextViewUtils.stringFilter before it is shown.
		if (takeAway.getSendDesc() != null
				&& !takeAway.getSendDesc().equals("")) {
			String content=TextViewUtils.stringFilter(takeAway.getSendDesc());
			vHolder.txtContent.setText(content);
		} else {
			vHolder.txtContent.setText(context.getResources().getString(
					R.string.takeAway_one));
		}

		// Only a value of exactly 1 shows the note; any other value hides it, which also clears a
		// note left on a recycled row.
		if(takeAway.getHasOnlineOrder()==1){
			vHolder.tv_onlineTips.setText(takeAway.getOnlineOrderMsg());
			vHolder.tv_onlineTips.setVisibility(TextView.VISIBLE);
		}else{
			vHolder.tv_onlineTips.setVisibility(TextView.GONE);
		}
		
		// play the like animation once, then clear the flag
		if(takeAway.getAnimation()==1){
			LikeAnimation likeAnimation = new LikeAnimation();
			likeAnimation.sezation(vHolder.imgAnimation, vHolder.imgLike, context);
			// Without this reset, every later rebind of this row, from scrolling or
			// notifyDataSetChanged, would replay the animation.
			list.get(position).setAnimation(0);
		}

		return convertView;
	}

	private final class ViewHolder {
		private MyImageView imgPic;
		private TextView txtName;
		private TextView txtDiance;
		private TextView txtLike;
		private TextView txtContent;
		private TextView imgLike;
		private TextView tv_onlineTips;
		private ImageView imgAnimation;
	}

	/**
	 * Receives the position of the row whose like button was tapped.
	 */
	public interface OntakeAwayOnclick {
		void onclickLike(int position);

	}
}
