/*
 * Article card. init sets the large picture's height to the caller's value and hands the picture
 * URL and the store logo URL to two separate ImageLoader instances. It then fills the store name,
 * title, filtered subtitle and view count.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.AppArticle;
import com.gardavio.k7coupons.utils.ImageLoader;
import com.gardavio.k7coupons.utils.TextViewUtils;
import com.gardavio.k7coupons.view.MyImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.news_item)
public class NewsItemView extends LinearLayout
{
    @ViewById
    ImageView imgBigPic;
    @ViewById
    MyImageView imgPic;
    @ViewById
    TextView tvName;
    @ViewById
    TextView tvTitle;
    @ViewById
    TextView tvContent;
    @ViewById
    TextView tvEye;
    Context context;

    public NewsItemView(Context context)
    {
        super(context);
        this.context = context;
    }

    public void init(AppArticle article, int Height, ImageLoader imageLoader, ImageLoader shopLoader)
    {
        // The cast requires imgBigPic's parent in news_item to be a RelativeLayout, even though
        // this view is a LinearLayout; any other parent type throws ClassCastException.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) imgBigPic.getLayoutParams();
        linearParams.height = Height;
        imgBigPic.setLayoutParams(linearParams);
        imageLoader.setBackgroup(article.getImageUrl(), imgBigPic);
        shopLoader.setBackgroup(article.getStoreLogo(), imgPic);

        tvName.setText(article.getStoreName());
        tvTitle.setText(article.getArticleTitle());
        // A null subtitle leaves tvContent as it was; any other subtitle passes through
        // TextViewUtils.stringFilter first.
        if (article.getArticleSubTitle() != null)
        {
            tvContent.setText(TextViewUtils.stringFilter(article.getArticleSubTitle()));
        }
        // Appending "" makes the argument a String, so the CharSequence overload of setText is
        // used.
        tvEye.setText(article.getViewCount() + "");
    }

}
