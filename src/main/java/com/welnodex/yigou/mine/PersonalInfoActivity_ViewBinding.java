/*
 * Looks up the personal info screen's views by id under a root view, stores them in fields of
 * PersonalInfoActivity and forwards clicks on twelve of them to the activity's
 * onViewClicked(View). The constructor does all lookups and listener wiring in one pass, and each
 * clickable view is also kept in a private field of this binder. unbind() must come after
 * construction and at most once: it nulls the activity's view fields, then uses the kept views to
 * remove their listeners.
 */
package com.welnodex.yigou.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnodex.yigou.R;
import com.itheima.wheelpicker.WheelPicker;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses a null value to detect a second call.
   */
  private PersonalInfoActivity target;

  /**
   * Each of these fields keeps the view a click listener was set on, so unbind() can still reach
   * it after the activity's own field for that view has been nulled.
   */
  private View sexRlClick;
  private View ageRlClick;
  private View photoAlbumBtClick;
  private View selectPhotoBtClick;
  private View photoCancelBtClick;
  private View sexCancelRlClick;
  private View sexConfirmRlClick;
  private View ageCancelRlClick;
  private View ageConfirmRlClick;
  private View topRlClick;
  private View headRlClick;
  private View nameRlClick;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set; otherwise
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the plain lookup result before the cast, and that
    // same reference goes both into the activity field and into the matching Click field.
    View view;
    // A required lookup throws if the id is absent under source or the view is not of the given
    // class; the quoted text only names the field in that error.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_rl, "field 'sexRl' and method 'onViewClicked'");
    target.sexRl = Utils.castView(view, R.id.sex_rl, "field 'sexRl'", RelativeLayout.class);
    sexRlClick = view;
    // The debouncing listener lets through only the first of several clicks arriving in quick
    // succession, and passes that one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All twelve listeners call this one method with the clicked view, so the activity must
        // tell them apart by that view's id.
        target.onViewClicked(clicked);
      }
    });
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.age_rl, "field 'ageRl' and method 'onViewClicked'");
    target.ageRl = Utils.castView(view, R.id.age_rl, "field 'ageRl'", RelativeLayout.class);
    ageRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_album_bt, "field 'photoAlbumBt' and method 'onViewClicked'");
    target.photoAlbumBt = Utils.castView(view, R.id.photo_album_bt, "field 'photoAlbumBt'", Button.class);
    photoAlbumBtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_photo_bt, "field 'selectPhotoBt' and method 'onViewClicked'");
    target.selectPhotoBt = Utils.castView(view, R.id.select_photo_bt, "field 'selectPhotoBt'", Button.class);
    selectPhotoBtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_cancel_bt, "field 'photoCancelBt' and method 'onViewClicked'");
    target.photoCancelBt = Utils.castView(view, R.id.photo_cancel_bt, "field 'photoCancelBt'", Button.class);
    photoCancelBtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a field only; unlike its neighbours it gets no click listener and no Click field.
    target.selectPhotoRl = Utils.findRequiredViewAsType(source, R.id.select_photo_rl, "field 'selectPhotoRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sex_cancel_rl, "field 'sexCancelRl' and method 'onViewClicked'");
    target.sexCancelRl = Utils.castView(view, R.id.sex_cancel_rl, "field 'sexCancelRl'", RelativeLayout.class);
    sexCancelRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_confirm_rl, "field 'sexConfirmRl' and method 'onViewClicked'");
    target.sexConfirmRl = Utils.castView(view, R.id.sex_confirm_rl, "field 'sexConfirmRl'", RelativeLayout.class);
    sexConfirmRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The wheel pickers are plain field bindings; this binder sets no listener on them.
    target.sexWp = Utils.findRequiredViewAsType(source, R.id.sex_wp, "field 'sexWp'", WheelPicker.class);
    target.sexSelectRl = Utils.findRequiredViewAsType(source, R.id.sex_select_rl, "field 'sexSelectRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.age_cancel_rl, "field 'ageCancelRl' and method 'onViewClicked'");
    target.ageCancelRl = Utils.castView(view, R.id.age_cancel_rl, "field 'ageCancelRl'", RelativeLayout.class);
    ageCancelRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.age_confirm_rl, "field 'ageConfirmRl' and method 'onViewClicked'");
    target.ageConfirmRl = Utils.castView(view, R.id.age_confirm_rl, "field 'ageConfirmRl'", RelativeLayout.class);
    ageConfirmRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ageWp = Utils.findRequiredViewAsType(source, R.id.age_wp, "field 'ageWp'", WheelPicker.class);
    target.ageSelectRl = Utils.findRequiredViewAsType(source, R.id.age_select_rl, "field 'ageSelectRl'", RelativeLayout.class);
    // topRl gets the same shared click handler as the buttons, so a tap on it also reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.top_rl, "field 'topRl' and method 'onViewClicked'");
    target.topRl = Utils.castView(view, R.id.top_rl, "field 'topRl'", RelativeLayout.class);
    topRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editRl = Utils.findRequiredViewAsType(source, R.id.edit_rl, "field 'editRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.head_rl, "field 'headRl' and method 'onViewClicked'");
    target.headRl = Utils.castView(view, R.id.head_rl, "field 'headRl'", RelativeLayout.class);
    headRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_rl, "field 'nameRl' and method 'onViewClicked'");
    target.nameRl = Utils.castView(view, R.id.name_rl, "field 'nameRl'", RelativeLayout.class);
    nameRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The scroll view and the pull-to-refresh layout are the last required lookups; a missing one
    // throws after the earlier listeners are already set.
    target.rootSv = Utils.findRequiredViewAsType(source, R.id.root_sv, "field 'rootSv'", ScrollView.class);
    target.refreshFl = Utils.findRequiredViewAsType(source, R.id.refresh_fl, "field 'refreshFl'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind() ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling below, so even a failure there leaves this binder marked as
    // unbound.
    this.target = null;

    // After this the activity's view fields are null, so any activity code that touches them after
    // unbind() gets a NullPointerException.
    target.headIv = null;
    target.nameTv = null;
    target.sexTv = null;
    target.sexRl = null;
    target.ageTv = null;
    target.ageRl = null;
    target.photoAlbumBt = null;
    target.selectPhotoBt = null;
    target.photoCancelBt = null;
    target.selectPhotoRl = null;
    target.sexCancelRl = null;
    target.sexConfirmRl = null;
    target.sexWp = null;
    target.sexSelectRl = null;
    target.ageCancelRl = null;
    target.ageConfirmRl = null;
    target.ageWp = null;
    target.ageSelectRl = null;
    target.topRl = null;
    target.editRl = null;
    target.headRl = null;
    target.nameRl = null;
    target.rootSv = null;
    target.refreshFl = null;

    // Each listener captures the activity through target, so leaving it on the view would keep the
    // activity reachable from the view hierarchy.
    sexRlClick.setOnClickListener(null);
    sexRlClick = null;
    ageRlClick.setOnClickListener(null);
    ageRlClick = null;
    photoAlbumBtClick.setOnClickListener(null);
    photoAlbumBtClick = null;
    selectPhotoBtClick.setOnClickListener(null);
    selectPhotoBtClick = null;
    photoCancelBtClick.setOnClickListener(null);
    photoCancelBtClick = null;
    sexCancelRlClick.setOnClickListener(null);
    sexCancelRlClick = null;
    sexConfirmRlClick.setOnClickListener(null);
    sexConfirmRlClick = null;
    ageCancelRlClick.setOnClickListener(null);
    ageCancelRlClick = null;
    ageConfirmRlClick.setOnClickListener(null);
    ageConfirmRlClick = null;
    topRlClick.setOnClickListener(null);
    topRlClick = null;
    headRlClick.setOnClickListener(null);
    headRlClick = null;
    // The twelve removals mirror the twelve setOnClickListener calls in the constructor; a new
    // clickable binding needs a matching pair here.
    nameRlClick.setOnClickListener(null);
    nameRlClick = null;
  }
}
