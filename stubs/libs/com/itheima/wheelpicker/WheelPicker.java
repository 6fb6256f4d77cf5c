/*
 * Stand-in for WheelPicker (com.itheima.wheelpicker), written for this app: a vertical wheel of
 * items (shown by toString) with the selected one in the middle row. Dragging moves the wheel by
 * whole rows and tapping a row selects it.
 */
package com.itheima.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private final int mTouchSlop;
    private List mData = new ArrayList();
    private int mSelected;
    private float mDownY;
    private float mOffset;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List data) {
        mData = data;
        mSelected = Math.max(0, Math.min(mSelected, data.size() - 1));
        requestLayout();
        invalidate();
    }

    public List getData() {
        return mData;
    }

    public int getCurrentItemPosition() {
        return mSelected;
    }

    public void setSelectedItemPosition(int position) {
        // The position is not clamped here, so an index outside the data highlights no row and is
        // still returned by getCurrentItemPosition. WheelPicker clamps it to the data's range.
        mSelected = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (Object item : mData) {
            textWidth = Math.max(textWidth, mPaint.measureText(String.valueOf(item)));
        }
        setMeasuredDimension(resolveSize((int) textWidth + 2 * mItemHeight, widthMeasureSpec),
                resolveSize(VISIBLE_ITEMS * mItemHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        mPaint.setColor(0xffdddddd);
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mPaint);
        float textShift = -(mPaint.descent() + mPaint.ascent()) / 2;
        for (int i = 0; i < mData.size(); i++) {
            float y = centerY + (i - mSelected) * mItemHeight + mOffset;
            if (y > -mItemHeight && y < getHeight() + mItemHeight) {
                mPaint.setColor(i == mSelected ? 0xff333333 : 0xff999999);
                canvas.drawText(String.valueOf(mData.get(i)), getWidth() / 2f, y + textShift, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset = event.getY() - mDownY;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The wheel snaps by whole rows with no fling momentum; WheelPicker keeps
                // scrolling after a fling.
                int steps = Math.abs(mOffset) < mTouchSlop
                        ? Math.round((event.getY() - getHeight() / 2f) / mItemHeight)
                        : -Math.round(mOffset / mItemHeight);
                int target = Math.max(0, Math.min(mSelected + steps, mData.size() - 1));
                mOffset = 0;
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    mSelected = target;
                }
                invalidate();
                break;
        }
        return true;
    }
}
