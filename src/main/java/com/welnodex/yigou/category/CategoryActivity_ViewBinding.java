/*
 * Sets CategoryActivity's four view fields from views found by id under a root view, and unbind
 * sets them back to null. No click listeners are attached. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.welnodex.yigou.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welnodex.yigou.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CategoryActivity_ViewBinding implements Unbinder {
    private CategoryActivity target;

    @UiThread
    public CategoryActivity_ViewBinding(CategoryActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
        this.target = target;

        View rootView = source;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type.
        target.categoryLv = Utils.findRequiredViewAsType(rootView, R.id.category_lv, "field 'categoryLv'", ListView.class);
        target.refreshFl = Utils.findRequiredViewAsType(rootView, R.id.refresh_fl, "field 'refreshFl'", PtrClassicFrameLayout.class);
        target.goodsLv = Utils.findRequiredViewAsType(rootView, R.id.goods_lv, "field 'goodsLv'", ListView.class);
        target.bannerCb = Utils.findRequiredViewAsType(rootView, R.id.banner_cb, "field 'bannerCb'", ConvenientBanner.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CategoryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Marks the binding as cleared, so the guard above catches any later call.
        this.target = null;

        target.categoryLv = null;
        target.refreshFl = null;
        target.goodsLv = null;
        target.bannerCb = null;

    }
}
