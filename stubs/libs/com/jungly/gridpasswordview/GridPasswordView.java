/*
 * Stand-in for GridPasswordView (com.jungly.gridpasswordview), written for this app: a digit
 * EditText drawn as a row of cells, one digit per cell. The cell count is android:maxLength
 * (6 when not set); once all cells are filled, the listener hears the finished input.
 */
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class GridPasswordView extends EditText {

    /**
     * The listener has only onInputFinish here; GridPasswordView's listener also has
     * onTextChanged, which is called on every change.
     */
    public interface OnPasswordChangedListener {
        void onInputFinish(String psw);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mLength = 6;
    private OnPasswordChangedListener mListener;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                mLength = ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLength)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackground(null);
        setMinHeight((int) (44 * getResources().getDisplayMetrics().density));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener != null && s.length() == mLength) {
                    mListener.onInputFinish(s.toString());
                }
            }
        });
    }

    public String getPassWord() {
        return getText().toString();
    }

    public void clearPassword() {
        setText("");
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.translate(getScrollX(), getScrollY());
        float cell = (float) getWidth() / mLength;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xffcccccc);
        canvas.drawRect(0.5f, 0.5f, getWidth() - 0.5f, getHeight() - 0.5f, mPaint);
        for (int i = 1; i < mLength; i++) {
            canvas.drawLine(i * cell, 0, i * cell, getHeight(), mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getCurrentTextColor());
        mPaint.setTextSize(getTextSize());
        mPaint.setTextAlign(Paint.Align.CENTER);
        String text = getText().toString();
        float baseline = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2;
        for (int i = 0; i < text.length(); i++) {
            // Digits are drawn exactly as typed; GridPasswordView masks them with a password
            // character by default.
            canvas.drawText(text.substring(i, i + 1), (i + 0.5f) * cell, baseline, mPaint);
        }
    }
}
