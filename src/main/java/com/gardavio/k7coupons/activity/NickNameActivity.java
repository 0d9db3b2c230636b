/*
 * Lets the signed-in member change their nickname. btnSave sends the new name to the server with
 * this activity as listener, and getData handles the reply. On a flag of 1 it shows the server
 * message, writes the name to the local member store, sets result code 201 and closes the screen.
 * Page start and end are reported to Umeng analytics around resume and pause.
 */
package com.gardavio.k7coupons.activity;

import android.widget.EditText;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbMember;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.nickname)
public class NickNameActivity extends ModelActivity implements
		BaseFinal.GetDataListener {
	@ViewById
	EditText edtNickName;


	@Click
	void btnSave() {
		// A request is sent only when the field is non-empty and differs from the nickname already
		// held in AppContext; otherwise a tap does nothing.
		if (edtNickName.getText() != null
				&& !edtNickName.getText().toString().equals("")
				&& !AppContext.getInstance().getMemberUser().getNickName()
						.equals(edtNickName.getText().toString())) {
			new ServerFactory().getServer().ModifyMembersNickname(this,
					AppContext.getInstance().getMemberUser().getMID(),
					edtNickName.getText().toString(), this, null);
		}
	}

	@AfterViews
	void init() {
		setTitle(getResources().getString(
				R.string.personal_info_nickname_title_txt));
	}
	
	
	@Override
	public void getData(Object data, String type) {
		if (data != null && data instanceof DataResult) {
			DataResult dataResult = (DataResult) data;
			// Any other flag, or a reply that is not a DataResult, leaves the screen open with
			// nothing shown.
			if (dataResult.getFlag() == 1) {
				BinGoToast.showToast(getApplicationContext(),
						dataResult.getMsg(), Toast.LENGTH_SHORT);
				DbMember dbMember = new DbMember(this);
				// The field is read again when the reply arrives, so the stored name is whatever
				// the field holds at that moment.
				dbMember.updateNickName(edtNickName.getText().toString());
				setResult(201);
				NickNameActivity.this.finish();
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	
	
	/* Umeng统计的时候 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(
				R.string.personal_info_nickname_title_txt));
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.personal_info_nickname_title_txt));
		MobclickAgent.onPause(this);
	}
}
