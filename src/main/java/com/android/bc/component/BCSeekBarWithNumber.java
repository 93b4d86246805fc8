/*
 * Extends BCSeekBar to draw three integer labels: the minimum at the bottom left, the maximum at
 * the bottom right, and the current value in a top row that follows the roller. Each constructor
 * applies a fixed roller style and builds the text paint. When the height is not exact, onMeasure
 * reserves a text row above and below the roller. onDraw paints the labels over the bar after the
 * superclass draws it.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.android.bc.util.Utility;
import com.bc.library.R;

public class BCSeekBarWithNumber extends BCSeekBar {
    /**
     * Centre-aligned, so the x passed to drawText is the label's midpoint. Size and colour are
     * fixed at construction, so a later night-mode change does not update them.
     */
    private Paint mTextPaint;

    public BCSeekBarWithNumber(Context context) {
        super(context);
        initView();
    }

    public BCSeekBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BCSeekBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setRollerStyle(1);
        setIsNeedShadow(true);
        setIsMagnifyWhenTouched(false);
        mTextPaint = new Paint();
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(Utility.getResDimention(R.dimen.dp_11));
        mTextPaint.setColor(Utility.getIsNightMode() ? 0xFF999999 : 0xFF777777);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //wrap_content mode
        if (heightMode == MeasureSpec.AT_MOST) {
            if (!isVertical) {
                heightSize = Math.min(PRESSED_ROLLER_HEIGHT + getTextHeight() * 2, heightSize);
            }
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            //default
            int defaultHeight = PRESSED_ROLLER_HEIGHT;
            heightSize = defaultHeight + getTextHeight() * 2;
        } else if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = 0;
        }
        setMeasuredDimension(getMeasuredWidth(), heightSize);
    }

    /**
     * Height from the font's top to its bottom metric, covering every glyph extent of this paint.
     */
    private int getTextHeight() {
        Paint.FontMetricsInt fm = mTextPaint.getFontMetricsInt();
        return fm.bottom - fm.top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
        int bottom = fontMetrics.bottom;
        int top = fontMetrics.top;
        // Each value is cast to int, which truncates toward zero.
        String min = "" + (int) getMinProgress();
        String max = "" + (int) getMaxProgress();
        String value = "" + (int) getProgress();
        // The value label follows the roller centre but is pulled in so that it stays at least
        // half the max label's width from the right edge. For example, with width 300, a 40 px max
        // label and the roller at 290, left becomes 280.
        int left = getRollerCenterX();
        if (getMeasuredWidth() - mTextPaint.measureText(max) / 2 < left) {
            left = (int) (getMeasuredWidth() - mTextPaint.measureText(max) / 2);
        }
        // With CENTER alignment, x is the text center: 20, or half the label width if larger. Using
        // the descent as the bottom offset keeps the glyphs inside the view.
        canvas.drawText(min, Math.max(20, mTextPaint.measureText(min) / 2), getMeasuredHeight() - bottom, mTextPaint);
        // The baseline at bottom minus top equals one text height, which places the value in the
        // top row reserved by onMeasure.
        canvas.drawText(value, left, bottom - top, mTextPaint);
        // The max label's right edge sits 20 px in from the view's edge. For example, with width
        // 300 and a 40 px label, its centre is at 260.
        canvas.drawText(max, getMeasuredWidth() - mTextPaint.measureText(max) / 2 - 20, getMeasuredHeight() - bottom, mTextPaint);
    }
}
