/*
 * Callback interface whose single method receives an int position.
 */
package com.gardavio.k7coupons.interfaces;

public interface AlreadOrderDelectCallBack {

	public void alreadOrderDelectCallBack(int positon);

}
