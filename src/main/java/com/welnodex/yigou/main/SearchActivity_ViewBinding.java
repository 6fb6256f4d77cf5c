/*
 * Binds SearchActivity's cancel area, search box, clear-history text, the two tag views and their
 * containers from a root view. Clicks on the cancel area and on the clear-history text both go to
 * the activity's single onViewClicked method, which receives the clicked view. The two clicked
 * views are also kept in this binder's own fields, so unbind can remove their listeners after
 * setting the activity's fields to null.
 */
package com.welnodex.yigou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cunoraz.tagview.TagView;
import com.welnodex.yigou.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * This is kept apart from target.cancelRl because unbind sets that field to null first but still
   * needs the view to detach its listener.
   */
  private View cancelRlView;

  private View clearHistoryTvView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel_rl, "field 'cancelRl' and method 'onViewClicked'");
    target.cancelRl = Utils.castView(view, R.id.cancel_rl, "field 'cancelRl'", RelativeLayout.class);
    cancelRlView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one, so
    // rapid taps do not reach onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_history_tv, "field 'clearHistoryTv' and method 'onViewClicked'");
    target.clearHistoryTv = Utils.castView(view, R.id.clear_history_tv, "field 'clearHistoryTv'", TextView.class);
    clearHistoryTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyTagGroup = Utils.findRequiredViewAsType(source, R.id.history_tag_group, "field 'historyTagGroup'", TagView.class);
    target.historyRl = Utils.findRequiredViewAsType(source, R.id.history_rl, "field 'historyRl'", RelativeLayout.class);
    target.hotTagGroup = Utils.findRequiredViewAsType(source, R.id.hot_tag_group, "field 'hotTagGroup'", TagView.class);
    target.hotRl = Utils.findRequiredViewAsType(source, R.id.hot_rl, "field 'hotRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelRl = null;
    target.searchEt = null;
    target.clearHistoryTv = null;
    target.historyTagGroup = null;
    target.historyRl = null;
    target.hotTagGroup = null;
    target.hotRl = null;

    // The listeners are removed so that these views no longer reach the activity through target
    // after unbinding.
    cancelRlView.setOnClickListener(null);
    cancelRlView = null;
    clearHistoryTvView.setOnClickListener(null);
    clearHistoryTvView = null;
  }
}
