/*
 * Stand-in for TagView (com.cunoraz.tagview), written for this app: shows tags as rounded text
 * chips, left to right, wrapping into new rows; a tapped chip is reported with its tag and index.
 */
package com.cunoraz.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TagView extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(Tag tag, int position);
    }

    private final float mDensity;
    private OnTagClickListener mOnTagClickListener;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void addTag(final Tag tag) {
        final int position = getChildCount();
        TextView chip = new TextView(getContext());
        chip.setText(tag.text);
        // Colours, padding and corner radius are fixed for every chip here; in TagView they come
        // from the Tag's own style fields.
        chip.setTextColor(0xff333333);
        chip.setPadding(dp(12), dp(6), dp(12), dp(6));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xfff2f2f2);
        background.setCornerRadius(dp(16));
        chip.setBackground(background);
        chip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(tag, position);
                }
            }
        });
        addView(chip);
    }

    public void removeAll() {
        removeAllViews();
    }

    private int dp(int value) {
        return (int) (value * mDensity);
    }

    /** Puts the children in rows within width (placing them if place); returns the height used. */
    private int arrange(int width, boolean place) {
        int gap = dp(8);
        int left = getPaddingLeft();
        int right = width - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > left && x + w > right) {
                x = left;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            if (place) {
                child.layout(x, y, x + w, y + h);
            }
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
        return y + rowHeight + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(arrange(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        arrange(r - l, true);
    }
}
