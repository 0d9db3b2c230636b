/*
 * Shows a member's profile for editing and saves it to the server. init reads the VipInformation
 * from the application context's shared map under key "0", clears the map and fills the fields.
 * The sex, birthday and flavour fields each open a picker: a sex screen on request code 1, a date
 * dialog, and the flavour grid on request code 100. Each picker's answer is written back into its
 * field. Saving sends the field texts through EditVipInfo with this activity as listener, and a
 * VipInformation reply is stored back under key "0" before the screen finishes with RESULT_OK.
 */
package com.gardavio.k7coupons.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.VipInformation;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.CustomDatePicker;
import com.gardavio.k7coupons.utils.ImageLoader;
import com.gardavio.k7coupons.utils.startActivityForResult;

import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.vipcardapply__layout)
public class VipCard_PersonInfo extends ModelActivity implements BaseFinal.GetDataListener,  
	DatePicker.OnDateChangedListener{
	
	@ViewById
	TextView edtName,edtSex,edtPhone,tvBritheday,txtChooseFlavor;
	@ViewById
	EditText  edtJiKou;
	
	private Dialog dialog;
	@ViewById
	ImageView imgPicFram;
	private ImageLoader imageLoader ;
	@AfterViews
	void init() {
		setTitle(getResources().getString(R.string.personInfo));
		imageLoader = new ImageLoader(this); 
		information = (VipInformation) getAppContext().hashMap.get("0");
		getAppContext().hashMap.clear();
		setData();
		
	}

	/**
	 * Needs information to have been set by init. The picture follows the gender text: the female
	 * character picks the girl image, the male one the man image, and any other value, empty
	 * included, the unknown image.
	 */
	private void setData() {
		edtName.setText(information.getRealName());
		edtSex.setText(information.getGender());
		tvBritheday.setText(information.getBirthday());
		edtPhone.setText(information.getPhone());
		txtChooseFlavor.setText(information.getFavorite());
		edtJiKou.setText(information.getNoFavorite());
		
		if (information.getGender().equals("女")) {
			imageLoader.setBackgroup(imgPicFram,R.drawable.girl);
		}
		else if (information.getGender().equals("男")) {
			imageLoader.setBackgroup(imgPicFram,R.drawable.man);
		}else {
			imageLoader.setBackgroup(imgPicFram,R.drawable.sexno);
		}
	}
	@Click
	void edtSex(){
		// The "sex" entry is 1 for the male text and 0 for the female. Any other text sends an
		// empty bundle.
		Bundle bundle = new Bundle();
		if (edtSex.getText().toString().equals("男")) {
			bundle.putInt("sex", 1);	
		}else if (edtSex.getText().toString().equals("女")) {
			bundle.putInt("sex", 0);	
		}
		new startActivityForResult(this, SetSex.class, 1,bundle);
	}

	/**
	 * Result codes from the sex screen: RESULT_OK (-1) sets male, 1 sets female, and anything
	 * else, such as a cancel (0), leaves the field unchanged.
	 */
	@OnActivityResult(1)
	void resulet(int resuletCode) {
		switch (resuletCode) {
		case RESULT_OK:
			edtSex.setText(R.string.personal_info_male);
			imageLoader.setBackgroup(imgPicFram,R.drawable.man);
			break;
		case 1:
			edtSex.setText(R.string.personal_info_female);
			imageLoader.setBackgroup(imgPicFram,R.drawable.girl);
			break;
		default:
			break;
		}
	}
	
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 100 is the flavour grid. Its comma-joined choice comes back in the "fav" extra
		// and replaces the shown text.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			txtChooseFlavor.setText(data.getStringExtra("fav"));
		}
		
	}
	
	@Click
	void tvBritheday() {
		initDate();
	}

	@Override
	public void getData(Object data, String type) {
		// Reply to btnSave. Only a VipInformation counts: it is stored under key "0" for the
		// caller and the screen closes with RESULT_OK. Any other reply is ignored and the screen
		// stays open.
		if (data != null && data instanceof VipInformation) {
			information = (VipInformation) data;
			getAppContext().hashMap.put("0", information);
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		
	}

	private VipInformation information;

	// 初始化日期选择对话框
	private CustomDatePicker mDatePicker;

	/**
	 * Builds and shows a new birthday dialog on every tap. The sure button copies the picker's
	 * date into tvBritheday.
	 */
	private void initDate() {
		// 取得布局
		final View timepickerView = LayoutInflater.from(this).inflate(
				R.layout.plan_new_date_dialog, null);
		LinearLayout llDate = (LinearLayout) timepickerView
				.findViewById(R.id.llDate);
		mDatePicker = (CustomDatePicker) timepickerView
				.findViewById(R.id.planDate);
		mDatePicker.setVisibility(View.VISIBLE);

		// 初始化日期
		cal = Calendar.getInstance();
		// 默认显示十年前的今天
		mDatePicker.init(cal.get(Calendar.YEAR) - 10, cal.get(Calendar.MONTH),
				cal.get(Calendar.DATE), VipCard_PersonInfo.this);
		Button sureDialog = (Button) timepickerView
				.findViewById(R.id.btnPlanNewDateSure);
		sureDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				cal = Calendar.getInstance();
				int selectyear = mDatePicker.getYear();
				int selectmoth = mDatePicker.getMonth();
				int selectday = mDatePicker.getDayOfMonth();

				Calendar calSele = Calendar.getInstance();
				calSele.set(selectyear, selectmoth, selectday);
				// A chosen day later than now is refused with a toast, and the field keeps its old
				// text.
				if (calSele.getTime().after(cal.getTime())) {
					BinGoToast.showToast(AppContext.getInstance(), "日期不能大于今天", Toast.LENGTH_SHORT);
				} else {
					// Calendar months are zero-based, so month index 0 is written as 1. The text
					// has no zero padding, giving forms like year-1-5.
					tvBritheday.setText(selectyear + "-"
							+ String.valueOf(selectmoth + 1) + "-"
							+ selectday);
				}
			}
		});

		dialog = new Dialog(this, R.style.planDialog);
		dialog.setCancelable(true);
		dialog.setContentView(timepickerView);
		dialog.show();
	}
	private Calendar cal;
	@Override
	public void onDateChanged(DatePicker view,
			int year, int monthOfYear, int dayOfMonth) {
		
	}
	
	@Click
	void txtChooseFlavor(){
		// Passes the current comma-joined favourites so the grid can preselect them. The answer
		// arrives as request 100 in onActivityResult.
		VipFlavorGridviewActivity_.intent(this).favorite(txtChooseFlavor.getText().toString()).startForResult(100);	
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		imageLoader.clearMemory();
	}
	 protected void onPause() {  
	        super.onPause();  
	        MobclickAgent.onPageEnd(getResources().getString(R.string.personInfo));  
	        MobclickAgent.onPause(this);  
	    }  
	protected void onResume() {  
        super.onResume();  
        MobclickAgent.onPageStart(getResources().getString(R.string.personInfo));  
        MobclickAgent.onResume(this);  
    }
	
	@Click
	void btnSave(){
		// Sends the texts as currently shown, taking only the member ID from information. The
		// phone field is not among the values sent, and the reply arrives in getData.
		new ServerFactory().getServer().EditVipInfo(this, information.getVipID(),
				edtName.getText().toString(), 
				edtSex.getText().toString()				, 
				tvBritheday.getText().toString(), 
				txtChooseFlavor.getText().toString(), 
				edtJiKou.getText().toString(), 
				this, "");
	}
}
