/*
 * Declares a class that has no fields, constructors or methods.
 */
package com.gardavio.k7coupons.utils;

public class ScanChangData {

}
