/*
 * Extends BCSeekBar to draw one caller-supplied string above the roller, centred on it but kept
 * inside the view. setContent stores the text and triggers a redraw. The colour, size and bold
 * setters only change state that onDraw reads, so they appear at the next redraw. When the height
 * is not exact, onMeasure reserves a text row above and below the roller.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bc.library.util.ViewUtils;
import com.mcu.bralerex.R;

public class BCSeekBarWithText extends BCSeekBar {
    private String mContent;
    private TextPaint mPaint;
    /**
     * Zero means no override: the resource colour set in initView is kept. As a result, a colour
     * value of 0 cannot be chosen through setTextColor.
     */
    private int mTextColor = 0;
    /**
     * Stays 0 until setTextSize is called. It is applied to the paint in onDraw and in the
     * wrap_content branch of onMeasure.
     */
    private int mTextSize;

    public BCSeekBarWithText(Context context) {
        super(context);

        // Only this constructor skips initView in the layout editor; the other two always build
        // the paint.
        if (isInEditMode()) {
            return;
        }
        initView();
    }

    public BCSeekBarWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BCSeekBarWithText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(ViewUtils.getResColor(R.color.font_primary, getContext()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // wrap_content takes the roller and a text row above and below it, capped by the parent
        // limit; exact sizes keep the measured size
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            //default
            int defaultHeight = (int) ViewUtils.dip2px(PRESSED_ROLLER_HEIGHT, getContext());
            // Measures the text with whatever size the paint holds now, which is mTextSize only if
            // an earlier measure or draw has applied it.
            heightSize = defaultHeight + getTextHeight() * 2;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            // Applies the configured size first, so the reserved rows match the size onDraw will
            // use.
            mPaint.setTextSize(mTextSize);
            heightSize = Math.min(PRESSED_ROLLER_HEIGHT + getTextHeight() * 2, heightSize);
        } else if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = 0;
        }
        setMeasuredDimension(getMeasuredWidth(), heightSize);
    }

    private int getTextHeight() {
        Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
        return fm.bottom - fm.top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Null or empty content is drawn as "0", and that value is stored back into mContent.
        if (TextUtils.isEmpty(mContent)) {
            mContent = "0";
        }
        mPaint.setTextSize(mTextSize);
        if (mTextColor != 0) {
            mPaint.setColor(mTextColor);
        }
        float textWidth = mPaint.measureText(mContent);
        // Clamps the text centre so the whole string stays in the view. For example, with width
        // 200 and text 30 wide, a roller at 5 gives 15 and a roller at 195 gives 185. If the text
        // is wider than the view, the second clamp wins.
        float textStartX = getRollerCenterX();
        if (textStartX < textWidth / 2) {
            textStartX = textWidth / 2;
        }
        if (getMeasuredWidth() - textStartX < textWidth / 2) {
            textStartX = getMeasuredWidth() - textWidth / 2;
        }
        // The baseline is two thirds of the text height from the top; a height of 30 gives 20.
        canvas.drawText(mContent, textStartX, (float) (getTextHeight() / 1.5), mPaint);
    }

    /**
     * Stores the text and invalidates, so the change shows immediately; this redraw also picks up
     * any pending colour, size or bold change.
     */
    public void setContent(String content) {
        mContent = content;
        invalidate();
    }

    public void setTextBold(boolean isBold) {
        mPaint.setFakeBoldText(isBold);
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }
}
