/*
 * Looks up each @BindView field of QrcodeActivity in a view tree, assigns it, and clears the
 * fields again on unbind. The one-argument constructor searches the activity's window decor view.
 * findRequiredViewAsType fails with a message naming the field if an id is missing or has the
 * wrong type.
 */
package com.welnodex.yigou.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;
import com.welnodex.yigou.utils.view.CircleImageView;

public class QrcodeActivity_ViewBinding implements Unbinder {
  private QrcodeActivity target;

  @UiThread
  public QrcodeActivity_ViewBinding(QrcodeActivity target) {
    // Must run after setContentView so the decor view already holds the layout; QrcodeActivity
    // binds right after setting it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrcodeActivity_ViewBinding(QrcodeActivity target, View source) {
    this.target = target;

    target.imageviewTouxiang = Utils.findRequiredViewAsType(source, R.id.imageview_touxiang, "field 'imageviewTouxiang'", CircleImageView.class);
    target.textviewName = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'textviewName'", TextView.class);
    target.textviewTel = Utils.findRequiredViewAsType(source, R.id.textview_tel, "field 'textviewTel'", TextView.class);
    target.imageviewQrcode = Utils.findRequiredViewAsType(source, R.id.imageview_qrcode, "field 'imageviewQrcode'", ImageView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrcodeActivity target = this.target;
    // unbind may be called only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageviewTouxiang = null;
    target.textviewName = null;
    target.textviewTel = null;
    target.imageviewQrcode = null;
    target.btnShare = null;
    target.btnSave = null;
  }
}
