/*
 * Confirms a table reservation. The details arrive in the app context's shared map under key "1"
 * and are shown as a coloured sentence, a remark and a list of restaurant functions; the map is
 * cleared after reading. From here the user can cancel through the server, modify in a separate
 * screen that returns the updated model under key "0", or open the restaurant menu when the caller
 * allowed ordering. init and onActivityResult rebuild the same views from the current model.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.SingerStoreAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbMyPoint;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.OrderDetailModel;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.startActivityForResult;
import com.gardavio.k7coupons.utils.startIntent;
import com.gardavio.k7coupons.view.HeightListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ordesuessful_layout)
public class OrderSuessActivity extends ModelActivity implements BaseFinal.GetDataListener {
	@ViewById
	Button btnModelBack, btnNext;
	@ViewById
	HeightListView listView;
	@ViewById
	TextView tvSuess, txtContent, txtReMark, txtReMarkTitle;
	private OrderDetailModel model;
	@Bean
	SingerStoreAdapter adapter;
	/**
	 * Read from the "iscanorder" extra; a missing extra gives 0, which makes imgOk show a toast
	 * instead of opening the menu.
	 */
	private int IsCanOrder = 0;
	@AfterViews
	void init() {
		IsCanOrder = getIntent().getIntExtra("iscanorder", 0);
		model = (OrderDetailModel) getAppContext().hashMap.get("1");
		getAppContext().hashMap.clear();
		// An empty or blank remark hides both the remark text and its title.
		if (model.getRemark().toString().trim().equals("")) {
			txtReMark.setVisibility(View.GONE);
			txtReMarkTitle.setVisibility(View.GONE);
		} else {
			txtReMark.setText(model.getRemark());
		}
		btnNext.setText("回餐厅");
		btnNext.setVisibility(View.VISIBLE);
		btnModelBack.setBackgroundResource(R.drawable.backmain);
		setTitle(model.getName());
		// The sentence puts dark text around orange values (day, time, restaurant name, people
		// count and seat) and goes through Html.fromHtml so the font colours take effect.
		String htmlString = "<font color='#141414'>您在 </font><font color='#f05b1b'>" + model.getDTimeDay()
				+ "</font><font color='#141414'> 预订了 </font>" + "<font color='#f05b1b'> "
				+ model.getDTime() + " </font><font color='#141414'>的</font>" + " <font color='#141414'>"
				+ model.getName() + "</font>" + "<font color='#f05b1b'> " + model.getPeopleCount() + "人座"
				+ "（" + model.getSeat() + "）" + "</font>";
		txtContent.setText(Html.fromHtml(htmlString));
		listView.setAdapter(adapter);
		// Passes the function list, the reservation id, the restaurant name and its coordinates;
		// the third argument is null and the last is empty.
		adapter.upData(model.getFuns(), model.getDID(), null, model.getName(), model.getLatitude(),
				model.getLongitude(),"");
		tvSuess.setText(model.getStatusType());
		setTitle(model.getName()); 
	}

	@Click
	void btnNext() {
		// Only closes this screen, returning to the one below it.
		finish();
	}

	@Click
	void btnModelBack() {
		Intent intent = new Intent(this, MainActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and removes the
		// activities above it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Click
	void tvCancel() {
		// The server's answer comes back through getData as a DataResult.
		new ServerFactory().getServer().CancelReserve(this, model.getDID(), this, null);
	}

	@Click
	void tvModifi() {
		// The model reaches the modify screen through the shared map under "1"; request code 100
		// is matched in onActivityResult.
		AppContext.getInstance().hashMap.put("1", model);
		new startActivityForResult(this, BookModifityOrderActivity_.class, 100);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful modification is applied, read from key "0". Unlike init, this path
		// makes the remark views visible again, because an earlier empty remark may have hidden
		// them.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			model = (OrderDetailModel) getAppContext().hashMap.get("0");
			getAppContext().hashMap.clear();
			if (model.getRemark().toString().trim().equals("")) {
				txtReMark.setVisibility(View.GONE);
				txtReMarkTitle.setVisibility(View.GONE);
			} else {
				txtReMark.setText(model.getRemark());
				txtReMark.setVisibility(View.VISIBLE);
				txtReMarkTitle.setVisibility(View.VISIBLE);
			}
			btnNext.setText("回餐厅");
			btnNext.setVisibility(View.VISIBLE);
			btnModelBack.setBackgroundResource(R.drawable.backmain);
			setTitle(model.getName());
			String htmlString = "<font color='#141414'>您在 </font><font color='#f05b1b'>" + model.getDTimeDay()
					+ "</font><font color='#141414'> 预订了 </font>" + "<font color='#f05b1b'> "
					+ model.getDTime() + " </font><font color='#141414'>的</font>" + " <font color='#141414'>"
					+ model.getName() + "</font>" + "<font color='#f05b1b'> " + model.getPeopleCount() + "人座"
					+ "（" + model.getSeat() + "）" + "</font>";
			txtContent.setText(Html.fromHtml(htmlString));
			adapter.upData(model.getFuns(), model.getDID(), null, model.getName(), model.getLatitude(),
					model.getLongitude(),"");
			tvSuess.setText(model.getStatusType());
			setTitle(model.getName());
		}
	}

	@Click
	void imgOk() {
		if (IsCanOrder == 0) {
			BinGoToast.showToast(getApplicationContext(), getResources().getString(R.string.noMenue), Toast.LENGTH_SHORT);
		} else {
			Bundle bundle = new Bundle();
			// bid is the restaurant id of this reservation.
			bundle.putString("bid", model.getRID());
			new startIntent(this, FoodMenuActivity_.class, bundle);
		}
	}

	@Override
	public void getData(Object data, String type) {
		if (data != null && data instanceof DataResult) {
			DataResult dataResult = (DataResult) data;
			// Flag 1 means the cancellation succeeded: the server message is shown, the
			// "mybookorder" point is reset to 0 and the screen closes. Any other flag is ignored.
			if (dataResult.getFlag() == 1) {
				BinGoToast.showToast(getApplicationContext(), dataResult.getMsg(), Toast.LENGTH_SHORT);
				new DbMyPoint(this).setPoint("mybookorder", 0);
				finish();
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.page_OrderSuessActivity));
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.page_OrderSuessActivity));
		MobclickAgent.onResume(this);
	}

}
