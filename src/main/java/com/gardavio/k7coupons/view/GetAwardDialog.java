/*
 * Coupon-claim dialog with the same two buttons as BaseDialog, and it reuses BaseDialog's
 * BaseListener. It uses its own layout, skips the message when it is null or empty, and cannot be
 * cancelled by the back key or an outside touch. Each button calls the listener first and
 * dismisses the dialog afterwards.
 */
package com.gardavio.k7coupons.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

/**
 * 领取优惠券对话框
 * @类名: GetAwardDialog 
 */
public class GetAwardDialog extends Dialog implements View.OnClickListener{

	private TextView tvContent,tvLeft,tvRight;
	private String strContent;
	private BaseDialog.BaseListener baseListener;
	private Context context;

	private String strRightString;
	private String strLeft;
	private int Tag;

	/**
	 * As in BaseDialog, the crosswise fields put str_leftBtnText on tvLeft and str_rightBtnText on
	 * tvRight. Tag is handed to onOkClick.
	 */
	public GetAwardDialog( Context context,BaseDialog.BaseListener baseListener, String str_contentText,String str_rightBtnText,String str_leftBtnText,int Tag) {
		super(context, R.style.basedialog);
		this.baseListener = baseListener;
		this.context = context;
		this.strContent = str_contentText;
		this.strRightString = str_leftBtnText;
		this.strLeft = str_rightBtnText;
		this.Tag = Tag;
	}
	public GetAwardDialog( Context context,BaseDialog.BaseListener baseListener, String str_contentText) {
		super(context, R.style.basedialog);
		this.baseListener = baseListener;
		this.context = context;
		this.strContent = str_contentText;
		this.strRightString = context.getResources().getString(R.string.cancell);
		this.strLeft = context.getResources().getString(R.string.order_detail_ok_txt);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_getaward, null);
		setContentView(view);

		tvContent = (TextView) findViewById(R.id.tvContent);
		// A null or empty message leaves the layout's own text in place instead of being passed to
		// Html.fromHtml.
		if (strContent!=null&&! strContent.equals("")) {
			tvContent.setText(Html.fromHtml(strContent));
		}
		tvLeft = (TextView) findViewById(R.id.tvLeft);
		tvRight = (TextView) findViewById(R.id.tvRight);
		tvLeft.setText(strRightString);
		tvRight.setText(strLeft);
		tvLeft.setOnClickListener(this);
		tvRight.setOnClickListener(this);
		// The back key and outside touches no longer close the dialog, so the user can leave only
		// through one of the two buttons.
		setCancelable(false);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvLeft:
			// The listener runs before dismiss, unlike BaseDialog.
			baseListener.onCancelClick();
			dismiss();
			break;
		case R.id.tvRight:
			baseListener.onOkClick(Tag);
			dismiss();
			break;

		default:
			break;
		}

	}
}
