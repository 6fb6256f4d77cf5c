/*
 * Binds an AddressListActivity's list and add-address button, and sends button clicks through a
 * debouncing listener to the activity's onViewClicked. The button view is also kept in this
 * binding so that unbind can detach its listener after the activity fields are nulled.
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

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View addAddressBtView;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    target.dataLv = Utils.findRequiredViewAsType(source, R.id.data_lv, "field 'dataLv'", ListViewInScroll.class);
    View view;
    // The description names both the field and the method, so the error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.add_address_bt, "field 'addAddressBt' and method 'onViewClicked'");
    target.addAddressBt = Utils.castView(view, R.id.add_address_bt, "field 'addAddressBt'", Button.class);
    addAddressBtView = view;
    // DebouncingOnClickListener drops a tap that follows another before the first is handled, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataLv = null;
    target.addAddressBt = null;

    // Clearing the listener drops the anonymous class's captured reference to the activity.
    addAddressBtView.setOnClickListener(null);
    addAddressBtView = null;
  }
}
