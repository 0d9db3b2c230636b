/*
 * Feeds an endlessly scrolling image banner from a list of Diction entries. Each position maps to
 * the entry at position % size: that entry's TKey is loaded as the image, and its TValue, when
 * non-empty, opens WebDetailActivity together with the stored title. updata replaces both the list
 * and the title, then refreshes the view.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.activity.WebDetailActivity;
import com.gardavio.k7coupons.model.Diction;
import com.gardavio.k7coupons.utils.ImageLoader;
import com.gardavio.k7coupons.utils.startIntent;

import java.util.List;

public class VipBranerAdapter
  extends BaseAdapter
{
  private Context context;
  private List<Diction> mBrannerList;
  /**
   * Title sent to the web page. It stays null until updata is first called.
   */
  private String Title;
  private ImageLoader imageLoader;
  
  public VipBranerAdapter(List<Diction> mBrannerList, Context context, ImageLoader imageLoader)
  {
    this.mBrannerList = mBrannerList;
    this.context = context;
    this.imageLoader = imageLoader;
  }
  
  public void updata(List<Diction> mBrannerList, String Title)
  {
    this.mBrannerList = mBrannerList;
    this.Title = Title;
    notifyDataSetChanged();
  }
  
  // A very large count lets the banner scroll endlessly; positions wrap around the list.
  public int getCount()
  {
    if (this.mBrannerList == null || this.mBrannerList.isEmpty()) {
      return 0;
    }
    return Integer.MAX_VALUE;
  }
  
  public Object getItem(int position)
  {
    // Returns the raw position, not a list entry, so callers must wrap it themselves.
    return position;
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(final int position, View convertView, ViewGroup parent)
  {
    ViewHolder holder;
    if (convertView == null)
    {
      holder = new ViewHolder();
      convertView = LayoutInflater.from(this.context).inflate(R.layout.branerlayout, null);
      holder.photoView = ((ImageView)convertView.findViewById(R.id.image));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder)convertView.getTag();
    }
    // Example of the wrap: with 3 entries, position 7 shows entry 7 % 3 = 1.
    this.imageLoader.setBackgroup(this.mBrannerList.get(position % this.mBrannerList.size()).getTKey(), holder.photoView);
    holder.photoView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        // The list is read again at tap time, so after updata a tap applies the old position
        // modulo the new list size. A null or empty TValue makes the tap do nothing.
        if ((VipBranerAdapter.this.mBrannerList.get(position % VipBranerAdapter.this.mBrannerList.size()).getTValue() != null) && (!VipBranerAdapter.this.mBrannerList.get(position % VipBranerAdapter.this.mBrannerList.size()).getTValue().equals("")))
        {
          Bundle bundle = new Bundle();
          bundle.putString("title", VipBranerAdapter.this.Title);
          bundle.putString("url", VipBranerAdapter.this.mBrannerList.get(position % VipBranerAdapter.this.mBrannerList.size()).getTValue());
          new startIntent(VipBranerAdapter.this.context, WebDetailActivity.class, bundle);
        }
      }
    });
    return convertView;
  }
  
  class ViewHolder
  {
    ImageView photoView;
    
    ViewHolder() {}
  }
}
