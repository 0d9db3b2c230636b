/*
 * Mutable holder of one day: its Date, its display text and a choice marker, all set through
 * setters. IsChoose is a String, so checks must compare text rather than a boolean.
 */
package com.gardavio.k7coupons.model;

import java.util.Date;

/**
 * One day cell of the reservation date row. IsChoose is "1" for the chosen cell, null otherwise.
 */
public class OrderTimeModel {
	private Date Date;
	private String Day;
	private String IsChoose;

	public Date getDate() {
		return Date;
	}

	public void setDate(Date date) {
		Date = date;
	}

	public String getDay() {
		return Day;
	}

	public void setDay(String day) {
		Day = day;
	}

	public String getIsChoose() {
		return IsChoose;
	}

	public void setIsChoose(String isChoose) {
		IsChoose = isChoose;
	}
}
