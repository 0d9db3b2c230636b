/*
 * Builds VipSetMeatAdapter instances through a static factory. The stored context is copied into
 * the inherited context field, then initAdapter and init run in that order, both at construction
 * and again on each rebind.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;

public final class VipSetMeatAdapter_
  extends VipSetMeatAdapter
{
  private Context rootContext_;
  
  private VipSetMeatAdapter_(Context context)
  {
    this.rootContext_ = context;
    init_();
  }
  
  public static VipSetMeatAdapter_ getInstance_(Context context)
  {
    return new VipSetMeatAdapter_(context);
  }

  public static VipSetMeatAdapter_ getInstance_(Context context, Object rootFragment) {
    return getInstance_(context);
  }
  
  private void init_()
  {
    this.context = this.rootContext_;
    initAdapter();
    init();
  }
  
  public void rebind(Context context)
  {
    this.rootContext_ = context;
    init_();
  }
}
