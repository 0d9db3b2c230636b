/*
 * Binds one reservation record to a list row that AndroidAnnotations inflates, and turns taps on
 * that row into actions. init must run before any click handler, because the handlers read the
 * fields it fills: phone, coordinates, address, delete flag, position and the model itself. Taps
 * can dial the phone, open a map, start the invitation, modify or menu screens through TempStart,
 * or confirm and send a cancel or delete request. When the server reports success, the status text
 * and the modify colour change in place without rebinding the row.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.activity.MapViewActivity;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.OrderDetailModel;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.CallPhoneUntil;
import com.gardavio.k7coupons.view.BaseDialog;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.mybook_listitem)
public class Order_ListItemView extends LinearLayout implements
		BaseDialog.BaseListener {

	/**
	 * Kept from the constructor and used for string and colour lookups, starting activities and
	 * the server calls.
	 */
	private Context context;
	@ViewById
	TextView txtContent, tvAdrContent, tvTvContent, txtState;
	@ViewById
	TextView txtModifiOrder, txtCancellOrder, txtReMark, txtReMarkTitle,
			txtName;
	@ViewById
	RelativeLayout layout, layoutTv, layoutInvit;
	/**
	 * Copied from the model in init; tvAdrContent refuses to open the map unless both are
	 * non-empty.
	 */
	private String lat, lnt;
	private String tel;
	private String adr;
	/**
	 * Decides whether the cancel button deletes or cancels the reservation, both in its label and
	 * in txtCancellOrder.
	 */
	private boolean isDelect = false;
	/**
	 * List position, passed on to the modify screen.
	 */
	private int pos;
	private OrderDetailModel detailModel;

	public Order_ListItemView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Overwrites every field the click handlers read, so the handlers always act on the last model
	 * given here.
	 */
	public void init(OrderDetailModel detailModel, int pos) {
		this.pos = pos;
		// Any nonzero value counts as deletable: 0 gives the cancel path, while 1 or 2 both give
		// the delete path.
		isDelect = detailModel.getIsDelete() != 0;
		this.detailModel = detailModel;
		// Builds one HTML sentence in two font colours, with day, time, people count and seat in
		// the highlight colour; Html.fromHtml turns it into styled text.
		String str = "<font color='#141414'>您在 </font>"
				+ "<font color='#f05b1b'>" + detailModel.getDTimeDay() + "</font>"
				+ "<font color='#141414'> 预订了 </font>"
				+ "<font color='#f05b1b'> " + detailModel.getDTime() + " </font>"
				+ "<font color='#141414'>的</font> "
				+ "<font color='#141414'>" + detailModel.getName() + "</font>"
				+ "<font color='#f05b1b'> " + detailModel.getPeopleCount()
				+ "人座（" + detailModel.getSeat() + "）</font>";
		txtContent.setText(Html.fromHtml(str));
		lat = detailModel.getLatitude();
		lnt = detailModel.getLongitude();
		txtName.setText(detailModel.getName());
		// A remark made only of spaces counts as empty and hides both the remark and its title.
		if (detailModel.getRemark().toString().trim().equals("")) {
			txtReMark.setVisibility(View.GONE);
			txtReMarkTitle.setVisibility(View.GONE);
		} else {
			txtReMark.setText(detailModel.getRemark());
			txtReMark.setVisibility(View.VISIBLE);
			txtReMarkTitle.setVisibility(View.VISIBLE);
		}
		txtReMark.setText(detailModel.getRemark());

		if (isDelect) {
			txtCancellOrder.setText(context.getString(R.string.delect));
		} else {
			txtCancellOrder.setText(context.getString(R.string.cancellorder));
		}

		// The same isRevise flag gates txtModifiOrder, so grey here matches a tap that does
		// nothing.
		if (detailModel.getIsRevise() == 0) {
			txtModifiOrder.setTextColor(context.getResources().getColor(
					R.color.norGray));
		} else {
			txtModifiOrder.setTextColor(context.getResources().getColor(
					R.color.darkOrange));
		}

		txtState.setText(detailModel.getStatusType());

		// Reset before scanning the fun entries so a phone or address from an earlier init call
		// does not survive when the new model has none.
		tel = null;
		adr = null;
		tvTvContent.setText("");
		tvAdrContent.setText("");

		// When there are no fun entries, tel and adr stay null and their texts stay empty.
		if (detailModel == null || detailModel.getFuns() == null
				|| detailModel.getFuns().size() == 0)
			return;

		// fun type 60 carries the phone number, 50 the address
		for (int i = 0; i < detailModel.getFuns().size(); i++) {
			// If several entries share a type, the last one in the list wins.
			if (detailModel.getFuns().get(i).getFunType() == 60) {
				tel = detailModel.getFuns().get(i).getFunText();
				tvTvContent.setText(tel);
			}

			if (detailModel.getFuns().get(i).getFunType() == 50) {
				adr = detailModel.getFuns().get(i).getFunText();
				tvAdrContent.setText(adr);
			}

		}

	}

	@Click
	void tvTvContent() {
		// A missing or empty number makes the tap a no-op.
		if (tel != null && !tel.equals("")) {
			new CallPhoneUntil().usePhone(context, tel);
		}
	}

	@Click
	void tvAdrContent() {
		// Both coordinates are required; if either is null or empty the user gets a toast and no
		// map opens.
		if (lat == null || "".equals(lat) || lnt == null || "".equals(lnt)) {
			BinGoToast.showToast(AppContext.getInstance(), context
					.getResources().getString(R.string.shop_detail_address_latlng), Toast.LENGTH_SHORT);
			return;

		}
		// The address extra may be null when no type-50 entry was found.
		Intent mapIntent = new Intent(context, MapViewActivity.class);
		mapIntent.putExtra("lat", lat);
		mapIntent.putExtra("lng", lnt);
		mapIntent.putExtra("title", txtName.getText());
		mapIntent.putExtra("address", adr);
		context.startActivity(mapIntent);
	}

	@Click
	void layoutInvit() {
		// The invitation screen is keyed by the reservation id.
		new TempStart().starInvitActivit(context, detailModel.getDID());
	}

	@Click
	void txtModifiOrder() {
		// Only isRevise == 1 allows editing. The model goes into the app-wide map under key "1",
		// and the position is passed separately.
		if (detailModel.getIsRevise() == 1) {
			AppContext.getInstance().hashMap.put("1", detailModel);
			new TempStart().starBookModifityOrder(context, pos);
		} else {
			return;
		}
	}

	@Click
	void txtOrder() {
		// The menu screen is keyed by the restaurant id, not the reservation id.
		new TempStart().orderMenu(context, detailModel.getRID());
	}

	/**
	 * Holds the pending confirmation dialog; null means none. Both dialog buttons reset it, so the
	 * next tap builds a fresh dialog with the current delete flag.
	 */
	private BaseDialog baseDialog;

	@Click
	void txtCancellOrder() {
		if (isDelect) {
			// Reuses a dialog that is already built, so repeated taps show the same dialog instead
			// of creating new ones.
			if (baseDialog == null) {
				baseDialog = new BaseDialog(context,
						new BaseDialog.BaseListener() {

							@Override
							public void onOkClick(int actionTag) {
								// Cleared before the request starts, so the row can open a new
								// dialog while the call is still running.
								baseDialog = null;
								new ServerFactory().getServer(
										).DeleteReservation(context,
												detailModel.getDID(),
										new BaseFinal.GetDataListener() {

											@Override
											public void getDataError(
													Throwable t, String strMsg) {
											}

											@Override
											public void getData(Object data,
													String type) {
												// Null or unexpected reply types are ignored, and
												// the row keeps its old state.
												if (data == null
														|| !(data instanceof DataResult)) {
													return;
												}
												DataResult dataResult = (DataResult) data;
												// Flag 1 means success: the server message is shown
												// with a fixed suffix, the status is set locally,
												// and isRevise is set to 0 so the modify action
												// greys out and stops working.
												if (dataResult.getFlag() == 1) {
													BinGoToast
															.showToast(
																	AppContext
																			.getInstance(),
																	dataResult
																			.getMsg()
																			+ "刷新后改变状态",
																	Toast.LENGTH_SHORT);
													txtState.setText("已经删除");
													detailModel.setIsRevise(0);
													txtModifiOrder
															.setTextColor(context
																	.getResources()
																	.getColor(
																			R.color.norGray));
												} else {
													return;
												}

											}
										}, null);
							}

							@Override
							public void onCancelClick() {
								baseDialog = null;
							}
						}, "您确定要删除预订吗?", "确定", "取消",
						1);
			}
			baseDialog.show();

		} else {
			// Same flow as the delete branch, but it calls CancelReserve and sets a different
			// status text.
			if (baseDialog == null) {
				baseDialog = new BaseDialog(context,
						new BaseDialog.BaseListener() {

							@Override
							public void onOkClick(int actionTag) {
								baseDialog = null;
								new ServerFactory().getServer(
										).CancelReserve(context,
												detailModel.getDID(),
										new BaseFinal.GetDataListener() {

											@Override
											public void getDataError(
													Throwable t, String strMsg) {

											}

											@Override
											public void getData(Object data,
													String type) {
												if (data == null
														|| !(data instanceof DataResult)) {
													return;
												}
												DataResult dataResult = (DataResult) data;
												if (dataResult.getFlag() == 1) {
													BinGoToast
															.showToast(
																	AppContext
																			.getInstance(),
																	dataResult
																			.getMsg()
																			+ "刷新后改变状态",
																	Toast.LENGTH_SHORT);
													txtState.setText("已经撤销");
													detailModel.setIsRevise(0);
													txtModifiOrder
															.setTextColor(context
																	.getResources()
																	.getColor(
																			R.color.norGray));
												} else {
													return;
												}

											}
										}, null);
							}

							@Override
							public void onCancelClick() {
								baseDialog = null;

							}
						}, "您确定要撤销预订吗?", "确定", "取消",
						1);
			}
			baseDialog.show();
		}
	}

	/**
	 * The row's own listener methods are empty; the dialogs above use their own anonymous
	 * listeners.
	 */
	@Override
	public void onOkClick(int actionTag) {
	}

	@Override
	public void onCancelClick() {
	}

}
