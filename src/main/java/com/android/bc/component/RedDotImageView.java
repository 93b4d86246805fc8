/*
 * Image view that paints a filled red circle over its image after setIsHasRedDot(true).
 * setIsBottom picks one of two placements, both sized from the view width.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

public class RedDotImageView extends AppCompatImageView {

    /**
     * Tag for the debug log written on every draw.
     */
    private static final String TAG = "RedDotImageView";

    private Paint mPaint;
    private boolean mIsHasRedDot = false;

    private boolean isBottom;

    public RedDotImageView(Context context) {
        super(context);
        init();
    }

    public RedDotImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RedDotImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.d(TAG, "(onDraw) --- ");
        super.onDraw(canvas);

        // Only draw red dot when isHasRedDot is true
        if (mIsHasRedDot) {
            int width;
            int height;
            int radius;


            // Top placement: a circle with a diameter of 2/7 of the width, touching the top and
            // right edges. A 70 px width gives radius 10, centred at (60, 10).
            if (!isBottom) {
                width = getWidth();
                height = getWidth()*2/7;
                radius = height / 2;
                mPaint.setColor((Color.RED));
                canvas.drawCircle(width - radius, radius, radius, mPaint);
            } else {
                width = getWidth()*2/9;
                mPaint.setColor((Color.RED));
                radius = width / 2;
                canvas.drawCircle(getWidth()/2+width,getHeight()/2+width, radius, mPaint);
            }

        }
    }

    /**
     * Redraws at once, so the dot appears or disappears straight away.
     */
    public void setIsHasRedDot(boolean isHasRedDot) {
        mIsHasRedDot = isHasRedDot;
        invalidate();
    }

    public boolean isHasRedDot() {
        return mIsHasRedDot;
    }

    // 是否是底部图标
    public void setIsBottom(boolean bottom) {
        // No redraw is requested, so a change shows on the next draw.
        isBottom = bottom;
    }
}
