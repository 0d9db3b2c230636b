/*
 * Shows twelve tappable number tiles and a back tile, gives each a bitmap background in init, and
 * tags the tiles 1 to 12 so that a tap becomes a count called peo. A tap goes from onClick to
 * StartAnimation, which grows the chosen tile while one shared fade animation runs on the others.
 * When the growth ends, the tag is read and the count either goes on to OrderCarActivity_ or is
 * returned to the caller; which one depends on whether the isStore extra was present. Results with
 * code 800 from the forwarded screen are passed back up. onDestroy recycles each bitmap that init
 * loaded.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.utils.ImageLoader;
import com.gardavio.k7coupons.utils.startActivityForResult;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.AnimationRes;

@EActivity(R.layout.selectpeople_layout)
public class SelectPeopleActivity extends Activity implements View.OnClickListener {
    /**
     * AndroidAnnotations fills these from views whose ids match the field names, so they can be
     * used only from init onward.
     */
    @ViewById
    TextView tvBack, tvNum, tvOne, tvTwo, tvThree, tvFour, tvFive, tvsix, tvSeven, tvEight, tvNine,tvTen,tvEle,tvTw;
    /**
     * Holds every numbered tile, but not tvBack or tvNum, for the loops that fade the unchosen
     * tiles and show them again; those loops do not depend on the list order.
     */
    private List<TextView> textViews = new ArrayList<TextView>();
    /**
     * Only whether this is null matters: it decides in onAnimationEnd whether peo goes on to
     * OrderCarActivity_ or back to the caller.
     */
    String isStore;
    /**
     * One Animation instance is started on every faded tile at the same time.
     */
    @AnimationRes(R.anim.alphadown)
    Animation alpAnimation;
    private ImageLoader imageLoader;
    /**
     * These are kept in fields so onDestroy can recycle each one once the tiles no longer draw
     * them.
     */
    private Bitmap bitmap_One, bitmap_Two, bitmap_Three, bitmap_Four, bitmap_Five, bitmap_six, bitmap_Seven, bitmap_Eight, bitmap_Nine,bitmap_Ten,bitmap_Ele,bitmap_Tw;
    private Bitmap bitmap_Back;

    @Click
    void tvBack() {
        finish();
    }

    @AfterViews
    void init() {
        // Any failure while loading or binding, such as a missing view or image, is logged and
        // closes the screen rather than leaving it half set up.
        try {
            imageLoader = new ImageLoader(this);
            bitmap_One = ImageLoader.readBitMap(this, R.drawable.one);
            bitmap_Two = ImageLoader.readBitMap(this, R.drawable.two);
            bitmap_Three = ImageLoader.readBitMap(this, R.drawable.three);
            bitmap_Four = ImageLoader.readBitMap(this, R.drawable.four);
            bitmap_Five = ImageLoader.readBitMap(this, R.drawable.five);
            bitmap_six = ImageLoader.readBitMap(this, R.drawable.six);
            bitmap_Seven = ImageLoader.readBitMap(this, R.drawable.seven);
            bitmap_Eight = ImageLoader.readBitMap(this, R.drawable.eight);
            bitmap_Nine = ImageLoader.readBitMap(this, R.drawable.nine);
            bitmap_Ten=ImageLoader.readBitMap(this,R.drawable.ten);
            bitmap_Ele=ImageLoader.readBitMap(this,R.drawable.ele);
            bitmap_Tw=ImageLoader.readBitMap(this,R.drawable.twe);
            bitmap_Back = ImageLoader.readBitMap(this, R.drawable.order_back);
            tvOne.setBackgroundDrawable(new BitmapDrawable(bitmap_One));
            tvTwo.setBackgroundDrawable(new BitmapDrawable(bitmap_Two));
            tvThree.setBackgroundDrawable(new BitmapDrawable(bitmap_Three));
            tvFour.setBackgroundDrawable(new BitmapDrawable(bitmap_Four));
            tvFive.setBackgroundDrawable(new BitmapDrawable(bitmap_Five));
            tvsix.setBackgroundDrawable(new BitmapDrawable(bitmap_six));
            tvSeven.setBackgroundDrawable(new BitmapDrawable(bitmap_Seven));
            tvEight.setBackgroundDrawable(new BitmapDrawable(bitmap_Eight));
            tvNine.setBackgroundDrawable(new BitmapDrawable(bitmap_Nine));
            tvTen.setBackgroundDrawable(new BitmapDrawable(bitmap_Ten));
            tvEle.setBackgroundDrawable(new BitmapDrawable(bitmap_Ele));
            tvTw.setBackgroundDrawable(new BitmapDrawable(bitmap_Tw));
            tvBack.setBackgroundDrawable(new BitmapDrawable(bitmap_Back));
            // All twelve tiles go to onClick; tvBack is wired separately through @Click.
            tvOne.setOnClickListener(this);
            tvTwo.setOnClickListener(this);
            tvThree.setOnClickListener(this);
            tvFour.setOnClickListener(this);
            tvFive.setOnClickListener(this);
            tvsix.setOnClickListener(this);
            tvSeven.setOnClickListener(this);
            tvEight.setOnClickListener(this);
            tvNine.setOnClickListener(this);
            tvTen.setOnClickListener(this);
            tvEle.setOnClickListener(this);
            tvTw.setOnClickListener(this);
            textViews.add(tvOne);
            textViews.add(tvTwo);
            textViews.add(tvThree);
            textViews.add(tvFour);
            textViews.add(tvFive);
            textViews.add(tvsix);
            textViews.add(tvSeven);
            textViews.add(tvEight);
            textViews.add(tvTen);
            textViews.add(tvNine);
            textViews.add(tvEle);
            textViews.add(tvTw);
            // The tag is the number returned as peo, so tvSeven yields 7 whatever its position in
            // textViews.
            tvOne.setTag(1);
            tvTwo.setTag(2);
            tvThree.setTag(3);
            tvFour.setTag(4);
            tvFive.setTag(5);
            tvsix.setTag(6);
            tvSeven.setTag(7);
            tvEight.setTag(8);
            tvNine.setTag(9);
            tvTen.setTag(10);
            tvEle.setTag(11);
            tvTw.setTag(12);
            isStore = getIntent().getStringExtra("isStore");
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }

    private void StartAnimation(final TextView textView) {
        // Scales both axes from 0 to 1.4 around the tile's own centre (pivot 0.5), so the chosen
        // tile grows from nothing to 140% of its size over 500 ms.
        Animation myAnimation_Scale = new ScaleAnimation(0.0f, 1.4f, 0.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        myAnimation_Scale.setDuration(500);
        textView.startAnimation(myAnimation_Scale);
        // Adding the listener after startAnimation still works, because the start and end
        // callbacks come later on the UI thread when the view draws.
        myAnimation_Scale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Fades tvBack and every tile except the tapped one, comparing by reference, with
                // the shared alpAnimation.
                tvBack.startAnimation(alpAnimation);
                for (int i = 0; i < textViews.size(); i++) {
                    TextView tV = textViews.get(i);
                    if (tV != textView) {
                        tV.startAnimation(alpAnimation);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Makes tvNum and the faded tiles visible again once the growth finishes; the
                // chosen tile is left as it is.
                tvBack.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.VISIBLE);
                for (int i = 0; i < textViews.size(); i++) {
                    TextView tV = textViews.get(i);
                    if (tV != textView) {
                        tV.setVisibility(View.VISIBLE);
                    }
                }
                // Reads the tag that init set; a tap on tvThree gives peo 3.
                int peo = (Integer) textView.getTag();
                // Without isStore, peo is added to the incoming extras and they are handed on with
                // request code 1, the code onActivityResult checks. With isStore, a fresh bundle
                // holding only peo is returned with RESULT_OK and the screen closes.
                if (isStore == null) {
                    Bundle bundle = getIntent().getExtras();
                    bundle.putInt("peo", peo);
                    new startActivityForResult(SelectPeopleActivity.this, OrderCarActivity_.class, 1, bundle);
                } else {
                    Intent intent = new Intent(SelectPeopleActivity.this, OrderCarActivity_.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("peo", peo);
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Looks the tile up again by the clicked view's id and passes it on as the tile to grow.
        StartAnimation((TextView) findViewById(v.getId()));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 800 for request 1 is relayed, with the same data, to this screen's
        // caller before closing; any other result leaves the tiles on screen.
        if (requestCode == 1 && resultCode == 800) {
            setResult(800, data);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics: this starts page tracking under the page's string name and begins
        // session timing.
        MobclickAgent.onPageStart(getResources().getString(R.string.page_SelectPeopleActivity)); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name here must match the one passed to onPageStart in onResume so the page's
        // time is closed correctly.
        MobclickAgent.onPageEnd(getResources().getString(R.string.page_SelectPeopleActivity)); // （页面名称：同MobclickAgent.onResume中的字符串）
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // recycle frees each bitmap's pixel memory; this runs after super.onDestroy, when the
        // tiles no longer draw them.
        bitmap_One.recycle();
        bitmap_Two.recycle();
        bitmap_Three.recycle();
        bitmap_Four.recycle();
        bitmap_Five.recycle();
        bitmap_six.recycle();
        bitmap_Seven.recycle();
        bitmap_Eight.recycle();
        bitmap_Nine.recycle();
        bitmap_Ten.recycle();
        bitmap_Ele.recycle();
        bitmap_Tw.recycle();
        bitmap_Back.recycle();
        // Clears the loader's memory and drops the reference.
        if (imageLoader != null) {
            imageLoader.clearMemory();
            imageLoader = null;
        }
    }
}
