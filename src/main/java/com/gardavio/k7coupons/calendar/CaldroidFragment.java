/*
 * Builds a month calendar entirely in code and keeps it in step with the fields month, year,
 * minDate and maxDate. onCreate settles the month to show: restored state first, then arguments,
 * then today. onCreateView builds the title bar, the weekday row and a seven-column grid backed by
 * DateAdapter. refreshView refills the shared dates list with 42 consecutive days and tells the
 * adapter to redraw. The arrow buttons go through changeMonth, which rolls month and year, redraws
 * and then notifies the listener; taps and long presses reach the listener only for enabled dates,
 * and per-day colours are looked up by the integer key from dayKey.
 */
package com.gardavio.k7coupons.calendar;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 月历Fragment：标题栏（上月、年月、下月）、星期行和6周×7天的日期格子，全部在代码中创建。
 * Arguments "month" (1-12) and "year" pick the month shown first. Weeks start on Sunday. A day
 * whose midnight lies before the min date or after the max date is greyed out and ignores taps.
 */
public class CaldroidFragment extends Fragment {

	/**
	 * Header labels in Sunday-first order, matching the grid's first column, which refreshView
	 * always aligns to a Sunday.
	 */
	private static final String[] WEEKDAYS = { "日", "一", "二", "三", "四", "五", "六" };

	/**
	 * Month is 1-12, unlike Calendar's 0-based months; -1 means not yet chosen, and onCreate fills
	 * it only while it is still -1, so a value set earlier by restoreStatesFromKey wins over the
	 * arguments.
	 */
	private int month = -1;
	private int year = -1;
	/**
	 * Either bound may be null, meaning no limit on that side; isDisabled compares each cell's
	 * date against them.
	 */
	private Date minDate;
	private Date maxDate;
	private CaldroidListener caldroidListener;
	/**
	 * Keyed by dayKey, so any time within the same local day maps to the same entry.
	 */
	private HashMap<Integer, Integer> backgroundForDateMap = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> textColorForDateMap = new HashMap<Integer, Integer>();
	/**
	 * The 42 cells now shown, starting on the Sunday on or before the 1st; the adapter and both
	 * click listeners index it by grid position, so all three always agree on which date a cell
	 * is.
	 */
	private List<Date> dates = new ArrayList<Date>();
	private Button leftArrowButton;
	private Button rightArrowButton;
	private TextView monthTitleTextView;
	/**
	 * Null until onCreateView; refreshView treats null as "no views yet" and returns early.
	 */
	private DateAdapter adapter;

	public void setCaldroidListener(CaldroidListener caldroidListener) {
		this.caldroidListener = caldroidListener;
	}

	public void setMinDate(Date minDate) {
		this.minDate = minDate;
	}

	public void setMaxDate(Date maxDate) {
		this.maxDate = maxDate;
	}

	/** resId is a drawable or colour resource; it shows after refreshView. */
	public void setBackgroundResourceForDate(int resId, Date date) {
		// A later call for the same day replaces the earlier resource, since both map to one key.
		backgroundForDateMap.put(dayKey(date), resId);
	}

	/** resId is a colour resource; it shows after refreshView. */
	public void setTextColorForDate(int resId, Date date) {
		textColorForDateMap.put(dayKey(date), resId);
	}

	public Button getLeftArrowButton() {
		return leftArrowButton;
	}

	/** Keeps month, year, min and max date under key, for restoreStatesFromKey. */
	public void saveStatesToKey(Bundle outState, String key) {
		// The entries sit in a nested bundle under key, apart from the host's other saved values.
		Bundle bundle = new Bundle();
		bundle.putInt("month", month);
		bundle.putInt("year", year);
		// Bounds are written only when set, so restoreStatesFromKey can tell an unset bound by the
		// missing key.
		if (minDate != null) {
			bundle.putLong("minDate", minDate.getTime());
		}
		if (maxDate != null) {
			bundle.putLong("maxDate", maxDate.getTime());
		}
		outState.putBundle(key, bundle);
	}

	public void restoreStatesFromKey(Bundle savedInstanceState, String key) {
		// Reads the bundle saveStatesToKey wrote under the same key; calling it before onCreate
		// makes the restored month take precedence over the arguments.
		Bundle bundle = savedInstanceState.getBundle(key);
		month = bundle.getInt("month");
		year = bundle.getInt("year");
		if (bundle.containsKey("minDate")) {
			minDate = new Date(bundle.getLong("minDate"));
		}
		if (bundle.containsKey("maxDate")) {
			maxDate = new Date(bundle.getLong("maxDate"));
		}
	}

	/** Redraws the grid; does nothing before the view exists. */
	public void refreshView() {
		// The adapter is created in onCreateView, so before that there is nothing to redraw.
		if (adapter == null) {
			return;
		}
		monthTitleTextView.setText(year + "年" + month + "月");
		dates.clear();
		Calendar cal = Calendar.getInstance();
		// clear() drops the current time of day, so every generated date is a midnight and dayKey
		// and isDisabled work on whole days.
		cal.clear();
		// Calendar months are 0-based, hence month - 1.
		cal.set(year, month - 1, 1);
		// Steps back to the Sunday on or before the 1st: SUNDAY is 1, so a 1st on a Wednesday (4)
		// moves back 3 days, and a 1st on a Sunday moves 0.
		cal.add(Calendar.DATE, Calendar.SUNDAY - cal.get(Calendar.DAY_OF_WEEK));
		// 42 cells are six full weeks, enough for any month: a 31-day month whose 1st is a
		// Saturday fills one cell in row one and needs five more rows.
		for (int i = 0; i < 42; i++) {
			dates.add(cal.getTime());
			cal.add(Calendar.DATE, 1);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// The -1 defaults mean arguments without "month" leave month unset, so the fallback below
		// still applies.
		if (month == -1 && args != null) {
			month = args.getInt("month", -1);
			year = args.getInt("year", -1);
		}
		// Falls back to the device's current month, converted to 1-12, and year.
		if (month == -1) {
			Calendar cal = Calendar.getInstance();
			month = cal.get(Calendar.MONTH) + 1;
			year = cal.get(Calendar.YEAR);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// No layout resource is used; every view is made here with the hosting activity as
		// context.
		android.content.Context context = getActivity();
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);

		LinearLayout titleBar = new LinearLayout(context);
		titleBar.setGravity(Gravity.CENTER_VERTICAL);
		leftArrowButton = new Button(context);
		leftArrowButton.setText("<");
		rightArrowButton = new Button(context);
		rightArrowButton.setText(">");
		monthTitleTextView = new TextView(context);
		monthTitleTextView.setGravity(Gravity.CENTER);
		titleBar.addView(leftArrowButton);
		// Zero width with weight 1 lets the title take all the space between the two arrow
		// buttons.
		titleBar.addView(monthTitleTextView, new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		titleBar.addView(rightArrowButton);
		root.addView(titleBar);

		LinearLayout weekBar = new LinearLayout(context);
		for (String weekday : WEEKDAYS) {
			TextView tv = new TextView(context);
			tv.setGravity(Gravity.CENTER);
			tv.setText(weekday);
			// Equal weights give the seven labels equal widths, lining them up with the grid's
			// stretched columns.
			weekBar.addView(tv, new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		root.addView(weekBar);

		GridView gridView = new GridView(context);
		gridView.setNumColumns(7);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		adapter = new DateAdapter();
		gridView.setAdapter(adapter);
		root.addView(gridView);

		leftArrowButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeMonth(-1);
			}
		});
		rightArrowButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeMonth(1);
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the same dates list the adapter drew from, so the tapped
				// cell and the reported date match.
				Date date = dates.get(position);
				if (!isDisabled(date) && caldroidListener != null) {
					caldroidListener.onSelectDate(date, view);
				}
			}
		});
		gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				Date date = dates.get(position);
				if (!isDisabled(date) && caldroidListener != null) {
					caldroidListener.onLongClickDate(date, view);
				}
				// Returns true even for disabled dates, so the long press is consumed and no
				// ordinary click follows it.
				return true;
			}
		});

		// Fills the grid now that the adapter exists, and only then tells the listener that the
		// buttons can be reached.
		refreshView();
		if (caldroidListener != null) {
			caldroidListener.onCaldroidViewCreated();
		}
		return root;
	}

	private void changeMonth(int step) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		// A lenient Calendar rolls month indexes out of range into the next or previous year: from
		// month 1 with step -1 the index is -1, giving December of year - 1, so month reads back
		// as 12.
		cal.set(year, month - 1 + step, 1);
		month = cal.get(Calendar.MONTH) + 1;
		year = cal.get(Calendar.YEAR);
		// Redraws before notifying, so a listener that reads the view sees the new month.
		refreshView();
		if (caldroidListener != null) {
			caldroidListener.onChangeMonth(month, year);
		}
	}

	private boolean isDisabled(Date date) {
		// The bounds themselves count as enabled: a date equal to minDate or maxDate is neither
		// before nor after it.
		return (minDate != null && date.before(minDate)) || (maxDate != null && date.after(maxDate));
	}

	private static int dayKey(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Packs the local day as year*10000 + month*100 + day with a 1-based month, so each day
		// gets its own key and times within a day collapse to it.
		return cal.get(Calendar.YEAR) * 10000 + (cal.get(Calendar.MONTH) + 1) * 100
				+ cal.get(Calendar.DAY_OF_MONTH);
	}

	private class DateAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return dates.size();
		}

		@Override
		public Object getItem(int position) {
			return dates.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id; a cell has no identity beyond its slot.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells are always TextViews, since this adapter creates every cell itself.
			TextView cell = (TextView) convertView;
			if (cell == null) {
				cell = new TextView(getActivity());
				cell.setGravity(Gravity.CENTER);
				// 44 dp converted to pixels, so cells keep the same tappable height at any screen
				// density.
				cell.setMinHeight((int) (44 * getResources().getDisplayMetrics().density));
			}
			Date date = dates.get(position);
			int key = dayKey(date);
			// key % 100 is the day of the month.
			cell.setText(String.valueOf(key % 100));
			Integer background = backgroundForDateMap.get(key);
			// Resource 0 clears any background a recycled cell kept from another date.
			cell.setBackgroundResource(background == null ? 0 : background);
			Integer textColor = textColorForDateMap.get(key);
			// Priority runs: explicit colour for the day, then light grey when disabled, then grey
			// for days outside the shown month, then black; every branch sets a colour, so a
			// recycled cell never keeps a stale one.
			if (textColor != null) {
				cell.setTextColor(getResources().getColor(textColor));
			} else if (isDisabled(date)) {
				cell.setTextColor(Color.LTGRAY);
			} else if (key / 100 % 100 != month) {
				// Days of the previous or next month that fill the first and last weeks.
				cell.setTextColor(Color.GRAY);
			} else {
				cell.setTextColor(Color.BLACK);
			}
			return cell;
		}
	}
}
