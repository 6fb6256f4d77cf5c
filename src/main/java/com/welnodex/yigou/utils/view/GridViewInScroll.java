/*
 * Makes a GridView measure the full height of its content instead of the height its parent offers.
 * It also forwards each change in its own scroll offset to an optional MyScrollChanged listener
 * set through setMyScrollChanged.
 */
package com.welnodex.yigou.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 在scrollView下面显示的时候GridView会只显示一行，这里重写GridView的onMeasure方法
 */
public class GridViewInScroll extends GridView {
    public GridViewInScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GridViewInScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewInScroll(Context context) {
        super(context);
    }

    /**
     * The parent's height spec is discarded. Integer.MAX_VALUE >> 2 (536870911) stays inside the
     * 30-bit size field of a MeasureSpec, and AT_MOST lets GridView grow to fit all of its rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    MyScrollChanged myScrollChanged;

    public MyScrollChanged getMyScrollChanged() {
        return myScrollChanged;
    }

    public void setMyScrollChanged(MyScrollChanged myScrollChanged) {
        this.myScrollChanged = myScrollChanged;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, GridView still handles the scroll but nothing is reported.
        if(null!=myScrollChanged){
            myScrollChanged.onScrollChanged(l, t, oldl, oldt);
        }

    }

    public interface MyScrollChanged {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
