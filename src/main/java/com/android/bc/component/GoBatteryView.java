/*
 * Draws a vertical battery icon: a filled rounded cap on top, a stroked rounded frame below it,
 * and a filled inner bar whose height follows a percentage. onMeasure keeps the width it is given,
 * sets the height to a 64:37 ratio of it, and computes the cap, frame and inner bounds once per
 * measure. onDraw reuses those bounds and only moves the bar's top edge, so setBatteryPercentage
 * just stores the value and invalidates. All three shapes share one paint that carries a vertical
 * gradient.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

public class GoBatteryView extends View
{
    private RectF mHeadRect;
    private RectF mFrameRect;
    private RectF mBodyRect;
    private Paint mPaint;
    /**
     * Starts at 100, so a full bar is drawn until a value is set; the value is used as given,
     * where 100 fills the inner area and 0 collapses the bar onto its bottom edge.
     */
    private int percentage = 100;
    private int measuredWidth;
    private int measuredHeight;

    /**
     * Inner bounds sit 3 dp inside the frame and are set in onMeasure; the horizontal pair is
     * truncated to int.
     */
    private int mInnerLeft;
    private int mInnerRight;
    private float mInnerTop;
    private float iInnerBottom;
    /**
     * Holds 2 dp in pixels, set in onMeasure and used to inset the frame so its 2 dp stroke stays
     * inside the view.
     */
    private float PADDING;

    public GoBatteryView(Context context)
    {
        super(context);
        init();
    }

    public GoBatteryView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public GoBatteryView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        mHeadRect = new RectF();
        mFrameRect = new RectF();
        mBodyRect = new RectF();
        mPaint = new Paint();
        mPaint = resetPaint(mPaint);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private Paint resetPaint(Paint paint)
    {
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.BLUE);
        // The gradient runs from y=0 to y=45 dp in view coordinates; CLAMP keeps the end colour
        // below that, and since it is built once in init it does not scale with the measured
        // height.
        paint.setShader(new LinearGradient(0, 0, 0, dip2px(45), Utility.getResColor(R.color.b_6),
                                           Utility.getResColor(R.color.b_2), Shader.TileMode.CLAMP));
        return paint;
    }

    public void setBatteryPercentage(int percentage)
    {
        this.percentage = percentage;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        PADDING = dip2px(2);
        measuredWidth = getMeasuredWidth();
        // Integer math truncates, e.g. width 100 gives 6400 / 37 = 172 px of height; width 37
        // gives exactly 64.
        measuredHeight = measuredWidth * 64 / 37;
        setMeasuredDimension(measuredWidth, measuredHeight);

        // The cap spans the middle three fifths of the width and the top twelfth of the height,
        // e.g. width 111 and height 192 give left 22, right 88, bottom 16.
        mHeadRect.set(measuredWidth / 5, 0, measuredWidth * 4 / 5, measuredHeight / 12);
        mFrameRect.set(0, measuredHeight / 12 + dip2px(2), measuredWidth, measuredHeight);
        // 为避免边线与body重合，用inset()方式向中心缩进几个像素
        mFrameRect.inset(PADDING, PADDING);

        mInnerLeft = (int) (mFrameRect.left + dip2px(3));
        mInnerRight = (int) (mFrameRect.right - dip2px(3));
        mInnerTop = (int) (mFrameRect.top + dip2px(3));
        iInnerBottom = (int) (mFrameRect.bottom - dip2px(3));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // 画电池头部
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(mHeadRect, dip2px(2), dip2px(2), mPaint);

        // 画电池框
        mPaint.setStyle(Paint.Style.STROKE);
        // A stroke is centred on the rectangle's edge, so the PADDING inset above keeps half of it
        // from being clipped.
        mPaint.setStrokeWidth(dip2px(2));
        canvas.drawRoundRect(mFrameRect, dip2px(5), dip2px(5), mPaint);

        // body
        mBodyRect.set(mInnerLeft, mInnerTop, mInnerRight, iInnerBottom);
        // Only the top moves, so the bar grows upward; e.g. inner top 40 and bottom 180 at 50
        // percent give top 180 - 140 * 0.5 = 110.
        mBodyRect.top = iInnerBottom - mBodyRect.height() * percentage / 100.0f;
        mPaint.setStyle(Paint.Style.FILL);

        canvas.drawRoundRect(mBodyRect, dip2px(2), dip2px(2), mPaint);

    }

    /**
     * Returns dp times screen density plus 0.5 as a float; the 0.5 only rounds where a caller
     * casts to int, e.g. 3 dp at density 2.75 gives 8.75, cast to 8 in onMeasure.
     */
    public float dip2px(float dp)
    {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (dp * scale + 0.5f);
    }
}
