/*
 * Grid cell for a photo's small image. init forces the image view to the caller's height and then
 * asks the shared Universal Image Loader instance to load the small URL into that view with the
 * caller's display options.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Photo;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.imagegride_item)
public class MyPhotoItemView extends FrameLayout
{
    @ViewById
    ImageView imagePic;

    public MyPhotoItemView(Context context)
    {
        super(context);
    }

    public void init(Photo photo, DisplayImageOptions Options, int height)
    {
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) imagePic.getLayoutParams();
        linearParams.height = height;
        imagePic.setLayoutParams(linearParams);
        // getInstance returns the library's singleton, which must already be configured through
        // init, or displayImage fails.
        ImageLoader imageloader = ImageLoader.getInstance();
        imageloader.displayImage(photo.getSmallUrl(), imagePic, Options);
    }
}
