/*
 * Callback that hands one ShowDishTagDTO to the implementer through isCHoose.
 */
package com.gardavio.k7coupons.interfaces;

import com.gardavio.k7coupons.model.ShowDishTagDTO;

public interface SetmeatChangePraciceChooseCallBack {

	public void isCHoose(ShowDishTagDTO showDishTagDTO);

}
