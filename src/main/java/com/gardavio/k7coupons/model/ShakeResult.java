/*
 * Bundles what one shake returns: a message, a single ShakeAward, a list of ShakeBiz restaurants,
 * a link to more restaurants and two text flags. Plain accessors store and return each reference
 * as it is given.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class ShakeResult {

	// 提示消息
	private String Msg;

	// 宴席
	private ShakeAward ShakeAward;

	// 餐厅列表
	private List<ShakeBiz> ShakeResList;

	// 更多餐厅连接
	private String DetailUrl;

	// 是否有优惠
	private String HasDetail;

	// 链接类型
	private String ShowType;

	public String getShowType() {
		return ShowType;
	}

	public void setShowType(String showType) {
		ShowType = showType;
	}

	public String getHasDetail() {
		return HasDetail;
	}

	public void setHasDetail(String hasDetail) {
		HasDetail = hasDetail;
	}

	public String getDetailUrl() {
		return DetailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		DetailUrl = detailUrl;
	}

	public List<ShakeBiz> getShakeResList() {
		return ShakeResList;
	}

	public void setShakeResList(List<ShakeBiz> shakeResList) {
		ShakeResList = shakeResList;
	}

	/**
	 * The field has the same name as its type. Inside this class, an unqualified ShakeAward in an
	 * expression resolves to the field, not to the class.
	 */
	public ShakeAward getShakeAward() {
		return ShakeAward;
	}

	public void setShakeAward(ShakeAward shakeAward) {
		ShakeAward = shakeAward;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}
	

}
