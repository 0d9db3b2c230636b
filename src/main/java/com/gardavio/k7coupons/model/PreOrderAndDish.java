/*
 * Pairs one PersonalPredictModel with its list of PredictDetailModel entries through two public
 * fields.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class PreOrderAndDish
{

	public PersonalPredictModel personalPredictModel;
	public List<PredictDetailModel> predictDetailList;
}
