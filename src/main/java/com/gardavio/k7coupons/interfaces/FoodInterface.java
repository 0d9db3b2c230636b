/*
 * Callback whose clickPic receives an old item position and a page number.
 */
package com.gardavio.k7coupons.interfaces;

public interface FoodInterface {

	/**
	 * @param now_page 当前第几页
	 */
	public void clickPic(int oldItemPosition, int now_page);

}
