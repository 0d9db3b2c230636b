/*
 * Shows a list of SetMeatFood items in a popup window of a caller-given size and passes the tapped
 * item to a callback. The constructor stores its arguments, then inflates the layout, sets the
 * window size and binds a VipCookerAdapter over the same list. The window listens for item clicks
 * on that list itself.
 */
package com.gardavio.k7coupons.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.VipCookerAdapter;
import com.gardavio.k7coupons.model.SetMeatFood;

import java.util.List;

public class VipChangePopWindow extends PopupWindow implements AdapterView.OnItemClickListener {
	private Context context;
	private View view;
	private ListView listView;
	private int Width;
	private int Height;
	private VipCookerAdapter adapter;
	private List<SetMeatFood> list;
	private VipTitleChangCookCallBack callBack;
	public VipChangePopWindow(Context context, int Width, int Height,List<SetMeatFood> list,VipTitleChangCookCallBack callBack) {
		super(context);
		this.context=context;
		this.Width=Width;
		this.Height=Height;
		this.list=list;
		this.callBack=callBack;
		// findView and init read context, the size fields, list and callBack, so this call must
		// come after all of them are assigned.
		findView();
	}
	private void findView() {
		view=LayoutInflater.from(context).inflate(R.layout.vipcookerpop_layout, null);
		listView=(ListView) view.findViewById(R.id.listview);
		
		setContentView(view);
		//设置宽  
		this.setWidth(Width);  
		//设置高  
		this.setHeight(Height);  
		
		init();
	}
	private void init() {
		adapter=new VipCookerAdapter(list, context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter is built over this same list, so position indexes it directly. A null list,
		// null item or null callback makes the tap do nothing.
		if(list!=null){
			if(list.get(position)!=null){
				if(callBack!=null){
					callBack.CallBack(list.get(position));
				
				}
			
			}
		}
	}
	public interface VipTitleChangCookCallBack{
		void CallBack(SetMeatFood food);
	}

	public interface GetDataFinishForType {
		void finishGet(int count, String msg, String content, String assitContent);
	}
}
