/*
 * Copies the main page activity's layout views into its fields and clears them again. The
 * constructor looks up each view by id under the given root, casts it to the field's type and
 * assigns it. Two of these views, the search row and the next label, also get debounced click
 * listeners that call the activity's two onViewClicked overloads. unbind is the only teardown: it
 * nulls every field the constructor set, detaches both listeners and drops its own reference to
 * the activity, so calling it a second time throws.
 */
package com.welnodex.yigou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welnodex.yigou.R;
import com.welnodex.yigou.utils.view.GridViewInScroll;
import com.welnodex.yigou.utils.view.HorizontalListView;
import com.welnodex.yigou.utils.view.ListViewInScroll;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MainPageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private MainPageActivity target;

  /**
   * The search row is kept here as well as in the activity, so unbind can still remove its
   * listener after the activity's field is cleared.
   */
  private View searchRlView;

  /**
   * Held for the same reason as searchRlView, for the next label's listener.
   */
  private View nextTvView;

  @UiThread
  public MainPageActivity_ViewBinding(MainPageActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainPageActivity_ViewBinding(final MainPageActivity target, View source) {
    this.target = target;

    View view;
    // The untyped lookup is used here because the same view is needed both for the field and to
    // hold the listener; the message names the field and the method for the error thrown when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.search_rl, "field 'searchRl' and method 'onViewClicked'");
    target.searchRl = Utils.castView(view, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
    searchRlView = view;
    // This listener drops clicks that arrive in quick succession, so a fast double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The search row passes the clicked view on, so the activity can tell sources apart by id.
        target.onViewClicked(p0);
      }
    });
    // Each typed lookup throws if the id is absent or the view is not of the given class, so the
    // layout must contain all of these ids with matching types.
    target.bannerCb = Utils.findRequiredViewAsType(source, R.id.banner_cb, "field 'bannerCb'", ConvenientBanner.class);
    target.todayTimeTv = Utils.findRequiredViewAsType(source, R.id.today_time_tv, "field 'todayTimeTv'", TextView.class);
    target.refreshFl = Utils.findRequiredViewAsType(source, R.id.refresh_fl, "field 'refreshFl'", PtrClassicFrameLayout.class);
    target.categoryTl = Utils.findRequiredViewAsType(source, R.id.category_tl, "field 'categoryTl'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onViewClicked'");
    target.nextTv = Utils.castView(view, R.id.next_tv, "field 'nextTv'", TextView.class);
    nextTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The next label calls the no-argument overload, which is a different method from the
        // search row's handler.
        target.onViewClicked();
      }
    });
    target.todayBuyRootRl = Utils.findRequiredViewAsType(source, R.id.today_buy_root_rl, "field 'todayBuyRootRl'", RelativeLayout.class);
    target.recommentDataLv = Utils.findRequiredViewAsType(source, R.id.recomment_data_lv, "field 'recommentDataLv'", ListViewInScroll.class);
    target.recommentDataRl = Utils.findRequiredViewAsType(source, R.id.recomment_data_rl, "field 'recommentDataRl'", RelativeLayout.class);
    target.recommenRootRl = Utils.findRequiredViewAsType(source, R.id.recommen_root_rl, "field 'recommenRootRl'", RelativeLayout.class);
    target.hotDataGv = Utils.findRequiredViewAsType(source, R.id.hot_data_gv, "field 'hotDataGv'", GridViewInScroll.class);
    target.hotCategoryRl = Utils.findRequiredViewAsType(source, R.id.hot_category_rl, "field 'hotCategoryRl'", RelativeLayout.class);
    target.hotPinDataLv = Utils.findRequiredViewAsType(source, R.id.hot_pin_data_lv, "field 'hotPinDataLv'", HorizontalListView.class);
    target.hotPinRl = Utils.findRequiredViewAsType(source, R.id.hot_pin_rl, "field 'hotPinRl'", RelativeLayout.class);
    target.newSeasonDataGv = Utils.findRequiredViewAsType(source, R.id.new_season_data_gv, "field 'newSeasonDataGv'", GridViewInScroll.class);
    target.newSeasonRl = Utils.findRequiredViewAsType(source, R.id.new_season_rl, "field 'newSeasonRl'", RelativeLayout.class);
    target.categoryDetailRootRl = Utils.findRequiredViewAsType(source, R.id.category_detail_root_rl, "field 'categoryDetailRootRl'", RelativeLayout.class);
    target.rootSv = Utils.findRequiredViewAsType(source, R.id.root_sv, "field 'rootSv'", NestedScrollView.class);
    target.flashSaleLv = Utils.findRequiredViewAsType(source, R.id.flash_sale_lv, "field 'flashSaleLv'", HorizontalListView.class);
    target.imgBntEnter = Utils.findRequiredViewAsType(source, R.id.img_bnt_enter, "field 'imgBntEnter'", ImageButton.class);
    target.recycleRecomm = Utils.findRequiredViewAsType(source, R.id.recycle_recomm, "field 'recycleRecomm'", RecyclerView.class);
    target.rlRecomm = Utils.findRequiredViewAsType(source, R.id.rl_recomm, "field 'rlRecomm'", RelativeLayout.class);
    target.categoryFl = Utils.findRequiredViewAsType(source, R.id.category_fl, "field 'categoryFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPageActivity target = this.target;
    // A null target means the bindings were already released; failing here stops a second release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, code in the activity that touches these fields gets a
    // NullPointerException.
    target.searchRl = null;
    target.bannerCb = null;
    target.todayTimeTv = null;
    target.refreshFl = null;
    target.categoryTl = null;
    target.nextTv = null;
    target.todayBuyRootRl = null;
    target.recommentDataLv = null;
    target.recommentDataRl = null;
    target.recommenRootRl = null;
    target.hotDataGv = null;
    target.hotCategoryRl = null;
    target.hotPinDataLv = null;
    target.hotPinRl = null;
    target.newSeasonDataGv = null;
    target.newSeasonRl = null;
    target.categoryDetailRootRl = null;
    target.rootSv = null;
    target.flashSaleLv = null;
    target.imgBntEnter = null;
    target.recycleRecomm = null;
    target.rlRecomm = null;
    target.categoryFl = null;

    // The listeners are removed through the saved views because the activity's fields were just
    // cleared, and each anonymous listener holds a reference to the activity.
    searchRlView.setOnClickListener(null);
    searchRlView = null;
    nextTvView.setOnClickListener(null);
    nextTvView = null;
  }
}
