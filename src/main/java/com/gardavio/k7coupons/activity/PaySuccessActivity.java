/*
 * Shows the summary of a paid order, fetched from the server by orderID. After the views are bound
 * it sets up the title bar and list adapter, then requests the order at once; the refresh button
 * sends the same request again. The reply arrives in getData, which fills the dish list and then
 * calls init to build the summary text. The ispay extra picks how leaving works: 0 goes to
 * MainActivity before finishing, any other value just finishes, and the hardware back key takes
 * the same path.
 */
package com.gardavio.k7coupons.activity;

import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.PaySuccessAdapter;
import com.gardavio.k7coupons.adapter.PaySuessufulAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.model.OrderDishSuccess;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.DoubleAdd;
import com.gardavio.k7coupons.utils.startIntent;
import com.gardavio.k7coupons.view.HeightListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.page_paysuccess)
public class PaySuccessActivity extends ModelActivity implements BaseFinal.GetDataListener {

	@ViewById
	Button btnModelBack, btnInfo;
	@ViewById
	TextView tvRmb, tvNum, tvTip, tvUntil;
	@ViewById
	HeightListView listview;
	@ViewById
	ScrollView scrollview;
	@Bean
	PaySuessufulAdapter paySuessufulAdapter;
	@Extra
	String orderID;
	@Extra
	int ispay;
	@Bean
	PaySuccessAdapter adapter;
	private OrderDishSuccess dishSuccess;// 成功订单的详情

	@AfterViews
	void initCompontent() {
		setTitle("支付成功");
		btnInfo.setBackgroundResource(R.drawable.refresh);
		btnInfo.setVisibility(View.VISIBLE);
		// The different back icon matches the extra step btnModelBack takes when ispay is 0.
		if (ispay == 0) {
			btnModelBack.setBackgroundResource(R.drawable.backmain);
		}
		listview.setAdapter(paySuessufulAdapter);
		// Loads the order on first open exactly as a tap on refresh would.
		btnInfo();
	}

	@Click
	void btnModelBack() {
		if (ispay == 0) {
			new startIntent(this, MainActivity.class);
			finish();
		} else {
			finish();
		}

	}

	@Click
	void btnInfo() {
		// This activity is passed as the listener, and the empty tag means getData treats every
		// reply the same.
		new ServerFactory().getServer().GetDeskOrderByOrderID(this, orderID, this, "");
	}

	public void init() {
		String date = "";
		// The server time comes in the pattern of sdf and is shown with Chinese year, month, day,
		// hour, minute and second labels; if parsing fails, date stays empty and the sentence
		// shows no time.
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日   HH时mm分ss秒");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		try {
			Date showDate = sdf.parse(dishSuccess.getCreateTime());// 字符串转date
			date = df.format(showDate);// date转字符串
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Connecting words are grey (#999999) and values dark (#505050); Html.fromHtml turns this
		// into styled text below.
		String text = "<font color='#999999'>"
		+"您于"
		+"</font>"
		+ "<font color='#505050'>"
		+ date
		+ "</font>"
		+ "<font color='#999999'>"
		+ "在"
		+ "</font>"
		+ "<font color='#505050'>"
		+ dishSuccess.getRestaurantName() + dishSuccess.getDeskName()
		+ "</font>"
		+ "<font color='#999999'>"
		+ "成功支付"
		+ "</font>"
		+ "<font color='#505050'>"
		+ DoubleAdd.getmun(dishSuccess.getRealMoney()) + "元"
		+ "</font>"
		+ "<font color='#999999'>"
		+ "。"
		+ "</font>";

		tvNum.setText(DoubleAdd.getmun(dishSuccess.getDishesCount()));
		tvUntil.setText("份");
		// The large amount uses getMoney, while the sentence above shows getRealMoney.
		tvRmb.setText(dishSuccess.getMoney() + "");
		tvTip.setText(Html.fromHtml(text));

	}

	@Override
	public void getData(Object obj, String ExtraData) {
		// The content is revealed on any reply, even one that is not an order.
		scrollview.setVisibility(View.VISIBLE);
		// 订单详情返回
		if (obj != null && obj instanceof OrderDishSuccess) {
			dishSuccess = (OrderDishSuccess) obj;
			// init runs only once the detail list is present, and it relies on dishSuccess having
			// just been set.
			if (dishSuccess.getOrderDetail() != null) {
				paySuessufulAdapter.updata(dishSuccess.getOrderDetail());
				init();
			}

		}
	}

	@Override
	public void getDataError(Throwable error, String strMsg) {
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key runs the same exit logic and is then still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			btnModelBack();
		}

		return super.onKeyDown(keyCode, event);
	}

}
