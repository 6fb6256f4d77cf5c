/*
 * Binds the widgets of an order detail screen to fields of OrderDetailActivity and wires two of
 * them to that activity's click handler, using Butter Knife's lookup helpers. The constructor
 * looks up each view by id under a root view, stores it in the activity, and keeps the two
 * clickable views so their listeners can be removed later. unbind() reverses this by clearing
 * every field and listener. It must run at most once per binding.
 */
package com.welnodex.yigou.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;
import com.welnodex.yigou.utils.view.ListViewInScroll;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterwards, which is how a repeated unbind() is
   * detected.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind() can remove the click listener set on this view.
   */
  private View orderNumberTvClick;

  private View copyOrderNumberTvClick;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole content the activity
    // has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.orderStatusIv = Utils.findRequiredViewAsType(source, R.id.order_status_iv, "field 'orderStatusIv'", ImageView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    target.orderCodeTv = Utils.findRequiredViewAsType(source, R.id.order_code_tv, "field 'orderCodeTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.dataLv = Utils.findRequiredViewAsType(source, R.id.data_lv, "field 'dataLv'", ListViewInScroll.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.tarnsportPriceTv = Utils.findRequiredViewAsType(source, R.id.tarnsport_price_tv, "field 'tarnsportPriceTv'", TextView.class);
    target.returnPriceTv = Utils.findRequiredViewAsType(source, R.id.return_price_tv, "field 'returnPriceTv'", TextView.class);
    // The lookup and the cast are separate steps because the same view is needed both as a field
    // and as the click target.
    view = Utils.findRequiredView(source, R.id.order_number_tv, "field 'orderNumberTv' and method 'onViewClicked'");
    target.orderNumberTv = Utils.castView(view, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    orderNumberTvClick = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both clickable views call the same onViewClicked, so that method must tell them apart by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.copy_order_number_tv, "field 'copyOrderNumberTv' and method 'onViewClicked'");
    target.copyOrderNumberTv = Utils.castView(view, R.id.copy_order_number_tv, "field 'copyOrderNumberTv'", TextView.class);
    copyOrderNumberTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.payModeTv = Utils.findRequiredViewAsType(source, R.id.pay_mode_tv, "field 'payModeTv'", TextView.class);
    target.payNumberTv = Utils.findRequiredViewAsType(source, R.id.pay_number_tv, "field 'payNumberTv'", TextView.class);
    target.copyPayNumberTv = Utils.findRequiredViewAsType(source, R.id.copy_pay_number_tv, "field 'copyPayNumberTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.opeartionOneBt = Utils.findRequiredViewAsType(source, R.id.opeartion_one_bt, "field 'opeartionOneBt'", Button.class);
    target.opeartionTwoBt = Utils.findRequiredViewAsType(source, R.id.opeartion_two_bt, "field 'opeartionTwoBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call throws here instead of dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails the check above.
    this.target = null;

    target.orderStatusIv = null;
    target.orderStatusTv = null;
    target.orderCodeTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.dataLv = null;
    target.totalPriceTv = null;
    target.tarnsportPriceTv = null;
    target.returnPriceTv = null;
    target.orderNumberTv = null;
    target.copyOrderNumberTv = null;
    target.payModeTv = null;
    target.payNumberTv = null;
    target.copyPayNumberTv = null;
    target.orderTimeTv = null;
    target.opeartionOneBt = null;
    target.opeartionTwoBt = null;

    // The anonymous listeners capture the activity; removing them stops these views from keeping
    // it reachable after unbinding.
    orderNumberTvClick.setOnClickListener(null);
    orderNumberTvClick = null;
    copyOrderNumberTvClick.setOnClickListener(null);
    copyOrderNumberTvClick = null;
  }
}
