/*
 * Shows a list of TDish rows, each with a name, a price, an ordered count and plus/minus buttons.
 * A button click does not change the dish itself; it passes the row position to the
 * addOrderClickCall listener. Changed counts reach the screen only after a list is passed to
 * update, which calls notifyDataSetChanged.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.TDish;
import com.gardavio.k7coupons.utils.TextViewUtils;

import java.util.List;

public class TakeAway_addOrderAdapter
  extends BaseAdapter
{
  private Context context;
  private List<TDish> list;
  private addOrderClickCall listener;
  /**
   * Holds the views of the row currently being bound. It is reassigned on every getView call, so
   * it is meaningful only within that call.
   */
  private ViewHolder vHolder;
  
  public TakeAway_addOrderAdapter(List<TDish> list, addOrderClickCall listener, Context context)
  {
    this.list = list;
    this.context = context;
    this.listener = listener;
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
    // There is no null or bounds check here, so callers must pass a position from 0 to
    // getCount()-1 while the list is non-null.
    return this.list.get(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(final int position, View convertView, ViewGroup parent)
  {
    final TDish tDish = this.list.get(position);
    // A new row is inflated and its views are cached in the row's tag, so a recycled row reuses
    // that holder instead of looking the views up again.
    if (convertView == null)
    {
      this.vHolder = new ViewHolder();
      convertView = LayoutInflater.from(this.context).inflate(R.layout.item_takeaway_call, null);
      this.vHolder.imgAdd = ((ImageView)convertView.findViewById(R.id.imgAdd));
      this.vHolder.imgMinus = ((ImageView)convertView.findViewById(R.id.imgMinus));
      this.vHolder.txtName = ((TextView)convertView.findViewById(R.id.txtName));
      this.vHolder.txtPrice = ((TextView)convertView.findViewById(R.id.txtPrice));
      this.vHolder.txtCount = ((TextView)convertView.findViewById(R.id.txtCount));
      convertView.setTag(this.vHolder);
    }
    else
    {
      this.vHolder = ((ViewHolder)convertView.getTag());
    }
    if (tDish.getDishcount() == 0) {
      this.vHolder.txtCount.setText("0");
    } else {
      this.vHolder.txtCount.setText(tDish.getDishcount() + "");
    }
    this.vHolder.txtName.setText(TextViewUtils.stringFilter(tDish.getDishesName()));
    this.vHolder.txtPrice.setText(tDish.getPrice() + "");
    // Listeners are replaced on every bind because a recycled row would otherwise report the
    // position of the dish it showed before.
    this.vHolder.imgAdd.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        TakeAway_addOrderAdapter.this.listener.add(position);
      }
    });
    this.vHolder.imgMinus.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        // The count is read when the button is tapped, not when the row is bound. A tap at count 0
        // is dropped without calling the listener.
        if (tDish.getDishcount() != 0) {
          TakeAway_addOrderAdapter.this.listener.minus(position);
        }
      }
    });
    return convertView;
  }
  
  public void update(List<TDish> list)
  {
    this.list = list;
    notifyDataSetChanged();
  }
  
  /**
   * Callback for the row buttons. Both methods receive the adapter position of the tapped row.
   */
  public static abstract interface addOrderClickCall
  {
    public abstract void add(int position);
    
    public abstract void minus(int position);
  }
  
  private final class ViewHolder
  {
    private ImageView imgAdd;
    private ImageView imgMinus;
    private TextView txtCount;
    private TextView txtName;
    private TextView txtPrice;
    
    private ViewHolder() {}
  }
}
