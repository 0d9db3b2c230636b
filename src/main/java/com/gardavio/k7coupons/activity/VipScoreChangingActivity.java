/*
 * Lets a VIP member exchange card points for a voucher in a chosen quantity. init takes the
 * SetVouchers left under key "0" in the shared AppContext map, clears the map, and requests the
 * member's card info with this activity as listener. When the VipCard arrives in getData, the
 * points balance is known. The plus and minus buttons then move num between 1 and the voucher's
 * surplus, recomputing total = num * singValue and the remaining points. btnEx sends
 * BarterVouchers, and a DataResult with flag 1 closes the screen with RESULT_OK.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbMyPoint;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.SetVouchers;
import com.gardavio.k7coupons.model.VipCard;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.scorechanging)
public class VipScoreChangingActivity extends Activity implements
		BaseFinal.GetDataListener {
	@ViewById
	TextView tvNum;
	@ViewById
	TextView tvTotal, tvSurplus;
	@ViewById
	TextView btnEx;
	TextView tvName;
	private SetVouchers setVouchers;

	/**
	 * singValue is the voucher's number from SetVouchers, and total is num times it.
	 */
	private int singValue, total;
	/**
	 * 剩余积分
	 */
	private int remaininterger;
	/**
	 * Card points from the VipCard; remaininterger is this minus total, so 500 points with three
	 * 200-point vouchers gives -100.
	 */
	private int personIntergr;
	private VipCard card;
	private int num = 1;
	/**
	 * Refreshed from the voucher's surplus string on every setdata call; a non-numeric surplus
	 * makes parseInt throw.
	 */
	private int Max;
	@Extra
	String OrganizationID;

	@AfterViews
	void init() {
		// The voucher must be read before the map is cleared, and clear removes every entry, not
		// only "0". Until the card reply arrives, the remaining points show 0.
		setVouchers = (SetVouchers) AppContext.getInstance().hashMap.get("0");
		AppContext.getInstance().hashMap.clear();
		new ServerFactory().getServer().GetR_VipCardInfo(this, OrganizationID,
				this, "");
		singValue = setVouchers.getNumber();
		total = num * singValue;
		setdata();
	}

	/**
	 * Touches that no view consumes close the screen. pop_layout's empty click handler makes that
	 * layout clickable, so taps inside it are consumed and do not close it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	@Click
	void pop_layout() {

	}

	@Click
	void imgClosed() {
		finish();
	}

	/**
	 * A negative remaining balance stops the exchange with a toast; with no card loaded nothing
	 * happens. The button stays disabled until getData or getDataError re-enables it.
	 */
	@Click
	void btnEx() {
		if (num == 0) {
			BinGoToast.showToast(AppContext.getInstance(), "你未选择任何劵", Toast.LENGTH_SHORT);
			return;
		}
		if (remaininterger < 0) {
			Toast.makeText(this, "客官,您的积分不足,请继续努力积攒哦~", Toast.LENGTH_SHORT).show();
			return;
		}
		if (card != null) {
			btnEx.setEnabled(false);
			new ServerFactory().getServer().BarterVouchers(this,
					setVouchers.getID(), num + "",
					card.getVipInformation().getVipID(), OrganizationID,
					this, "");
		}

	}

	/**
	 * Needs the card loaded; num never drops below 1, so at 1 the totals are just recomputed.
	 */
	@Click
	void imgMin() {
		if (card == null || num == 0) {
			return;
		}
		if (num > 1) {
			num--;
		}
		total = num * singValue;
		remaininterger = personIntergr - total;
		setdata();
	}

	/**
	 * The surplus limit is checked before the card, and the count also stops at 99; e.g. with a
	 * surplus of 2, a third tap only shows the maximum toast.
	 */
	@Click
	void imgAdd() {
		if (num >= Max) {
			BinGoToast.showToast(AppContext.getInstance(), "你超过要兑换的最大值" + Max,
					Toast.LENGTH_SHORT);
			return;
		}
		if (card == null || num == 99) {
			return;
		}
		num++;
		total = num * singValue;
		remaininterger = personIntergr - total;
		setdata();
	}

	/**
	 * Max is refreshed first so the next imgAdd check uses the latest surplus.
	 */
	private void setdata() {
		Max = Integer.parseInt(setVouchers.getSurplus());
		tvNum.setText(num + "");
		tvTotal.setText(total + "");
		tvSurplus.setText(remaininterger + "");
	}

	/**
	 * Any reply re-enables the exchange button. A VipCard reply sets the points and recomputes the
	 * remaining balance. A DataResult with flag 1 shows its message, sets the "MYCoupon" point,
	 * returns RESULT_OK and finishes; any other flag leaves the screen open.
	 */
	@Override
	public void getData(Object data, String type) {
		btnEx.setEnabled(true);
		if (data != null && (data instanceof VipCard)) {
			card = (VipCard) data;
			personIntergr = card.getCardIntegration();
			total = num * singValue;
			remaininterger = personIntergr - total;
			setdata();

		} else if (data != null && data instanceof DataResult) {
			btnEx.setEnabled(true);
			DataResult result = (DataResult) data;
			if (result.getFlag() == 1) {
				BinGoToast.showToast(AppContext.getInstance(), result.getMsg(),
						Toast.LENGTH_SHORT);
				new DbMyPoint(this).setPoint("MYCoupon", 1);
				this.setResult(Activity.RESULT_OK);
				this.finish();
			}
		}

	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		btnEx.setEnabled(true);

	}
}
