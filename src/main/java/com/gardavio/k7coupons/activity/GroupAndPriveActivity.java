/*
 * Hosts two tabs in a TabHost, each running its own activity: GroupHot under the tag "group" and
 * Privilege_ under "prive". The tab added first is the one shown when the screen opens.
 */
package com.gardavio.k7coupons.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * 团购和优惠: the city's group deals (GroupHot) and privileges (Privilege) as two tabs.
 */
public class GroupAndPriveActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("group").setIndicator("团购")
				.setContent(new Intent(this, GroupHot.class)));
		tabHost.addTab(tabHost.newTabSpec("prive").setIndicator("优惠")
				.setContent(new Intent(this, Privilege_.class)));
	}
}
