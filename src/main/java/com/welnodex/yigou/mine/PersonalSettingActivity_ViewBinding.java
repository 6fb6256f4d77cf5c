/*
 * Binds PersonalSettingActivity's menu list and log-off button by id under a root view, and
 * forwards a click on the button to the activity's no-argument onViewClicked(). unbind() nulls
 * both fields and detaches the button's listener, and a second call throws.
 */
package com.welnodex.yigou.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;
import com.welnodex.yigou.utils.view.ListViewInScroll;

public class PersonalSettingActivity_ViewBinding implements Unbinder {
  private PersonalSettingActivity target;

  private View logOffBtClick;

  @UiThread
  public PersonalSettingActivity_ViewBinding(PersonalSettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalSettingActivity_ViewBinding(final PersonalSettingActivity target, View source) {
    this.target = target;

    View view;
    target.menuLv = Utils.findRequiredViewAsType(source, R.id.menu_lv, "field 'menuLv'", ListViewInScroll.class);
    view = Utils.findRequiredView(source, R.id.log_off_bt, "field 'logOffBt' and method 'onViewClicked'");
    target.logOffBt = Utils.castView(view, R.id.log_off_bt, "field 'logOffBt'", Button.class);
    logOffBtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Only one view has a listener here, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSettingActivity target = this.target;
    // Throws on a repeated unbind(), since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuLv = null;
    target.logOffBt = null;

    logOffBtClick.setOnClickListener(null);
    logOffBtClick = null;
  }
}
