/*
 * Registers each activity that extends it with ActivityManagerUtils in onCreate and, on destroy,
 * dismisses any showing loading dialog and then unregisters it. onContentChanged runs after each
 * setContentView and wires the title bar's back view, when the layout has one, to finish the
 * screen. setBarTitle and setBackVisible likewise do nothing when the bar is absent. One
 * ProgressDialog is created on first use and reused by later show and cancel calls.
 */
package com.welnodex.yigou;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnodex.yigou.utils.ActivityManagerUtils;

/**
 * Base of the app's screens: the title bar that their layouts include (layout_title_bar), tips,
 * the loading dialog and image loading.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Taken from the runtime class, so each subclass gets its own name rather than BaseActivity.
     */
    public String TAG = getClass().getSimpleName();
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManagerUtils.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a still-showing dialog from outliving the
        // activity's window.
        cancelLoadingDialog();
        ActivityManagerUtils.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void setBarTitle(String title) {
        TextView titleView = findViewById(R.id.bar_title_tv);
        if (titleView != null) titleView.setText(title);
    }

    /**
     * Shows or hides the title bar's back button, which finishes the screen.
     */
    public void setBackVisible(int visibility) {
        View back = findViewById(R.id.bar_back_tv);
        if (back != null) back.setVisibility(visibility);
    }

    @Override
    public void onContentChanged() {
        // The framework calls this whenever the content view changes, so the lookup happens after
        // setContentView has inflated the layout; before that findViewById would find no back
        // view.
        super.onContentChanged();
        View back = findViewById(R.id.bar_back_tv);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void tip(@StringRes int resId) {
        tip(getString(resId));
    }

    public void tip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg) {
        tip(msg);
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        // Repeated calls while the dialog is up do nothing, and the isFinishing check avoids
        // showing a dialog on an activity that is going away.
        if (!loadingDialog.isShowing() && !isFinishing()) loadingDialog.show();
    }

    public void cancelLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /**
     * Glide ties the load to this activity's lifecycle; the same placeholder shows while loading
     * and stays if the load fails.
     */
    public void LoadImageUrl(ImageView imageView, String url) {
        Glide.with(this).load(url)
                .apply(RequestOptions.placeholderOf(R.mipmap.ic_placeholder).error(R.mipmap.ic_placeholder))
                .into(imageView);
    }
}
