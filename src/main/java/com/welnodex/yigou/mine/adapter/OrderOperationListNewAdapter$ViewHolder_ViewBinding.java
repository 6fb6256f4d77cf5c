/*
 * Looks up the five views of an order card row by resource id and stores them in the holder's
 * fields, and unbind clears them again. The constructor is meant for the UI thread, and unbind
 * works once: a second call finds target null and throws.
 */
package com.welnodex.yigou.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;

public class OrderOperationListNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderOperationListNewAdapter.ViewHolder target;

  @UiThread
  public OrderOperationListNewAdapter$ViewHolder_ViewBinding(OrderOperationListNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not of the requested class, so layout and holder must agree.
    target.rootRl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'rootRl'", RelativeLayout.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_min_buy = Utils.findRequiredViewAsType(source, R.id.tv_min_buy, "field 'tv_min_buy'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderOperationListNewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind throw instead of running
    // twice.
    this.target = null;

    target.rootRl = null;
    target.tv_total_amount = null;
    target.tv_shop_name = null;
    target.tv_min_buy = null;
    target.iv_logo = null;
  }
}
