/*
 * Holds one dish row of a pre-order as three public Strings: name, amount and subtotal. They are
 * also reachable through getters and setters, and amounts and subtotals need parsing before
 * arithmetic.
 */
package com.gardavio.k7coupons.model;

public class R_Preorder_Dishes
{
	/**
	 * 预点菜品名称
	 */
	public String DishName;
	/**
	 * 预点份数
	 */
	public String Amount;
	/**
	 * 预点菜品小计
	 */
	public String TotalPrice;

	
	public String getDishName()
	{
		return DishName;
	}

	
	public void setDishName(String dishName)
	{
		DishName = dishName;
	}

	
	public String getAmount()
	{
		return Amount;
	}

	
	public void setAmount(String amount)
	{
		Amount = amount;
	}

	
	public String getTotalPrice()
	{
		return TotalPrice;
	}

	
	public void setTotalPrice(String totalPrice)
	{
		TotalPrice = totalPrice;
	}

}
