/*
 * Makes a ListView measure the height of all of its items rather than the height its parent
 * offers; the width spec is passed on unchanged.
 */
package com.welnodex.yigou.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 在scrollView下面显示的时候ListView会只显示一行，这里重写Listview的onMeasure方法
 */
public class ListViewInScroll extends ListView {
    public ListViewInScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListViewInScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewInScroll(Context context) {
        super(context);
    }

    /**
     * Integer.MAX_VALUE >> 2 keeps the size within the 30-bit MeasureSpec size field, and AT_MOST
     * lets the list take as much height as its items need.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
