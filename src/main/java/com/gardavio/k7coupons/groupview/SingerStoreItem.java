/*
 * Shows one entry of a store's function bar and performs its action when tapped. init stores the
 * store data and the StoreFun, then chooses the label and icon from the function type code. The
 * red dot is shown for every code except 200. Clicking layout switches on the same type code and
 * uses the saved data to open a screen, dial a number, show a toast or change the label. Because
 * the click reads the StoreFun and store data set by init, init must run before any click. Codes
 * without a case in init keep the label and icon the layout already had.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.activity.MapViewActivity;
import com.gardavio.k7coupons.activity.Myquese_choose;
import com.gardavio.k7coupons.activity.WebDetailActivity;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.StoreFun;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.CallPhoneUntil;
import com.gardavio.k7coupons.utils.startIntent;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

//店面功能栏项目
@EViewGroup(R.layout.singgershop_item)
public class SingerStoreItem extends RelativeLayout {
	@ViewById
	TextView tvContent;// 需要显示的内容(广告)
	@ViewById
	TextView tvName;// 功能名字
	@ViewById
	ImageView imgPic;// 图片
	@ViewById
	RelativeLayout layout;// 父布局
	@ViewById
	TextView tvPovint;// 小红点
	/**
	 * Used both for resource lookups and as the context that starts activities.
	 */
	Context context;
	private String bid;
	private String storeName;
	private String bigPic;
	private String lat;
	private String lnt;
	private String Orgid;
	/**
	 * Read by the click handler; a click before init would hit a null reference here.
	 */
	private StoreFun funs;

	public SingerStoreItem(Context context) {
		super(context);
		this.context = context;
	}

	public void init(StoreFun fun, String bid, String bigPic, String storeName,
			String lat, String lnt, String Orgid) {
		this.bid = bid;
		this.storeName = storeName;
		this.bigPic = bigPic;
		this.lat = lat;
		this.lnt = lnt;
		this.funs = fun;
		this.Orgid = Orgid;
		// The dot is reset to visible on each call, so only code 200 ends up hiding it.
		tvPovint.setVisibility(View.VISIBLE);
		// Codes 80 and 90 set only the label, so their icon stays whatever it was before.
		switch (fun.getFunType()) {
		case 10:// 到店看一看
			imgPic.setImageResource(R.drawable.shop_go_look);
			tvName.setText(context.getResources().getString(
					R.string.shop_go_look_txt));
			break;
		case 20:// 到店排队
			tvName.setText(context.getResources().getString(
					R.string.shop_go_queue_txt));
			imgPic.setImageResource(R.drawable.shop_goqueue);
			break;
		case 30:// 到店特权
			tvName.setText(context.getResources().getString(
					R.string.shop_go_benefit_txt));
			imgPic.setImageResource(R.drawable.shop_gobenefit);
			break;
		case 40:// 到店看团购
			tvName.setText(context.getResources().getString(
					R.string.shop_lookgroup_txt));
			imgPic.setImageResource(R.drawable.shop_lookgroup);
			break;
		case 50:// 店面地址
			tvName.setText(context.getResources().getString(
					R.string.shop_address_txt));
			imgPic.setImageResource(R.drawable.shop_adr);
			break;
		case 60:// 店面电话
			tvName.setText(context.getResources().getString(
					R.string.shop_phone_txt));
			imgPic.setImageResource(R.drawable.shop_book);
			break;
		case 70:// 店面介绍
			tvName.setText(context.getResources().getString(
					R.string.shop_desc_txt));
			imgPic.setImageResource(R.drawable.shop_desc);
			break;
		case 80:// 创建身份证
			tvName.setText(context.getResources().getString(
					R.string.shop_crideidcard_txt));
			break;
		case 90:// vip特权
			tvName.setText(context.getResources().getString(
					R.string.shop_prerogative_txt));
			break;
		case 110:
			tvName.setText(context.getResources().getString(R.string.shop_takeaway_txt));
			imgPic.setImageResource(R.drawable.takeaway_logo);
			break;
		case 120:
			tvName.setText(context.getResources().getString(R.string.page_vipSpecical));
			imgPic.setImageResource(R.drawable.vip);
			break;
		case 130://vip 相册
			tvName.setText(context.getResources().getString(R.string.vip_picstxt));
			imgPic.setImageResource(R.drawable.vip_pics);
			break;
		// Code 200 is the last case, so it needs no break.
		case 200:
			tvName.setText(context.getResources().getString(R.string.shop_Invite));
			imgPic.setImageResource(R.drawable.order_invit);
			tvPovint.setVisibility(View.GONE);
		}
		// Runs for every code, including codes without a case, so the ad text is always shown.
		tvContent.setText(fun.getFunText());// 广告
	}

	@Click
	void layout() {
		// Uses the same type codes as init, so the label a user sees matches the action taken
		// here.
		switch (funs.getFunType()) {
		case 10:// 到店看一看
			Bundle bundle = new Bundle();
			// For code 10 the function parameter is the web address the detail page opens.
			bundle.putString("url", funs.getParam());
			bundle.putString("title",
					getResources().getString(R.string.shop_go_look_txt));
			new startIntent(context, WebDetailActivity.class, bundle);
			break;
		case 20:// 到店排队
			Intent it20 = new Intent(context, Myquese_choose.class);
			it20.putExtra("bid", bid);
			// bigPic is passed under the key "url", together with the store id and name.
			it20.putExtra("url", bigPic);
			it20.putExtra("storeName", storeName);
			context.startActivity(it20);
			break;
		case 30:// 到店特权
			new TempStart().startIntentStorePrivate(context, bid, storeName);
			break;
		case 40:// 到店看团购
			new TempStart().startInterntGroup(context, bid, storeName);
			break;
		case 50:// 店面地址
			// Both coordinates must be non-null and non-empty; for example, lat "" shows the toast
			// instead of opening the map.
			if (lat == null || "".equals(lat) || lnt == null
					|| "".equals(lnt)) {
				BinGoToast.showToast(AppContext.getInstance(), context
						.getResources().getString(R.string.shop_detail_address_latlng), Toast.LENGTH_SHORT);
			} else {
				Intent it = new Intent(context, MapViewActivity.class);
				it.putExtra("lat", lat);
				it.putExtra("lng", lnt);
				it.putExtra("title", storeName);
				// The address shown on the map is the same function text that init put into
				// tvContent.
				it.putExtra("address", funs.getFunText());
				context.startActivity(it);
			}
			break;
		case 60:// 店面电话
			// For code 60 the parameter is the phone number handed to the dialer helper.
			new CallPhoneUntil().usePhone(context, funs.getParam());
			break;
		case 70:// 店面介绍
			// A null or empty parameter makes a tap on the description entry do nothing.
			if (funs.getParam() == null || "".equals(funs.getParam())) {
				return;
			}
			Intent it = new Intent(context, WebDetailActivity.class);
			it.putExtra("title", storeName);
			it.putExtra("url", funs.getParam());
			context.startActivity(it);
			break;
		case 80:// 创建身份证
			// Codes 80 and 90 only set the label again and open nothing.
			tvName.setText(context.getResources().getString(
					R.string.shop_crideidcard_txt));
			break;
		case 90:// vip特权
			tvName.setText(context.getResources().getString(
					R.string.shop_prerogative_txt));
				break;
		case 110://订制外卖的按钮
			Bundle bundle1 = new Bundle();
			// For code 110 the parameter is the page address, titled with the takeaway service
			// string.
			bundle1.putString("url", funs.getParam());
			bundle1.putString("title",getResources().getString(R.string.takeaway_server));
			new startIntent(context, WebDetailActivity.class, bundle1);
			break;
		case 200:
			new TempStart().starInvitActivit(context, bid);
			break;
		case 120:
			new TempStart().VipSpecial(context,Orgid);
			break;
		case 130:
			// With no break, code 130 continues into default, which only breaks, so the result is
			// the same.
			new TempStart().startShopAlubm(context, bid);
		default:
			break;
		}
	}
}
