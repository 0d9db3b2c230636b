/*
 * Shows one store branch. init fills the name, address and phone, and keeps the StoresInfo for the
 * click handlers. The phone area dials through CallPhoneUntil. The location area opens
 * MapViewActivity with the coordinates, or shows a toast when they are missing.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.activity.MapViewActivity;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.StoresInfo;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.CallPhoneUntil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.vipmendicant_item)
public class VipMendicantItemView extends LinearLayout {
	@ViewById
    TextView tvLocation;
	@ViewById
    TextView tvName;
	@ViewById
    TextView tvPhone;
	private Context context;
	private StoresInfo storesInfo;

	public VipMendicantItemView(Context context) {
		super(context);
		this.context = context;
	}
	
	public void init(StoresInfo storesInfo) {
		this.storesInfo = storesInfo;
    	// A non-empty branch name is added in parentheses: a name "Central" with branch name
    	// "North" shows "Central(North)".
    	if (storesInfo.getSName() !=null && !storesInfo.getSName().equals("")) {
            tvName.setText(storesInfo.getName() + "("+ storesInfo.getSName() + ")");
		}else {
			tvName.setText(storesInfo.getName());
		}
    	
    	tvLocation.setText(storesInfo.getAddress());
    	tvPhone.setText(storesInfo.getPhone());	
	}
	
	@Click
	void layoutPhone(){
		// Dials the number from getPhoneTwo, not the getPhone value shown in tvPhone; init must
		// run before this is tapped.
		new CallPhoneUntil().usePhone(context, storesInfo.getPhoneTwo());
	}
	
	@Click
	void layoutLocation(){
		// The map opens only when lat and lng are both non-null and non-empty; its title is the
		// displayed name, including any branch suffix.
		if (storesInfo.getLat() != null  && !"".equals(storesInfo.getLat()) 
				 && storesInfo.getLng()!= null &&!"".equals(storesInfo.getLng())) {
			 Intent intent = new Intent(context, MapViewActivity.class);
			 intent.putExtra("lat", storesInfo.getLat());
			 intent.putExtra("lng", storesInfo.getLng());
			 intent.putExtra("title", tvName.getText().toString());
			 intent.putExtra("address", storesInfo.getAddress());
			 context.startActivity(intent);
	    } else {
	    	BinGoToast.showToast(AppContext.getInstance(), getResources().getString(
					R.string.shop_detail_address_latlng), Toast.LENGTH_SHORT);
	    }
	}
}
