/*
 * Shows the set meals already ordered as one flat list. init takes the Food list left in the
 * app-wide hashMap under "setmeat", and SetData expands each Food into a header row followed by
 * its default dishes, each tagged with a row type for AlreadOrderSetMeatAdapter. Deleting through
 * alreadOrderDelectCallBack rebuilds the rows. layoutAgain puts the list back into the map before
 * AgainOrderActivity returns, so init can read it again after a RESULT_OK.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.AlreadOrderSetMeatAdapter;
import com.gardavio.k7coupons.interfaces.AlreadOrderDelectCallBack;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.model.SetMealExperienceDtos;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BinGoToast;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.alreadbooksetmeat_layout)
public class AlreadOrderSetMeatActivity extends ModelActivity implements AlreadOrderDelectCallBack{

	@ViewById ListView listView;

	@Bean AlreadOrderSetMeatAdapter adapter;

	private List<Food> list;
	private List<SetMealExperienceDtos> SetMealExperienceDtos;
	
	@AfterViews void init(){ 
		setTitle("已点套餐");
		// The whole map is cleared right after reading, so the list lives only in this field until
		// layoutAgain puts it back.
		list=(List<Food>) getAppContext().hashMap.get("setmeat");
		getAppContext().hashMap.clear();
		listView.setAdapter(adapter);
		SetData();
	}
	
	@Click void layoutAgain(){
		if(list==null||list.size()==0) return;
		// Only the last Food in the list is sent, serialized to JSON; request code 100 is the one
		// onActivityResult checks before rerunning init.
		AgainOrderActivity_.intent(AlreadOrderSetMeatActivity.this).foodJson(new Gson().toJson(list.get(list.size()-1))).startForResult(100);
		// Stored before this screen can resume, so the init call in onActivityResult finds the key
		// again.
		getAppContext().hashMap.put("setmeat", list);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==100&&resultCode==Activity.RESULT_OK){
			init();
		}
	}
	@Extra boolean FoodActivityHasFood;
	@Click void layoutDone(){
		// The toast only informs; the result is set to RESULT_OK and the screen closes either way.
		if(!FoodActivityHasFood&&(SetMealExperienceDtos==null||SetMealExperienceDtos.size()==0)){
			BinGoToast.showToast(getApplicationContext(),"您还未选择任何套餐", Toast.LENGTH_SHORT);
		}
		setResult(Activity.RESULT_OK);
		finish();
	}
	
	private void SetData(){
		if(SetMealExperienceDtos==null){
			SetMealExperienceDtos=new ArrayList<SetMealExperienceDtos>();
		}
		// The list object is reused and emptied, so every call rebuilds all rows from list.
		SetMealExperienceDtos.clear();
		SetMealExperienceDtos sDto;
		for(int i=0;i<list.size();i++){
			Food food=list.get(i);
			if(food.getSetmeatCount()==0){
				getSetmeatCount(food);
			}
			sDto=new SetMealExperienceDtos();
			sDto.setName(food.getName());
			sDto.setID(food.getID());
			sDto.setPrice(food.getPrice());
			// Row types: 0 is the Food header. Default dishes get 1 or 3 when not last and 2 or 4
			// when last, taking the lower number when AlreadyShowDishTagDTO is non-empty. For a
			// Food with three default dishes and tags only on the second, the types run 0, 3, 1,
			// 4.
			sDto.setItemTye(0);
			// DishID holds the Food's index in list as a string.
			sDto.setDishID(i+"");
			SetMealExperienceDtos.add(sDto);
			int ac=0;
			for(int a=0;a<food.getSetMealExperienceDtos().size();a++){
				SetMealExperienceDtos sd=food.getSetMealExperienceDtos().get(a);
				if(sd.isIsDefault()){
					ac++;
					int type=0;
					if(food.getSetmeatCount()==ac){
						if(sd.getAlreadyShowDishTagDTO()!=null&&sd.getAlreadyShowDishTagDTO().size()!=0){
							type=2;
						}else{
							type=4;
						}
					}else{
						if(sd.getAlreadyShowDishTagDTO()!=null&&sd.getAlreadyShowDishTagDTO().size()!=0){
							type=1;
						}else{
							type=3;
						}
					}
					sd.setItemTye(type);
					SetMealExperienceDtos.add(sd);
				}
			}
			// Called once per Food, so after the loop the adapter holds the full row list.
			adapter.updata(SetMealExperienceDtos,this);
		}
	}
	@Override
	public void alreadOrderDelectCallBack(int pos) { 
		// pos indexes list, the Food list, not the flattened rows.
		list.remove(pos);
		if(list.size()==0){
			// An empty list skips SetData and just pushes the empty rows to the adapter.
			SetMealExperienceDtos.clear();
			adapter.updata(SetMealExperienceDtos,this);
		}else{
			SetData();
		}
	}
	private void getSetmeatCount(Food food){
		// Counts the dishes with isIsDefault set; a Food with none keeps a count of 0 and is
		// counted again on every rebuild.
		food.setSetmeatCount(0);
		for(int i=0;i<food.getSetMealExperienceDtos().size();i++){
			if(food.getSetMealExperienceDtos().get(i).isIsDefault()){
				food.setSetmeatCount(food.getSetmeatCount()+1);
			}
		}
	}

	@Click void btnModelBack() { 
		layoutDone();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// Back goes through layoutDone, which sets the result and finishes before super also
			// handles the key.
			btnModelBack();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override 
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.page_AlreadOrderSetMeatActivity)); // 统计页面
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.page_AlreadOrderSetMeatActivity));
		MobclickAgent.onPause(this);
	}
}
