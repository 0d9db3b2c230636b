/*
 * Lets a user pick a party size on a seek bar and join a store's queue, with the picture URL,
 * store name and store id taken from the launching intent. Submitting needs a logged-in member:
 * without one, the login screen is opened for a result, and onActivityResult sends the same
 * request after a successful login. The submit view is disabled while a request is pending and is
 * re-enabled by either callback. A QueueDetail reply is stored in the app context map, a "myqueue"
 * point is set, and the order number screen is opened.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.core.Config;
import com.gardavio.k7coupons.dal.DbMyPoint;
import com.gardavio.k7coupons.model.QueueDetail;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.GetWindowSize;
import com.gardavio.k7coupons.utils.startActivityForResult;
import com.gardavio.k7coupons.utils.startIntent;

/** 新增加排队*/
public class Myquese_choose extends ModelActivity implements View.OnClickListener,SeekBar.OnSeekBarChangeListener,BaseFinal.GetDataListener {

	private TextView txtSubit;
	private SeekBar seekBar;
	private TextView txtPerson;
	private String  storeName,biz;
	private ImageView  imgPic;
	private DisplayImageOptions options;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.queues_layout);
		this.setTitle(getResources().getString(R.string.shop_queue_title_txt));
		findview();
	}

	private void findview() {
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.loading_image)
		.showImageForEmptyUri(R.drawable.no_image)
		.showImageOnFail(R.drawable.no_image)
		.cacheInMemory(true).cacheOnDisk(true)
		.considerExifParams(true).build();

		// The picture is as wide as the window minus an integer resource, and its height is
		// width/4*3 in integer math; e.g. a width of 1039 px gives 259 × 3 = 777 px.
		int weight =new GetWindowSize(this).getWindowWidth()-getResources().getInteger(R.integer.queuepic_Wight);
		imgPic=(ImageView) findViewById(R.id.imgPic);
		RelativeLayout.LayoutParams iParams = new RelativeLayout.LayoutParams(weight, weight/4*3);
		iParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		imgPic.setLayoutParams(iParams);

		// A missing or empty url shows the no-image drawable instead of starting a load.
		if(getIntent().getStringExtra("url") != null && !getIntent().getStringExtra("url").equals("")){
			ImageLoader.getInstance().displayImage(
					getIntent().getStringExtra("url"),
					imgPic, options);
		}else {
			imgPic.setBackgroundResource(R.drawable.no_image);
		}

		txtPerson=(TextView) findViewById(R.id.txtPerson);
		storeName=getIntent().getStringExtra("storeName");
		((TextView) findViewById(R.id.txtStoreName)).setText(storeName);
		txtSubit=(TextView) findViewById(R.id.txtSubit);
		txtSubit.setOnClickListener(this);
		seekBar=(SeekBar) findViewById(R.id.seerbar);
		seekBar.setOnSeekBarChangeListener(this);
		// Store id sent with every queue request.
		biz=getIntent().getStringExtra("bid");
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
		//根据进度显示排队人数
		if(seekBar.getProgress() == 9) {
			txtPerson.setText(getResources().getString(R.string.my_queue_nine));
		}else {
			txtPerson.setText((seekBar.getProgress()+1)+getResources().getString(R.string.my_queue_person));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txtSubit://提交
			//验证用户是否已经登录
			if(AppContext.getInstance().getMemberUser()==null){
				//没有登录
				new startActivityForResult(this,
						LoginActivity_.class,
						Config.LOGIN_requestCode);
				return;
			}
			// The party size is sent as the text of progress+1; the tag is null, and getData tells
			// replies apart by their type.
			new ServerFactory().getServer().NewQueue(this, (seekBar.getProgress()+1)+"", biz, this, null);
			// Stays disabled until getData or getDataError enables it again, which blocks repeat
			// submissions.
			findViewById(R.id.txtSubit).setEnabled(false);
			break;
		default:
			break;
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		findViewById(R.id.txtSubit).setEnabled(true);
	}

	@Override
	public void getData(Object data, String str) {
		findViewById(R.id.txtSubit).setEnabled(true);
		if (data != null&& data instanceof QueueDetail) {
			QueueDetail temp = (QueueDetail) data;
			// Kept in the app context's shared map under key "0" before the next screen is opened.
			getAppContext().hashMap.put("0", temp);
			// 需要新增的队列数量
			new DbMyPoint(this).setPoint("myqueue", 1);
			new startIntent(this, OrderNumberActivity_.class);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful login with this request code sends the request again; any other result
		// leaves the button enabled and nothing is sent.
		if (requestCode == Config.LOGIN_requestCode
				&& resultCode == Config.LOGIN_Success) {
			//登录成功后提交排队
			if(AppContext.getInstance().getMemberUser()!=null){
				new ServerFactory().getServer().NewQueue(this, (seekBar.getProgress()+1)+"", biz, this, null);
				findViewById(R.id.txtSubit).setEnabled(false);
				return;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.shop_queue_title_txt));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.shop_queue_title_txt));
		MobclickAgent.onPause(this);
	}

}
