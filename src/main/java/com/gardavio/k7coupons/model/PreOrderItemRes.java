/*
 * Carries a result code, an error message and two payloads, all as lowercase-named Strings.
 * userPreOrder and preOrderInfo stay raw text rather than typed objects, so reading any structure
 * from them is left to the caller.
 */
package com.gardavio.k7coupons.model;

public class PreOrderItemRes {
	private String resultType; 
	private String errormsg;
	private String userPreOrder;
	private String preOrderInfo;
	public String getResultType() {
		return resultType;
	}
	public void setResultType(String resultType) {
		this.resultType = resultType;
	}
	public String getErrormsg() {
		return errormsg;
	}
	public void setErrormsg(String errormsg) {
		this.errormsg = errormsg;
	}
	public String getUserPreOrder() {
		return userPreOrder;
	}
	public void setUserPreOrder(String userPreOrder) {
		this.userPreOrder = userPreOrder;
	}
	public String getPreOrderInfo() {
		return preOrderInfo;
	}
	public void setPreOrderInfo(String preOrderInfo) {
		this.preOrderInfo = preOrderInfo;
	}
}
