/*
 * Fills a grid with VipCookViewItem cells, one for each MallFilter in the list given to updata. A
 * null list shows no cells, and a recycled cell is re-initialised with the entry at its new
 * position.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.VipCookViewItem;
import com.gardavio.k7coupons.groupview.VipCookViewItem_;
import com.gardavio.k7coupons.model.MallFilter;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class VipCookGridAdapter
  extends BaseAdapter
{
  @RootContext
  Context context;
  private List<MallFilter> Recommend;
  
  public void updata(List<MallFilter> recommend)
  {
    this.Recommend = recommend;
    notifyDataSetChanged();
  }
  
  public int getCount()
  {
    if (this.Recommend == null) {
      return 0;
    }
    return this.Recommend.size();
  }
  
  public Object getItem(int position)
  {
    return this.Recommend.get(position);
  }
  
  public long getItemId(int position)
  {
    // Every item reports id 0, so ids cannot tell rows apart.
    return 0L;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    VipCookViewItem item;
    if (convertView == null) {
      item = VipCookViewItem_.build(this.context);
    } else {
      item = (VipCookViewItem)convertView;
    }
    item.init(this.Recommend.get(position));
    return item;
  }
}
