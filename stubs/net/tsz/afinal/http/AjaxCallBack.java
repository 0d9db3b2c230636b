// Stand-in for afinal's AjaxCallBack (net.tsz.afinal.http): what a request reports, all on the
// main thread: onStart first, then onSuccess or onFailure.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	/** This replacement reports no loading progress. */
	public boolean isProgress() {
		return false;
	}

	public void onStart() {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
