/*
 * Lets the user pick flavours from a grid and returns them as one comma-joined string. On start
 * the passed favourite string is split into the chosen list, and the flavour names are requested
 * from the server. The server reply goes to the adapter together with the chosen list. Tapping an
 * item toggles it in or out of the chosen list, and the button joins the choices and finishes with
 * RESULT_OK and the string in the "fav" extra.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.VipFlavorgridviewAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.utils.BaseFinal;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.vip_flavorgridview_layout)
public class VipFlavorGridviewActivity extends Activity implements
		AdapterView.OnItemClickListener, BaseFinal.GetDataListener {

	@ViewById
	GridView gridview;
	@Bean
	VipFlavorgridviewAdapter adapter;

	/**
	 * list holds the flavour names from the server. chooseList holds the selected names: first the
	 * preselected ones, then taps in the order made.
	 */
	private List<String> list , 
	chooseList;
	
	@Extra
	String favorite;
	@AfterViews
	void init() {  
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(this);
		list = new ArrayList<String>();
		chooseList=new ArrayList<String>();
		if(favorite!=null){
			String[] splits = favorite.split(",");
			// Favourites arrive comma-joined. They are preselected only when the first part is
			// not empty, so an empty string, which splits to one empty part,
			// selects nothing.
			if (splits.length>0&&splits[0].length()>0) {
				for (int i = 0; i < splits.length; i++) {
					chooseList.add(splits[i]);
				}
			}
		}
		
		new ServerFactory().getServer().GetFavorite(this, this, null);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		TextView view = (TextView) arg1.findViewById(R.id.textView);
		// Each item view's tag records its state: null or "1" means not selected, "0" means
		// selected. A tap flips the tag, the colour and the chooseList membership together.
		if (arg1.getTag()==null||arg1.getTag().equals("1")) {
			view.setTextColor(getResources().getColor(R.color.darkOrange));
			chooseList.add(view.getText().toString());
			arg1.setTag("0");
		} else {
			// remove drops only the first equal entry.
			chooseList.remove(view.getText().toString());
			view.setTextColor(getResources().getColor(R.color.TitleGry));
			arg1.setTag("1");
		}
	}
	
	@Click  
	void button(){
		String fav = new String();
		// Puts a comma between entries but none at the end. ["a","b"] gives "a,b", a single entry
		// gives just that entry, and an empty list gives "". The init check reads "" as no choice.
		for (int i = 0; i < chooseList.size(); i++) {  
			fav += chooseList.get(i);
			if(chooseList.size()-1!=i){
				fav += ",";
			}
		}
		Bundle bundle = new Bundle();
		bundle.putString("fav",fav);
		// The target class does not route the result. setResult hands this intent to whichever
		// activity started this one.
		Intent intent = new Intent(VipFlavorGridviewActivity.this,VipCardInfoActivity_.class);
		intent.putExtras(bundle);
		setResult(RESULT_OK,intent);
		finish();
	}
	
	@Override
	public void getData(Object data, String type) {
		
		// The reply is cast to a list of strings without a check, so other element types would
		// fail only when used.
		if (data != null && data instanceof List) {
			list = (List<String>) data;
			adapter.updata(list,chooseList);
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		
	}
}
