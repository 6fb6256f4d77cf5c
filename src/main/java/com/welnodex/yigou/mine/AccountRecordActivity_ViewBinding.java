/*
 * Looks up the list view and pull-to-refresh layout under a source view and stores them in an
 * AccountRecordActivity's fields. Later, unbind clears both fields and the held target, so calling
 * it a second time fails.
 */
package com.welnodex.yigou.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AccountRecordActivity_ViewBinding implements Unbinder {
  private AccountRecordActivity target;

  @UiThread
  public AccountRecordActivity_ViewBinding(AccountRecordActivity target) {
    // Searching from the window's decor view lets the lookups reach every view in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountRecordActivity_ViewBinding(AccountRecordActivity target, View source) {
    this.target = target;

    target.dataLv = Utils.findRequiredViewAsType(source, R.id.data_lv, "field 'dataLv'", ListView.class);
    target.refreshFl = Utils.findRequiredViewAsType(source, R.id.refresh_fl, "field 'refreshFl'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountRecordActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataLv = null;
    target.refreshFl = null;
  }
}
