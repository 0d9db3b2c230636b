/*
 * Loads the bill of the order named by the orderID extra and shows it as a pull-down list with the
 * amount to pay. onRefresh asks the server and passes this activity as the callback; it runs once
 * after views are bound, on pull-down and on the refresh button. getData flattens the returned
 * OrderDishSuccess into typed rows for OrderSuccessAdapter, and when the order's state is 1 it
 * opens PaySuccessActivity for that order.
 */
package com.gardavio.k7coupons.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.OrderSuccessAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.model.ExperienceOrderSetMeats;
import com.gardavio.k7coupons.model.OrderDetail;
import com.gardavio.k7coupons.model.OrderDishSuccess;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.DoubleAdd;
import com.gardavio.k7coupons.view.PullDownView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.page_checkorder)
public class CheckOrderActivity extends ModelActivity implements
		BaseFinal.GetDataListener,PullDownView.OnPullDownListener,android.view.View.OnClickListener {
	@ViewById
	Button btnModelBack;
	@ViewById
	TextView txtHeadline;
	@ViewById
	LinearLayout  linerlayout,llAddDish,llPayBill;
	@ViewById
	PullDownView listview;
	private View headView;
	@ViewById
	TextView tvPayMoney;
 private List<OrderDetail> data_show;
	@Bean
	OrderSuccessAdapter adapter;
	 
	@Extra
	String orderID;
	@AfterViews
	void initCompontent() {
		setTitle("账单确认");
		txtHeadline.setTextColor(getResources().getColor(R.color.dot_red));
		setRightButtonListener(this, R.drawable.refresh);
		data_show = new ArrayList<OrderDetail>();
		headView = getLayoutInflater().inflate(R.layout.view_checkorder_head, null);
		// The header is added before setAdapter, since older ListView versions reject headers
		// added afterwards.
		listview.getListView().addHeaderView(headView);
		listview.setAdapter(adapter);
		listview.setOnPullDownListener(this);
		listview.setHideFooter();
		listview.getListView().setDivider(null);
		onRefresh();
	}
	 
	@Click
	void btnModelBack(){
		finish();
	}
 

	/*
	 * 下拉
	 * */
	@Override
	public void onRefresh() {
		new ServerFactory().getServer().PayOrderByOrderID(this, orderID, this, "");
	}

	@Override
	public void onMore() {
		 
	}

	@Override
	public void getData(Object data ,String type) {
		// Runs for every response, even a null or unexpected one, so the content becomes visible
		// and the pull-down spinner stops.
		linerlayout.setVisibility(View.VISIBLE);
		listview.RefreshComplete();
		if(data!= null&&data instanceof OrderDishSuccess){
			OrderDishSuccess model = (OrderDishSuccess) data;
			if(model.getOrderDetail()!=null){
				sortData(model);
			}
			// State 1 opens PaySuccessActivity with the order's ID; this screen is not finished
			// and stays on the back stack.
			if(model.getState()==1){
				PaySuccessActivity_.intent(this).orderID(model.getiD()).start();
			}
		}
	}
	
	
	/**
	 * Builds the adapter's rows in order: a head row, one or more rows per order detail, then a
	 * foot row. Item types: 1 head, 2 dish with tags, 3 dish without tags or set-meal parent, 4
	 * and 5 set-meal child with or without tags, 6 foot. For one set meal of two items plus one
	 * untagged dish, the list holds six rows.
	 */
	private void sortData(OrderDishSuccess model){
		data_show = model.getOrderDetail();
		tvPayMoney.setText(DoubleAdd.getmun(model.getRealMoney()));
		List<OrderDetail>  temp = new ArrayList<OrderDetail>();
		addSuccessHead(temp,model);
		for(int i =0;i<data_show.size();i++){
			OrderDetail t = data_show.get(i);
			// 0: title row, 1: set meal, 2: normal dish
			int type;
			// Details with error code "1" produce no row at all.
			if(t.getErrorCode()!=null&&t.getErrorCode().equals("1")){
				type= 0;
			}else if(t.getIsSetMeal()==1){
				type=1;
			}else{
				type=2;
			}
			switch (type) {
						case 0:
							continue;
					
						case 1:
							List<ExperienceOrderSetMeats> child_Meats = t.getExperienceOrderSetMeats();
							t.setItemType(3);
							temp.add(t);
							for(int j = 0;j<child_Meats.size();j++){
									ExperienceOrderSetMeats meat = child_Meats.get(j);
									OrderDetail temp_model = new OrderDetail();
									temp_model.setDishID(meat.getDishID());
									temp_model.setIsSetMeal(1);
									temp_model.setDishName(meat.getDishName());
 									temp_model.setAmount(meat.getAmount());
 									temp_model.setPrice(meat.getPrice());
 									temp_model.setComment(meat.getComment());
 									temp_model.setID(meat.getID());
 									temp_model.setDishSizeName("");
 									if(temp_model.getDishTags()==null||temp_model.getDishTags().size()==0){
 										temp_model.setItemType(5);
									}else{
 										temp_model.setItemType(4);
 									}
 									temp.add(temp_model);
 							}
							break;
					
						case 2:
							if(t.getDishTags()==null||t.getDishTags().size()==0){
								t.setItemType(3);
							}else{
								t.setItemType(2);
							}
								temp.add(t);
							break;
						}
 		}
		addSuccessEnd(temp,model);
 		adapter.updata(temp);
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		// A failed request only stops the refresh spinner; the list keeps its previous rows.
		listview.RefreshComplete();
 	}

	@Override
	public void onClick(View v) {
		onRefresh();
		
	}
	
	 
	 private void addSuccessEnd(List<OrderDetail> temp,OrderDishSuccess model ){
		 OrderDetail foot = new OrderDetail();
		 // The foot carries the dish count and getMoney, while tvPayMoney shows getRealMoney.
		 foot.setDishNum(model.getDishesCount());
		 foot.setAmount(model.getMoney());
		 foot.setEnd(true);
		 foot.setItemType(6);
		 temp.add(foot);
	}
		
		
	private void addSuccessHead(List<OrderDetail> temp,OrderDishSuccess model){
		OrderDetail head = new OrderDetail();
		head.setDishName(model.getDeskName());
		head.setItemType(1);
		// The head row reuses dish fields: dish name holds the desk name and dish size name the
		// people count as text.
		head.setDishSizeName(model.getPeopleNum()+"");
		temp.add(head);
	}
			
	
	@Override
	public void onResume() {
	    super.onResume();
		// Page start and end use the same page-name string so the analytics calls pair up.
		MobclickAgent.onPageStart(getResources().getString(R.string.page_CheckOrderActivity));
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.page_CheckOrderActivity));
		MobclickAgent.onPause(this);
	}
	
	   
}
