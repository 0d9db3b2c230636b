/*
 * Fills one store comment row with the nickname, time, filtered text and avatar. initData needs
 * the views bound first. The avatar comes through the caller's loader, or from a default face when
 * there is no address.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Comment;
import com.gardavio.k7coupons.utils.ImageLoader;
import com.gardavio.k7coupons.utils.TextViewUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

//商店评论
@EViewGroup(R.layout.shopcommet_item)
public class ShopCommetItem extends RelativeLayout{

	@ViewById
	ImageView imgFace;
	@ViewById
	TextView tvNickName;
	@ViewById
	TextView tvTime;
	@ViewById
	TextView tvContent;
	public ShopCommetItem(Context context) {
		super(context);
	}
	public void initData(Comment comment,ImageLoader loader){
		tvNickName.setText(comment.getNickName());
        tvTime.setText(comment.getCommentTime());
        // A null comment text is turned into "" so that stringFilter always receives a string.
        tvContent.setText(TextViewUtils.stringFilter(comment.getCommentText()==null?"":comment.getCommentText()));		
		// A null or empty avatar address skips the loader and sets the default face as the
		// background.
		if(comment.getHeadPortrait()!=null && !comment.getHeadPortrait().equals("")){
			loader.setBackgroup(comment.getHeadPortrait(),imgFace);
		}
		else{
			imgFace.setBackgroundResource(R.drawable.default_face);
		}
	}
}
