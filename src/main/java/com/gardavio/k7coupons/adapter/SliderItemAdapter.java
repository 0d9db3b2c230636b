/*
 * Lists city entries sorted with PinyinComparator, putting a letter header above the first entry
 * of each letter group, and implements SectionIndexer so a letter index can jump to a group.
 * Entries are "key,name" strings: the header letter comes from the first character of the whole
 * string and the row text from the part after the first comma. Taps on a city name are passed to
 * the CityItemClick listener with the row's position.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.utils.PinyinComparator;

import java.util.Arrays;

/**
 * 选择当前城市
 */
public class SliderItemAdapter extends BaseAdapter implements SectionIndexer {

	private Context context;					
	private LayoutInflater inflater;			
	private String[] data;					
	private CityItemClick listener;			
	/**
	 * Only a working slot for getView; each row keeps its own holder in its tag.
	 */
	private ViewHolder viewHolder;			
	int sort;								

	public SliderItemAdapter(Context context, final String[] datas,
			final int sort, CityItemClick listener) {
		if (datas != null) {
			// Arrays.sort reorders the caller's array in place, so the caller sees the sorted
			// order too.
			Arrays.sort(datas, new PinyinComparator());
		}
		this.data = datas;
		this.listener = listener;
		this.context = context;
		this.sort = sort;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void update(String[] datas) {
		if (datas != null) {
			Arrays.sort(datas, new PinyinComparator());
		}
		this.data = datas;
		notifyDataSetChanged();
	}

	// entries look like "key,name"; returns the name part
	private String CutString(String info) {
		// The entry needs a comma: "3,Xian" gives "Xian", while a string without one throws
		// ArrayIndexOutOfBoundsException.
		String[] split = info.split(",");
		return split[1];
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			
			convertView = inflater.inflate(R.layout.lvitem_city_name, null);
			
			viewHolder.tv_cityname = (TextView) convertView
					.findViewById(R.id.tv_item);
			
			viewHolder.tv_latter = (TextView) convertView
					.findViewById(R.id.tv_letter);
			
			viewHolder.ll_letter = (LinearLayout) convertView
					.findViewById(R.id.ll_latter);
			
			viewHolder.imgLine = (ImageView) convertView.findViewById(R.id.imgLine);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A new listener is set on every bind so a recycled row reports its current position
		// rather than the one it was built for.
		viewHolder.tv_cityname.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.cityItemClick(position);
			}
		});
		
	    

		String letter = converterToFirstSpell(data[position]);
		
		// show the letter header only where the first letter changes
		if (position == 0) {
			viewHolder.imgLine.setVisibility(View.VISIBLE);
			viewHolder.ll_letter.setVisibility(View.VISIBLE);
			viewHolder.tv_latter.setText(letter);
		} else {
			// Compares with the previous entry's letter: for entries starting "A", "A", "B",
			// headers show at positions 0 and 2 only.
			String lastLatter = converterToFirstSpell(data[position - 1]);
			if (letter.equals(lastLatter)) {
				viewHolder.imgLine.setVisibility(View.GONE);
				viewHolder.ll_letter.setVisibility(View.GONE);
			} else {
				viewHolder.imgLine.setVisibility(View.VISIBLE);
				viewHolder.ll_letter.setVisibility(View.VISIBLE);
				viewHolder.tv_latter.setText(letter);
			}
		}
		viewHolder.tv_cityname.setText(CutString(data[position]));
		return convertView;
	}

	
	private class  ViewHolder {
		public TextView tv_cityname;
		public TextView tv_latter;
		private LinearLayout ll_letter;
		private ImageView imgLine;
	}

	@Override
	public int getPositionForSection(int section) {
		
		if (data != null) {

			for (int i = 0; i < data.length; i++) {
				String l = converterToFirstSpell(data[i]);
				char firstChar = l.toUpperCase().charAt(0);
				if (firstChar == section) {
					return i;
				}
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * Maps the first character to an upper-case letter, e.g. 'b' to "B", and anything that is not
	 * an ASCII letter, such as a digit or a Chinese character, to "#". An empty string throws from
	 * charAt(0).
	 */
	public static String converterToFirstSpell(String chines) {
		String pinyinName = "";
		char nameChar = chines.charAt(0);
		if (nameChar >= 'A' && nameChar <= 'Z') {
			pinyinName = String.valueOf(nameChar);
		} else if (nameChar >= 'a' && nameChar <= 'z') {
			pinyinName = String.valueOf(nameChar).toUpperCase();
		} else {
			pinyinName = "" + '#' + "";
		}
		return pinyinName;
	}

	/**
	 * Receives the position of the tapped city name.
	 */
	public interface CityItemClick {
		public void cityItemClick(int position);
	}
}
