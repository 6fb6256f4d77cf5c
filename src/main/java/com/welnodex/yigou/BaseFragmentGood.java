/*
 * Base fragment that inflates its view once and reuses it, runs a one-time lazy load the first
 * time the fragment is both created and user-visible, and calls refreshLoad on later visits.
 * setUserVisibleHint and onCreateView both route into onVisible, which reads the isCreateView and
 * isLoaded flags to pick between lazyLoad and refreshLoad. The tip and loading-dialog helpers
 * forward to the host activity, which must be a BaseActivity.
 */
package com.welnodex.yigou;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welnodex.yigou.utils.RefreshListener;

import java.lang.ref.WeakReference;

public abstract class BaseFragmentGood extends Fragment implements View.OnClickListener, RefreshListener {
    /**
     * Tracks the last visibility callback: onVisible sets it and onInvisible clears it.
     */
    public boolean isVisible;
    /**
     * Set once, just before the first lazyLoad, and never cleared, so lazyLoad runs at most once
     * per instance.
     */
    private boolean isLoaded;
    private boolean isCreateView;
    private View mRoot;
    public String TAG = BaseFragmentGood.class.getSimpleName();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads back the value super just stored, so it equals isVisibleToUser.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls return the cached root, so initView, initListener and this onVisible call
        // happen only on the first inflation.
        if (mRoot == null) {
            mRoot = createView(inflater, container, savedInstanceState);
            isCreateView = true;
            initView(mRoot);
            initListener();
            // Covers a visible hint that arrived before the view existed; lazyLoad still only
            // fires if getUserVisibleHint is true now.
            onVisible();
        }
        return mRoot;
    }

    protected void onVisible() {
        isVisible = true;
        // Checked before the lazy-load branch so the first visit does not also refresh: isLoaded
        // is false on entry, then set below.
        if (isLoaded) {
            refreshLoad();
        }
        // Requires all three: not yet loaded, view already created, and currently visible to the
        // user.
        if (!isLoaded && isCreateView && getUserVisibleHint()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    protected void onInvisible() {
        isVisible = false;
    }

    /**
     * 设置加载失败标志
     */
    public void setNoDataVisible(int visible) {

    }

    /**
     * 加载图片
     */
    public void LoadImageUrl(ImageView ivIcon, String url) {
        final WeakReference<ImageView> ivIconWeak = new WeakReference<ImageView>(ivIcon);
        final ImageView target = ivIconWeak.get();
        if (target != null) {
            // Requests a 200x200 image, uses the launcher icon for both placeholder and error,
            // caches the transformed resource on disk and bypasses the memory cache.
            RequestOptions requestOptions = new RequestOptions().override(200, 200);
            requestOptions.placeholder(R.mipmap.ic_app_launcher).error(R.mipmap.ic_app_launcher).
                    diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                    skipMemoryCache(true).dontAnimate();
            // Glide ties the request to the activity's lifecycle; getActivity must be non-null
            // here.
            Glide.with(getActivity()).load(url).apply(requestOptions).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @android.support.annotation.Nullable Transition<? super Drawable> transition) {
                    if (resource != null) {
                        target.setImageDrawable(resource);
                    }
                }

                @Override
                public void onLoadStarted(@android.support.annotation.Nullable Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    // A custom target draws nothing by itself, so the placeholder is set manually
                    // when loading begins.
                    target.setImageDrawable(placeholder);
                }
            });
        }
    }

    /**
     * 弹出提示
     */
    public void tip(@StringRes int resId) {
        this.getBaseActivity().tip(resId);
    }

    /**
     * 弹出提示
     */
    public void tip(String msg) {
        this.getBaseActivity().tip(msg);
    }

    /**
     * 获得BaseActivity
     */
    public BaseActivity getBaseActivity() {
        // Casts the host activity; every tip and dialog helper depends on it being a BaseActivity.
        return ((BaseActivity) getActivity());
    }

    /**
     * 显示加载动画
     */
    public void showLoadingDialog() {
        this.getBaseActivity().showLoadingDialog();
    }

    /**
     * 隐藏加载动画
     */
    public void cancelLoadingDialog() {
        this.getBaseActivity().cancelLoadingDialog();
    }


    private void initRefreshList(View root) {
    }

    /**
     * Subclasses overriding onResume must call through so initRefreshList receives the current
     * root view.
     */
    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        this.initRefreshList(getView());
    }

    @Override
    public void refresh() {

    }

    // 初始化View
    protected abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    // 初始化View

    protected abstract void initView(View v);

    // 初始化监听
    protected abstract void initListener();

    // 懒加载
    protected abstract void lazyLoad();

    // 页面切换后又显示的时候加载数据
    protected void refreshLoad() {
    }

    @Override
    public void onClick(View v) {

    }
}
