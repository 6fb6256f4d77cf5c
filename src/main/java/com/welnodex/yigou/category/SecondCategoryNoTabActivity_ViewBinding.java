/*
 * Wires SecondCategoryNoTabActivity's views for ButterKnife: it looks up the four sort buttons,
 * the grid and the refresh layout from a root view, casts them into the activity's fields and
 * routes clicks on the four buttons to onViewClicked. unbind reverses all of it once and refuses a
 * second call.
 */
package com.welnodex.yigou.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SecondCategoryNoTabActivity_ViewBinding implements Unbinder {
  private SecondCategoryNoTabActivity target;

  private View defaultRbView;
  private View salesVolumeRbView;
  private View priceRbView;
  private View timeRbView;

  @UiThread
  public SecondCategoryNoTabActivity_ViewBinding(SecondCategoryNoTabActivity target) {
    // Uses the window's decor view as the root, so the lookups below need setContentView to have
    // run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondCategoryNoTabActivity_ViewBinding(final SecondCategoryNoTabActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so a
    // layout without any of these views fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.default_rb, "field 'defaultRb' and method 'onViewClicked'");
    target.defaultRb = Utils.castView(view, R.id.default_rb, "field 'defaultRb'", RadioButton.class);
    defaultRbView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sales_volume_rb, "field 'salesVolumeRb' and method 'onViewClicked'");
    target.salesVolumeRb = Utils.castView(view, R.id.sales_volume_rb, "field 'salesVolumeRb'", RadioButton.class);
    salesVolumeRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_rb, "field 'priceRb' and method 'onViewClicked'");
    target.priceRb = Utils.castView(view, R.id.price_rb, "field 'priceRb'", RadioButton.class);
    priceRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_rb, "field 'timeRb' and method 'onViewClicked'");
    target.timeRb = Utils.castView(view, R.id.time_rb, "field 'timeRb'", RadioButton.class);
    timeRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleRecomm = Utils.findRequiredViewAsType(source, R.id.recycle_recomm, "field 'recycleRecomm'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Clearing target first makes a second unbind throw instead of touching views twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    SecondCategoryNoTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultRb = null;
    target.salesVolumeRb = null;
    target.priceRb = null;
    target.timeRb = null;
    target.recycleRecomm = null;
    target.refreshLayout = null;

    // The button views are kept only so their click listeners can be removed here; removing them
    // drops the listeners' reference to the activity.
    defaultRbView.setOnClickListener(null);
    defaultRbView = null;
    salesVolumeRbView.setOnClickListener(null);
    salesVolumeRbView = null;
    priceRbView.setOnClickListener(null);
    priceRbView = null;
    timeRbView.setOnClickListener(null);
    timeRbView = null;
  }
}
