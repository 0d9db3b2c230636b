/*
 * Builds TakeAwayDishes instances through a static factory. The constructor stores the context,
 * then init_ copies it into the inherited context field before calling initAdapter.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;

public final class TakeAwayDishes_
  extends TakeAwayDishes
{
  private Context rootContext_;
  
  private TakeAwayDishes_(Context context)
  {
    this.rootContext_ = context;
    init_();
  }
  
  public static TakeAwayDishes_ getInstance_(Context context)
  {
    return new TakeAwayDishes_(context);
  }

  /**
   * The fragment argument is ignored, so this returns the same result as the context-only factory.
   */
  public static TakeAwayDishes_ getInstance_(Context context, Object rootFragment) {
    return getInstance_(context);
  }
  
  private void init_()
  {
    this.context = this.rootContext_;
    initAdapter();
  }
  
  /**
   * Replaces the context and repeats init_, so initAdapter runs again.
   */
  public void rebind(Context context)
  {
    this.rootContext_ = context;
    init_();
  }
}
