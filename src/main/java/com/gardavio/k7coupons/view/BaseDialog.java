/*
 * Two-button confirmation dialog with no title bar, an HTML-formatted message and a transparent
 * window background. Either button first dismisses the dialog and then calls BaseListener. The
 * left button calls onCancelClick, and the right one calls onOkClick with the Tag given at
 * construction.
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
 * 
 * 说明：普通对话框
 *
 */
public class BaseDialog extends Dialog implements View.OnClickListener{

	private TextView tvContent,tvLeft,tvRight;
	private String strContent;
	private BaseListener baseListener;
	private Context context;

	private String strRightString;
	private String strLeft;
	private int Tag;

	public interface BaseListener{
		public void onOkClick(int tag);
		public void onCancelClick();
	}
	/**
	 * The button texts are stored crosswise in strRightString and strLeft, and onCreate crosses
	 * them back, so str_leftBtnText ends up on tvLeft and str_rightBtnText on tvRight.
	 */
	public BaseDialog( Context context,BaseListener baseListener, String str_contentText,String str_rightBtnText,String str_leftBtnText,int Tag) {
		super(context, R.style.basedialog);
		this.baseListener = baseListener;
		this.context = context;
		this.strContent = str_contentText;
		this.strRightString = str_leftBtnText;
		this.strLeft = str_rightBtnText;
		this.Tag = Tag;
	}
	/**
	 * Tag stays 0 here. The left button shows the cancel string resource and the right one the
	 * confirm string.
	 */
	public BaseDialog( Context context,BaseListener baseListener, String str_contentText) {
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
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
		View view = LayoutInflater.from(context).inflate(R.layout.update, null);
		setContentView(view);

		tvContent = (TextView) findViewById(R.id.tvContent);
		// strContent is parsed as HTML, so tags in the message are rendered rather than shown as
		// text.
		tvContent.setText(Html.fromHtml(strContent));
		tvLeft = (TextView) findViewById(R.id.tvLeft);
		tvRight = (TextView) findViewById(R.id.tvRight);
		tvLeft.setText(strRightString);
		tvRight.setText(strLeft);
		tvLeft.setOnClickListener(this);
		tvRight.setOnClickListener(this);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvLeft:
			// The dialog is dismissed before the listener runs, the reverse of the order in
			// GetAwardDialog.
			dismiss();
			baseListener.onCancelClick();
			break;
		case R.id.tvRight:
			dismiss();
			baseListener.onOkClick(Tag);
			break;

		default:
			break;
		}

	}
}
