package com.gardavio.k7coupons.modelActity;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Activity side of AsyncActivity: a progress dialog shown while a screen waits.
 */
public abstract class AbstractAsyncActivity extends Activity implements AsyncActivity {

    private ProgressDialog progressDialog;

    @Override
    public void showLoadingProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
        }
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
