/*
 * Groups the methods that start screens from a given context; each puts its arguments into extras
 * and starts the activity. The keys differ by target: "bid" and "title" for store screens, "did"
 * for invitations, "pos" for order changes, and an OrganizationID builder call for VIP privileges.
 */
package com.gardavio.k7coupons.groupview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gardavio.k7coupons.activity.BookModifityOrderActivity_;
import com.gardavio.k7coupons.activity.FoodMenuActivity_;
import com.gardavio.k7coupons.activity.InvitActivity_;
import com.gardavio.k7coupons.activity.ShopAlubm_;
import com.gardavio.k7coupons.activity.ShopListActivity_;
import com.gardavio.k7coupons.activity.StoreGroup_;
import com.gardavio.k7coupons.activity.StorePrivate_;
import com.gardavio.k7coupons.activity.TakeAwayMain_;
import com.gardavio.k7coupons.activity.VipPrivilege_;
import com.gardavio.k7coupons.utils.startActivityForResult;
import com.gardavio.k7coupons.utils.startIntent;

public class TempStart {

	public void startIntentStorePrivate(Context context,String bid,String title){
		Intent i = new Intent(context, StorePrivate_.class);
		i.putExtra("title", title);
		i.putExtra("bid", bid);
		context.startActivity(i);
	}
	public void startInterntGroup(Context context,String bid,String title){
		Intent intent = new Intent(context, StoreGroup_.class);
		intent.putExtra("title", title);
		intent.putExtra("bid", bid);
		context.startActivity(intent);
	}
	public void startShopAlubm(Context context,String bid){
		Bundle bundle = new Bundle();
		bundle.putString("bid", bid);
		// The album screen always gets the same fixed title string.
		bundle.putString("title", "相册");
		 new startIntent(context, ShopAlubm_.class, bundle);
	}
	public void starInvitActivit(Context context,String bid){
		Bundle bundle = new Bundle();
		// The shop id goes under the key "did", not "bid".
		bundle.putString("did", bid);
		new startIntent(context, InvitActivity_.class, bundle);
	}
	
	public void starBookModifityOrder(Context context,int pos){
		Bundle bundle = new Bundle();
		bundle.putInt("pos", pos);
		// The context is cast to Activity so the result comes back to it with request code 100.
		new startActivityForResult((Activity) context, BookModifityOrderActivity_.class, 100, bundle);
	}
	
	public void orderMenu(Context context, String bid){
		Bundle bundle = new Bundle();
		bundle.putString("bid", bid);
		new startIntent(context, FoodMenuActivity_.class, bundle);
	}
	
	public void VipSpecial(Context context, String orginztionId){
		// Uses the builder on VipPrivilege_ to set the organization id and start the activity in
		// one chain.
		VipPrivilege_.intent(context).OrganizationID(orginztionId).start();
	}
	
	public void startTakeAwayMain(Context context) {
		Intent intent = new Intent(context, TakeAwayMain_.class);
		context.startActivity(intent);
	}
	public void startShopList(Context context){
		Intent intent = new Intent(context, ShopListActivity_.class);
		context.startActivity(intent);
	}
	
	
}
