/*
 * Lists Diction entries as VipUseCounponsItemView rows and marks one of them as selected. updata
 * replaces the data and setSelect moves the mark, and both refresh the list. getView passes true
 * to init only for the row whose position equals selectPosition.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.VipUseCounponsItemView;
import com.gardavio.k7coupons.groupview.VipUseCounponsItemView_;
import com.gardavio.k7coupons.model.Diction;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class VipCardUseCounponsAdapter
  extends BaseAdapter
{
  @RootContext
  Context context;
  private List<Diction> dictions;
  /**
   * Defaults to 0, so the first row is marked until setSelect is called. A negative or
   * out-of-range value marks no row.
   */
  private int selectPosition;
  
  public void updata(List<Diction> dictions)
  {
    this.dictions = dictions;
    notifyDataSetChanged();
  }
  
  public void setSelect(int selectPosition)
  {
    this.selectPosition = selectPosition;
    notifyDataSetChanged();
  }
  
  public int getCount()
  {
    if (this.dictions == null) {
      return 0;
    }
    return this.dictions.size();
  }
  
  public Object getItem(int position)
  {
    return this.dictions.get(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    VipUseCounponsItemView itemView;
    if (convertView == null) {
      itemView = VipUseCounponsItemView_.build(this.context);
    } else {
      // The recycled view is cast straight to VipUseCounponsItemView, so this adapter relies on
      // getting back only views it built itself.
      itemView = (VipUseCounponsItemView)convertView;
    }
    if (position == this.selectPosition) {
      itemView.init(this.dictions.get(position), true);
    } else {
      itemView.init(this.dictions.get(position), false);
    }
    return itemView;
  }
}
