/*
 * Binds and releases the seven views of MainPageShopActivity for ButterKnife. The one-argument
 * constructor searches the window's decor view. The two-argument constructor looks up each id in
 * the given source view, casts it to its expected type and stores it in the activity's
 * package-visible field. unbind nulls those fields and clears target, so a second call throws.
 */
package com.welnodex.yigou.shop.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;

public class MainPageShopActivity_ViewBinding implements Unbinder {
  private MainPageShopActivity target;

  @UiThread
  public MainPageShopActivity_ViewBinding(MainPageShopActivity target) {
    // Searches from the decor view so the whole content tree is covered, which means
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainPageShopActivity_ViewBinding(MainPageShopActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
    // has a different type.
    target.shopBgIv = Utils.findRequiredViewAsType(source, R.id.shop_bg_iv, "field 'shopBgIv'", ImageView.class);
    target.shopLogoIv = Utils.findRequiredViewAsType(source, R.id.shop_logo_iv, "field 'shopLogoIv'", ImageView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.shopDescTv = Utils.findRequiredViewAsType(source, R.id.shop_desc_tv, "field 'shopDescTv'", TextView.class);
    target.shopPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_shop, "field 'shopPhone'", TextView.class);
    target.shopEmail = Utils.findRequiredViewAsType(source, R.id.tv_email_shop, "field 'shopEmail'", TextView.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_shop, "field 'shopAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPageShopActivity target = this.target;
    // Guards against unbinding twice, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target first, so the binding no longer holds the activity.
    this.target = null;

    // Nulling the fields lets the views be freed; code must not touch these fields after unbind.
    target.shopBgIv = null;
    target.shopLogoIv = null;
    target.shopNameTv = null;
    target.shopDescTv = null;
    target.shopPhone = null;
    target.shopEmail = null;
    target.shopAddress = null;
  }
}
