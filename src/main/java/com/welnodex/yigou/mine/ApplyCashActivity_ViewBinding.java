/*
 * Binds ApplyCashActivity's clickable all_cash and confirm_cash_bt views plus three text views.
 * Both clickable views share one handler, onViewClicked(View), which receives the tapped view, so
 * the activity can tell them apart by id. Each clickable view is also held here so unbind can
 * remove its listener after the activity's fields are cleared.
 */
package com.welnodex.yigou.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;

public class ApplyCashActivity_ViewBinding implements Unbinder {
  private ApplyCashActivity target;

  private View allCashView;

  private View confirmCashBtView;

  @UiThread
  public ApplyCashActivity_ViewBinding(ApplyCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCashActivity_ViewBinding(final ApplyCashActivity target, View source) {
    this.target = target;

    // One local is reused for both clickable views, and each is saved to its own field before the
    // local is overwritten.
    View view;
    view = Utils.findRequiredView(source, R.id.all_cash, "field 'allCash' and method 'onViewClicked'");
    target.allCash = Utils.castView(view, R.id.all_cash, "field 'allCash'", RelativeLayout.class);
    allCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets the single activity method serve both all_cash and the confirm button.
        target.onViewClicked(v);
      }
    });
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_cash_bt, "field 'confirmCashBt' and method 'onViewClicked'");
    target.confirmCashBt = Utils.castView(view, R.id.confirm_cash_bt, "field 'confirmCashBt'", Button.class);
    confirmCashBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.weixinTv = Utils.findRequiredViewAsType(source, R.id.weixin_tv, "field 'weixinTv'", TextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textView_price, "field 'textViewPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and then nulling this.target makes a second unbind throw instead of repeating the
    // cleanup.
    ApplyCashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allCash = null;
    target.balanceTv = null;
    target.confirmCashBt = null;
    target.weixinTv = null;
    target.textViewPrice = null;

    // Detaching both listeners releases the activity reference they capture, even if the views
    // outlive this binding.
    allCashView.setOnClickListener(null);
    allCashView = null;
    confirmCashBtView.setOnClickListener(null);
    confirmCashBtView = null;
  }
}
