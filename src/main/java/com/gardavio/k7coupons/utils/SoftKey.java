/*
 * Hides the soft keyboard for an EditText: clears its focus, then asks the InputMethodManager to
 * hide input for its window.
 */
package com.gardavio.k7coupons.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftKey {

    public static void closeSoft(EditText edit,Context mContext){
        edit.clearFocus();
        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }
}
