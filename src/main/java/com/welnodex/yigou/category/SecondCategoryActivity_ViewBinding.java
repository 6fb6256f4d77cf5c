/*
 * Connects a SecondCategoryActivity to its views. The constructor looks up each required id in the
 * source view, casts it and stores it in the activity's field, failing through Utils when a view
 * is missing or has the wrong type. The four radio buttons also get a debouncing click listener
 * that forwards to target.onViewClicked, and their views are kept here so unbind can detach those
 * listeners. unbind clears the fields and the listeners and can run only once.
 */
package com.welnodex.yigou.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the category tabs, the four sort buttons, the list and the refresh layout onto the
 * activity, and routes clicks on the buttons to onViewClicked.
 */
public class SecondCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null target marks the bindings as cleared.
   */
  private SecondCategoryActivity target;

  /**
   * The button views are kept here because unbind nulls the activity's fields before it removes
   * their listeners.
   */
  private View defaultRbView;
  private View priceRbView;
  private View salesVolumeRbView;
  private View timeRbView;

  @UiThread
  public SecondCategoryActivity_ViewBinding(SecondCategoryActivity target) {
    // Uses the window's decor view as the source, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondCategoryActivity_ViewBinding(final SecondCategoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name in its message when the id is
    // absent or the view has another type.
    target.categoryTl = Utils.findRequiredViewAsType(source, R.id.category_tl, "field 'categoryTl'", TabLayout.class);
    target.categoryFl = Utils.findRequiredViewAsType(source, R.id.category_fl, "field 'categoryFl'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // For the buttons the view is found and cast in two steps, so the same view both fills the
    // field and gets the listener.
    view = Utils.findRequiredView(source, R.id.default_rb, "field 'defaultRb' and method 'onViewClicked'");
    target.defaultRb = Utils.castView(view, R.id.default_rb, "field 'defaultRb'", RadioButton.class);
    defaultRbView = view;
    // DebouncingOnClickListener drops clicks that come too close together, so a quick double tap
    // reaches onViewClicked once.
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
    view = Utils.findRequiredView(source, R.id.time_rb, "field 'timeRb' and method 'onViewClicked'");
    target.timeRb = Utils.castView(view, R.id.time_rb, "field 'timeRb'", RadioButton.class);
    timeRbView = view;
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
    target.recycleRecomm = Utils.findRequiredViewAsType(source, R.id.recycle_recomm, "field 'recycleRecomm'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondCategoryActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryTl = null;
    target.categoryFl = null;
    target.refreshLayout = null;
    target.defaultRb = null;
    target.salesVolumeRb = null;
    target.timeRb = null;
    target.priceRb = null;
    target.recycleRecomm = null;

    // Listeners are removed through the kept views, since the activity's fields are already null
    // at this point.
    defaultRbView.setOnClickListener(null);
    defaultRbView = null;
    salesVolumeRbView.setOnClickListener(null);
    salesVolumeRbView = null;
    timeRbView.setOnClickListener(null);
    timeRbView = null;
    priceRbView.setOnClickListener(null);
    priceRbView = null;
  }
}
