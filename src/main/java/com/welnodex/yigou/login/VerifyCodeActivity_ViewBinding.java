/*
 * Binds a VerifyCodeActivity's views to its fields and sends clicks on the resend area and the
 * login button to its onViewClicked. The constructor looks up each view by id under the source
 * view and fails if a view is missing or has the wrong type. It keeps the two clickable views so
 * that unbind can remove their listeners. unbind clears the target's fields and listeners, and it
 * may run only once per binding.
 */
package com.welnodex.yigou.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;
import com.jungly.gridpasswordview.GridPasswordView;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  private VerifyCodeActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it; the target's resendRl field
   * holds the same view as a RelativeLayout.
   */
  private View resendRlView;

  private View loginBtView;

  @UiThread
  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.sendHintTv = Utils.findRequiredViewAsType(source, R.id.send_hint_tv, "field 'sendHintTv'", TextView.class);
    target.verifyPw = Utils.findRequiredViewAsType(source, R.id.verify_pw, "field 'verifyPw'", GridPasswordView.class);
    target.resendTv = Utils.findRequiredViewAsType(source, R.id.resend_tv, "field 'resendTv'", TextView.class);
    // The description string goes into the error raised when the id is missing, naming both the
    // field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.resend_rl, "field 'resendRl' and method 'onViewClicked'");
    target.resendRl = Utils.castView(view, R.id.resend_rl, "field 'resendRl'", RelativeLayout.class);
    resendRlView = view;
    // Both listeners call the same onViewClicked with the clicked view, so that method has to tell
    // the resend area from the login button by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bt, "field 'loginBt' and method 'onViewClicked'");
    target.loginBt = Utils.castView(view, R.id.login_bt, "field 'loginBt'", Button.class);
    loginBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCodeActivity target = this.target;
    // The target is set to null below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendHintTv = null;
    target.verifyPw = null;
    target.resendTv = null;
    target.resendRl = null;
    target.loginBt = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, and those
    // listeners hold the activity.
    resendRlView.setOnClickListener(null);
    resendRlView = null;
    loginBtView.setOnClickListener(null);
    loginBtView = null;
  }
}
