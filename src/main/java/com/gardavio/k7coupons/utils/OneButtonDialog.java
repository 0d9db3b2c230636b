package com.gardavio.k7coupons.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.view.BaseDialog;

/**
 * 单按钮对话框: view.BaseDialog's layout with only the right-hand button. Closing the dialog,
 * by its button or by backing out, calls onCancelClick.
 */
public class OneButtonDialog extends Dialog implements View.OnClickListener {

	private TextView tvContent, tvLeft, tvRight;
	private String strContent;
	private String strButton;
	private BaseDialog.BaseListener baseListener;
	private Context context;

	public OneButtonDialog(Context context, BaseDialog.BaseListener baseListener, String str_contentText, String str_btnText) {
		super(context, R.style.basedialog);
		this.context = context;
		this.baseListener = baseListener;
		this.strContent = str_contentText;
		this.strButton = str_btnText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(context).inflate(R.layout.update, null);
		setContentView(view);

		tvContent = (TextView) findViewById(R.id.tvContent);
		tvContent.setText(Html.fromHtml(strContent));
		tvLeft = (TextView) findViewById(R.id.tvLeft);
		tvLeft.setVisibility(View.GONE);
		tvRight = (TextView) findViewById(R.id.tvRight);
		tvRight.setText(strButton);
		tvRight.setOnClickListener(this);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				baseListener.onCancelClick();
			}
		});
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		baseListener.onCancelClick();
	}
}
