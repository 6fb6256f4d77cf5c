/*
 * Wires the rating bar, comment text box and submit button from a view tree into a
 * CommitEvaluteActivity, and sends button clicks to its onViewClicked; unbind later clears those
 * fields and the listener, and may run only once.
 */
package com.welnodex.yigou.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;

public class CommitEvaluteActivity_ViewBinding implements Unbinder {
  private CommitEvaluteActivity target;

  private View commitBtView;

  @UiThread
  public CommitEvaluteActivity_ViewBinding(CommitEvaluteActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitEvaluteActivity_ViewBinding(final CommitEvaluteActivity target, View source) {
    this.target = target;

    View view;
    target.starRb = Utils.findRequiredViewAsType(source, R.id.star_rb, "field 'starRb'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.commit_bt, "field 'commitBt' and method 'onViewClicked'");
    target.commitBt = Utils.castView(view, R.id.commit_bt, "field 'commitBt'", Button.class);
    commitBtView = view;
    // The debouncing listener ignores repeat taps that come too close together, so a quick burst
    // of clicks calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.evaluteEt = Utils.findRequiredViewAsType(source, R.id.evalute_et, "field 'evaluteEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitEvaluteActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.starRb = null;
    target.commitBt = null;
    target.evaluteEt = null;

    // The button is kept in its own field so that its listener, which holds the activity, can be
    // removed here.
    commitBtView.setOnClickListener(null);
    commitBtView = null;
  }
}
