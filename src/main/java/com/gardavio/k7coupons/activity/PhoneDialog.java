/*
 * Lets the user pick one of several phone numbers and opens the dialer with it. The "tel" extra is
 * split on commas into the list shown, and a tap dials that entry and closes this screen.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.PhoneAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 拨打电话
 * 
 * */
public class PhoneDialog extends Activity implements AdapterView.OnItemClickListener {

	private ListView listview;
	private List<String> list;
	private String tel;
	private PhoneAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_phonedialog);
		initComponent();
	}

	private void initComponent() {
		// The extras must hold "tel"; for example "a,b" becomes two rows.
		tel = getIntent().getExtras().getString("tel");
		list = getList(tel);
		adapter = new PhoneAdapter(this, list);
		listview = (ListView) findViewById(R.id.listview);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adpater, View view, int position,
			long id) {
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
		Intent intent = new Intent(
				android.content.Intent.ACTION_DIAL, Uri.parse("tel:"
						+ list.get(position)));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}

	public List<String> getList(String tel) {
		List<String> temp = new ArrayList<String>();
		// String.split drops trailing empty pieces, but an empty middle piece such as in "a,,b"
		// stays as a blank row.
		String[] ary = tel.split(",");
		for (int i = 0; i < ary.length; i++) {
			temp.add(ary[i]);
		}
		return temp;
	}

}
