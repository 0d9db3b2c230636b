package com.gardavio.k7coupons.model;

/**
 * Share data of a pre-order, as PreOrderItem carries it. No screen reads a field of it yet.
 */
public class OrderShare {
}
