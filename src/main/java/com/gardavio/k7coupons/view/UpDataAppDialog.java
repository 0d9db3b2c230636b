/*
 * Shows a two-button dialog with HTML-formatted content on a transparent window background. The
 * constructors only store the texts, and onCreate inflates the layout and fills the views. The
 * left button calls onCancelClick and the right calls onOkClick with the stored Tag, and both then
 * dismiss the dialog.
 */
package com.gardavio.k7coupons.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.view.BaseDialog.BaseListener;

public class UpDataAppDialog extends Dialog implements OnClickListener {
	private TextView tvContent;
	private TextView tvLeft;
	private TextView tvRight;
	private BaseListener baseListener;
	private String strContent;
	private String strRightString;
	private String strLeft;
	private Context context;
	private int Tag;

	/**
	 * The field names are crossed, but the texts still land on the matching buttons:
	 * str_leftBtnText goes to strRightString and is shown on tvLeft, and str_rightBtnText goes to
	 * strLeft and is shown on tvRight.
	 */
	public UpDataAppDialog(Context context, BaseListener baseListener, String str_contentText, String str_rightBtnText, String str_leftBtnText,int Tag) {
		super(context, R.style.basedialog);
		this.baseListener = baseListener;
		this.context = context;
		this.strContent = str_contentText;
		this.strRightString = str_leftBtnText;
		this.strLeft = str_rightBtnText;
		this.Tag = Tag;
	}

	/**
	 * The left button shows the cancel string and the right one the OK string; Tag stays 0, so
	 * onOkClick receives 0.
	 */
	public UpDataAppDialog(Context context, BaseListener baseListener, String str_contentText) {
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
		// Must come before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(context).inflate(R.layout.updataapp, null);
		setContentView(view);
		tvContent = (TextView) findViewById(R.id.tvContent);
		tvLeft = (TextView) findViewById(R.id.tvLeft);
		tvRight = (TextView) findViewById(R.id.tvRight);
		// Html.fromHtml renders markup in the content, so tags in strContent become formatting
		// rather than text.
		tvContent.setText(Html.fromHtml(strContent));
		tvLeft.setText(strRightString);
		tvRight.setText(strLeft);
		tvLeft.setOnClickListener(this);
		tvRight.setOnClickListener(this);
		// Replaces the default window background, so only the layout's own drawing shows around
		// the content.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

	@Override
	public void onClick(View v) {
		// baseListener is called without a null check, so every constructor caller must pass a
		// listener.
		switch (v.getId()) {
		case R.id.tvLeft:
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
