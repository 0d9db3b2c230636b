/*
 * Collects feedback text, up to 120 characters with a live remaining-count label, and sends it to
 * the server. The submit button rejects empty text with a toast; otherwise the text goes out
 * through the server's opinion call. The activity closes only when the reply is a DataResult with
 * flag 1.
 */
package com.gardavio.k7coupons.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.EditNumChange;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 意见反馈
 * 
 */
@EActivity(R.layout.shopcomment_layout)
public class RecommendActivity extends ModelActivity implements BaseFinal.GetDataListener,
		EditNumChange.EditChatNumCallBack {
	@ViewById
	TextView tvRemain;
	@ViewById
	EditText etContent;

	@ViewById
	Button btnSubit;

	@AfterViews
	void initView() {
		setTitle(getResources().getString(R.string.page_reconmmand));
		// EditNumChange limits input to 120 characters and reports the remaining count through
		// chatNum.
		etContent.addTextChangedListener(new EditNumChange(etContent, this, 120));
	}

	// 空实现
	private void postData(String content) {
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	@Click
	void btnSubit() {
		// Only an exactly empty string is rejected; text made of spaces is sent as is.
		if (!etContent.getText().toString().equals("")) {
			postData(etContent.getText().toString());
		} else {
			BinGoToast.showToast(getApplicationContext(), "请输入您宝贵的意见！", Toast.LENGTH_SHORT);
			return;
		}
		//提交反馈
		new ServerFactory().getServer().GetOpinion(this, etContent.getText().toString(), this,null);
		
	}

	@Override
	public void chatNum(int Num, int id) {
		tvRemain.setText("剩余" + Num + "字");
	}

	@Override
	public void getData(Object data, String type) {
		if (data != null && data instanceof DataResult) {
			DataResult dataResult=(DataResult) data;
			// Any other flag, a different reply type or an error leaves the screen open with the
			// text still in place.
			if(dataResult.getFlag()==1){
				BinGoToast.showToast(getApplicationContext(), "已经收到您的宝贵意见", Toast.LENGTH_SHORT);
				finish();
			}
		
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.page_reconmmand));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.page_reconmmand));
		MobclickAgent.onPause(this);
	}
}
