package com.gardavio.k7coupons.activity;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.modelActity.ModelActivity;

import org.androidannotations.annotations.EActivity;

/**
 * Log in with account and password.
 */
@EActivity(R.layout.login)
public class LoginActivity extends ModelActivity {
}
