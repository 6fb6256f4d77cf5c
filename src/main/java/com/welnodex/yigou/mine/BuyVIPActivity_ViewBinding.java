/*
 * Looks up three views by id in an activity's view tree, assigns them to the activity's fields,
 * and routes taps on the confirm-pay button to the activity's onViewClicked. unbind reverses this
 * by clearing the fields and the listener, and it may run only once.
 */
package com.welnodex.yigou.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;
import com.welnodex.yigou.utils.view.ListViewInScroll;

public class BuyVIPActivity_ViewBinding implements Unbinder {
    private BuyVIPActivity target;

    /**
     * Kept apart from target.confirmPayBt so that unbind can still detach the click listener after
     * it has set target to null.
     */
    private View confirmPayBtClick;

    @UiThread
    public BuyVIPActivity_ViewBinding(BuyVIPActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyVIPActivity_ViewBinding(final BuyVIPActivity target, View source) {
        this.target = target;

        View view;
        target.selectVipDataLv = Utils.findRequiredViewAsType(source, R.id.select_vip_data_lv, "field 'selectVipDataLv'", ListViewInScroll.class);
        // The view is fetched untyped first because the same instance serves both the field cast
        // and the click listener.
        view = Utils.findRequiredView(source, R.id.confirm_pay_bt, "field 'confirmPayBt' and method 'onViewClicked'");
        target.confirmPayBt = Utils.castView(view, R.id.confirm_pay_bt, "field 'confirmPayBt'", Button.class);
        confirmPayBtClick = view;
        // The debouncing listener ignores further taps until the main thread has run again, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.vipDesTv = Utils.findRequiredViewAsType(source, R.id.vip_des_tv, "field 'vipDesTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyVIPActivity target = this.target;
        // The first call sets target to null, so a second call always ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectVipDataLv = null;
        target.confirmPayBt = null;
        target.vipDesTv = null;

        // Removing the listener drops the anonymous class's captured reference, so the button no
        // longer keeps the activity alive.
        confirmPayBtClick.setOnClickListener(null);
        confirmPayBtClick = null;
    }
}
