/*
 * Shows a list of Diction entries in a popup window of a fixed size and reports the tapped row.
 * The constructor stores the list, listener and type tag, then findView sets the content and size
 * and init attaches the adapter and click handler. A click passes the row index, its TValue and
 * TKey, and the type tag to the GetDataFinishForType listener.
 */
package com.gardavio.k7coupons.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.DictionAdapter;
import com.gardavio.k7coupons.model.Diction;

import java.util.List;

public class TypePopWindow extends PopupWindow implements OnItemClickListener {
	private Context context;
	private View view;
	private int Width;
	private int Height;
	private ListView typeListView;
	private DictionAdapter dictionAdapter;
	private List<Diction> dictionList;
	private GetDataFinishForType listenter;
	private String type;

	/**
	 * The same list feeds the adapter and the click lookup, so row indexes match list indexes.
	 */
	public TypePopWindow(GetDataFinishForType listenter, Context context, int Width, int Height, List<Diction> dictionList,String type) {
		super(context);
		this.context = context;
		this.Width = Width;
		this.Height = Height;
		this.listenter = listenter;
		this.dictionList = dictionList;
		this.type = type;
		findView();
	}

	private void findView() {
		view = LayoutInflater.from(context).inflate(R.layout.menu_single_step, null);
		typeListView = (ListView) view.findViewById(R.id.menu_single_listview);
		setContentView(view);
		setWidth(Width);
		setHeight(Height);
		init();
	}

	private void init() {
		dictionAdapter = new DictionAdapter(context, dictionList);
		typeListView.setAdapter(dictionAdapter);
		typeListView.setOnItemClickListener(this);
	}

	/**
	 * type is the string given to the constructor, returned unchanged with every selection.
	 */
	public interface GetDataFinishForType {
		public void finishGet(int position, String type_text,
				String type_value,String type);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
		// TValue is passed as type_text and TKey as type_value; with no listener the click is
		// ignored.
		if (listenter != null)
			listenter.finishGet(index, dictionList.get(index).getTValue(), dictionList.get(index).getTKey(),type);
	}

}
