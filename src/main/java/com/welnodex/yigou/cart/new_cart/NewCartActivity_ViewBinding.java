/*
 * Connects NewCartActivity's recyclerView field to the R.id.recycler_new_cart view and clears it
 * again. The one-argument constructor looks the view up in the activity's window decor view.
 * unbind nulls the field and throws IllegalStateException on a second call.
 */
package com.welnodex.yigou.cart.new_cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;

public class NewCartActivity_ViewBinding implements Unbinder {
  private NewCartActivity target;

  @UiThread
  public NewCartActivity_ViewBinding(NewCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCartActivity_ViewBinding(NewCartActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_new_cart, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
