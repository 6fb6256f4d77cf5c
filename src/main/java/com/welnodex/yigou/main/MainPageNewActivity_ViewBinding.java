/*
 * Binds the new main page activity's gift row, search row and category tab bar from its layout,
 * and releases them again. The search row also gets a debounced click listener that passes the
 * clicked view to onViewClicked. unbind clears the three fields and that listener, and throws if
 * it is called a second time.
 */
package com.welnodex.yigou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;

public class MainPageNewActivity_ViewBinding implements Unbinder {
  private MainPageNewActivity target;

  private View searchRlView;

  @UiThread
  public MainPageNewActivity_ViewBinding(MainPageNewActivity target) {
    // Searches from the window's decor view, so any id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainPageNewActivity_ViewBinding(final MainPageNewActivity target, View source) {
    this.target = target;

    View view;
    target.giftRl = Utils.findRequiredViewAsType(source, R.id.gift_rl, "field 'giftRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_rl, "field 'searchRl' and method 'onViewClicked'");
    target.searchRl = Utils.castView(view, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
    searchRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.categoryTl = Utils.findRequiredViewAsType(source, R.id.category_tl, "field 'categoryTl'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPageNewActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftRl = null;
    target.searchRl = null;
    target.categoryTl = null;

    searchRlView.setOnClickListener(null);
    searchRlView = null;
  }
}
