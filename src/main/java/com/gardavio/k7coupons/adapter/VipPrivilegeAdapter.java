/*
 * Lists Diction entries as VipPrivilege_ItemView rows. updata swaps the list and refreshes the
 * view, and a null list shows nothing. Each bind re-initialises a new or recycled row with the
 * entry at its position.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.VipPrivilege_ItemView;
import com.gardavio.k7coupons.groupview.VipPrivilege_ItemView_;
import com.gardavio.k7coupons.model.Diction;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class VipPrivilegeAdapter
  extends BaseAdapter
{
  @RootContext
  Context context;
  private List<Diction> dictions;
  
  @AfterInject
  void init() {}
  
  public void updata(List<Diction> dictions)
  {
    this.dictions = dictions;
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
    // There is no null check, so this is valid only while the list is set and the position is in
    // range.
    return this.dictions.get(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    VipPrivilege_ItemView itemView;
    if (convertView == null) {
      itemView = VipPrivilege_ItemView_.build(this.context);
    } else {
      itemView = (VipPrivilege_ItemView)convertView;
    }
    itemView.init(this.dictions.get(position));
    return itemView;
  }
}
