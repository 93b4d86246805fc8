/*
 * Draws a row of two or three filled circles, one of them drawn 1.5 times larger to mark the
 * current position. The view width is split into 13 units; one unit is the normal radius.
 * onMeasure makes the view tall enough for the enlarged circle. setEnlargeIndex chooses the circle
 * count and the enlarged circle, then redraws.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

public class CircleIndicate extends View {
    Paint paint = new Paint();
    /**
     * Defaults: three circles with the middle one enlarged.
     */
    private int mEnlargeIndex = 1;
    private int mCircleCount = 3;
    public CircleIndicate(Context context) {
        super(context);
    }

    public CircleIndicate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleIndicate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // An enlarged circle is 3 units wide, so the height is 3/13 of the width plus one pixel
        // for integer truncation. Example: width 130 gives 30 + 1 = 31; a taller measured height
        // is kept.
        int desiredHeight = width * 3  / 13 + 1;
        setMeasuredDimension(width,Math.max(height,desiredHeight));
    }

    public void setEnlargeIndex(int circleCount,int index) {
        // A count other than 2 or 3, or an index out of range, is ignored, and the previous state
        // stays.
        if (circleCount > 3||circleCount < 2){
            return;
        }
        if (index >= circleCount || index < 0){
            return;
        }
        mEnlargeIndex = index;
        mCircleCount = circleCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float y = height / 2f;

        paint.setColor(Utility.getResColor(R.color.gradient_blue_bg_start));
        // Example: width 130 gives radius 10. Three circles sit at x = 15, 65 and 115, and an
        // enlarged end circle (radius 15) just reaches the edge at 0 or 130.
        float baseRadius = width / 13f;

        if (mCircleCount == 3){
            float firstX = 1.5f * baseRadius;
            float secondX = width / 2;
            float ThirdX = 11.5f * baseRadius;
            canvas.drawCircle(firstX, y, mEnlargeIndex == 0 ? baseRadius * 1.5f : baseRadius, paint);
            canvas.drawCircle(secondX, y,mEnlargeIndex == 1 ? baseRadius * 1.5f : baseRadius, paint);
            canvas.drawCircle(ThirdX, y,mEnlargeIndex == 2 ? baseRadius * 1.5f : baseRadius, paint);
        }else {
            // With two circles, the centres at 3.5 and 9.5 units are spread evenly across the 13
            // units.
            float firstX = 3.5f * baseRadius;
            float secondX = 9.5f * baseRadius;
            canvas.drawCircle(firstX, y, mEnlargeIndex == 0 ? baseRadius * 1.5f : baseRadius, paint);
            canvas.drawCircle(secondX, y,mEnlargeIndex == 1 ? baseRadius * 1.5f : baseRadius, paint);
        }

    }
}
