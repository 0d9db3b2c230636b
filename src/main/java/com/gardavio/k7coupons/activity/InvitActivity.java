package com.gardavio.k7coupons.activity;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.modelActity.ModelActivity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Invite friends from the phone's contacts to a reservation.
 */
@EActivity(R.layout.invit)
public class InvitActivity extends ModelActivity {
	@Extra
	String did;
}
