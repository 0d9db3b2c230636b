package com.gardavio.k7coupons.model;

/**
 * One line of PreOrderAndDish.predictDetailList. No code reads a field of it.
 */
public class PredictDetailModel {
}
