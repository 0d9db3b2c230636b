/*
 * Declares a model type that has no fields or methods of its own.
 */
package com.gardavio.k7coupons.model;

public class dishResult {
}
