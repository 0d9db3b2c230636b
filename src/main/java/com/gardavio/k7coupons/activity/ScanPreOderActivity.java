/*
 * Shows a scanned pre-order that another screen leaves in the app context's shared hashMap under
 * key "0", listing its dishes under a header with the order number and diner count. init reads and
 * clears that entry, then appends a summary entry to the dish list before giving it to the
 * adapter. The user can toggle picture display, submit the order, or go back to the menu to change
 * it. Submitting sends a CreateExOrderInfo to the server with this activity as listener, so the
 * reply arrives in getData, which passes the result on to the success screen through the same map
 * key.
 */
package com.gardavio.k7coupons.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.ScanProAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.groupview.ScanProHead;
import com.gardavio.k7coupons.model.CreateExOrderInfo;
import com.gardavio.k7coupons.model.ExOrderDishes;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.model.OrderDishSuccess;
import com.gardavio.k7coupons.model.PreOrderDishesDTO;
import com.gardavio.k7coupons.model.ScanPreOrder;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.ScanOrderDetailChangFood;
import com.gardavio.k7coupons.utils.startIntent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.scanpreorder_layout)
public class ScanPreOderActivity extends ModelActivity implements BaseFinal.GetDataListener {

	@ViewById
	ListView listView;
	
	@Bean
	ScanProAdapter adapter;
	
	@ViewById
	Button btnInfo;//显示图片
	
	private ScanPreOrder order;
	
	private ScanProHead head;
	
	private int peo;
	
	private String preOrderID;
	@Extra
	String DeskId;
	
	String bid;
	
	String ExOrderCode;
	
	/**
	 * Starts true, matching the menu_showpic background set in init; each toggle flips it and
	 * passes it to the adapter.
	 */
	Boolean isshow =true;
	
	@AfterViews
	void init() {
		
			setTitle(getResources().getString(R.string.ScanPro));

			// clear() empties the whole shared map, not only key "0", so nothing left by the
			// previous screen is seen again.
			order = (ScanPreOrder) getAppContext().hashMap.get("0");
			getAppContext().hashMap.clear();
			// A rebuilt screen finds the entry gone and closes.
			if (order == null) {
				finish();
				return;
			}
			
			head=new ScanProHead(this);
			head.setdata(order.getOrderNum(), order.getManNum()+"");
			listView.addHeaderView(head);
			listView.setAdapter(adapter);
			listView.setDivider(null);
			listView.setDividerHeight(0);
			
			
			// This extra entry holds only the order's total price and dish count. Because it is
			// added to the order's own list, it also reaches subit and layoutModify along with the
			// real dishes.
			PreOrderDishesDTO _PreOrderDishesDTO=new PreOrderDishesDTO();
			_PreOrderDishesDTO.setTotalPrice(order.getPrice());
			_PreOrderDishesDTO.setAmount(order.getDishesCount());
			
			order.getPreOrderDishesDTO().add(_PreOrderDishesDTO);
			
			adapter.updata(order.getPreOrderDishesDTO(),isshow);
			
			
			btnInfo.setBackgroundResource(R.drawable.menu_showpic);
			btnInfo.setVisibility(View.VISIBLE);
	}
	
	
	@Click
	void btnInfo()
	{
		
		// For example, when isshow is true the button switches to menu_dispic and isshow becomes
		// false, then the adapter is refreshed with false.
		if(isshow)
		{
			btnInfo.setBackgroundResource(R.drawable.menu_dispic);
			isshow =false;
		}else
		{
			btnInfo.setBackgroundResource(R.drawable.menu_showpic);
			isshow=true;
		}
		
		adapter.updata(order.getPreOrderDishesDTO(),isshow);
		
	}
	

	@Click
	void layoutSuit() {
		subit(order.getPreOrderDishesDTO());
	}

	
	/**
	 * Submits the scanned pre-order as an order.
	 * @param PreOrderDishesDTO dishes of the pre-order
	 */
	private void subit(List<PreOrderDishesDTO> PreOrderDishesDTO) {
		
		
		// These fields are read from the order at each submit rather than once in init.
		preOrderID=order.getID();
		peo=order.getManNum();
		bid=order.getRestaurantID();
		ExOrderCode=order.getProductionCode();
		
		
		List<ExOrderDishes> dishOrders = new ScanOrderDetailChangFood().ScanPreOrderSuitModel(PreOrderDishesDTO);

		// A null or empty ID is replaced with a fixed GUID-form string, so the request never
		// carries an empty preOrderID.
		if(preOrderID == null||preOrderID.equals(""))
		{
			preOrderID = "00000000-0000-0000-0000-000000000000";
		}
	
		// With no logged-in member user, an empty string is sent as the member ID.
		CreateExOrderInfo cdOrder = new CreateExOrderInfo(getAppContext().getMemberUser()==null? "":getAppContext().getMemberUser()
				.getMID(), peo, DeskId,bid,
				"00000000-0000-0000-0000-000000000000", "", ExOrderCode,preOrderID, dishOrders);

		
		// Passing this as the listener routes the server reply to getData or getDataError.
		new ServerFactory().getServer().UnderPreOrderByUserID(this, cdOrder, this,
				 null);
		
	}

	@Click
	void layoutModify() {

		List<Food> _data=new ScanOrderDetailChangFood().PreOrderDishesDTOChangeFood(order.getPreOrderDishesDTO());
		// The converted Food list goes to the next screen through the shared map under key "0",
		// while the bundle carries the plain values.
		getAppContext().hashMap.put("0", _data);
		
		Bundle bundle=new Bundle();
		bundle.putString("bid",order.getRestaurantID());
		bundle.putInt("peo", order.getManNum());
		bundle.putInt("type", 3);
		bundle.putString("deskid", DeskId);
		bundle.putString("preOrderID", order.getID());
		new startIntent(ScanPreOderActivity.this, FoodMenuActivity_.class, bundle);
		
	}

	
	
	@Override
	public void getData(Object data, String type) {
		
		// Only an OrderDishSuccess reply opens the success screen; any other data is ignored.
		if(data!= null&&data instanceof OrderDishSuccess)
		{
			
			OrderDishSuccess _OrderDishSuccess=(OrderDishSuccess)data;
			getAppContext().hashMap.put("0", _OrderDishSuccess);
			OrderSuccessActivity_.intent(this).orderId(_OrderDishSuccess.getiD()).start();
			
		}
		
	}
	
	@Override
	public void getDataError(Throwable t, String strMsg) {
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The page name comes from a string resource, and the same name ends the page in onPause
		// so the start and end calls pair up.
		MobclickAgent.onPageStart(getResources().getString(R.string.page_ScanPreOderActivity));
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.page_ScanPreOderActivity));
		MobclickAgent.onPause(this);
	}
	
	
}
