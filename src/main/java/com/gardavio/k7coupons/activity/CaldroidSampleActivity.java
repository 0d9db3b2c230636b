/*
 * Shows a month calendar bounded by today and a last bookable date derived from the "day" extra
 * (100 if absent), and returns the picked date. A pick inside the bounds is highlighted and stored
 * under key "1" in the shared AppContext hashMap, and the activity ends with RESULT_OK; a pick
 * outside only shows a toast. On the next open, a date still stored there is highlighted again and
 * the map is cleared.
 */
package com.gardavio.k7coupons.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.calendar.CaldroidFragment;
import com.gardavio.k7coupons.calendar.CaldroidListener;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.DataUntil;
import com.gardavio.k7coupons.view.MarqueeText;

import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat") 
public class CaldroidSampleActivity extends FragmentActivity{
	/**
	 * Last selectable date; it is both the fragment's max date and the upper bound checked in
	 * onSelectDate.
	 */
	Date las ;
	private Date oldData;
	private Date today;
	private int  day;
	private CaldroidFragment caldroidFragment;
	private CaldroidFragment dialogCaldroidFragment;
	private MarqueeText titleTextView;
	
	/**
	 * Styles the new date first, then resets oldData to the plain background and black text, then
	 * refreshes. Because the reset runs second, passing the same date twice in a row leaves it
	 * unstyled.
	 */
	private void setCustomResourceForDates(Date date) {
		if (caldroidFragment != null) {
			caldroidFragment.setBackgroundResourceForDate(R.drawable.caldori_choosed, date);
			caldroidFragment.setTextColorForDate(R.color.background, date);
		}
		if(oldData != null){
			if (caldroidFragment != null) {
				caldroidFragment.setBackgroundResourceForDate(R.color.background, oldData);
				caldroidFragment.setTextColorForDate(R.color.black, oldData);
			}
		}
		caldroidFragment.refreshView();
		oldData = date;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_layout);
		day = getIntent().getIntExtra("day", 100);
		las = DataUntil.GetMaxDate(day-1);
		if(today==null){
 			today =  DataUntil.GetMaxDate(-1);
		}
		// Setup caldroid
		caldroidFragment = new CaldroidFragment();

		// If activity is recovered from rotation
		if (savedInstanceState != null) {
			caldroidFragment.restoreStatesFromKey(savedInstanceState,
					"CALDROID_SAVED_STATE");
		}

		// If activity is created from fresh
		else {
			Bundle args = new Bundle();
			Calendar cal = Calendar.getInstance();
			args.putInt("month", cal.get(Calendar.MONTH) + 1);
			args.putInt("year", cal.get(Calendar.YEAR));
			args.putBoolean("enableSwipe", true);
			args.putBoolean("sixWeeksInCalendar", true);
			// Date.getMonth is zero-based like Calendar.MONTH, so both month values here are
			// shifted to 1–12; for a last date in March, max is 3.
			args.putInt("max", las
					.getMonth() + 1);
			caldroidFragment.setArguments(args);
		}

		FragmentTransaction t = getSupportFragmentManager()
				.beginTransaction();
		t.replace(R.id.calendar1, caldroidFragment);
		t.commit();

		// Setup listener
		final CaldroidListener listener = new CaldroidListener() {

			@Override
			public void onSelectDate(Date date, View view) {
				// Compares in milliseconds, upper bound first; a date equal to either bound passes
				// both checks and is accepted.
				if(date.getTime()>las.getTime()){
					BinGoToast.showToast(getApplicationContext(), "预订时间大于商家设置天数"+(day+1)+"天",Toast.LENGTH_SHORT);
				}else if(today.getTime() > date.getTime()){
					BinGoToast.showToast(getApplicationContext(), "预订时间必须大于当前时间",Toast.LENGTH_SHORT);
				}else{
 				setCustomResourceForDates(date);
 				// The date travels back through the shared map, not through the result Intent;
 				// onCreate reads this key on the next open.
 				AppContext.getInstance().hashMap.put("1",date);
			 	setResult(Activity.RESULT_OK);
        		finish();
				}
			}

			@Override
			public void onChangeMonth(int month, int year) {
			}

			@Override
			public void onLongClickDate(Date date, View view) {
			}

			@Override
			public void onCaldroidViewCreated() {
				caldroidFragment.getLeftArrowButton();
			}

		};
		caldroidFragment.setCaldroidListener(listener);

		findViewById(R.id.btnModelBack).setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
						finish();
					}
				});
		
		titleTextView = (MarqueeText) findViewById(R.id.txtHeadline);
 		titleTextView.setText("日历");

		// Setup minDate and maxDate
		caldroidFragment.setMinDate(today);
		caldroidFragment.setMaxDate(las);
		Date date = (Date) AppContext.getInstance().hashMap.get("1");
		if(date != null){
			// Clears every entry of the shared map, not just key "1", so the stored date is
			// highlighted only once.
			AppContext.getInstance().hashMap.clear();
			setCustomResourceForDates(date);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (caldroidFragment != null) {
			caldroidFragment.saveStatesToKey(outState, "CALDROID_SAVED_STATE");
		}

		if (dialogCaldroidFragment != null) {
			dialogCaldroidFragment.saveStatesToKey(outState,
					"DIALOG_CALDROID_SAVED_STATE");
		}
	}

}
