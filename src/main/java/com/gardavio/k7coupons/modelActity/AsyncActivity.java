/*
 * Lists the two calls an activity provides to show and hide its loading progress dialog.
 */
package com.gardavio.k7coupons.modelActity;

public interface AsyncActivity {
    
    public void showLoadingProgressDialog();
    
    public void dismissProgressDialog();
}
