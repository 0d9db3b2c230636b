/*
 * Supplies InvitItemView rows for a list of Diction entries and, only once, reports the view built
 * for row 0 to a GridviewFirst listener so the caller can act on the first cell. upData sets the
 * list and the listener together. Rows are reused when a convertView is passed in.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.InvitItemView;
import com.gardavio.k7coupons.groupview.InvitItemView_;
import com.gardavio.k7coupons.model.Diction;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class InvitAdapter extends BaseAdapter {
	private List<Diction> dictions;
	private GridviewFirst listener;
	/**
	 * Set to false after the listener fires; upData does not reset it, so later data loads do not
	 * trigger the callback again.
	 */
	private boolean isfirst = true;
    @RootContext
	Context context;
    @AfterInject
    void init()
    {
    	
    }
	public void upData(List<Diction> dictions, GridviewFirst listener) {
		this.dictions = dictions;
		this.listener = listener;
		notifyDataSetChanged();
	}

	public int getCount() {
		return dictions == null ? 0 : dictions.size();
	}

	public Object getItem(int position) {
		return dictions.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		InvitItemView invitItemView;
		if (convertView == null) {
			invitItemView = InvitItemView_.build(context);

		} else {
			invitItemView = (InvitItemView) convertView;
		}
		invitItemView.init(dictions.get(position));
		if (isfirst && position == 0) {
			listener.first(position, invitItemView, parent);
			isfirst = false;
		}
		return invitItemView;
	}

	public interface GridviewFirst {
		void first(int position, View view, ViewGroup parent);
	}
}
