/*
 * Draws a vertical battery gauge: a grey cap, a grey body, and a white well inset in the body that
 * fills from the bottom in a color set by the charge level. onMeasure derives the cap height,
 * border width and fill top from the measured size. setBatteryPercentage stores the level,
 * recomputes the fill top, picks the color and requests a redraw. onDraw paints cap, body, then
 * inner well, so the well covers the body's middle and leaves a grey border.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VerticalBatteryView extends View {
    private int mFrameWidth;
    private int mHeadHeight;
    private int mPercentage;
    private int mColor = Color.GREEN;
    private final int HIGH_COLOR = Color.rgb(0x00, 0x9d, 0xe1);
    private final int MID_COLOR = Color.rgb(0xff, 0xb6, 0x5f);
    private final int LOW_COLOR = Color.rgb(0xff, 0x5e, 0x62);
    int mMeasuredHeight;
    private int mMeasuredWidth;
    int mTop;
    Paint paint;

    public VerticalBatteryView(Context context) {
        super(context);
        init();
    }

    public VerticalBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalBatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mMeasuredHeight = getMeasuredHeight();
        mMeasuredWidth = getMeasuredWidth();
        // The cap is one twelfth of the height and the border is half the cap; a height of 120 px
        // gives a 10 px cap and a 5 px border.
        mHeadHeight = mMeasuredHeight / 12;
        mFrameWidth = mHeadHeight / 2;
        // The fill top is recomputed here because the level may be set before layout, while the
        // measured height is still 0.
        mTop = mMeasuredHeight - mPercentage * mMeasuredHeight / 100;
    }

    public void setBatteryPercentage(int percentage) {
        mPercentage = percentage;
        // The y of the top of the colored bar, measured down from the view top; 40% of 120 px
        // gives 120 - 40*120/100 = 72.
        mTop = mMeasuredHeight - mPercentage * mMeasuredHeight / 100;
        // Levels above 29 use HIGH_COLOR, 10 to 29 use MID_COLOR, and 9 or below, including
        // negatives, use LOW_COLOR.
        if (percentage > 49)
            mColor = HIGH_COLOR;
        else if (percentage > 29) {
            mColor = HIGH_COLOR;
        } else if (percentage > 9)
            mColor = MID_COLOR;
        else {
            mColor = LOW_COLOR;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawHeader(canvas);
        drawBody(canvas);
        drawInner(canvas);
    }

    private void drawInner(Canvas canvas) {
        // The clip keeps the full-size white and colored rectangles inside the grey border.
        // Nothing restores it afterwards, so this runs last in onDraw.
        canvas.clipRect(mFrameWidth, mFrameWidth + mHeadHeight, mMeasuredWidth - mFrameWidth, mMeasuredHeight - mFrameWidth);
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, getMeasuredWidth(), mMeasuredHeight, paint);
        paint.setColor(mColor);
        canvas.drawRect(0, mTop, getMeasuredWidth(), mMeasuredHeight, paint);
    }

    private void drawBody(Canvas canvas) {
        int l = 0;
        int t = mHeadHeight;
        int r = mMeasuredWidth;
        int b = mMeasuredHeight;
        paint.setColor(Color.rgb(0xca, 0xca, 0xca));
        canvas.drawRect(l, t, r, b, paint);
    }

    private void drawHeader(Canvas canvas) {
        int l = mMeasuredWidth / 4;
        int t = 0;
        int r = l * 3;
        int b = mHeadHeight;
        paint.setColor(Color.rgb(0xca, 0xca, 0xca));
        canvas.drawRect(l, t, r, b, paint);
    }
}
