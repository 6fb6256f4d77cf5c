/*
 * Connects ShopCartActivity's three view fields to their views by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, while the other searches
 * a given root. findRequiredViewAsType fails when an id is absent or has another view type.
 */
package com.welnodex.yigou.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;

public class ShopCartActivity_ViewBinding implements Unbinder {
  private ShopCartActivity target;

  @UiThread
  public ShopCartActivity_ViewBinding(ShopCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCartActivity_ViewBinding(ShopCartActivity target, View source) {
    this.target = target;

    target.flTransparent = Utils.findRequiredViewAsType(source, R.id.fl_shop_cart, "field 'flTransparent'", FrameLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logo'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_shop_cart, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartActivity target = this.target;
    // Target is nulled after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTransparent = null;
    target.logo = null;
    target.recycler = null;
  }
}
