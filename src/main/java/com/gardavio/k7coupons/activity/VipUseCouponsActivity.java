/*
 * A popup screen for picking one entry from a list to apply a voucher to. The list arrives through
 * AppContext's shared hashMap under key "0" and is cleared right after reading. Tapping a row
 * records that row's TKey. Confirming sends PayVouchers with the MyVouchersID extra and that key,
 * or the first row's key if none was picked. A successful reply shows a one-button dialog, and
 * either of its actions returns RESULT_OK and closes the screen.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ListView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.VipCardUseCounponsAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.Diction;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.OneButtonDialog;
import com.gardavio.k7coupons.view.BaseDialog;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.vipcard_usecoupons_layout)
public class VipUseCouponsActivity extends Activity implements BaseFinal.GetDataListener {

	@Extra
	String MyVouchersID;
	@ViewById
	Button btnSure;
	@ViewById
	ListView listView;
	@Bean
	VipCardUseCounponsAdapter adapter;
	private String RID;
	private List<Diction> list;
	private OneButtonDialog oneButtonDialog;
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	/**
	 * Registering a click handler makes the popup body clickable, so taps on it are consumed and
	 * do not reach onTouchEvent.
	 */
	@Click
	void pop_layout() {

	}
	@Click
	void imgClosed() {
		finish();
	}

	@AfterViews
	void init() {
		list=	(List<Diction>) AppContext.getInstance().hashMap.get("0");
		// Clears every entry in the shared map, not just key "0".
		AppContext.getInstance().hashMap.clear();
		listView.setAdapter(adapter);
		adapter.updata(list);
	}

	@ItemClick
	void listView(int pos) {
		adapter.setSelect(pos);
		RID = list.get(pos).getTKey();
	}

	@Click
	void btnSure() {
		// Stays disabled until getData or getDataError answers, which blocks duplicate requests.
		btnSure.setEnabled(false);
		if (list == null || list.size() == 0) {
			return;
		}
		if (RID == null) {
			RID = list.get(0).getTKey();
		}
		// 直接使用
		new ServerFactory().getServer().PayVouchers(this, MyVouchersID, RID, this, "");
	}
	@Override
	public void getData(Object data, String type) {
		btnSure.setEnabled(true);
		// 使用优惠卷
		if (data instanceof DataResult) {
			DataResult dataResult = (DataResult) data;
			if (dataResult.getFlag() == 1) {
				// The dialog is built once and shown again on later successes.
				if (oneButtonDialog==null) {
					oneButtonDialog = new OneButtonDialog(this, new BaseDialog.BaseListener() {

						@Override
						public void onOkClick(int actionTag) {
							// 使用成功通知之前页面
							setResult(RESULT_OK);
							finish();
						}

						@Override
						public void onCancelClick() {
							// 使用成功通知之前页面
							setResult(RESULT_OK);
							finish();
						}
					}, "使用成功请尽情挥霍吧~", "返回券包");
				}
				oneButtonDialog.show();
			}
		}
	}


	@Override
	public void getDataError(Throwable t, String strMsg) {
			btnSure.setEnabled(true);	
	}

}
