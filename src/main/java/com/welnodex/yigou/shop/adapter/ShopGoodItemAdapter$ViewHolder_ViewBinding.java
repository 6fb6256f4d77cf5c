/*
 * Binds the two views of a ShopGoodItemAdapter row holder from an inflated row, then clears them
 * on unbind. The constructor runs first, and a second unbind call throws because target is already
 * null.
 */
package com.welnodex.yigou.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;

public class ShopGoodItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopGoodItemAdapter.ViewHolder target;

  @UiThread
  public ShopGoodItemAdapter$ViewHolder_ViewBinding(ShopGoodItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws when source lacks the id or the view has another type, so the
    // row layout must hold both views.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.priceTv = null;
  }
}
