/*
 * Reads a table's code, asks the server about that table, and routes on the answer. onDecoded
 * pulls DEID and code from the query part and calls GetCodeDeskInfo. Every server reply comes back
 * through getData, which first stores the CodeInfo in desk and then, by Type and the table's
 * state, submits the order car, loads an order, or opens another screen. Later replies
 * (ScanPreOrder, OrderDishSuccess, DataResult) rely on desk having been set by that first reply.
 * The camera scanner is opened in onResume and closed in onPause.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.model.CodeInfo;
import com.gardavio.k7coupons.model.CreateExOrderInfo;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.model.OrderDishSuccess;
import com.gardavio.k7coupons.model.ScanPreOrder;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.ScanOrderDetailChangFood;
import com.gardavio.k7coupons.utils.startIntent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import camera.CodeScanner;

/**
 * Table-code scanner: Type 0 sends the order car to the scanned table, 1 attaches a saved
 * pre-order to it, 2 scans from the home page. A table's code reads "...?DEID=<desk>&code=<check>".
 */
@EActivity(R.layout.capture)
public class CaptureActivity extends ModelActivity implements CodeScanner.Callback,
		BaseFinal.GetDataListener {
	@Extra
	int Type;
	@Extra
	String mBid;
	/**
	 * Passed unchanged into CreateExOrderInfo when subit builds the order car.
	 */
	@Extra
	int peo;
	@Extra
	String ExOrderCode;
	/**
	 * The order loaded when Type is 1, used in place of the order id the table reports.
	 */
	@Extra
	String preOrderID;

	/**
	 * The table from GetCodeDeskInfo; every follow-up request and screen reads its DeskID, so it
	 * must be set before them.
	 */
	private CodeInfo desk;

	@AfterViews
	void init() {
		setTitle(getResources().getString(R.string.capture_title_txt));
	}

	@Override
	public void onDecoded(String text) {
		String deid = "", code = "";
		// Everything after the first '?' is split on '&'; with no '?', indexOf gives -1 and the
		// whole text is parsed. For "x?DEID=12&code=ab" this gives deid "12" and code "ab", and a
		// key that is absent keeps its initial value.
		for (String pair : text.substring(text.indexOf('?') + 1).split("&")) {
			if (pair.startsWith("DEID=")) {
				deid = pair.substring(5);
			} else if (pair.startsWith("code=")) {
				code = pair.substring(5);
			}
		}
		new ServerFactory().getServer().GetCodeDeskInfo(this, deid, code, this, "");
	}

	@Override
	public void getData(Object data, String type) {
		if (data instanceof CodeInfo) {
			desk = (CodeInfo) data;
			// The caller has left the order car's food list in the shared map under "0".
			if (Type == 0) {
				subit((List<Food>) getAppContext().hashMap.get("0"));
			} else if (Type == 1 || "2".equals(desk.getState())) {
				// The saved pre-order, or the one waiting at the table, opens there.
				new ServerFactory().getServer().GetDeskOrderByDeskID(this, desk.getDeskID(),
						Type == 1 ? preOrderID : desk.getOrdersID(), this, "");
			} else if ("1".equals(desk.getState())) {
				// In state "1" the table's existing order opens on the success screen and the
				// scanner closes.
				OrderSuccessActivity_.intent(this).orderId(desk.getOrdersID()).start();
				finish();
			} else {
				// Any other state opens the restaurant's menu for this table, passing the
				// restaurant id as "bid" and type 2.
				Bundle bundle = new Bundle();
				bundle.putString("bid", desk.getRID());
				bundle.putInt("type", 2);
				bundle.putString("deskid", desk.getDeskID());
				new startIntent(this, FoodMenuActivity_.class, bundle);
				finish();
			}
		} else if (data instanceof ScanPreOrder) {
			// ScanPreOderActivity reads the order from the shared map, which replaces whatever was
			// stored under "0".
			getAppContext().hashMap.put("0", data);
			ScanPreOderActivity_.intent(this).DeskId(desk.getDeskID()).start();
			finish();
		} else if (data instanceof OrderDishSuccess) {
			// OrderSuccessActivity shows the placed order from the shared map.
			getAppContext().hashMap.put("0", data);
			setResult(Activity.RESULT_OK,
					new Intent().putExtra("orderId", ((OrderDishSuccess) data).getiD()));
			finish();
		} else if (data instanceof DataResult && Type == 0) {
			// In the order-car flow an error goes back to the caller as result code 201 with its
			// message. In the other flows the message is only toasted, and the scanner stays open.
			setResult(201, new Intent().putExtra("errormsg", ((DataResult) data).getMsg()));
			finish();
		} else if (data instanceof DataResult) {
			BinGoToast.showToast(getApplicationContext(), ((DataResult) data).getMsg(), Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Sends the order car to the scanned table.
	 */
	private void subit(List<Food> list) {
		// The member id is empty when no member is logged in, and the food list is converted by
		// ScanOrderDetailChangFood before it is sent.
		CreateExOrderInfo dishesOrder = new CreateExOrderInfo(
				getAppContext().getMemberUser() == null ? "" : getAppContext()
						.getMemberUser().getMID(), peo, desk.getDeskID(), mBid,
				"00000000-0000-0000-0000-000000000000", "", ExOrderCode,
				"00000000-0000-0000-0000-000000000000",
				new ScanOrderDetailChangFood().FoodSuitModel(list));
		// The reply comes back to getData as OrderDishSuccess or as DataResult.
		new ServerFactory().getServer().UnderPreOrderByUserID(this, dishesOrder, this, null);
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		CodeScanner.open(this);
	}

	@Override
	protected void onPause() {
		CodeScanner.close(this);
		super.onPause();
	}
}
