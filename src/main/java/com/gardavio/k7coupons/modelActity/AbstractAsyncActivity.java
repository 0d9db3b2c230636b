package com.gardavio.k7coupons.modelActity;

import android.app.Activity;

import com.gardavio.k7coupons.utils.ShowProgress;

/**
 * Activity side of AsyncActivity: a progress dialog shown while a screen waits.
 */
public abstract class AbstractAsyncActivity extends Activity implements AsyncActivity {

    private final ShowProgress progress = new ShowProgress(this);

    @Override
    public void showLoadingProgressDialog() {
        progress.showLoadingProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        progress.dismissProgressDialog();
    }
}
