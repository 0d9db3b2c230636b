/*
 * Shows the name of each SetMeatFood in a row holding a single TextView. The constructor gets a
 * LayoutInflater from the given context, and upData swaps the list and refreshes the view. getView
 * caches the TextView in the row's tag, so a recycled row skips the lookup.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.SetMeatFood;

import java.util.List;

public class VipCookerAdapter
  extends BaseAdapter
{
  /**
   * Holds the views of the row being bound. It is overwritten on every getView call.
   */
  private ClassCache cache;
  private LayoutInflater inflater;
  private List<SetMeatFood> meatFoods;
  
  public void upData(List<SetMeatFood> meatFoods)
  {
    this.meatFoods = meatFoods;
    notifyDataSetChanged();
  }
  
  public VipCookerAdapter(List<SetMeatFood> meatFoods, Context context)
  {
    // "layout_inflater" is the system service name for LayoutInflater, the same value as
    // Context.LAYOUT_INFLATER_SERVICE.
    this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
    this.meatFoods = meatFoods;
  }
  
  public int getCount()
  {
    if (this.meatFoods == null) {
      return 0;
    }
    return this.meatFoods.size();
  }
  
  public Object getItem(int position)
  {
    // Returns the boxed position rather than the SetMeatFood stored at it.
    return Integer.valueOf(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null)
    {
      this.cache = new ClassCache();
      convertView = this.inflater.inflate(R.layout.vippopcooker_item, null);
      this.cache.textView = ((TextView)convertView.findViewById(R.id.textView));
      convertView.setTag(this.cache);
    }
    else
    {
      this.cache = ((ClassCache)convertView.getTag());
    }
    this.cache.textView.setText(this.meatFoods.get(position).getName());
    return convertView;
  }
  
  private class ClassCache
  {
    private TextView textView;
    
    private ClassCache() {}
  }
}
