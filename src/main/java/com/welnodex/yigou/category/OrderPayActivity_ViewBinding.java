/*
 * Wires OrderPayActivity's annotated fields to the views with matching ids, and sends clicks on
 * the confirm button to onViewClicked. unbind clears those fields and the listener, and may run
 * only once per binding.
 */
package com.welnodex.yigou.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  private View confirmPayBtView;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the confirm button id is absent from the layout, naming both the field and the
    // click method it serves.
    view = Utils.findRequiredView(source, R.id.confirm_pay_bt, "field 'confirmPayBt' and method 'onViewClicked'");
    target.confirmPayBt = Utils.castView(view, R.id.confirm_pay_bt, "field 'confirmPayBt'", Button.class);
    confirmPayBtView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start two
    // payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.dataLv = Utils.findRequiredViewAsType(source, R.id.data_lv, "field 'dataLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmPayBt = null;
    target.priceTv = null;
    target.dataLv = null;

    // Removes the listener so the button no longer calls into the released activity.
    confirmPayBtView.setOnClickListener(null);
    confirmPayBtView = null;
  }
}
