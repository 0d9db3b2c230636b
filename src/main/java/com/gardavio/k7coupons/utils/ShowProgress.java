package com.gardavio.k7coupons.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.gardavio.k7coupons.modelActity.AsyncActivity;

/**
 * A progress dialog shown while a request runs (FinalUtil, ActivityDetail, the screens'
 * AbstractAsyncActivity).
 */
public class ShowProgress implements AsyncActivity {
	private Context context;
	private ProgressDialog progressDialog;

	public ShowProgress(Context context) {
		this.context = context;
	}

	@Override
	public void showLoadingProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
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
