/*
 * Subclass that inflates the integralvoucher_item layout into itself and binds the parent's
 * annotated fields, including the relation container. build constructs the view and calls
 * onFinishInflate straight away, so the fields are set before the parent's init uses them. The
 * constructor only registers this view on its own notifier; the field lookups happen when that
 * notifier fires after inflation.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IntergralvoncherItemView_
    extends IntergralvoncherItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes sure onFinishInflate adds the layout only once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IntergralvoncherItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns the view ready for init. The constructor alone leaves the fields null until
     * onFinishInflate runs.
     */
    public static IntergralvoncherItemView build(Context context) {
        IntergralvoncherItemView_ instance = new IntergralvoncherItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root places the layout's children directly inside this view.
            inflate(getContext(), R.layout.integralvoucher_item, this);
            // Calls back onViewChanged, which fills the fields from those children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only while it registers as a listener, then restores the
        // previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
    	// Unchecked cast: the requested id must match the type the caller assigns.
    	return (T) findViewById(id);
    }

    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout gives null, and that field stays null.
        tvContent = ((TextView) hasViews.internalFindViewById(R.id.tvContent));
        tvSurplus = ((TextView) hasViews.internalFindViewById(R.id.tvSurplus));
        tvUntil = ((TextView) hasViews.internalFindViewById(R.id.tvUntil));
        tvTime = ((TextView) hasViews.internalFindViewById(R.id.tvTime));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        txtChange = ((TextView) hasViews.internalFindViewById(R.id.txtChange));
        relation = ((RelativeLayout) hasViews.internalFindViewById(R.id.relation));
    }

}
