/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), written for this app: a FrameLayout
 * around one content view. Dragging down while the content is at its top and releasing calls
 * onRefresh; dragging up while it is at its bottom calls onLoadMore. Each stays in progress
 * (blocking new pulls) until finishRefresh / finishLoadMore.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int mTouchSlop;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mPull;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The refresh ends at once; SmartRefreshLayout first animates its header closed.
        mRefreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    /**
     * Starts a refresh as if pulled. onRefresh runs from the main message queue, so a listener set
     * later in the same call chain is the one called.
     */
    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        // This is posted with no delay and no header shown; SmartRefreshLayout first animates the
        // header open before calling onRefresh.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyRefresh();
            }
        });
        return true;
    }

    private void notifyRefresh() {
        mRefreshing = mRefreshListener != null;
        if (mRefreshing) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void notifyLoadMore() {
        mLoading = mLoadMoreListener != null;
        if (mLoading) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private int pullDirection(float dy) {
        View content = getChildAt(0);
        if (content == null || mRefreshing || mLoading) {
            return 0;
        }
        if (dy > mTouchSlop && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -mTouchSlop && mEnableLoadMore && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mPull == 0) {
            mPull = pullDirection(ev.getY() - mDownY);
        }
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPull == 0) {
                    mPull = pullDirection(dy);
                }
                if (mPull != 0) {
                    getChildAt(0).setTranslationY(dy * mPull > 0 ? dy / 2 : 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPull != 0) {
                    getChildAt(0).setTranslationY(0);
                    // A release past the touch slop is enough here; SmartRefreshLayout refreshes
                    // only once the pull passes the header's height.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy * mPull > mTouchSlop) {
                        if (mPull > 0) {
                            notifyRefresh();
                        } else {
                            notifyLoadMore();
                        }
                    }
                    mPull = 0;
                }
                break;
        }
        return true;
    }
}
