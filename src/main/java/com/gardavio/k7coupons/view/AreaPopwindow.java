/*
 * Popup with two linked lists for picking a business area and then a street inside it, from a
 * MallFilter tree. Clicking the area list records fatherPosition, highlights the row and fills the
 * street list with that area's children. Clicking the street list reads that same fatherPosition,
 * so a street pick always refers to the last area clicked. The result goes back through
 * GetDataFinish.finishGet together with the type string given at construction.
 */
package com.gardavio.k7coupons.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.ChooseAreaAdapter;
import com.gardavio.k7coupons.adapter.ChooseStreetAdapter;
import com.gardavio.k7coupons.model.MallFilter;

import java.util.List;

/**
 * 商圈选择窗口
 * @类名: AreaPopwindow 
 */
public class AreaPopwindow extends PopupWindow implements AdapterView.OnItemClickListener{
	private View view;
	private ListView arealistView,streetListView;//商圈listview
	private int Width, Height;
	private GetDataFinish listentr;
	private Context context;
	private List<MallFilter> mallFilters;
	private ChooseAreaAdapter areaAdapter;
	private ChooseStreetAdapter streeAdapter;
	/**
	 * Passed back unchanged in every finishGet call, letting one listener tell several popups
	 * apart.
	 */
	private String type;
	/**
	 * Index of the last area clicked; starts at 0 and is read by street clicks.
	 */
	private int fatherPosition;

	/**
	 * Fields are assigned before findView because findView and init read Width, Height and
	 * mallFilters to size the window and build the adapters.
	 */
	public AreaPopwindow(String type,GetDataFinish listentr, Context context,int Width,int Height,List<MallFilter> mallFilters){
		super(context);
		this.context = context;
		this.Width = Width;
		this.Height = Height;
		this.listentr = listentr;
		this.mallFilters = mallFilters;
		this.type = type;
		findView();
	}
	private void findView(){
		view = LayoutInflater.from(context).inflate(R.layout.team_area_popwindow, null);
		arealistView = (ListView) view.findViewById(R.id.areaListView);
		streetListView = (ListView) view.findViewById(R.id.streetListView);
		arealistView.setVerticalScrollBarEnabled(false);
		streetListView.setVerticalScrollBarEnabled(false);
		setContentView(view);
		setWidth(Width);
		setHeight(Height);
		init();
	}
	private void init(){
		// The street adapter starts with no data and is filled through updata on the first area
		// click.
		streeAdapter = new ChooseStreetAdapter(context, null);
		areaAdapter = new ChooseAreaAdapter(context, mallFilters, true, 0);
		arealistView.setAdapter(areaAdapter);
		streetListView.setAdapter(streeAdapter);
		arealistView.setOnItemClickListener(this);
		streetListView.setOnItemClickListener(this);
	}
	public interface GetDataFinish{
		public void finishGet(String type,int fatherPosition,int childPosition, String key ,String value);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == arealistView) {
			areaAdapter.setSelcet(position);
			fatherPosition = position;
			view.setBackgroundColor(context.getResources().getColor(R.color.sortColor));
			if (streetListView.getVisibility()==View.GONE) {
				streetListView.setVisibility(View.VISIBLE);
			}
			streeAdapter.updata(mallFilters.get(position).getChild());
			// An area with no children completes the choice at once, since its street list has no
			// row to click.
			if (mallFilters.get(fatherPosition).getChild().size()==0) {
				listentr.finishGet(type, fatherPosition,position,mallFilters.get(fatherPosition).getFValue(),mallFilters.get(fatherPosition).getFKey());
			}
		}else if (parent == streetListView) {
			// A child labelled "全部" reports the parent area's FValue with the child's own key, so
			// the area's name stands for the whole area. Other children report their own TValue
			// and TKey.
			if (mallFilters.get(fatherPosition).getChild().get(position).getTValue().equals("全部")) {
					listentr.finishGet(type,  fatherPosition,position,mallFilters.get(fatherPosition).getFValue(),mallFilters.get(fatherPosition).getChild().get(position).getTKey());
			}else{
					listentr.finishGet(type,fatherPosition, position,mallFilters.get(fatherPosition).getChild().get(position).getTValue(),mallFilters.get(fatherPosition).getChild().get(position).getTKey());
			}
		}
	}
}
