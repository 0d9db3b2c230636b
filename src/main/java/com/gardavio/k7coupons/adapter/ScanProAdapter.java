/*
 * Binds a list of pre-order dish records to a list view and draws each record either as a dish row
 * or as a footer row with totals. updata swaps in the list and a display flag, then asks the view
 * to redraw. getItemViewType then picks a row type per position, and getView builds or reuses the
 * matching row view and fills it. The image options and the tag helper are made once after
 * injection and passed to every dish row.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.groupview.OrderSuccessFootItem;
import com.gardavio.k7coupons.groupview.OrderSuccessFootItem_;
import com.gardavio.k7coupons.groupview.ScanOrderItemView;
import com.gardavio.k7coupons.groupview.ScanOrderItemView_;
import com.gardavio.k7coupons.model.PreOrderDishesDTO;
import com.gardavio.k7coupons.utils.ImageLoadeOption;
import com.gardavio.k7coupons.utils.ShowDishTagChangeString;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class ScanProAdapter extends BaseAdapter {
	
	@RootContext
	Context context;
	private List<PreOrderDishesDTO> PreOrderDishesDTO;
	private DisplayImageOptions options;
	private boolean isShow;
	private ShowDishTagChangeString changeString;
	
	@AfterInject
	void init(){
		changeString = new ShowDishTagChangeString();
		ImageLoadeOption option = new ImageLoadeOption();
		options = option.setOption(context);
	}
	
	public void updata(List<PreOrderDishesDTO> PreOrderDishesDTO,boolean isShow){
		this.PreOrderDishesDTO = PreOrderDishesDTO;
		this.isShow = isShow;
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are drawn until updata supplies one.
		return PreOrderDishesDTO==null?0:PreOrderDishesDTO.size();
	}

	@Override
	public Object getItem(int position) {
		// Hands back the position itself, not the record at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		return 3;
	}
	@Override
	public int getItemViewType(int position) {
		// 1: dish row, 2: footer row with the totals
		return PreOrderDishesDTO.get(position)!=null&& PreOrderDishesDTO.get(position).getID()!=null?1:2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Type 1 when the record and its ID are both non-null, otherwise type 2; e.g. a record
		// whose ID is null is drawn as the totals footer.
		int type = getItemViewType(position);
		View view = parent;
		switch (type) {
			case 1:
				ScanOrderItemView itemView = null;
				// A recycled convertView is cast straight to the row class, which relies on the
				// list view only offering views of the same type number back to getView.
				if(convertView == null){
					view = convertView = itemView = ScanOrderItemView_.build(context);
				}else{
					itemView = (ScanOrderItemView) convertView;
					view = convertView;
				}
				// The first row gets its own background, and every later dish row shares the other
				// one.
				if(position == 0){
					itemView.setBackgroundResource(R.drawable.maintwobg);
				}else{
					itemView.setBackgroundResource(R.drawable.mainthree);
				}
				
				itemView.init(PreOrderDishesDTO.get(position),options,isShow,changeString);
				
				
				break;
			case 2:
				OrderSuccessFootItem successFootItem = null;
				if(convertView == null){
					view  = convertView = successFootItem = OrderSuccessFootItem_.build(context);
				}else{
					successFootItem = (OrderSuccessFootItem) convertView;
					view = convertView;
				}
				OrderSuccessFootItem item = successFootItem;
				// The footer is given the record's amount through Double.valueOf, together with
				// the record's total price.
				item.init(Double.valueOf(PreOrderDishesDTO.get(position).getAmount()),PreOrderDishesDTO.get(position).getTotalPrice());
				break;
	
			default:
				break;
		}	
	return view;
	}
}
