/*
 * Shows a grid of flavour strings and checks the ones that also appear in a second, chosen list.
 * updata sets both lists together. getView scans the chosen list for an equal string and passes
 * the result to VipFlavorgridviewItemView.init.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardavio.k7coupons.groupview.VipFlavorgridviewItemView;
import com.gardavio.k7coupons.groupview.VipFlavorgridviewItemView_;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class VipFlavorgridviewAdapter
  extends BaseAdapter
{
  @RootContext
  Context context;
  private List<String> haSChooseList;
  private List<String> list;
  
  public void updata(List<String> list, List<String> haSChooseList)
  {
    this.list = list;
    this.haSChooseList = haSChooseList;
    notifyDataSetChanged();
  }
  
  public int getCount()
  {
    if (this.list == null) {
      return 0;
    }
    return this.list.size();
  }
  
  public Object getItem(int position)
  {
    return this.list.get(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    VipFlavorgridviewItemView itemView;
    if (convertView == null) {
      itemView = VipFlavorgridviewItemView_.build(this.context);
    } else {
      itemView = (VipFlavorgridviewItemView)convertView;
    }
    boolean checked = false;
    // A null chosen list leaves every cell unchecked. For example, with list [a, b, c] and chosen
    // list [c], only position 2 is checked.
    if (this.haSChooseList != null)
    {
      for (int i = 0; i < this.haSChooseList.size(); i++)
      {
        String flavor = this.haSChooseList.get(i);
        // equals is called on each chosen entry, so every entry in the chosen list must be
        // non-null.
        if (flavor.equals(this.list.get(position)))
        {
          checked = true;
          itemView.setTag("0");
          break;
        }
      }
    }
    itemView.init(this.list.get(position), checked);
    return itemView;
  }
}
