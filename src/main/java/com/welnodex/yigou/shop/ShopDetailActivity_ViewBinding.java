/*
 * Fills each @BindView field of ShopDetailActivity by looking up its id under a root view and
 * casting the result to the field's type; unbind nulls the same fields. With the one-argument
 * constructor the root is the window's decor view, so the content view must already be set.
 * tabHost is not bound here; the activity finds it with findViewById.
 */
package com.welnodex.yigou.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  private ShopDetailActivity target;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // The decor view contains everything that setContentView installed, so every id in the
    // activity layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target, View source) {
    this.target = target;

    // ButterKnife names the description string in its exception when the id is absent or the view
    // has a different type. A layout missing any of these views therefore fails at bind time
    // rather than at first use.
    target.mainPageRb = Utils.findRequiredViewAsType(source, R.id.main_page_rb, "field 'mainPageRb'", RadioButton.class);
    target.shoppingCartRb = Utils.findRequiredViewAsType(source, R.id.shopping_cart_rb, "field 'shoppingCartRb'", RadioButton.class);
    target.tvShopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tvShopname'", TextView.class);
    target.imageBtnCart = Utils.findRequiredViewAsType(source, R.id.imageBtn_cart, "field 'imageBtnCart'", ImageButton.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", TabWidget.class);
    target.tabBinHaiBureau = Utils.findRequiredViewAsType(source, R.id.tab_BinHaiBureau, "field 'tabBinHaiBureau'", TabHost.class);
    // line is declared as a plain View, so no type check or cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.mainRg = Utils.findRequiredViewAsType(source, R.id.main_rg, "field 'mainRg'", LinearLayout.class);
    target.mainCartRb = Utils.findRequiredViewAsType(source, R.id.main_cart_rb, "field 'mainCartRb'", RadioButton.class);
    target.backTitlebarIv = Utils.findRequiredViewAsType(source, R.id.back_titlebar_iv, "field 'backTitlebarIv'", ImageView.class);
    target.scanRl = Utils.findRequiredViewAsType(source, R.id.scan_rl, "field 'scanRl'", FrameLayout.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that this binding no longer refers to the activity.
    this.target = null;

    target.mainPageRb = null;
    target.shoppingCartRb = null;
    target.tvShopname = null;
    target.imageBtnCart = null;
    target.rlTop = null;
    target.tabcontent = null;
    target.tabs = null;
    target.tabBinHaiBureau = null;
    target.line = null;
    target.mainRg = null;
    target.mainCartRb = null;
    target.backTitlebarIv = null;
    target.scanRl = null;
    target.searchRl = null;
  }
}
