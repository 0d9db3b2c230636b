/*
 * Pairs an int ResultType with a String Errormsg; when never set, ResultType reads 0 and Errormsg
 * reads null.
 */
package com.gardavio.k7coupons.model;

/**
 * <p>Description: 返回成功失败或错误代码
 *
 */
public class ResultMsg
{

	private int ResultType;

	private String Errormsg;

	public int getResultType() {
		return ResultType;
	}

	public void setResultType(int resultType) {
		ResultType = resultType;
	}

	public String getErrormsg() {
		return Errormsg;
	}

	public void setErrormsg(String errormsg) {
		Errormsg = errormsg;
	}
	
	
}
