/*
 * A pair of callbacks, choose and unChoose, that each receive the affected ShowDishTagDTO.
 */
package com.gardavio.k7coupons.interfaces;

import com.gardavio.k7coupons.model.ShowDishTagDTO;

public interface foodChooseAppoach {

	public void choose(ShowDishTagDTO showDishTagDTO);

	public void unChoose(ShowDishTagDTO showDishTagDTO);

}
