/*
 * Connects SearchResultActivity's view fields to its layout and routes clicks on the four sort
 * buttons to onViewClicked. The constructor looks up each view by id, keeping the four button
 * views so unbind can detach their listeners. unbind clears the target's view fields and those
 * listeners, and a second call throws IllegalStateException.
 */
package com.welnodex.yigou.main;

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

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private SearchResultActivity target;

  private View defaultRbView;
  private View salesVolumeRbView;
  private View priceRbView;
  private View timeRbView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the activity's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.recycleRecomm = Utils.findRequiredViewAsType(source, R.id.recycle_recomm, "field 'recycleRecomm'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.default_rb, "field 'defaultRb' and method 'onViewClicked'");
    target.defaultRb = Utils.castView(view, R.id.default_rb, "field 'defaultRb'", RadioButton.class);
    defaultRbView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on a sort
    // button flips the direction only once.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // Makes a second unbind fail loudly instead of dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleRecomm = null;
    target.refreshLayout = null;
    target.defaultRb = null;
    target.salesVolumeRb = null;
    target.priceRb = null;
    target.timeRb = null;

    // Removing the listeners drops their references to the activity, which they captured as
    // target.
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
