/*
 * Builds TakeAwayMainAdapter instances through a static factory. The constructor stores the
 * context, then init_ copies it into the inherited context field before calling initAdapter.
 */
package com.gardavio.k7coupons.adapter;

import android.content.Context;

public final class TakeAwayMainAdapter_
  extends TakeAwayMainAdapter
{
  private Context rootContext_;
  
  private TakeAwayMainAdapter_(Context context)
  {
    this.rootContext_ = context;
    init_();
  }
  
  public static TakeAwayMainAdapter_ getInstance_(Context context)
  {
    return new TakeAwayMainAdapter_(context);
  }

  /**
   * The fragment argument is ignored, so this returns the same result as the context-only factory.
   */
  public static TakeAwayMainAdapter_ getInstance_(Context context, Object rootFragment) {
    return getInstance_(context);
  }
  
  private void init_()
  {
    this.context = this.rootContext_;
    initAdapter();
  }
  
  /**
   * Swaps in a new context and reruns init_, so initAdapter runs again against it.
   */
  public void rebind(Context context)
  {
    this.rootContext_ = context;
    init_();
  }
}
