/*
 * Attaches an AddCartActivity to its layout by finding each required view under a root view and
 * storing it in the activity's fields. Clicks on four of those views (the minus and plus areas,
 * the confirm button and the root container) all go to the activity's single onViewClicked handler
 * through debounced listeners. The four clicked views are also kept in this object's own fields,
 * so unbind can remove their listeners after it has cleared the activity's fields. unbind works
 * only once; a second call throws.
 */
package com.welnodex.yigou.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;

public class AddCartActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and null afterwards, so unbind can tell whether the
     * binding has already been cleared.
     */
    private AddCartActivity target;

    /**
     * Kept apart from target's fields because unbind nulls those first and still needs these
     * references to remove the listeners.
     */
    private View minusRlView;
    private View plusRlView;
    private View confirmAddBtView;
    private View rootVRlView;

    /**
     * Uses the window's decor view as the search root, so the activity must already have set its
     * content view.
     */
    @UiThread
    public AddCartActivity_ViewBinding(AddCartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCartActivity_ViewBinding(final AddCartActivity target, View source) {
        this.target = target;

        View rootView = source;

        target.iconIv = Utils.findRequiredViewAsType(rootView, R.id.icon_iv, "field 'iconIv'", ImageView.class);
        target.priceTv = Utils.findRequiredViewAsType(rootView, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.selectModeTv = Utils.findRequiredViewAsType(rootView, R.id.select_mode_tv, "field 'selectModeTv'", TextView.class);
        target.dataLv = Utils.findRequiredViewAsType(rootView, R.id.data_lv, "field 'dataLv'", ListView.class);
        View minusRl = Utils.findRequiredView(rootView, R.id.minus_rl, "field 'minusRl' and method 'onViewClicked'");
        target.minusRl = Utils.castView(minusRl, R.id.minus_rl, "field 'minusRl'", RelativeLayout.class);
        minusRlView = minusRl;
        // Suppresses rapid repeat clicks, and passes the clicked view to onViewClicked. All four
        // listeners share that one handler, which must therefore tell them apart by the view it
        // receives.
        minusRl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.countTv = Utils.findRequiredViewAsType(rootView, R.id.count_tv, "field 'countTv'", TextView.class);
        View plusRl = Utils.findRequiredView(rootView, R.id.plus_rl, "field 'plusRl' and method 'onViewClicked'");
        target.plusRl = Utils.castView(plusRl, R.id.plus_rl, "field 'plusRl'", RelativeLayout.class);
        plusRlView = plusRl;
        plusRl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.selectCountRl = Utils.findRequiredViewAsType(rootView, R.id.select_count_rl, "field 'selectCountRl'", RelativeLayout.class);
        View confirmAddBt = Utils.findRequiredView(rootView, R.id.confirm_add_bt, "field 'confirmAddBt' and method 'onViewClicked'");
        target.confirmAddBt = Utils.castView(confirmAddBt, R.id.confirm_add_bt, "field 'confirmAddBt'", Button.class);
        confirmAddBtView = confirmAddBt;
        confirmAddBt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View rootVRl = Utils.findRequiredView(rootView, R.id.root_v_rl, "field 'rootVRl' and method 'onViewClicked'");
        target.rootVRl = Utils.castView(rootVRl, R.id.root_v_rl, "field 'rootVRl'", RelativeLayout.class);
        rootVRlView = rootVRl;
        rootVRl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AddCartActivity target = this.target;
        // A repeat call throws here rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that the guard above catches any later call.
        this.target = null;

        target.iconIv = null;
        target.priceTv = null;
        target.selectModeTv = null;
        target.dataLv = null;
        target.minusRl = null;
        target.countTv = null;
        target.plusRl = null;
        target.selectCountRl = null;
        target.confirmAddBt = null;
        target.rootVRl = null;

        // Removing the listeners drops the anonymous listener objects that capture target, so
        // these views no longer keep a reference to the activity.
        minusRlView.setOnClickListener(null);
        minusRlView = null;
        plusRlView.setOnClickListener(null);
        plusRlView = null;
        confirmAddBtView.setOnClickListener(null);
        confirmAddBtView = null;
        rootVRlView.setOnClickListener(null);
        rootVRlView = null;
    }
}
