/*
 * Lets a signed-in user write a comment for the business whose id arrives as the "bid" intent
 * extra, and publishes it to the server. init reads the id and attaches a text watcher that
 * reports back through chatNum. btnSubit checks the text and the login state, and sends the user
 * to login first when no member is signed in; onActivityResult retries the submit after a
 * successful login. When the server replies with a Comment, getData puts it in the app context's
 * hashMap under key "0" and finishes with RESULT_OK, and the calling screen picks it up from
 * there.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.core.Config;
import com.gardavio.k7coupons.model.Comment;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.EditNumChange;
import com.gardavio.k7coupons.utils.SoftKey;
import com.gardavio.k7coupons.utils.startActivityForResult;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.shopcomment_layout)
public class TakeAwayComment extends ModelActivity implements BaseFinal.GetDataListener,EditNumChange.EditChatNumCallBack {
	
	@ViewById EditText etContent;
	@ViewById TextView tvRemain;
	private String bid;
	/**
	 * Never changed in this class, so every publish sends "1" as this value.
	 */
	private int isShare=1;
	@Click void btnSubit(){
		SoftKey.closeSoft(etContent, this);
		// Only an exactly empty string is rejected; text made only of spaces is still sent.
		if ((etContent.getText().toString()).equals("")) {
			BinGoToast.showToast(AppContext.getInstance(), getResources().getString(R.string.sysSomeThing), Toast.LENGTH_SHORT);
		} else {
			if (getAppContext().getMemberUser()==null) {
				// The same request code is matched in onActivityResult, so the submit resumes once
				// login succeeds.
				new startActivityForResult(this, LoginActivity_.class, Config.LOGIN_requestCode);
			}else {
				ServerFactory serverFactory = new ServerFactory();
				serverFactory.getServer().PublishedTakeComment(TakeAwayComment.this, bid, etContent.getText().toString(), isShare+"", TakeAwayComment.this, null);
			}
		}
		
	}
	@AfterViews void init(){
		setTitle(getResources().getString(R.string.shop_comment_add_txt));
		bid=getIntent().getStringExtra("bid");
		// The watcher is built with the field, this callback and 120, and reports a number through
		// chatNum.
		etContent.addTextChangedListener(new EditNumChange(etContent,this,120));
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode==Config.LOGIN_requestCode&&resultCode==Config.LOGIN_Success) {
			if (getAppContext().getMemberUser()!=null) {
				// Re-enters btnSubit, which checks the text again and now takes the publish
				// branch.
				btnSubit();
			}
		}
	}
	@Override
	public void getData(Object data, String type) {
		if (data!=null&&data instanceof Comment) {
			Comment com=(Comment) data;
			// TakeAwayDetail.onActivityResult reads key "0" and then clears the map; a reply of
			// any other type leaves this screen open.
			getAppContext().hashMap.put("0", com);
			this.setResult(RESULT_OK);
			this.finish();
		}
	}
	@Override
	public void getDataError(Throwable t, String strMsg) {
		
	}
	@Override
	public void chatNum(int Num, int id) {
		tvRemain.setText("剩余"+Num+"字");
	}
	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent.onResume在onPageStart之后调用
		MobclickAgent.onPageStart(getResources().getString(R.string.page_TakeAwayComment));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// onPageEnd在MobclickAgent.onPause之前调用
		MobclickAgent.onPageEnd(getResources().getString(R.string.page_TakeAwayComment));
		MobclickAgent.onPause(this);
	}

}
