/*
 * Starts one POST through a FinalHttp client as soon as it is constructed and forwards the reply
 * string to a GetDataListener, showing a loading dialog from onStart until success or failure. The
 * listener is attached with setListener after construction, so a reply that arrives before that
 * call reaches no one. On success the listener gets the caller's type back as a tag, so one
 * listener can tell several requests apart.
 */
package com.gardavio.k7coupons.utils;

import android.content.Context;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class FinalUtil {
	private String type;
	private FinalHttp finalHttp = new FinalHttp();
	private ShowProgress showProgress;
	/**
	 * Checked for null in each callback, so an unset listener silently drops both replies and
	 * errors.
	 */
	private GetDataListener listener;

	public void setListener(GetDataListener listener) {
		this.listener = listener;
	}

	public FinalUtil(Context context, String url, AjaxParams params, String type) {  
		HttpTreat(url, params);
		this.type = type;
		showProgress = new ShowProgress(context);
	}

	public void HttpTreat(String url, AjaxParams params) {  
		finalHttp.post(url, params, new AjaxCallBack<String>() {  
			@Override  
			public boolean isProgress() {
				return super.isProgress();
			}

			@Override  
			public void onFailure(Throwable t, int errorNo, String strMsg) {  
				super.onFailure(t, errorNo, strMsg);
				if (showProgress != null)
					showProgress.dismissProgressDialog();
				if (listener != null)
					listener.getDataError(t, strMsg);
			}

			@Override  
			public void onStart() {
				showProgress.showLoadingProgressDialog();
				super.onStart();
			}  

			@Override  
			public void onSuccess(String t) {
				super.onSuccess(t);
				// The listener runs before the dialog is dismissed, so a slow handler keeps the
				// loading dialog on screen.
				if (listener != null) {
					listener.getData(t, type);
				}

				if (showProgress != null) {
					showProgress.dismissProgressDialog();
				}
			}
			
		});  
	}
	
	public interface GetDataListener {

		public void getData(String t, String tag);
		
		public void getDataError(Throwable error, String strMsg);

	}

}
