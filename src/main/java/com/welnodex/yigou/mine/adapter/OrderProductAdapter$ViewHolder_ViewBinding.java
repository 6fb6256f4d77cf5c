/*
 * Finds the icon, name, count and price views of an order product row by id and assigns them to
 * the holder. unbind nulls those fields, and a second unbind throws because target is already
 * null.
 */
package com.welnodex.yigou.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;

public class OrderProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderProductAdapter.ViewHolder target;

  @UiThread
  public OrderProductAdapter$ViewHolder_ViewBinding(OrderProductAdapter.ViewHolder target, View source) {
    this.target = target;

    // The field name passed to each call appears in the exception if the view is missing or of
    // another type.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.nameTv = null;
    target.countTv = null;
    target.priceTv = null;
  }
}
