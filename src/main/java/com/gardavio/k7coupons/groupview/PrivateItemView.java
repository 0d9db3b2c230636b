/*
 * Shows one article row with the store name, a filtered title, the view count and a picture loaded
 * by Universal Image Loader with the caller's options.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Article;
import com.gardavio.k7coupons.utils.TextViewUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.private_item)
public class PrivateItemView extends RelativeLayout {

	@ViewById
	ImageView imgPic;
	@ViewById
	TextView tvName;
	@ViewById
	TextView tvContent;
	@ViewById
	TextView tvBrower;

	public PrivateItemView(Context context) {
		super(context);
	}

	public void init(Article article, DisplayImageOptions options) {
		tvName.setText(article.getStoreName());
		// A null or empty title clears the text; otherwise the title is passed through
		// TextViewUtils.stringFilter first.
		if (article.getArticleTitle() != null
				&& !article.getArticleTitle().equals("")) {
			tvContent
					.setText(TextViewUtils.stringFilter(article.getArticleTitle()));
		} else {
			tvContent.setText("");
		}
		tvBrower.setText(article.getViewCount() + "");
		if (article.getImageUrl() != null
				&& !article.getImageUrl().equals("")) {
			// Loads asynchronously into imgPic with the caller's options.
			ImageLoader.getInstance().displayImage(
					article.getImageUrl(), imgPic, options);
		} else {
			// With no URL, any pending load for this ImageView is cancelled so it cannot replace
			// the placeholder; the drawable is then cleared and the placeholder shown as the
			// background.
			ImageLoader.getInstance().cancelDisplayTask(imgPic);
			imgPic.setImageDrawable(null);
			imgPic.setBackgroundResource(R.drawable.no_image);
		}
	}
}
