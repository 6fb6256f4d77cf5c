/*
 * Binds QiangGouActivity's goods list, no-data layout, refresh layout, back icon and title text
 * from a root view by id. Each lookup fails if the id is missing or the view has another type.
 * unbind sets the same five fields to null, and it can run only once.
 */
package com.welnodex.yigou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QiangGouActivity_ViewBinding implements Unbinder {
  private QiangGouActivity target;

  @UiThread
  public QiangGouActivity_ViewBinding(QiangGouActivity target) {
    // The window's decor view is used as the root, so setContentView must run first, as
    // QiangGouActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QiangGouActivity_ViewBinding(QiangGouActivity target, View source) {
    this.target = target;

    target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerView_goods, "field 'recyclerViewGoods'", RecyclerView.class);
    target.linearlayoutNodata = Utils.findRequiredViewAsType(source, R.id.linearlayout_nodata, "field 'linearlayoutNodata'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.backTitlebarIv = Utils.findRequiredViewAsType(source, R.id.back_titlebar_iv, "field 'backTitlebarIv'", ImageView.class);
    target.titleTitlebarTv = Utils.findRequiredViewAsType(source, R.id.title_titlebar_tv, "field 'titleTitlebarTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QiangGouActivity target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewGoods = null;
    target.linearlayoutNodata = null;
    target.refreshLayout = null;
    target.backTitlebarIv = null;
    target.titleTitlebarTv = null;
  }
}
