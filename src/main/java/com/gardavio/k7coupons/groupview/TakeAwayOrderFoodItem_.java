/*
 * Subclass of TakeAwayOrderFoodItem that builds the row in code. The constructor loads the RMB and
 * chen strings. build, or the framework's onFinishInflate, inflates takaawayorder_item once and
 * then triggers onViewChanged, which looks up the six views and attaches the plus and minus click
 * handlers. Create rows with build(context) so the views and strings are set before the base init
 * runs.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TakeAwayOrderFoodItem_ extends TakeAwayOrderFoodItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops the layout from being inflated twice when onFinishInflate is reached more than once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static TakeAwayOrderFoodItem build(Context context) {
        TakeAwayOrderFoodItem_ instance = new TakeAwayOrderFoodItem_(context);
        // The view is created in code, not from XML, so build calls onFinishInflate itself to
        // inflate and bind the views.
        instance.onFinishInflate();
        return instance;
    }

    public TakeAwayOrderFoodItem_(Context context) {
        super(context);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this view as root adds the layout's children here; the notifier then
            // calls onViewChanged to bind them.
            inflate(getContext(), R.layout.takaawayorder_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is installed only while init_ runs, so the listener registers
        // with it; the previous notifier is restored afterwards so other views being built are not
        // affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        money = resources_.getString(R.string.RMB);
        chen = resources_.getString(R.string.chen);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
    	// The cast is unchecked, so the caller's expected type must match the view with that id.
    	return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imgMin = ((ImageView) hasViews.internalFindViewById(R.id.imgMin));
        imgAdd = ((ImageView) hasViews.internalFindViewById(R.id.imgAdd));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        tvIsMeat = ((TextView) hasViews.internalFindViewById(R.id.tvIsMeat));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        View view_imgAdd = hasViews.internalFindViewById(R.id.imgAdd);
        // Click handlers are attached only when the layout contains the view, so a missing id
        // leaves the button without a handler instead of throwing.
        if (view_imgAdd!= null) {
            view_imgAdd.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TakeAwayOrderFoodItem_.this.imgAdd();
                }

            }
            );
        }
        View view_imgMin = hasViews.internalFindViewById(R.id.imgMin);
        if (view_imgMin!= null) {
            view_imgMin.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TakeAwayOrderFoodItem_.this.imgMin();
                }

            }
            );
        }
    }



}
