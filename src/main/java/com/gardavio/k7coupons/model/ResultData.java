/*
 * Pairs two int fields with plain accessors; both read 0 when never set, so an untouched object
 * reports ResultType 0.
 */
package com.gardavio.k7coupons.model;

/**
 * <p>
 * Description: 主要用来接收积分与营业员信息
 */
public class ResultData {
	
	/**
	 * 0：成功
	 * 1：失败
	 */
	private int ResultType;
	/**
	 * 你获得了多少积分
	 */
	private int Errormsg;

	public int getResultType() {
		return ResultType;
	}

	public void setResultType(int resultType) {
		ResultType = resultType;
	}

	public int getErrormsg() {
		return Errormsg;
	}

	public void setErrormsg(int errormsg) {
		Errormsg = errormsg;
	}

	
	
}
