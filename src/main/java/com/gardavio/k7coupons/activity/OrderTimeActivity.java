/*
 * Lets the user pick one entry from a list of Diction values handed over in the app context's
 * shared map under key "1", with the title taken from the "title" extra. The chosen position goes
 * back to the caller as the "pos" extra of an OK result.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.OrderTimeAdapter;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.Diction;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ordertime_layout)
public class OrderTimeActivity extends Activity {
	@ViewById
	ListView listview;
	@Bean
	OrderTimeAdapter adapter;
	@ViewById
	TextView txtTitle;
	private List<Diction> dictions;

	@AfterViews
	void init() {
		dictions = (List<Diction>) AppContext.getInstance().hashMap.get("1");
		txtTitle.setText(getIntent().getStringExtra("title"));
		// The map is cleared after the list is read, so the hand-over is consumed only once.
		AppContext.getInstance().hashMap.clear();
		listview.setAdapter(adapter);
		adapter.updata(dictions);
	}

	@ItemClick
	void listview(int pos) {
		Bundle bundle = new Bundle();
		bundle.putInt("pos", pos);
		Intent intent = new Intent(this, BookOrderActivity_.class);
		intent.putExtras(bundle);
		// The caller reads the choice from the result intent; the class set on that intent plays
		// no part in delivering it.
		setResult(RESULT_OK, intent);
		finish();
	}
}
