/*
 * Builds the dish row by inflating the ordercaritemtop layout into itself, then looking up each
 * child by id and wiring the imgAdd and imgMin buttons to the parent's handlers. The constructor
 * registers the instance with its own OnViewChangedNotifier and loads the two string resources.
 * Inflation happens once, and it triggers that notifier, which calls onViewChanged to fill the
 * view fields. Callers should create rows through build, which inflates at once so the fields are
 * set before init is called.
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

public final class OrderCarItemTop_
    extends OrderCarItemTop
    implements HasViews, OnViewChangedListener
{

    /**
     * This flag stops a second inflation, since both build and the framework can call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    /**
     * This notifier holds only this instance as its listener, so notifyViewChanged binds this
     * view's own fields.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OrderCarItemTop_(Context context) {
        super(context);
        init_();
    }

    public static OrderCarItemTop build(Context context) {
        OrderCarItemTop_ instance = new OrderCarItemTop_(context);
        // Inflating here means the returned view already has its children and its fields bound.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout's children are attached to this view itself, not to a new parent.
            inflate(getContext(), R.layout.ordercaritemtop, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass call runs on every call, including repeat calls where inflation is
        // skipped.
        super.onFinishInflate();
    }

    private void init_() {
        // The global notifier is swapped in only while registering, so this listener attaches to
        // this instance's notifier, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        // String resources are read in the constructor, before any inflation happens.
        this.money = resources_.getString(R.string.RMB);
        this.chen = resources_.getString(R.string.chen);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
    	// This is an unchecked cast, so a wrong type at the call site fails there with a
    	// ClassCastException.
    	return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        imgPic = ((ImageView) hasViews.internalFindViewById(R.id.imgPic));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvTags = ((TextView) hasViews.internalFindViewById(R.id.tvTags));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        {
            View view = hasViews.internalFindViewById(R.id.imgAdd);
            // A layout without this button is tolerated, and no listener is set in that case.
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrderCarItemTop_.this.imgAdd();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.imgMin);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrderCarItemTop_.this.imgMin();
                    }

                }
                );
            }
        }
    }

}
