/*
 * Stand-in for PtrFrameLayout of android-Ultra-Pull-To-Refresh (in.srain.cube.views.ptr, the fork
 * with load-more), written for this app: a FrameLayout around one content view that follows the
 * finger (divided by the resistance) when the handler allows a pull. Pulled past the header height
 * (60dp) times the refresh ratio, it calls onRefreshBegin (down) or onLoadMoreBegin (up, when the
 * handler is a PtrHandler2): on release, or at once with setPullToRefresh(true). The content then
 * stays offset by the header height if keepHeaderWhenRefresh, until refreshComplete slides it back.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PtrFrameLayout extends FrameLayout {

    private final int mTouchSlop;
    private final int mHeaderHeight;
    private PtrHandler mPtrHandler;
    private float mResistance = 1.7f;
    private float mRatioOfHeaderHeightToRefresh = 1.2f;
    private int mDurationToClose = 200;
    private boolean mPullToRefresh;
    private boolean mKeepHeaderWhenRefresh = true;
    private boolean mRefreshing;
    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mPull;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void setResistance(float resistance) {
        mResistance = resistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
    }

    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    public void setKeepHeaderWhenRefresh(boolean keepOrNot) {
        mKeepHeaderWhenRefresh = keepOrNot;
    }

    /** Ends the refresh or load-more in progress and slides the content back. */
    public void refreshComplete() {
        mRefreshing = false;
        close();
    }

    private void close() {
        View content = getChildAt(0);
        if (content != null) {
            content.animate().translationY(0).setDuration(mDurationToClose);
        }
    }

    private int pullDirection(float dy) {
        View content = getChildAt(0);
        if (mPtrHandler == null || content == null || mRefreshing) {
            return 0;
        }
        if (dy > mTouchSlop && mPtrHandler.checkCanDoRefresh(this, content, null)) {
            return 1;
        }
        if (dy < -mTouchSlop && mPtrHandler instanceof PtrHandler2
                && ((PtrHandler2) mPtrHandler).checkCanDoLoadMore(this, content, null)) {
            return -1;
        }
        return 0;
    }

    private boolean pastRefreshLine() {
        return Math.abs(getChildAt(0).getTranslationY()) >= mHeaderHeight * mRatioOfHeaderHeightToRefresh;
    }

    private void begin() {
        int pull = mPull;
        mPull = 0;
        mRefreshing = true;
        if (mKeepHeaderWhenRefresh) {
            getChildAt(0).setTranslationY(pull * mHeaderHeight);
        } else {
            close();
        }
        if (pull > 0) {
            mPtrHandler.onRefreshBegin(this);
        } else {
            ((PtrHandler2) mPtrHandler).onLoadMoreBegin(this);
        }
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
                    getChildAt(0).setTranslationY(dy * mPull > 0 ? dy / mResistance : 0);
                    if (mPullToRefresh && pastRefreshLine()) {
                        begin();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPull != 0) {
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pastRefreshLine()) {
                        begin();
                    } else {
                        mPull = 0;
                        close();
                    }
                }
                break;
        }
        return true;
    }
}
