/*
 * Looks up the five views of a ShopItemAdapter row holder in the inflated shop row, among them the
 * horizontal list, and sets them to null on unbind. Unbind may run only once per binding, because
 * a second call finds target null and throws.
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
import com.welnodex.yigou.utils.view.HorizontalListView;

public class ShopItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopItemAdapter.ViewHolder target;

  @UiThread
  public ShopItemAdapter$ViewHolder_ViewBinding(ShopItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from source or has another type, so the
    // row layout must hold all five views with these types.
    target.shopIv = Utils.findRequiredViewAsType(source, R.id.shop_iv, "field 'shopIv'", ImageView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.shopSaleTv = Utils.findRequiredViewAsType(source, R.id.shop_sale_tv, "field 'shopSaleTv'", TextView.class);
    target.enterShopTv = Utils.findRequiredViewAsType(source, R.id.enter_shop_tv, "field 'enterShopTv'", TextView.class);
    target.shopsLv = Utils.findRequiredViewAsType(source, R.id.shops_lv, "field 'shopsLv'", HorizontalListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the null check above catches any repeat call.
    this.target = null;

    target.shopIv = null;
    target.shopNameTv = null;
    target.shopSaleTv = null;
    target.enterShopTv = null;
    target.shopsLv = null;
  }
}
