package com.gardavio.k7coupons;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
