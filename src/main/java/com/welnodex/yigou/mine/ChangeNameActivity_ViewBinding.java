/*
 * Finds a layout that acts as a finish button and a name text field in the activity's view tree,
 * and stores both in the activity's fields. Taps on the layout are forwarded to onViewClicked.
 * unbind clears both fields and the listener, and throws if it runs a second time.
 */
package com.welnodex.yigou.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;

public class ChangeNameActivity_ViewBinding implements Unbinder {
    private ChangeNameActivity target;

    /**
     * Held separately so unbind can detach the listener after target has been nulled.
     */
    private View finishRlClick;

    @UiThread
    public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
        // Uses the decor view as the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeNameActivity_ViewBinding(final ChangeNameActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent, naming the field and method that required it.
        view = Utils.findRequiredView(source, R.id.finish_rl, "field 'finishRl' and method 'onViewClicked'");
        target.finishRl = Utils.castView(view, R.id.finish_rl, "field 'finishRl'", RelativeLayout.class);
        finishRlClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.finishRl = null;
        target.nameEt = null;

        // Detaching the listener releases the activity reference that the anonymous listener
        // holds.
        finishRlClick.setOnClickListener(null);
        finishRlClick = null;
    }
}
