/*
 * Assigns the holder's dataLv from the row view, and clears it on unbind.
 */
package com.welnodex.yigou.category.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;
import com.welnodex.yigou.utils.view.ListViewInScroll;

public class CategorySubTreeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategorySubTreeAdapter.ViewHolder target;

  @UiThread
  public CategorySubTreeAdapter$ViewHolder_ViewBinding(CategorySubTreeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails if the row has no data_lv view or it is not a ListViewInScroll.
    target.dataLv = Utils.findRequiredViewAsType(source, R.id.data_lv, "field 'dataLv'", ListViewInScroll.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategorySubTreeAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataLv = null;
  }
}
