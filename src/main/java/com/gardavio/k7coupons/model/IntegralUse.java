/*
 * Records one Integral entry: Time as an unparsed String, the Integral amount as an int, and
 * UseType and UseContent as text.
 */
package com.gardavio.k7coupons.model;

public class IntegralUse {

	private String Time;

	/**
	 * An int, so it cannot hold null; an unset value reads as 0.
	 */
	private int Integral;

	private String UseType;

	private String UseContent;

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public int getIntegral() {
		return Integral;
	}

	public void setIntegral(int integral) {
		Integral = integral;
	}

	public String getUseType() {
		return UseType;
	}

	public void setUseType(String useType) {
		UseType = useType;
	}

	public String getUseContent() {
		return UseContent;
	}

	public void setUseContent(String useContent) {
		UseContent = useContent;
	}
}
