package com.gardavio.k7coupons.utils;

import java.math.BigDecimal;

/**
 * 精确计算: counts and money added through BigDecimal, so 0.1 + 0.2 gives 0.3.
 */
public class DoubleAdd {

	public static double add(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	public static double sub(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	/**
	 * The number without trailing zeros: 3.0 gives "3", 2.50 gives "2.5", 0.0 gives "0".
	 */
	public static String getmun(double d) {
		BigDecimal value = new BigDecimal(Double.toString(d));
		if (value.signum() == 0) {
			return "0";
		}
		return value.stripTrailingZeros().toPlainString();
	}
}
