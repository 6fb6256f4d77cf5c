/*
 * Looks up each view the address-edit screen needs in a root view, stores it in the matching field
 * of the activity, and wires three click listeners that call back into the activity's
 * onViewClicked handlers. Construction must happen after the activity's layout is in place, since
 * every lookup is required. unbind() reverses that work once, clearing the activity's view fields
 * and detaching the listeners through the saved view references.
 */
package com.welnodex.yigou.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); null here means the bindings are already
     * gone.
     */
    private EditAddressActivity target;

    /**
     * These keep the clicked views so unbind() can detach their listeners.
     */
    private View cityRlClick;
    private View saveBtClick;
    private View provinceRlClick;

    @UiThread
    public EditAddressActivity_ViewBinding(EditAddressActivity target) {
        // Uses the window's decor view as the search root, so ids are found anywhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup-and-cast pair throws if the id is absent or the view has another type,
        // naming the field in the message, so layout edits must keep these ids and widget classes.
        view = Utils.findRequiredView(source, R.id.address_hint_tv, "field 'addressHintTv'");
        target.addressHintTv = Utils.castView(view, R.id.address_hint_tv, "field 'addressHintTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.recipients_et, "field 'recipientsEt'");
        target.recipientsEt = Utils.castView(view, R.id.recipients_et, "field 'recipientsEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
        target.phoneEt = Utils.castView(view, R.id.phone_et, "field 'phoneEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.province_tv, "field 'provinceTv'");
        target.provinceTv = Utils.castView(view, R.id.province_tv, "field 'provinceTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.city_tv, "field 'cityTv'");
        target.cityTv = Utils.castView(view, R.id.city_tv, "field 'cityTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.street_et, "field 'streetEt'");
        target.streetEt = Utils.castView(view, R.id.street_et, "field 'streetEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.select_cb, "field 'selectCb'");
        target.selectCb = Utils.castView(view, R.id.select_cb, "field 'selectCb'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.save_bt, "field 'saveBt' and method 'onViewClicked'");
        target.saveBt = Utils.castView(view, R.id.save_bt, "field 'saveBt'", Button.class);
        // Kept so unbind() can detach this listener later.
        saveBtClick = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, so rapid taps do not save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The save button calls the no-argument overload, while the province and city rows
                // pass the clicked view so one handler can tell them apart.
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.province_rl, "field 'provinceRl' and method 'onViewClicked'");
        target.provinceRl = Utils.castView(view, R.id.province_rl, "field 'provinceRl'", RelativeLayout.class);
        provinceRlClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through, letting the activity branch on its id
                // between the province and city rows.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.city_rl, "field 'cityRl' and method 'onViewClicked'");
        target.cityRl = Utils.castView(view, R.id.city_rl, "field 'cityRl'", RelativeLayout.class);
        cityRlClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cityOne_et, "field 'cityOneEt'");
        target.cityOneEt = Utils.castView(view, R.id.cityOne_et, "field 'cityOneEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.stamp_et, "field 'stampEt'");
        target.stampEt = Utils.castView(view, R.id.stamp_et, "field 'stampEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.wechat_et, "field 'wechatEt'");
        target.wechatEt = Utils.castView(view, R.id.wechat_et, "field 'wechatEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.mail_et, "field 'mailEt'");
        target.mailEt = Utils.castView(view, R.id.mail_et, "field 'mailEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.beizhu_et, "field 'beizhuEt'");
        target.beizhuEt = Utils.castView(view, R.id.beizhu_et, "field 'beizhuEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.content_sv, "field 'contentSv'");
        target.contentSv = Utils.castView(view, R.id.content_sv, "field 'contentSv'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditAddressActivity target = this.target;
        // A second unbind() call fails here, because the field is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field lets the activity drop its references to the layout's views.
        target.addressHintTv = null;
        target.recipientsEt = null;
        target.phoneEt = null;
        target.provinceTv = null;
        target.cityTv = null;
        target.streetEt = null;
        target.selectCb = null;
        target.saveBt = null;
        target.provinceRl = null;
        target.cityRl = null;
        target.cityOneEt = null;
        target.stampEt = null;
        target.wechatEt = null;
        target.mailEt = null;
        target.beizhuEt = null;
        target.contentSv = null;

        // Each anonymous listener holds the activity, so removing it stops these views from
        // keeping the activity reachable. The saved references are then cleared too.
        saveBtClick.setOnClickListener(null);
        saveBtClick = null;
        provinceRlClick.setOnClickListener(null);
        provinceRlClick = null;
        cityRlClick.setOnClickListener(null);
        cityRlClick = null;
    }
}
