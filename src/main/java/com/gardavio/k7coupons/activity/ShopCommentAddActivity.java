/*
 * Composes a shop comment limited to 120 characters and shows how many remain. It submits the text
 * for the "bid" business with the share flag, and a Comment result is put in the app context's map
 * under "0" before the screen finishes with OK. When a login request returns success and a member
 * user exists, the submit is retried.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.Config;
import com.gardavio.k7coupons.model.Comment;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.EditNumChange;
import com.gardavio.k7coupons.utils.SoftKey;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.shopcomment_layout)
public class ShopCommentAddActivity extends ModelActivity implements BaseFinal.GetDataListener,EditNumChange.EditChatNumCallBack{
	@ViewById
	EditText etContent;
	@ViewById
	TextView tvRemain;
	private String bid;
	/**
	 * Sent to the server as the string "1".
	 */
	private int isShare = 1;
	@Click
	void btnSubit() {
		SoftKey.closeSoft(etContent, this);
		// Only a fully empty box is rejected; text made of spaces is still sent.
		if (etContent.getText().toString().equals("")) {
			BinGoToast.showToast(getApplicationContext(), getResources().getString(R.string.sysSomeThing), Toast.LENGTH_SHORT);
		} else
			new ServerFactory().getServer().PublishedComment(this, bid, etContent.getText().toString(), isShare + "", this, null);
	}

	@AfterViews
	void init() {
		setTitle(getResources().getString(R.string.shop_comment_add_txt));
		bid = getIntent().getStringExtra("bid");
		// EditNumChange reports the remaining count back through chatNum.
		etContent.addTextChangedListener(new EditNumChange(etContent, this, 120));
	}

	@SuppressWarnings("static-access")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Resubmits the same text once login has returned success and a member user is present.
		if (requestCode == Config.LOGIN_requestCode && resultCode == Config.LOGIN_Success && getAppContext().getMemberUser() != null) {
			btnSubit();
		}
	}

	@Override
	public void getData(Object Data, String strMsg) {
		if (Data != null && Data instanceof Comment) {
			Comment comment = (Comment) Data;
			// The new comment is handed to the caller through the map under "0".
			getAppContext().hashMap.put("0", comment);
			setResult(RESULT_OK);
			finish();
		}
	}
	
	@Override
	public void getDataError(Throwable ex, String strMsg) {
	}

	@Override
	public void chatNum(int Num, int id) {
		// Shows the count EditNumChange passes in as "剩余N字".
		tvRemain.setText("剩余" + Num + "字");
	}
}
