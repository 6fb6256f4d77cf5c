/*
 * Binds MainActivity's four radio buttons and its btnMsg button to fields, and sends clicks on the
 * four radio buttons to one onViewClicked method. Each view is looked up by id under the source
 * view, and the lookup fails if a view is missing or is not the expected type. The raw views that
 * get listeners are kept in fields so that unbind can detach those listeners. unbind then nulls
 * both the activity's fields and its own, and it throws if it is called again.
 */
package com.welnodex.yigou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * This field and the three after it exist only so unbind can reach each view that got a
   * listener.
   */
  private View mainPageRbView;

  private View shoppingCartRbView;

  private View mineRbView;

  private View shopPageRbView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Fetching the view first and casting it after lets the same View object be both stored for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.main_page_rb, "field 'mainPageRb' and method 'onViewClicked'");
    target.mainPageRb = Utils.castView(view, R.id.main_page_rb, "field 'mainPageRb'", RadioButton.class);
    mainPageRbView = view;
    // All four listeners forward to the same onViewClicked, which receives the clicked view and
    // has to branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_cart_rb, "field 'shoppingCartRb' and method 'onViewClicked'");
    target.shoppingCartRb = Utils.castView(view, R.id.shopping_cart_rb, "field 'shoppingCartRb'", RadioButton.class);
    shoppingCartRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rb, "field 'mineRb' and method 'onViewClicked'");
    target.mineRb = Utils.castView(view, R.id.mine_rb, "field 'mineRb'", RadioButton.class);
    mineRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_page_rb, "field 'shopPageRb' and method 'onViewClicked'");
    target.shopPageRb = Utils.castView(view, R.id.shop_page_rb, "field 'shopPageRb'", RadioButton.class);
    shopPageRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // btnMsg is only bound to a field and gets no listener, so unbind nulls its field but has no
    // listener of its own to remove.
    target.btnMsg = Utils.findRequiredViewAsType(source, R.id.btn_msg, "field 'btnMsg'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Because target is nulled on the first call, a repeat unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainPageRb = null;
    target.shoppingCartRb = null;
    target.mineRb = null;
    target.shopPageRb = null;
    target.btnMsg = null;

    // The listeners are cleared only after the fields are nulled, and each saved view is then
    // released so the binding holds no views.
    mainPageRbView.setOnClickListener(null);
    mainPageRbView = null;
    shoppingCartRbView.setOnClickListener(null);
    shoppingCartRbView = null;
    mineRbView.setOnClickListener(null);
    mineRbView = null;
    shopPageRbView.setOnClickListener(null);
    shopPageRbView = null;
  }
}
